/*
 * Wraps the include_setting_custom layout, whose root must be a LinearLayout, and gives typed
 * access to 32 views found under it by id. Both inflate methods end in bind, which casts the root,
 * then runs one findViewById per view in a fixed order and passes the results to the private
 * constructor. At the first lookup that returns null, bind leaves its labelled block with that
 * view's id still held and throws a NullPointerException naming the resource. Every binding that
 * exists therefore has all fields non-null. Its instances keep no other state and are never
 * changed after construction.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeSettingCustomBinding implements ViewBinding {
  /**
   * Same object as confSettingCustom, since bind passes the root view in for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout, so this field and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout confSettingCustom;

  /**
   * This and each FrameLayout field through confSettingCustom137Web are filled by bind, one lookup
   * each, in the order they are declared here. A field is non-null whenever a binding exists,
   * because bind throws instead of building one with a gap.
   */
  @NonNull
  public final FrameLayout confSettingCustom001NoticeBtn;

  @NonNull
  public final FrameLayout confSettingCustom011VideoLayoutBtn;

  @NonNull
  public final FrameLayout confSettingCustom012ConfStartBtn;

  @NonNull
  public final FrameLayout confSettingCustom013ConfPauseBtn;

  @NonNull
  public final FrameLayout confSettingCustom101ServerRecordBtn;

  @NonNull
  public final FrameLayout confSettingCustom102PresenterBtn;

  @NonNull
  public final FrameLayout confSettingCustom103AudienceBtn;

  @NonNull
  public final FrameLayout confSettingCustom108SelfViewBtn;

  @NonNull
  public final FrameLayout confSettingCustom113MicOffAllBtn;

  @NonNull
  public final FrameLayout confSettingCustom114CameraCaptureBtn;

  @NonNull
  public final FrameLayout confSettingCustom115CameraUploadBtn;

  @NonNull
  public final FrameLayout confSettingCustom117McuVideoPassword;

  @NonNull
  public final FrameLayout confSettingCustom118CallHwCodec;

  @NonNull
  public final FrameLayout confSettingCustom121Avatar;

  @NonNull
  public final FrameLayout confSettingCustom122Sticker;

  @NonNull
  public final FrameLayout confSettingCustom123HideBackground;

  @NonNull
  public final FrameLayout confSettingCustom124Invite;

  @NonNull
  public final FrameLayout confSettingCustom125SimpleQuizIssue;

  @NonNull
  public final FrameLayout confSettingCustom126SimpleQuizResult;

  @NonNull
  public final FrameLayout confSettingCustom127VoteIssue;

  @NonNull
  public final FrameLayout confSettingCustom128VoteResult;

  @NonNull
  public final FrameLayout confSettingCustom129Timer;

  @NonNull
  public final FrameLayout confSettingCustom130PresentPause;

  @NonNull
  public final FrameLayout confSettingCustom131SimpleInvite;

  @NonNull
  public final FrameLayout confSettingCustom133ModeCapture;

  @NonNull
  public final FrameLayout confSettingCustom135Qna;

  @NonNull
  public final FrameLayout confSettingCustom137Web;

  /**
   * Found by conf_setting_custom_btn under the root; it is a separate view from the root
   * LinearLayout held in confSettingCustom.
   */
  @NonNull
  public final LinearLayout confSettingCustomBtn;

  /**
   * Looked up after all FrameLayouts; a missing container is reported only if every FrameLayout id
   * before it was found.
   */
  @NonNull
  public final LinearLayout confSettingCustomContainer;

  /**
   * The two ImageView fields must be ImageViews in the layout; findViewById's result is cast on
   * assignment in bind, so any other view class throws ClassCastException there.
   */
  @NonNull
  public final ImageView confSettingCustomImg;

  @NonNull
  public final ImageView confSettingCustomMoreImg;

  /**
   * The last lookup in bind, so when this view alone is missing, all 31 earlier lookups have
   * already run.
   */
  @NonNull
  public final TextView confSettingCustomText;

  /**
   * Private, so bind is the only way to get an instance, and each argument has passed its null
   * check. Twenty-seven arguments share the FrameLayout type, so swapping two compiles cleanly yet
   * binds the wrong view; the order here, the field order and the call in bind must stay in step.
   */
  private IncludeSettingCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingCustom,
      @NonNull FrameLayout confSettingCustom001NoticeBtn,
      @NonNull FrameLayout confSettingCustom011VideoLayoutBtn,
      @NonNull FrameLayout confSettingCustom012ConfStartBtn,
      @NonNull FrameLayout confSettingCustom013ConfPauseBtn,
      @NonNull FrameLayout confSettingCustom101ServerRecordBtn,
      @NonNull FrameLayout confSettingCustom102PresenterBtn,
      @NonNull FrameLayout confSettingCustom103AudienceBtn,
      @NonNull FrameLayout confSettingCustom108SelfViewBtn,
      @NonNull FrameLayout confSettingCustom113MicOffAllBtn,
      @NonNull FrameLayout confSettingCustom114CameraCaptureBtn,
      @NonNull FrameLayout confSettingCustom115CameraUploadBtn,
      @NonNull FrameLayout confSettingCustom117McuVideoPassword,
      @NonNull FrameLayout confSettingCustom118CallHwCodec,
      @NonNull FrameLayout confSettingCustom121Avatar,
      @NonNull FrameLayout confSettingCustom122Sticker,
      @NonNull FrameLayout confSettingCustom123HideBackground,
      @NonNull FrameLayout confSettingCustom124Invite,
      @NonNull FrameLayout confSettingCustom125SimpleQuizIssue,
      @NonNull FrameLayout confSettingCustom126SimpleQuizResult,
      @NonNull FrameLayout confSettingCustom127VoteIssue,
      @NonNull FrameLayout confSettingCustom128VoteResult,
      @NonNull FrameLayout confSettingCustom129Timer,
      @NonNull FrameLayout confSettingCustom130PresentPause,
      @NonNull FrameLayout confSettingCustom131SimpleInvite,
      @NonNull FrameLayout confSettingCustom133ModeCapture,
      @NonNull FrameLayout confSettingCustom135Qna, @NonNull FrameLayout confSettingCustom137Web,
      @NonNull LinearLayout confSettingCustomBtn, @NonNull LinearLayout confSettingCustomContainer,
      @NonNull ImageView confSettingCustomImg, @NonNull ImageView confSettingCustomMoreImg,
      @NonNull TextView confSettingCustomText) {
    // Plain assignments with no copying or checks; the null checks happened in bind before this
    // runs.
    this.rootView = rootView;
    this.confSettingCustom = confSettingCustom;
    this.confSettingCustom001NoticeBtn = confSettingCustom001NoticeBtn;
    this.confSettingCustom011VideoLayoutBtn = confSettingCustom011VideoLayoutBtn;
    this.confSettingCustom012ConfStartBtn = confSettingCustom012ConfStartBtn;
    this.confSettingCustom013ConfPauseBtn = confSettingCustom013ConfPauseBtn;
    this.confSettingCustom101ServerRecordBtn = confSettingCustom101ServerRecordBtn;
    this.confSettingCustom102PresenterBtn = confSettingCustom102PresenterBtn;
    this.confSettingCustom103AudienceBtn = confSettingCustom103AudienceBtn;
    this.confSettingCustom108SelfViewBtn = confSettingCustom108SelfViewBtn;
    this.confSettingCustom113MicOffAllBtn = confSettingCustom113MicOffAllBtn;
    this.confSettingCustom114CameraCaptureBtn = confSettingCustom114CameraCaptureBtn;
    this.confSettingCustom115CameraUploadBtn = confSettingCustom115CameraUploadBtn;
    this.confSettingCustom117McuVideoPassword = confSettingCustom117McuVideoPassword;
    this.confSettingCustom118CallHwCodec = confSettingCustom118CallHwCodec;
    this.confSettingCustom121Avatar = confSettingCustom121Avatar;
    this.confSettingCustom122Sticker = confSettingCustom122Sticker;
    this.confSettingCustom123HideBackground = confSettingCustom123HideBackground;
    this.confSettingCustom124Invite = confSettingCustom124Invite;
    this.confSettingCustom125SimpleQuizIssue = confSettingCustom125SimpleQuizIssue;
    this.confSettingCustom126SimpleQuizResult = confSettingCustom126SimpleQuizResult;
    this.confSettingCustom127VoteIssue = confSettingCustom127VoteIssue;
    this.confSettingCustom128VoteResult = confSettingCustom128VoteResult;
    this.confSettingCustom129Timer = confSettingCustom129Timer;
    this.confSettingCustom130PresentPause = confSettingCustom130PresentPause;
    this.confSettingCustom131SimpleInvite = confSettingCustom131SimpleInvite;
    this.confSettingCustom133ModeCapture = confSettingCustom133ModeCapture;
    this.confSettingCustom135Qna = confSettingCustom135Qna;
    this.confSettingCustom137Web = confSettingCustom137Web;
    this.confSettingCustomBtn = confSettingCustomBtn;
    this.confSettingCustomContainer = confSettingCustomContainer;
    this.confSettingCustomImg = confSettingCustomImg;
    this.confSettingCustomMoreImg = confSettingCustomMoreImg;
    this.confSettingCustomText = confSettingCustomText;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use it as a LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the new root from a parent; the
   * caller attaches it later.
   */
  @NonNull
  public static IncludeSettingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, because inflate with true would return the parent rather
    // than the new root, and bind must receive the root. The parent, if given, still sets the
    // root's layout params.
    View root = inflater.inflate(R.layout.include_setting_custom, parent, false);
    // attachToParent true needs a non-null parent; a null one throws NullPointerException at
    // addView. The root is added before bind checks it, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes this call throw, after inflation and any attach have already
    // happened.
    return bind(root);
  }

  @NonNull
  public static IncludeSettingCustomBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // The labelled block is left only by break; the return inside ends the method on success, so
    // code after the block runs only on a missing view.
    missingId: {
      // Done before any lookup, so a root of another class throws ClassCastException before any
      // missing-id check can run.
      LinearLayout confSettingCustom = (LinearLayout) rootView;

      // findViewById returns the first match in a depth-first search; if an id occurs twice under
      // the root, the first one found is bound.
      id = R.id.conf_setting_custom_001_notice_btn;
      FrameLayout confSettingCustom001NoticeBtn = rootView.findViewById(id);
      if (confSettingCustom001NoticeBtn == null) {
        break missingId;
      }

      // The same three steps repeat for each view: store the id, look it up, break if null.
      // Setting id before the lookup is what lets the message name the view that failed.
      id = R.id.conf_setting_custom_011_video_layout_btn;
      FrameLayout confSettingCustom011VideoLayoutBtn = rootView.findViewById(id);
      if (confSettingCustom011VideoLayoutBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_012_conf_start_btn;
      FrameLayout confSettingCustom012ConfStartBtn = rootView.findViewById(id);
      if (confSettingCustom012ConfStartBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_013_conf_pause_btn;
      FrameLayout confSettingCustom013ConfPauseBtn = rootView.findViewById(id);
      if (confSettingCustom013ConfPauseBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_101_server_record_btn;
      FrameLayout confSettingCustom101ServerRecordBtn = rootView.findViewById(id);
      if (confSettingCustom101ServerRecordBtn == null) {
        break missingId;
      }

      // Each lookup is independent, so reordering these blocks changes only which id is named when
      // several are missing.
      id = R.id.conf_setting_custom_102_presenter_btn;
      FrameLayout confSettingCustom102PresenterBtn = rootView.findViewById(id);
      if (confSettingCustom102PresenterBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_103_audience_btn;
      FrameLayout confSettingCustom103AudienceBtn = rootView.findViewById(id);
      if (confSettingCustom103AudienceBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_108_self_view_btn;
      FrameLayout confSettingCustom108SelfViewBtn = rootView.findViewById(id);
      if (confSettingCustom108SelfViewBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_113_mic_off_all_btn;
      FrameLayout confSettingCustom113MicOffAllBtn = rootView.findViewById(id);
      if (confSettingCustom113MicOffAllBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_114_camera_capture_btn;
      FrameLayout confSettingCustom114CameraCaptureBtn = rootView.findViewById(id);
      if (confSettingCustom114CameraCaptureBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_115_camera_upload_btn;
      FrameLayout confSettingCustom115CameraUploadBtn = rootView.findViewById(id);
      if (confSettingCustom115CameraUploadBtn == null) {
        break missingId;
      }

      // This and the next view are declared as FrameLayout like the buttons; the cast on
      // assignment throws ClassCastException if the layout uses a different class.
      id = R.id.conf_setting_custom_117_mcu_video_password;
      FrameLayout confSettingCustom117McuVideoPassword = rootView.findViewById(id);
      if (confSettingCustom117McuVideoPassword == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_118_call_hw_codec;
      FrameLayout confSettingCustom118CallHwCodec = rootView.findViewById(id);
      if (confSettingCustom118CallHwCodec == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_121_avatar;
      FrameLayout confSettingCustom121Avatar = rootView.findViewById(id);
      if (confSettingCustom121Avatar == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_122_sticker;
      FrameLayout confSettingCustom122Sticker = rootView.findViewById(id);
      if (confSettingCustom122Sticker == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_123_hide_background;
      FrameLayout confSettingCustom123HideBackground = rootView.findViewById(id);
      if (confSettingCustom123HideBackground == null) {
        break missingId;
      }

      // A missing view here, for example, breaks with id equal to
      // R.id.conf_setting_custom_124_invite, and the exception names that entry.
      id = R.id.conf_setting_custom_124_invite;
      FrameLayout confSettingCustom124Invite = rootView.findViewById(id);
      if (confSettingCustom124Invite == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_125_simple_quiz_issue;
      FrameLayout confSettingCustom125SimpleQuizIssue = rootView.findViewById(id);
      if (confSettingCustom125SimpleQuizIssue == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_126_simple_quiz_result;
      FrameLayout confSettingCustom126SimpleQuizResult = rootView.findViewById(id);
      if (confSettingCustom126SimpleQuizResult == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_127_vote_issue;
      FrameLayout confSettingCustom127VoteIssue = rootView.findViewById(id);
      if (confSettingCustom127VoteIssue == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_128_vote_result;
      FrameLayout confSettingCustom128VoteResult = rootView.findViewById(id);
      if (confSettingCustom128VoteResult == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_129_timer;
      FrameLayout confSettingCustom129Timer = rootView.findViewById(id);
      if (confSettingCustom129Timer == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_130_present_pause;
      FrameLayout confSettingCustom130PresentPause = rootView.findViewById(id);
      if (confSettingCustom130PresentPause == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_131_simple_invite;
      FrameLayout confSettingCustom131SimpleInvite = rootView.findViewById(id);
      if (confSettingCustom131SimpleInvite == null) {
        break missingId;
      }

      // Ids 132, 134 and 136 have no lookup here, so views with such ids, if present, are not held
      // by the binding.
      id = R.id.conf_setting_custom_133_mode_capture;
      FrameLayout confSettingCustom133ModeCapture = rootView.findViewById(id);
      if (confSettingCustom133ModeCapture == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_135_qna;
      FrameLayout confSettingCustom135Qna = rootView.findViewById(id);
      if (confSettingCustom135Qna == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_137_web;
      FrameLayout confSettingCustom137Web = rootView.findViewById(id);
      if (confSettingCustom137Web == null) {
        break missingId;
      }

      // Lookups switch from FrameLayout to LinearLayout from here on; the declared type, not the
      // id, decides the cast.
      id = R.id.conf_setting_custom_btn;
      LinearLayout confSettingCustomBtn = rootView.findViewById(id);
      if (confSettingCustomBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_container;
      LinearLayout confSettingCustomContainer = rootView.findViewById(id);
      if (confSettingCustomContainer == null) {
        break missingId;
      }

      // Searched under the same root as every other lookup; a match in a nested layout counts too.
      id = R.id.conf_setting_custom_img;
      ImageView confSettingCustomImg = rootView.findViewById(id);
      if (confSettingCustomImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_custom_more_img;
      ImageView confSettingCustomMoreImg = rootView.findViewById(id);
      if (confSettingCustomMoreImg == null) {
        break missingId;
      }

      // Passing this check means all 32 lookups returned non-null views.
      id = R.id.conf_setting_custom_text;
      TextView confSettingCustomText = rootView.findViewById(id);
      if (confSettingCustomText == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the root is cast again and passed as
      // both rootView and confSettingCustom.
      return new IncludeSettingCustomBinding((LinearLayout) rootView, confSettingCustom,
          confSettingCustom001NoticeBtn, confSettingCustom011VideoLayoutBtn,
          confSettingCustom012ConfStartBtn, confSettingCustom013ConfPauseBtn,
          confSettingCustom101ServerRecordBtn, confSettingCustom102PresenterBtn,
          confSettingCustom103AudienceBtn, confSettingCustom108SelfViewBtn,
          confSettingCustom113MicOffAllBtn, confSettingCustom114CameraCaptureBtn,
          confSettingCustom115CameraUploadBtn, confSettingCustom117McuVideoPassword,
          confSettingCustom118CallHwCodec, confSettingCustom121Avatar, confSettingCustom122Sticker,
          confSettingCustom123HideBackground, confSettingCustom124Invite,
          confSettingCustom125SimpleQuizIssue, confSettingCustom126SimpleQuizResult,
          confSettingCustom127VoteIssue, confSettingCustom128VoteResult, confSettingCustom129Timer,
          confSettingCustom130PresentPause, confSettingCustom131SimpleInvite,
          confSettingCustom133ModeCapture, confSettingCustom135Qna, confSettingCustom137Web,
          confSettingCustomBtn, confSettingCustomContainer, confSettingCustomImg,
          confSettingCustomMoreImg, confSettingCustomText);
    }
    // id holds the last value assigned before the break, the one whose lookup returned null.
    // getResourceName gives a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view appears in the message; fixing it may expose the next one on a
    // later call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
