/*
 * Wraps the a300_conf_menu_bottom_device layout and keeps direct references to its views: four
 * button containers (cam, mic, pen, speaker), each with an icon and a text label. The inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * every required id once, in a fixed order, and stops with a NullPointerException naming the first
 * id it cannot find. After construction the references are final, so callers can use them
 * repeatedly without repeating the lookups.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfMenuBottomDeviceBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout just before
   * constructing, so a root of any other type fails with ClassCastException even when every child
   * id was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confBtnCam;

  @NonNull
  public final ImageView confBtnCamImg;

  @NonNull
  public final TextView confBtnCamText;

  @NonNull
  public final LinearLayout confBtnMic;

  @NonNull
  public final ImageView confBtnMicImg;

  @NonNull
  public final TextView confBtnMicText;

  @NonNull
  public final LinearLayout confBtnPen;

  @NonNull
  public final ImageView confBtnPenImg;

  @NonNull
  public final TextView confBtnPenText;

  @NonNull
  public final LinearLayout confBtnSpeaker;

  @NonNull
  public final ImageView confBtnSpeakerImg;

  @NonNull
  public final TextView confBtnSpeakerText;

  /**
   * Private so that instances come only from bind, which passes only views it has already found;
   * the constructor just stores them.
   */
  private A300ConfMenuBottomDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confBtnCam, @NonNull ImageView confBtnCamImg,
      @NonNull TextView confBtnCamText, @NonNull LinearLayout confBtnMic,
      @NonNull ImageView confBtnMicImg, @NonNull TextView confBtnMicText,
      @NonNull LinearLayout confBtnPen, @NonNull ImageView confBtnPenImg,
      @NonNull TextView confBtnPenText, @NonNull LinearLayout confBtnSpeaker,
      @NonNull ImageView confBtnSpeakerImg, @NonNull TextView confBtnSpeakerText) {
    this.rootView = rootView;
    this.confBtnCam = confBtnCam;
    this.confBtnCamImg = confBtnCamImg;
    this.confBtnCamText = confBtnCamText;
    this.confBtnMic = confBtnMic;
    this.confBtnMicImg = confBtnMicImg;
    this.confBtnMicText = confBtnMicText;
    this.confBtnPen = confBtnPen;
    this.confBtnPenImg = confBtnPenImg;
    this.confBtnPenText = confBtnPenText;
    this.confBtnSpeaker = confBtnSpeaker;
    this.confBtnSpeakerImg = confBtnSpeakerImg;
    this.confBtnSpeakerText = confBtnSpeakerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfMenuBottomDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfMenuBottomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attach true returns
    // the parent instead of the inflated root, and bind needs the layout's own root. The parent is
    // still supplied so that the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.a300_conf_menu_bottom_device, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfMenuBottomDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      // findViewById searches the whole subtree under rootView, so the icons and labels nested
      // inside each button container are found from the root as well.
      id = R.id.conf_btn_cam;
      LinearLayout confBtnCam = rootView.findViewById(id);
      if (confBtnCam == null) {
        break missingId;
      }

      id = R.id.conf_btn_cam_img;
      ImageView confBtnCamImg = rootView.findViewById(id);
      if (confBtnCamImg == null) {
        break missingId;
      }

      id = R.id.conf_btn_cam_text;
      TextView confBtnCamText = rootView.findViewById(id);
      if (confBtnCamText == null) {
        break missingId;
      }

      id = R.id.conf_btn_mic;
      LinearLayout confBtnMic = rootView.findViewById(id);
      if (confBtnMic == null) {
        break missingId;
      }

      id = R.id.conf_btn_mic_img;
      ImageView confBtnMicImg = rootView.findViewById(id);
      if (confBtnMicImg == null) {
        break missingId;
      }

      id = R.id.conf_btn_mic_text;
      TextView confBtnMicText = rootView.findViewById(id);
      if (confBtnMicText == null) {
        break missingId;
      }

      id = R.id.conf_btn_pen;
      LinearLayout confBtnPen = rootView.findViewById(id);
      if (confBtnPen == null) {
        break missingId;
      }

      id = R.id.conf_btn_pen_img;
      ImageView confBtnPenImg = rootView.findViewById(id);
      if (confBtnPenImg == null) {
        break missingId;
      }

      id = R.id.conf_btn_pen_text;
      TextView confBtnPenText = rootView.findViewById(id);
      if (confBtnPenText == null) {
        break missingId;
      }

      id = R.id.conf_btn_speaker;
      LinearLayout confBtnSpeaker = rootView.findViewById(id);
      if (confBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.conf_btn_speaker_img;
      ImageView confBtnSpeakerImg = rootView.findViewById(id);
      if (confBtnSpeakerImg == null) {
        break missingId;
      }

      id = R.id.conf_btn_speaker_text;
      TextView confBtnSpeakerText = rootView.findViewById(id);
      if (confBtnSpeakerText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new A300ConfMenuBottomDeviceBinding((LinearLayout) rootView, confBtnCam, confBtnCamImg,
          confBtnCamText, confBtnMic, confBtnMicImg, confBtnMicText, confBtnPen, confBtnPenImg,
          confBtnPenText, confBtnSpeaker, confBtnSpeakerImg, confBtnSpeakerText);
    }
    // Converts the numeric id to its full resource name in package:id/entry form. For example, if
    // conf_btn_mic is absent, id was last set to R.id.conf_btn_mic, so the message ends in
    // ":id/conf_btn_mic" and the pen and speaker ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
