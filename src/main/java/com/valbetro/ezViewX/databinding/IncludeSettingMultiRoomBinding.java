/*
 * Binds the views of the include_setting_multi_room layout to typed, final fields, so callers can
 * reach each control without doing their own lookups. The static inflate methods build the view
 * tree from that layout and hand its root to bind. bind looks up each required child by id, checks
 * that it is present, and passes all of them to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere, as long as its root is a LinearLayout. Every field is set
 * once at construction and never changes, and each one points into the same view tree rooted at
 * getRoot().
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Implements the AndroidX ViewBinding contract, whose single method getRoot gives generic code the
 * top view. Instances can only come from bind, either directly or through inflate, because the
 * constructor is private.
 */
public final class IncludeSettingMultiRoomBinding implements ViewBinding {
  /**
   * Same object as confSettingMultiRoom, because bind passes the one root instance for both. This
   * field exists to back getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root of the layout itself, not a child found by id. bind takes it by casting rootView, so
   * it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout confSettingMultiRoom;

  @NonNull
  public final LinearLayout confSettingMultiRoomAutoInLeaveUser;

  @NonNull
  public final FrameLayout confSettingMultiRoomAutoInLeaveUserBtn;

  @NonNull
  public final TextView confSettingMultiRoomAutoInLeaveUserBtnTxt;

  @NonNull
  public final LinearLayout confSettingMultiRoomBtn;

  @NonNull
  public final FrameLayout confSettingMultiRoomConfirm;

  @NonNull
  public final TextView confSettingMultiRoomConfirmTxt;

  @NonNull
  public final LinearLayout confSettingMultiRoomContainer;

  @NonNull
  public final LinearLayout confSettingMultiRoomHideBackground;

  @NonNull
  public final FrameLayout confSettingMultiRoomHideBackgroundBtn;

  @NonNull
  public final ImageView confSettingMultiRoomImg;

  @NonNull
  public final LinearLayout confSettingMultiRoomMicPresenter1Btn;

  @NonNull
  public final TextView confSettingMultiRoomMicPresenter1Txt;

  @NonNull
  public final LinearLayout confSettingMultiRoomMicPresenter2Btn;

  @NonNull
  public final TextView confSettingMultiRoomMicPresenter2Txt;

  @NonNull
  public final LinearLayout confSettingMultiRoomMicPresenterBtn;

  @NonNull
  public final TextView confSettingMultiRoomMicPresenterTxt;

  @NonNull
  public final LinearLayout confSettingMultiRoomMicStateBtn;

  @NonNull
  public final TextView confSettingMultiRoomMicStateTxt;

  @NonNull
  public final ImageView confSettingMultiRoomMoreImg;

  /**
   * Text entry for the name. As with the password field below, the binding holds only the widget,
   * and reading or validating its text is left to callers.
   */
  @NonNull
  public final EditText confSettingMultiRoomName;

  @NonNull
  public final LinearLayout confSettingMultiRoomOneVideoOneVoice;

  @NonNull
  public final FrameLayout confSettingMultiRoomOneVideoOneVoiceBtn;

  @NonNull
  public final TextView confSettingMultiRoomOneVideoOneVoiceTxt;

  /**
   * Password input. The binding checks only that this widget exists, not what it contains.
   */
  @NonNull
  public final EditText confSettingMultiRoomPassword;

  @NonNull
  public final LinearLayout confSettingMultiRoomRotation;

  @NonNull
  public final FrameLayout confSettingMultiRoomRotationBtn;

  @NonNull
  public final TextView confSettingMultiRoomRotationBtnTxt;

  @NonNull
  public final FrameLayout confSettingMultiRoomShowNotice;

  @NonNull
  public final TextView confSettingMultiRoomShowNoticeTxt;

  @NonNull
  public final TextView confSettingMultiRoomText;

