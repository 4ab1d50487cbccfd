/*
 * Holds typed references to the views of the include_setting_device layout, so callers can reach
 * its camera, flash, microphone and speaker buttons, their labels, two seek bars and two images
 * without looking them up by id. Either inflate overload turns the layout resource into a view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor. If any child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot; instances
 * come only from bind, since the constructor is private.
 */
public final class IncludeSettingDeviceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as confSettingDevice,
   * because bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself rather than to a child found by id, so changes made
   * through it show up on what getRoot returns.
   */
  @NonNull
  public final LinearLayout confSettingDevice;

  @NonNull
  public final FrameLayout confSettingDeviceBackCameraBtn;

  @NonNull
  public final TextView confSettingDeviceBackCameraBtnTxt;

  @NonNull
  public final LinearLayout confSettingDeviceBtn;

  @NonNull
  public final FrameLayout confSettingDeviceCameraOffBtn;

  @NonNull
  public final TextView confSettingDeviceCameraOffBtnTxt;

  @NonNull
  public final LinearLayout confSettingDeviceContainer;

  @NonNull
  public final FrameLayout confSettingDeviceFlashBtn;

  @NonNull
  public final TextView confSettingDeviceFlashBtnTxt;

  @NonNull
  public final FrameLayout confSettingDeviceFrontCameraBtn;

  @NonNull
  public final TextView confSettingDeviceFrontCameraBtnTxt;

  @NonNull
  public final ImageView confSettingDeviceImg;

  @NonNull
  public final FrameLayout confSettingDeviceMicBtn;

  @NonNull
  public final TextView confSettingDeviceMicBtnTxt;

  @NonNull
  public final SeekBar confSettingDeviceMicSeekbar;

  @NonNull
  public final ImageView confSettingDeviceMoreImg;

  @NonNull
  public final FrameLayout confSettingDeviceSpeakerBtn;

  @NonNull
  public final TextView confSettingDeviceSpeakerBtnTxt;

  @NonNull
  public final SeekBar confSettingDeviceSpeakerSeekbar;

  @NonNull
  public final TextView confSettingDeviceText;

  /**
   * Only stores its arguments; every null check and cast happens in bind before this runs, so each
   * field is non-null once construction finishes.
   */
  private IncludeSettingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingDevice,
      @NonNull FrameLayout confSettingDeviceBackCameraBtn,
      @NonNull TextView confSettingDeviceBackCameraBtnTxt,
      @NonNull LinearLayout confSettingDeviceBtn,
      @NonNull FrameLayout confSettingDeviceCameraOffBtn,
      @NonNull TextView confSettingDeviceCameraOffBtnTxt,
      @NonNull LinearLayout confSettingDeviceContainer,
      @NonNull FrameLayout confSettingDeviceFlashBtn, @NonNull TextView confSettingDeviceFlashBtnTxt,
      @NonNull FrameLayout confSettingDeviceFrontCameraBtn,
      @NonNull TextView confSettingDeviceFrontCameraBtnTxt, @NonNull ImageView confSettingDeviceImg,
      @NonNull FrameLayout confSettingDeviceMicBtn, @NonNull TextView confSettingDeviceMicBtnTxt,
      @NonNull SeekBar confSettingDeviceMicSeekbar, @NonNull ImageView confSettingDeviceMoreImg,
      @NonNull FrameLayout confSettingDeviceSpeakerBtn,
      @NonNull TextView confSettingDeviceSpeakerBtnTxt,
      @NonNull SeekBar confSettingDeviceSpeakerSeekbar, @NonNull TextView confSettingDeviceText) {
    this.rootView = rootView;
    this.confSettingDevice = confSettingDevice;
    this.confSettingDeviceBackCameraBtn = confSettingDeviceBackCameraBtn;
    this.confSettingDeviceBackCameraBtnTxt = confSettingDeviceBackCameraBtnTxt;
    this.confSettingDeviceBtn = confSettingDeviceBtn;
    this.confSettingDeviceCameraOffBtn = confSettingDeviceCameraOffBtn;
    this.confSettingDeviceCameraOffBtnTxt = confSettingDeviceCameraOffBtnTxt;
    this.confSettingDeviceContainer = confSettingDeviceContainer;
    this.confSettingDeviceFlashBtn = confSettingDeviceFlashBtn;
    this.confSettingDeviceFlashBtnTxt = confSettingDeviceFlashBtnTxt;
    this.confSettingDeviceFrontCameraBtn = confSettingDeviceFrontCameraBtn;
    this.confSettingDeviceFrontCameraBtnTxt = confSettingDeviceFrontCameraBtnTxt;
    this.confSettingDeviceImg = confSettingDeviceImg;
    this.confSettingDeviceMicBtn = confSettingDeviceMicBtn;
    this.confSettingDeviceMicBtnTxt = confSettingDeviceMicBtnTxt;
    this.confSettingDeviceMicSeekbar = confSettingDeviceMicSeekbar;
    this.confSettingDeviceMoreImg = confSettingDeviceMoreImg;
    this.confSettingDeviceSpeakerBtn = confSettingDeviceSpeakerBtn;
    this.confSettingDeviceSpeakerBtnTxt = confSettingDeviceSpeakerBtnTxt;
    this.confSettingDeviceSpeakerSeekbar = confSettingDeviceSpeakerSeekbar;
    this.confSettingDeviceText = confSettingDeviceText;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static IncludeSettingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the root must pick up layout parameters from a known parent.
   */
  @NonNull
  public static IncludeSettingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters from the
    // parent while still returning the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.include_setting_device, parent, false);
    // When attachToParent is true, parent has to be non-null for this call; addView places the
    // root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attaching was requested the returned views are
    // already inside the parent.
    return bind(root);
  }

  /**
   * Expects a tree built from include_setting_device; the root must be a LinearLayout or the cast
   * below throws ClassCastException.
   */
  @NonNull
  public static IncludeSettingDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent view, so the error names only that one even when several
    // are missing; the return is reached only when all nineteen children were found.
    missingId: {
      // The root needs no lookup; it is cast directly and kept as confSettingDevice.
      LinearLayout confSettingDevice = (LinearLayout) rootView;

      id = R.id.conf_setting_device_back_camera_btn;
      // findViewById searches the root and its descendants by id; if the view found has a
      // different type than this variable, the assignment throws ClassCastException rather than
      // breaking out.
      FrameLayout confSettingDeviceBackCameraBtn = rootView.findViewById(id);
      if (confSettingDeviceBackCameraBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_back_camera_btn_txt;
      TextView confSettingDeviceBackCameraBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceBackCameraBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_btn;
      LinearLayout confSettingDeviceBtn = rootView.findViewById(id);
      if (confSettingDeviceBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_camera_off_btn;
      FrameLayout confSettingDeviceCameraOffBtn = rootView.findViewById(id);
      if (confSettingDeviceCameraOffBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_camera_off_btn_txt;
      TextView confSettingDeviceCameraOffBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceCameraOffBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_container;
      LinearLayout confSettingDeviceContainer = rootView.findViewById(id);
      if (confSettingDeviceContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_flash_btn;
      FrameLayout confSettingDeviceFlashBtn = rootView.findViewById(id);
      if (confSettingDeviceFlashBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_flash_btn_txt;
      TextView confSettingDeviceFlashBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceFlashBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_front_camera_btn;
      FrameLayout confSettingDeviceFrontCameraBtn = rootView.findViewById(id);
      if (confSettingDeviceFrontCameraBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_front_camera_btn_txt;
      TextView confSettingDeviceFrontCameraBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceFrontCameraBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_img;
      ImageView confSettingDeviceImg = rootView.findViewById(id);
      if (confSettingDeviceImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_mic_btn;
      FrameLayout confSettingDeviceMicBtn = rootView.findViewById(id);
      if (confSettingDeviceMicBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_mic_btn_txt;
      TextView confSettingDeviceMicBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceMicBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_mic_seekbar;
      SeekBar confSettingDeviceMicSeekbar = rootView.findViewById(id);
      if (confSettingDeviceMicSeekbar == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_more_img;
      ImageView confSettingDeviceMoreImg = rootView.findViewById(id);
      if (confSettingDeviceMoreImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_speaker_btn;
      FrameLayout confSettingDeviceSpeakerBtn = rootView.findViewById(id);
      if (confSettingDeviceSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_speaker_btn_txt;
      TextView confSettingDeviceSpeakerBtnTxt = rootView.findViewById(id);
      if (confSettingDeviceSpeakerBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_speaker_seekbar;
      SeekBar confSettingDeviceSpeakerSeekbar = rootView.findViewById(id);
      if (confSettingDeviceSpeakerSeekbar == null) {
        break missingId;
      }

      id = R.id.conf_setting_device_text;
      TextView confSettingDeviceText = rootView.findViewById(id);
      if (confSettingDeviceText == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and confSettingDevice arguments are
      // the same LinearLayout.
      return new IncludeSettingDeviceBinding((LinearLayout) rootView, confSettingDevice,
          confSettingDeviceBackCameraBtn, confSettingDeviceBackCameraBtnTxt, confSettingDeviceBtn,
          confSettingDeviceCameraOffBtn, confSettingDeviceCameraOffBtnTxt, confSettingDeviceContainer,
          confSettingDeviceFlashBtn, confSettingDeviceFlashBtnTxt, confSettingDeviceFrontCameraBtn,
          confSettingDeviceFrontCameraBtnTxt, confSettingDeviceImg, confSettingDeviceMicBtn,
          confSettingDeviceMicBtnTxt, confSettingDeviceMicSeekbar, confSettingDeviceMoreImg,
          confSettingDeviceSpeakerBtn, confSettingDeviceSpeakerBtnTxt, confSettingDeviceSpeakerSeekbar,
          confSettingDeviceText);
    }
    // id still holds the value assigned just before the break, so getResourceName yields that
    // view's full name, for example com.valbetro.ezViewX:id/conf_setting_device_text when only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a missing view is reported before any caller reads a field
    // of the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