  private IncludeSettingMultiRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingMultiRoom,
      @NonNull LinearLayout confSettingMultiRoomAutoInLeaveUser,
      @NonNull FrameLayout confSettingMultiRoomAutoInLeaveUserBtn,
      @NonNull TextView confSettingMultiRoomAutoInLeaveUserBtnTxt,
      @NonNull LinearLayout confSettingMultiRoomBtn,
      @NonNull FrameLayout confSettingMultiRoomConfirm,
      @NonNull TextView confSettingMultiRoomConfirmTxt,
      @NonNull LinearLayout confSettingMultiRoomContainer,
      @NonNull LinearLayout confSettingMultiRoomHideBackground,
      @NonNull FrameLayout confSettingMultiRoomHideBackgroundBtn,
      @NonNull ImageView confSettingMultiRoomImg,
      @NonNull LinearLayout confSettingMultiRoomMicPresenter1Btn,
      @NonNull TextView confSettingMultiRoomMicPresenter1Txt,
      @NonNull LinearLayout confSettingMultiRoomMicPresenter2Btn,
      @NonNull TextView confSettingMultiRoomMicPresenter2Txt,
      @NonNull LinearLayout confSettingMultiRoomMicPresenterBtn,
      @NonNull TextView confSettingMultiRoomMicPresenterTxt,
      @NonNull LinearLayout confSettingMultiRoomMicStateBtn,
      @NonNull TextView confSettingMultiRoomMicStateTxt,
      @NonNull ImageView confSettingMultiRoomMoreImg,
      @NonNull EditText confSettingMultiRoomName,
      @NonNull LinearLayout confSettingMultiRoomOneVideoOneVoice,
      @NonNull FrameLayout confSettingMultiRoomOneVideoOneVoiceBtn,
      @NonNull TextView confSettingMultiRoomOneVideoOneVoiceTxt,
      @NonNull EditText confSettingMultiRoomPassword,
      @NonNull LinearLayout confSettingMultiRoomRotation,
      @NonNull FrameLayout confSettingMultiRoomRotationBtn,
      @NonNull TextView confSettingMultiRoomRotationBtnTxt,
      @NonNull FrameLayout confSettingMultiRoomShowNotice,
      @NonNull TextView confSettingMultiRoomShowNoticeTxt,
      @NonNull TextView confSettingMultiRoomText) {
    this.rootView = rootView;
    this.confSettingMultiRoom = confSettingMultiRoom;
    this.confSettingMultiRoomAutoInLeaveUser = confSettingMultiRoomAutoInLeaveUser;
    this.confSettingMultiRoomAutoInLeaveUserBtn = confSettingMultiRoomAutoInLeaveUserBtn;
    this.confSettingMultiRoomAutoInLeaveUserBtnTxt = confSettingMultiRoomAutoInLeaveUserBtnTxt;
    this.confSettingMultiRoomBtn = confSettingMultiRoomBtn;
    this.confSettingMultiRoomConfirm = confSettingMultiRoomConfirm;
    this.confSettingMultiRoomConfirmTxt = confSettingMultiRoomConfirmTxt;
    this.confSettingMultiRoomContainer = confSettingMultiRoomContainer;
    this.confSettingMultiRoomHideBackground = confSettingMultiRoomHideBackground;
    this.confSettingMultiRoomHideBackgroundBtn = confSettingMultiRoomHideBackgroundBtn;
    this.confSettingMultiRoomImg = confSettingMultiRoomImg;
    this.confSettingMultiRoomMicPresenter1Btn = confSettingMultiRoomMicPresenter1Btn;
    this.confSettingMultiRoomMicPresenter1Txt = confSettingMultiRoomMicPresenter1Txt;
    this.confSettingMultiRoomMicPresenter2Btn = confSettingMultiRoomMicPresenter2Btn;
    this.confSettingMultiRoomMicPresenter2Txt = confSettingMultiRoomMicPresenter2Txt;
    this.confSettingMultiRoomMicPresenterBtn = confSettingMultiRoomMicPresenterBtn;
    this.confSettingMultiRoomMicPresenterTxt = confSettingMultiRoomMicPresenterTxt;
    this.confSettingMultiRoomMicStateBtn = confSettingMultiRoomMicStateBtn;
    this.confSettingMultiRoomMicStateTxt = confSettingMultiRoomMicStateTxt;
    this.confSettingMultiRoomMoreImg = confSettingMultiRoomMoreImg;
    this.confSettingMultiRoomName = confSettingMultiRoomName;
    this.confSettingMultiRoomOneVideoOneVoice = confSettingMultiRoomOneVideoOneVoice;
    this.confSettingMultiRoomOneVideoOneVoiceBtn = confSettingMultiRoomOneVideoOneVoiceBtn;
    this.confSettingMultiRoomOneVideoOneVoiceTxt = confSettingMultiRoomOneVideoOneVoiceTxt;
    this.confSettingMultiRoomPassword = confSettingMultiRoomPassword;
    this.confSettingMultiRoomRotation = confSettingMultiRoomRotation;
    this.confSettingMultiRoomRotationBtn = confSettingMultiRoomRotationBtn;
    this.confSettingMultiRoomRotationBtnTxt = confSettingMultiRoomRotationBtnTxt;
    this.confSettingMultiRoomShowNotice = confSettingMultiRoomShowNotice;
    this.confSettingMultiRoomShowNoticeTxt = confSettingMultiRoomShowNoticeTxt;
    this.confSettingMultiRoomText = confSettingMultiRoomText;
  }

  /**
   * Returns the stored root. The covariant LinearLayout return type is allowed by the interface's
   * View return type, so callers need no cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree. It passes a null parent and false, so the root's layout
   * attributes from the XML are not resolved against any parent, and the caller must attach the
   * returned getRoot() itself.
   */
  @NonNull
  public static IncludeSettingMultiRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used to resolve the root's layout params even if attachToParent
   * is false. When attachToParent is true, parent must be non-null, since the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static IncludeSettingMultiRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. Attaching happens separately below, which keeps the view passed to bind a
    // LinearLayout in both cases.
    View root = inflater.inflate(R.layout.include_setting_multi_room, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params that inflate generated
      // from parent. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach. A missing child view therefore surfaces as an exception
    // while the tree is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains all the ids below. It
   * never returns null and throws instead. findViewById searches the root and its descendants, so
   * if an id occurs more than once in the tree, only one of those views is bound.
   */
  @NonNull
  public static IncludeSettingMultiRoomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Labeled block: each failed lookup jumps past the return to the code after the block, with id
    // still holding the id that was being looked up. Lookups run in a fixed order, so only the
    // first missing view in this order is reported. For example, with both more_img and password
    // absent, the message names more_img.
    missingId: {
      // No lookup and no null check here, since the root is this view. The cast fails with
      // ClassCastException, instead of taking the missing-id path, if the layout's root is not a
      // LinearLayout.
      LinearLayout confSettingMultiRoom = (LinearLayout) rootView;

      // Each step stores the id before the lookup, so that on a break the id names the view that
      // was not found. findViewById is generic, so a view that exists under this id but has a
      // different class fails with ClassCastException at the assignment rather than being reported
      // as missing.
      id = R.id.conf_setting_multi_room_auto_in_leave_user;
      LinearLayout confSettingMultiRoomAutoInLeaveUser = rootView.findViewById(id);
      if (confSettingMultiRoomAutoInLeaveUser == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_auto_in_leave_user_btn;
      FrameLayout confSettingMultiRoomAutoInLeaveUserBtn = rootView.findViewById(id);
      if (confSettingMultiRoomAutoInLeaveUserBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_auto_in_leave_user_btn_txt;
      TextView confSettingMultiRoomAutoInLeaveUserBtnTxt = rootView.findViewById(id);
      if (confSettingMultiRoomAutoInLeaveUserBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_btn;
      LinearLayout confSettingMultiRoomBtn = rootView.findViewById(id);
      if (confSettingMultiRoomBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_confirm;
      FrameLayout confSettingMultiRoomConfirm = rootView.findViewById(id);
      if (confSettingMultiRoomConfirm == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_confirm_txt;
      TextView confSettingMultiRoomConfirmTxt = rootView.findViewById(id);
      if (confSettingMultiRoomConfirmTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_container;
      LinearLayout confSettingMultiRoomContainer = rootView.findViewById(id);
      if (confSettingMultiRoomContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_hide_background;
      LinearLayout confSettingMultiRoomHideBackground = rootView.findViewById(id);
      if (confSettingMultiRoomHideBackground == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_hide_background_btn;
      FrameLayout confSettingMultiRoomHideBackgroundBtn = rootView.findViewById(id);
      if (confSettingMultiRoomHideBackgroundBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_img;
      ImageView confSettingMultiRoomImg = rootView.findViewById(id);
      if (confSettingMultiRoomImg == null) {
        break missingId;
      }

      // The numbered presenter pairs and the unnumbered pair below use independent ids. Each
      // button and its text are checked separately, so finding one does not imply the others
      // exist.
      id = R.id.conf_setting_multi_room_mic_presenter_1_btn;
      LinearLayout confSettingMultiRoomMicPresenter1Btn = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenter1Btn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_presenter_1_txt;
      TextView confSettingMultiRoomMicPresenter1Txt = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenter1Txt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_presenter_2_btn;
      LinearLayout confSettingMultiRoomMicPresenter2Btn = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenter2Btn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_presenter_2_txt;
      TextView confSettingMultiRoomMicPresenter2Txt = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenter2Txt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_presenter_btn;
      LinearLayout confSettingMultiRoomMicPresenterBtn = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenterBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_presenter_txt;
      TextView confSettingMultiRoomMicPresenterTxt = rootView.findViewById(id);
      if (confSettingMultiRoomMicPresenterTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_state_btn;
      LinearLayout confSettingMultiRoomMicStateBtn = rootView.findViewById(id);
      if (confSettingMultiRoomMicStateBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_mic_state_txt;
      TextView confSettingMultiRoomMicStateTxt = rootView.findViewById(id);
      if (confSettingMultiRoomMicStateTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_more_img;
      ImageView confSettingMultiRoomMoreImg = rootView.findViewById(id);
      if (confSettingMultiRoomMoreImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_name;
      EditText confSettingMultiRoomName = rootView.findViewById(id);
      if (confSettingMultiRoomName == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_one_video_one_voice;
      LinearLayout confSettingMultiRoomOneVideoOneVoice = rootView.findViewById(id);
      if (confSettingMultiRoomOneVideoOneVoice == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_one_video_one_voice_btn;
      FrameLayout confSettingMultiRoomOneVideoOneVoiceBtn = rootView.findViewById(id);
      if (confSettingMultiRoomOneVideoOneVoiceBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_one_video_one_voice_txt;
      TextView confSettingMultiRoomOneVideoOneVoiceTxt = rootView.findViewById(id);
      if (confSettingMultiRoomOneVideoOneVoiceTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_password;
      EditText confSettingMultiRoomPassword = rootView.findViewById(id);
      if (confSettingMultiRoomPassword == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_rotation;
      LinearLayout confSettingMultiRoomRotation = rootView.findViewById(id);
      if (confSettingMultiRoomRotation == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_rotation_btn;
      FrameLayout confSettingMultiRoomRotationBtn = rootView.findViewById(id);
      if (confSettingMultiRoomRotationBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_rotation_btn_txt;
      TextView confSettingMultiRoomRotationBtnTxt = rootView.findViewById(id);
      if (confSettingMultiRoomRotationBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_show_notice;
      FrameLayout confSettingMultiRoomShowNotice = rootView.findViewById(id);
      if (confSettingMultiRoomShowNotice == null) {
        break missingId;
      }

      id = R.id.conf_setting_multi_room_show_notice_txt;
      TextView confSettingMultiRoomShowNoticeTxt = rootView.findViewById(id);
      if (confSettingMultiRoomShowNoticeTxt == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every listed view was found.
      id = R.id.conf_setting_multi_room_text;
      TextView confSettingMultiRoomText = rootView.findViewById(id);
      if (confSettingMultiRoomText == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. Two
      // views of the same type, such as any of the TextViews, would still compile if swapped but
      // would bind the wrong widgets. The root is cast again here and passed alongside
      // confSettingMultiRoom, so both refer to one instance.
      return new IncludeSettingMultiRoomBinding((LinearLayout) rootView, confSettingMultiRoom,
          confSettingMultiRoomAutoInLeaveUser, confSettingMultiRoomAutoInLeaveUserBtn,
          confSettingMultiRoomAutoInLeaveUserBtnTxt, confSettingMultiRoomBtn,
          confSettingMultiRoomConfirm, confSettingMultiRoomConfirmTxt, confSettingMultiRoomContainer,
          confSettingMultiRoomHideBackground, confSettingMultiRoomHideBackgroundBtn,
          confSettingMultiRoomImg, confSettingMultiRoomMicPresenter1Btn,
          confSettingMultiRoomMicPresenter1Txt, confSettingMultiRoomMicPresenter2Btn,
          confSettingMultiRoomMicPresenter2Txt, confSettingMultiRoomMicPresenterBtn,
          confSettingMultiRoomMicPresenterTxt, confSettingMultiRoomMicStateBtn,
          confSettingMultiRoomMicStateTxt, confSettingMultiRoomMoreImg, confSettingMultiRoomName,
          confSettingMultiRoomOneVideoOneVoice, confSettingMultiRoomOneVideoOneVoiceBtn,
          confSettingMultiRoomOneVideoOneVoiceTxt, confSettingMultiRoomPassword,
          confSettingMultiRoomRotation, confSettingMultiRoomRotationBtn,
          confSettingMultiRoomRotationBtnTxt, confSettingMultiRoomShowNotice,
          confSettingMultiRoomShowNoticeTxt, confSettingMultiRoomText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message reads like "Missing required view with ID:
    // <package>:id/conf_setting_multi_room_password" rather than showing a raw integer. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the guarantee that every public
    // field is non-null. Callers that want to tolerate a missing view must catch this exception
    // themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
