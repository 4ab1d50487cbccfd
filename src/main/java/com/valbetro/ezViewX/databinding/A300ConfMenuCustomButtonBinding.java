/*
 * Wraps one inflated copy of the R.layout.a300_conf_menu_custom_button view tree and gives callers
 * typed, final references to its root and to eighty views inside it, so they never call
 * findViewById themselves. Data moves one way. Either inflate overload builds the tree with a
 * LayoutInflater and passes its top view to bind, or a caller hands bind an existing root. bind
 * resolves every ID in a fixed order and passes the results to the private constructor, which only
 * stores them; getRoot then returns that same root. If any ID is absent, no instance is created
 * and a NullPointerException names the first missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButton;

/**
 * The class is final and its constructor is private, so an instance can only come out of bind.
 * Every instance therefore holds views that all passed bind's null checks, and its public fields
 * are final, so callers cannot reassign them, though they can change the views they point to.
 */
public final class A300ConfMenuCustomButtonBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to RelativeLayout. It is private, so callers reach it
   * only through getRoot. Every other field was looked up inside this view, and findViewById also
   * tests the root itself against each ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id._text, the first of bind's eighty lookups, so a layout lacking this ID fails
   * on it before any button is checked. Unlike the other TextView fields, it does not belong to a
   * numbered button group.
   */
  @NonNull
  public final TextView Text;

  /**
   * The first of twenty-six CustomButton fields. Each is followed by an ImageView ending in Img
   * and, except in the 137 group, a TextView ending in Text, and bind checks each group in that
   * order. This button is lookup 2. The view carrying its ID must be a CustomButton or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomButton confMenuCustomButton001Notice;

  /**
   * Lookup 3. Each Img field is an ImageView that bind looks up straight after its button.
   */
  @NonNull
  public final ImageView confMenuCustomButton001NoticeImg;

  /**
   * Lookup 4, closing the first group. Each Text field is a TextView that bind looks up straight
   * after its Img.
   */
  @NonNull
  public final TextView confMenuCustomButton001NoticeText;

  /**
   * The 011 group covers lookups 5 to 7, under the conf_menu_custom_button_011_video_layout IDs
   * and their _img and _text forms.
   */
  @NonNull
  public final CustomButton confMenuCustomButton011VideoLayout;

  @NonNull
  public final ImageView confMenuCustomButton011VideoLayoutImg;

  @NonNull
  public final TextView confMenuCustomButton011VideoLayoutText;

  /**
   * The 012 group covers lookups 8 to 10. The same three-view pattern applies, and a missing image
   * or text fails bind just as a missing button does.
   */
  @NonNull
  public final CustomButton confMenuCustomButton012ConfStart;

  @NonNull
  public final ImageView confMenuCustomButton012ConfStartImg;

  @NonNull
  public final TextView confMenuCustomButton012ConfStartText;

  /**
   * The 013 group covers lookups 11 to 13 and is the last group numbered below 100. The next field
   * group is 101.
   */
  @NonNull
  public final CustomButton confMenuCustomButton013ConfPause;

  @NonNull
  public final ImageView confMenuCustomButton013ConfPauseImg;

  @NonNull
  public final TextView confMenuCustomButton013ConfPauseText;

  /**
   * The 101 group covers lookups 14 to 16. Group numbers skip values, but only the written order
   * of checks in bind matters.
   */
  @NonNull
  public final CustomButton confMenuCustomButton101ServerRecord;

  @NonNull
  public final ImageView confMenuCustomButton101ServerRecordImg;

  @NonNull
  public final TextView confMenuCustomButton101ServerRecordText;

  /**
   * The 102 group covers lookups 17 to 19.
   */
  @NonNull
  public final CustomButton confMenuCustomButton102Presenter;

  @NonNull
  public final ImageView confMenuCustomButton102PresenterImg;

  @NonNull
  public final TextView confMenuCustomButton102PresenterText;

  /**
   * The 108 group covers lookups 20 to 22, under the conf_menu_custom_button_108_self_view IDs.
   */
  @NonNull
  public final CustomButton confMenuCustomButton108SelfView;

  @NonNull
  public final ImageView confMenuCustomButton108SelfViewImg;

  @NonNull
  public final TextView confMenuCustomButton108SelfViewText;

  /**
   * The 113 group covers lookups 23 to 25.
   */
  @NonNull
  public final CustomButton confMenuCustomButton113MicOffAll;

  @NonNull
  public final ImageView confMenuCustomButton113MicOffAllImg;

  @NonNull
  public final TextView confMenuCustomButton113MicOffAllText;

  /**
   * The 114 group covers lookups 26 to 28.
   */
  @NonNull
  public final CustomButton confMenuCustomButton114CameraCapture;

  @NonNull
  public final ImageView confMenuCustomButton114CameraCaptureImg;

  @NonNull
  public final TextView confMenuCustomButton114CameraCaptureText;

  /**
   * The 115 group covers lookups 29 to 31.
   */
  @NonNull
  public final CustomButton confMenuCustomButton115CameraUpload;

  @NonNull
  public final ImageView confMenuCustomButton115CameraUploadImg;

  @NonNull
  public final TextView confMenuCustomButton115CameraUploadText;

  /**
   * The 117 group covers lookups 32 to 34, under the
   * conf_menu_custom_button_117_mcu_video_password IDs.
   */
  @NonNull
  public final CustomButton confMenuCustomButton117McuVideoPassword;

  @NonNull
  public final ImageView confMenuCustomButton117McuVideoPasswordImg;

  @NonNull
  public final TextView confMenuCustomButton117McuVideoPasswordText;

  /**
   * The 118 group covers lookups 35 to 37, under the conf_menu_custom_button_118_call_hw_codec
   * IDs.
   */
  @NonNull
  public final CustomButton confMenuCustomButton118CallHwCodec;

  @NonNull
  public final ImageView confMenuCustomButton118CallHwCodecImg;

  @NonNull
  public final TextView confMenuCustomButton118CallHwCodecText;

  /**
   * The 121 group covers lookups 38 to 40 and starts the longest run of consecutive numbers, 121
   * to 131.
   */
  @NonNull
  public final CustomButton confMenuCustomButton121Avatar;

  @NonNull
  public final ImageView confMenuCustomButton121AvatarImg;

  @NonNull
  public final TextView confMenuCustomButton121AvatarText;

  /**
   * The 122 group covers lookups 41 to 43.
   */
  @NonNull
  public final CustomButton confMenuCustomButton122Sticker;

  @NonNull
  public final ImageView confMenuCustomButton122StickerImg;

  @NonNull
  public final TextView confMenuCustomButton122StickerText;

  /**
   * The 123 group covers lookups 44 to 46.
   */
  @NonNull
  public final CustomButton confMenuCustomButton123HideBackground;

  @NonNull
  public final ImageView confMenuCustomButton123HideBackgroundImg;

  @NonNull
  public final TextView confMenuCustomButton123HideBackgroundText;

  /**
   * The 124 group covers lookups 47 to 49. It is separate from the 131 group, which has IDs of its
   * own.
   */
  @NonNull
  public final CustomButton confMenuCustomButton124Invite;

  @NonNull
  public final ImageView confMenuCustomButton124InviteImg;

  @NonNull
  public final TextView confMenuCustomButton124InviteText;

  /**
   * The 125 group covers lookups 50 to 52.
   */
  @NonNull
  public final CustomButton confMenuCustomButton125SimpleQuizIssue;

  @NonNull
  public final ImageView confMenuCustomButton125SimpleQuizIssueImg;

  @NonNull
  public final TextView confMenuCustomButton125SimpleQuizIssueText;

  /**
   * The 126 group covers lookups 53 to 55.
   */
  @NonNull
  public final CustomButton confMenuCustomButton126SimpleQuizResult;

  @NonNull
  public final ImageView confMenuCustomButton126SimpleQuizResultImg;

  @NonNull
  public final TextView confMenuCustomButton126SimpleQuizResultText;

  /**
   * The 127 group covers lookups 56 to 58.
   */
  @NonNull
  public final CustomButton confMenuCustomButton127VoteIssue;

  @NonNull
  public final ImageView confMenuCustomButton127VoteIssueImg;

  @NonNull
  public final TextView confMenuCustomButton127VoteIssueText;

  /**
   * The 128 group covers lookups 59 to 61.
   */
  @NonNull
  public final CustomButton confMenuCustomButton128VoteResult;

  @NonNull
  public final ImageView confMenuCustomButton128VoteResultImg;

  @NonNull
  public final TextView confMenuCustomButton128VoteResultText;

  /**
   * The 129 group covers lookups 62 to 64.
   */
  @NonNull
  public final CustomButton confMenuCustomButton129Timer;

  @NonNull
  public final ImageView confMenuCustomButton129TimerImg;

  @NonNull
  public final TextView confMenuCustomButton129TimerText;

  /**
   * The 130 group covers lookups 65 to 67. It is distinct from the 013 group despite the similar
   * name.
   */
  @NonNull
  public final CustomButton confMenuCustomButton130PresentPause;

  @NonNull
  public final ImageView confMenuCustomButton130PresentPauseImg;

  @NonNull
  public final TextView confMenuCustomButton130PresentPauseText;

  /**
   * The 131 group covers lookups 68 to 70.
   */
  @NonNull
  public final CustomButton confMenuCustomButton131SimpleInvite;

  @NonNull
  public final ImageView confMenuCustomButton131SimpleInviteImg;

  @NonNull
  public final TextView confMenuCustomButton131SimpleInviteText;

  /**
   * The 133 group covers lookups 71 to 73.
   */
  @NonNull
  public final CustomButton confMenuCustomButton133ModeCapture;

  @NonNull
  public final ImageView confMenuCustomButton133ModeCaptureImg;

  @NonNull
  public final TextView confMenuCustomButton133ModeCaptureText;

  /**
   * The 135 group covers lookups 74 to 76 and is the last full group with button, image and text.
   */
  @NonNull
  public final CustomButton confMenuCustomButton135Qna;

  @NonNull
  public final ImageView confMenuCustomButton135QnaImg;

  @NonNull
  public final TextView confMenuCustomButton135QnaText;

  /**
   * The 137 group covers lookups 77 and 78. It has a button and an image but no Text field, so
   * bind requires only two views for it.
   */
  @NonNull
  public final CustomButton confMenuCustomButton137Web;

  /**
   * The last ImageView field. After it, bind checks only the two container views.
   */
  @NonNull
  public final ImageView confMenuCustomButton137WebImg;

  /**
   * Lookup 79, under R.id.conf_menu_custom_button_bg. It is typed as RelativeLayout, so the view
   * with this ID must be a RelativeLayout or a subclass, or bind throws ClassCastException on the
   * assignment.
   */
  @NonNull
  public final RelativeLayout confMenuCustomButtonBg;

  /**
   * Lookup 80, the last one, and the only LinearLayout field.
   */
  @NonNull
  public final LinearLayout confMenuCustomButtonContainer;

  private A300ConfMenuCustomButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView Text,
      @NonNull CustomButton confMenuCustomButton001Notice,
      @NonNull ImageView confMenuCustomButton001NoticeImg,
      @NonNull TextView confMenuCustomButton001NoticeText,
      @NonNull CustomButton confMenuCustomButton011VideoLayout,
      @NonNull ImageView confMenuCustomButton011VideoLayoutImg,
      @NonNull TextView confMenuCustomButton011VideoLayoutText,
      @NonNull CustomButton confMenuCustomButton012ConfStart,
      @NonNull ImageView confMenuCustomButton012ConfStartImg,
      @NonNull TextView confMenuCustomButton012ConfStartText,
      @NonNull CustomButton confMenuCustomButton013ConfPause,
      @NonNull ImageView confMenuCustomButton013ConfPauseImg,
      @NonNull TextView confMenuCustomButton013ConfPauseText,
      @NonNull CustomButton confMenuCustomButton101ServerRecord,
      @NonNull ImageView confMenuCustomButton101ServerRecordImg,
      @NonNull TextView confMenuCustomButton101ServerRecordText,
      @NonNull CustomButton confMenuCustomButton102Presenter,
      @NonNull ImageView confMenuCustomButton102PresenterImg,
      @NonNull TextView confMenuCustomButton102PresenterText,
      @NonNull CustomButton confMenuCustomButton108SelfView,
      @NonNull ImageView confMenuCustomButton108SelfViewImg,
      @NonNull TextView confMenuCustomButton108SelfViewText,
      @NonNull CustomButton confMenuCustomButton113MicOffAll,
      @NonNull ImageView confMenuCustomButton113MicOffAllImg,
      @NonNull TextView confMenuCustomButton113MicOffAllText,
      @NonNull CustomButton confMenuCustomButton114CameraCapture,
      @NonNull ImageView confMenuCustomButton114CameraCaptureImg,
      @NonNull TextView confMenuCustomButton114CameraCaptureText,
      @NonNull CustomButton confMenuCustomButton115CameraUpload,
      @NonNull ImageView confMenuCustomButton115CameraUploadImg,
      @NonNull TextView confMenuCustomButton115CameraUploadText,
      @NonNull CustomButton confMenuCustomButton117McuVideoPassword,
      @NonNull ImageView confMenuCustomButton117McuVideoPasswordImg,
      @NonNull TextView confMenuCustomButton117McuVideoPasswordText,
      @NonNull CustomButton confMenuCustomButton118CallHwCodec,
      @NonNull ImageView confMenuCustomButton118CallHwCodecImg,
      @NonNull TextView confMenuCustomButton118CallHwCodecText,
      @NonNull CustomButton confMenuCustomButton121Avatar,
      @NonNull ImageView confMenuCustomButton121AvatarImg,
      @NonNull TextView confMenuCustomButton121AvatarText,
      @NonNull CustomButton confMenuCustomButton122Sticker,
      @NonNull ImageView confMenuCustomButton122StickerImg,
      @NonNull TextView confMenuCustomButton122StickerText,
      @NonNull CustomButton confMenuCustomButton123HideBackground,
      @NonNull ImageView confMenuCustomButton123HideBackgroundImg,
      @NonNull TextView confMenuCustomButton123HideBackgroundText,
      @NonNull CustomButton confMenuCustomButton124Invite,
      @NonNull ImageView confMenuCustomButton124InviteImg,
      @NonNull TextView confMenuCustomButton124InviteText,
      @NonNull CustomButton confMenuCustomButton125SimpleQuizIssue,
      @NonNull ImageView confMenuCustomButton125SimpleQuizIssueImg,
      @NonNull TextView confMenuCustomButton125SimpleQuizIssueText,
      @NonNull CustomButton confMenuCustomButton126SimpleQuizResult,
      @NonNull ImageView confMenuCustomButton126SimpleQuizResultImg,
      @NonNull TextView confMenuCustomButton126SimpleQuizResultText,
      @NonNull CustomButton confMenuCustomButton127VoteIssue,
      @NonNull ImageView confMenuCustomButton127VoteIssueImg,
      @NonNull TextView confMenuCustomButton127VoteIssueText,
      @NonNull CustomButton confMenuCustomButton128VoteResult,
      @NonNull ImageView confMenuCustomButton128VoteResultImg,
      @NonNull TextView confMenuCustomButton128VoteResultText,
      @NonNull CustomButton confMenuCustomButton129Timer,
      @NonNull ImageView confMenuCustomButton129TimerImg,
      @NonNull TextView confMenuCustomButton129TimerText,
      @NonNull CustomButton confMenuCustomButton130PresentPause,
      @NonNull ImageView confMenuCustomButton130PresentPauseImg,
      @NonNull TextView confMenuCustomButton130PresentPauseText,
      @NonNull CustomButton confMenuCustomButton131SimpleInvite,
      @NonNull ImageView confMenuCustomButton131SimpleInviteImg,
      @NonNull TextView confMenuCustomButton131SimpleInviteText,
      @NonNull CustomButton confMenuCustomButton133ModeCapture,
      @NonNull ImageView confMenuCustomButton133ModeCaptureImg,
      @NonNull TextView confMenuCustomButton133ModeCaptureText,
      @NonNull CustomButton confMenuCustomButton135Qna,
      @NonNull ImageView confMenuCustomButton135QnaImg, @NonNull TextView confMenuCustomButton135QnaText,
      @NonNull CustomButton confMenuCustomButton137Web,
      @NonNull ImageView confMenuCustomButton137WebImg, @NonNull RelativeLayout confMenuCustomButtonBg,
      @NonNull LinearLayout confMenuCustomButtonContainer) {
    // These are plain reference stores with no checks. Each field points at a live view in the
    // tree, so changes made through a field show in that view.
    this.rootView = rootView;
    // Text is stored first, matching its place as the first lookup in bind.
    this.Text = Text;
    this.confMenuCustomButton001Notice = confMenuCustomButton001Notice;
    this.confMenuCustomButton001NoticeImg = confMenuCustomButton001NoticeImg;
    this.confMenuCustomButton001NoticeText = confMenuCustomButton001NoticeText;
    this.confMenuCustomButton011VideoLayout = confMenuCustomButton011VideoLayout;
    this.confMenuCustomButton011VideoLayoutImg = confMenuCustomButton011VideoLayoutImg;
    this.confMenuCustomButton011VideoLayoutText = confMenuCustomButton011VideoLayoutText;
    this.confMenuCustomButton012ConfStart = confMenuCustomButton012ConfStart;
    this.confMenuCustomButton012ConfStartImg = confMenuCustomButton012ConfStartImg;
    this.confMenuCustomButton012ConfStartText = confMenuCustomButton012ConfStartText;
    this.confMenuCustomButton013ConfPause = confMenuCustomButton013ConfPause;
    this.confMenuCustomButton013ConfPauseImg = confMenuCustomButton013ConfPauseImg;
    this.confMenuCustomButton013ConfPauseText = confMenuCustomButton013ConfPauseText;
    this.confMenuCustomButton101ServerRecord = confMenuCustomButton101ServerRecord;
    this.confMenuCustomButton101ServerRecordImg = confMenuCustomButton101ServerRecordImg;
    this.confMenuCustomButton101ServerRecordText = confMenuCustomButton101ServerRecordText;
    this.confMenuCustomButton102Presenter = confMenuCustomButton102Presenter;
    this.confMenuCustomButton102PresenterImg = confMenuCustomButton102PresenterImg;
    this.confMenuCustomButton102PresenterText = confMenuCustomButton102PresenterText;
    this.confMenuCustomButton108SelfView = confMenuCustomButton108SelfView;
    this.confMenuCustomButton108SelfViewImg = confMenuCustomButton108SelfViewImg;
    this.confMenuCustomButton108SelfViewText = confMenuCustomButton108SelfViewText;
    this.confMenuCustomButton113MicOffAll = confMenuCustomButton113MicOffAll;
    this.confMenuCustomButton113MicOffAllImg = confMenuCustomButton113MicOffAllImg;
    this.confMenuCustomButton113MicOffAllText = confMenuCustomButton113MicOffAllText;
    this.confMenuCustomButton114CameraCapture = confMenuCustomButton114CameraCapture;
    this.confMenuCustomButton114CameraCaptureImg = confMenuCustomButton114CameraCaptureImg;
    this.confMenuCustomButton114CameraCaptureText = confMenuCustomButton114CameraCaptureText;
    this.confMenuCustomButton115CameraUpload = confMenuCustomButton115CameraUpload;
    this.confMenuCustomButton115CameraUploadImg = confMenuCustomButton115CameraUploadImg;
    this.confMenuCustomButton115CameraUploadText = confMenuCustomButton115CameraUploadText;
    this.confMenuCustomButton117McuVideoPassword = confMenuCustomButton117McuVideoPassword;
    this.confMenuCustomButton117McuVideoPasswordImg = confMenuCustomButton117McuVideoPasswordImg;
    this.confMenuCustomButton117McuVideoPasswordText = confMenuCustomButton117McuVideoPasswordText;
    this.confMenuCustomButton118CallHwCodec = confMenuCustomButton118CallHwCodec;
    this.confMenuCustomButton118CallHwCodecImg = confMenuCustomButton118CallHwCodecImg;
    this.confMenuCustomButton118CallHwCodecText = confMenuCustomButton118CallHwCodecText;
    this.confMenuCustomButton121Avatar = confMenuCustomButton121Avatar;
    this.confMenuCustomButton121AvatarImg = confMenuCustomButton121AvatarImg;
    this.confMenuCustomButton121AvatarText = confMenuCustomButton121AvatarText;
    this.confMenuCustomButton122Sticker = confMenuCustomButton122Sticker;
    this.confMenuCustomButton122StickerImg = confMenuCustomButton122StickerImg;
    this.confMenuCustomButton122StickerText = confMenuCustomButton122StickerText;
    this.confMenuCustomButton123HideBackground = confMenuCustomButton123HideBackground;
    this.confMenuCustomButton123HideBackgroundImg = confMenuCustomButton123HideBackgroundImg;
    this.confMenuCustomButton123HideBackgroundText = confMenuCustomButton123HideBackgroundText;
    this.confMenuCustomButton124Invite = confMenuCustomButton124Invite;
    this.confMenuCustomButton124InviteImg = confMenuCustomButton124InviteImg;
    this.confMenuCustomButton124InviteText = confMenuCustomButton124InviteText;
    this.confMenuCustomButton125SimpleQuizIssue = confMenuCustomButton125SimpleQuizIssue;
    this.confMenuCustomButton125SimpleQuizIssueImg = confMenuCustomButton125SimpleQuizIssueImg;
    this.confMenuCustomButton125SimpleQuizIssueText = confMenuCustomButton125SimpleQuizIssueText;
    this.confMenuCustomButton126SimpleQuizResult = confMenuCustomButton126SimpleQuizResult;
    this.confMenuCustomButton126SimpleQuizResultImg = confMenuCustomButton126SimpleQuizResultImg;
    this.confMenuCustomButton126SimpleQuizResultText = confMenuCustomButton126SimpleQuizResultText;
    this.confMenuCustomButton127VoteIssue = confMenuCustomButton127VoteIssue;
    this.confMenuCustomButton127VoteIssueImg = confMenuCustomButton127VoteIssueImg;
    this.confMenuCustomButton127VoteIssueText = confMenuCustomButton127VoteIssueText;
    this.confMenuCustomButton128VoteResult = confMenuCustomButton128VoteResult;
    this.confMenuCustomButton128VoteResultImg = confMenuCustomButton128VoteResultImg;
    this.confMenuCustomButton128VoteResultText = confMenuCustomButton128VoteResultText;
    this.confMenuCustomButton129Timer = confMenuCustomButton129Timer;
    this.confMenuCustomButton129TimerImg = confMenuCustomButton129TimerImg;
    this.confMenuCustomButton129TimerText = confMenuCustomButton129TimerText;
    this.confMenuCustomButton130PresentPause = confMenuCustomButton130PresentPause;
    this.confMenuCustomButton130PresentPauseImg = confMenuCustomButton130PresentPauseImg;
    this.confMenuCustomButton130PresentPauseText = confMenuCustomButton130PresentPauseText;
    this.confMenuCustomButton131SimpleInvite = confMenuCustomButton131SimpleInvite;
    this.confMenuCustomButton131SimpleInviteImg = confMenuCustomButton131SimpleInviteImg;
    this.confMenuCustomButton131SimpleInviteText = confMenuCustomButton131SimpleInviteText;
    this.confMenuCustomButton133ModeCapture = confMenuCustomButton133ModeCapture;
    this.confMenuCustomButton133ModeCaptureImg = confMenuCustomButton133ModeCaptureImg;
    this.confMenuCustomButton133ModeCaptureText = confMenuCustomButton133ModeCaptureText;
    this.confMenuCustomButton135Qna = confMenuCustomButton135Qna;
    this.confMenuCustomButton135QnaImg = confMenuCustomButton135QnaImg;
    this.confMenuCustomButton135QnaText = confMenuCustomButton135QnaText;
    // The 137 group gets only two stores, in line with its missing Text field.
    this.confMenuCustomButton137Web = confMenuCustomButton137Web;
    this.confMenuCustomButton137WebImg = confMenuCustomButton137WebImg;
    // The two container views come last, in the same order bind found them.
    this.confMenuCustomButtonBg = confMenuCustomButtonBg;
    this.confMenuCustomButtonContainer = confMenuCustomButtonContainer;
  }

  /**
   * Fulfils ViewBinding by returning the stored root. The RelativeLayout return type spares
   * callers a cast. The result is the same object that was passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment.
   */
  @NonNull
  public static A300ConfMenuCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build LayoutParams from, so layout_
    // attributes on the layout's top element are not applied. Callers must supply params when
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.a300_conf_menu_custom_button and binds the result. If attachToParent is
   * true, parent must be non-null, because parent.addView is called on it directly. If it is
   * false, parent may be null.
   */
  @NonNull
  public static A300ConfMenuCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so root is the layout's own top view rather
    // than parent. bind needs that because it casts the view it receives to RelativeLayout. A
    // non-null parent still lets the inflater build matching LayoutParams for root.
    View root = inflater.inflate(R.layout.a300_conf_menu_custom_button, parent, false);
    // Attaching by hand places the view as the inflater's own attach would, while keeping root as
    // the view handed to bind.
    if (attachToParent) {
      // addView runs before bind, so if an ID is missing, the exception is thrown after root has
      // already been added to parent.
      parent.addView(root);
    }
    // Any missing ID surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Resolves the eighty IDs against rootView one at a time and builds the binding only if every
   * one is found. It works for any view whose subtree carries these IDs, not only one from
   * inflate. Lookups happen once, so views later removed or replaced in the tree are not picked up
   * again by an existing binding.
   */
  @NonNull
  public static A300ConfMenuCustomButtonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed. It is declared outside
    // the labeled block so the error path after the block can still read it.
    int id;
    // A labeled block used as a forward jump. Each null result breaks out to the error path, and
    // the success path returns from inside the block, so the statements after it run only on
    // failure. Locals declared inside are out of scope there, which is why the error path relies
    // on id alone.
    missingId: {
      // Lookup 1 of 80. For example, if the layout has this ID and the 001 button but lacks
      // conf_menu_custom_button_001_notice_img, lookups 1 and 2 pass, id is set to the image ID at
      // step 3, the check below breaks, and the message names that image ID.
      id = R.id._text;
      TextView Text = rootView.findViewById(id);
      // A view of the wrong class never reaches this check. The assignment above throws
      // ClassCastException first, whereas a null result passes the cast and is caught here.
      if (Text == null) {
        break missingId;
      }

      // Each group is checked as button, then image, then text, matching the field order. Only the
      // first absent ID in this sequence is reported, even if later IDs are missing too.
      id = R.id.conf_menu_custom_button_001_notice;
      CustomButton confMenuCustomButton001Notice = rootView.findViewById(id);
      if (confMenuCustomButton001Notice == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_001_notice_img;
      ImageView confMenuCustomButton001NoticeImg = rootView.findViewById(id);
      if (confMenuCustomButton001NoticeImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_001_notice_text;
      TextView confMenuCustomButton001NoticeText = rootView.findViewById(id);
      if (confMenuCustomButton001NoticeText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_011_video_layout;
      CustomButton confMenuCustomButton011VideoLayout = rootView.findViewById(id);
      if (confMenuCustomButton011VideoLayout == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_011_video_layout_img;
      ImageView confMenuCustomButton011VideoLayoutImg = rootView.findViewById(id);
      if (confMenuCustomButton011VideoLayoutImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_011_video_layout_text;
      TextView confMenuCustomButton011VideoLayoutText = rootView.findViewById(id);
      if (confMenuCustomButton011VideoLayoutText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_012_conf_start;
      CustomButton confMenuCustomButton012ConfStart = rootView.findViewById(id);
      if (confMenuCustomButton012ConfStart == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_012_conf_start_img;
      ImageView confMenuCustomButton012ConfStartImg = rootView.findViewById(id);
      if (confMenuCustomButton012ConfStartImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_012_conf_start_text;
      TextView confMenuCustomButton012ConfStartText = rootView.findViewById(id);
      if (confMenuCustomButton012ConfStartText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_013_conf_pause;
      CustomButton confMenuCustomButton013ConfPause = rootView.findViewById(id);
      if (confMenuCustomButton013ConfPause == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_013_conf_pause_img;
      ImageView confMenuCustomButton013ConfPauseImg = rootView.findViewById(id);
      if (confMenuCustomButton013ConfPauseImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_013_conf_pause_text;
      TextView confMenuCustomButton013ConfPauseText = rootView.findViewById(id);
      if (confMenuCustomButton013ConfPauseText == null) {
        break missingId;
      }

      // The checks continue with the 101 group at lookup 14. The group numbers appear only in the
      // resource names, and the error message depends solely on which check fails first.
      id = R.id.conf_menu_custom_button_101_server_record;
      CustomButton confMenuCustomButton101ServerRecord = rootView.findViewById(id);
      if (confMenuCustomButton101ServerRecord == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_101_server_record_img;
      ImageView confMenuCustomButton101ServerRecordImg = rootView.findViewById(id);
      if (confMenuCustomButton101ServerRecordImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_101_server_record_text;
      TextView confMenuCustomButton101ServerRecordText = rootView.findViewById(id);
      if (confMenuCustomButton101ServerRecordText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_102_presenter;
      CustomButton confMenuCustomButton102Presenter = rootView.findViewById(id);
      if (confMenuCustomButton102Presenter == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_102_presenter_img;
      ImageView confMenuCustomButton102PresenterImg = rootView.findViewById(id);
      if (confMenuCustomButton102PresenterImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_102_presenter_text;
      TextView confMenuCustomButton102PresenterText = rootView.findViewById(id);
      if (confMenuCustomButton102PresenterText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_108_self_view;
      CustomButton confMenuCustomButton108SelfView = rootView.findViewById(id);
      if (confMenuCustomButton108SelfView == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_108_self_view_img;
      ImageView confMenuCustomButton108SelfViewImg = rootView.findViewById(id);
      if (confMenuCustomButton108SelfViewImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_108_self_view_text;
      TextView confMenuCustomButton108SelfViewText = rootView.findViewById(id);
      if (confMenuCustomButton108SelfViewText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_113_mic_off_all;
      CustomButton confMenuCustomButton113MicOffAll = rootView.findViewById(id);
      if (confMenuCustomButton113MicOffAll == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_113_mic_off_all_img;
      ImageView confMenuCustomButton113MicOffAllImg = rootView.findViewById(id);
      if (confMenuCustomButton113MicOffAllImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_113_mic_off_all_text;
      TextView confMenuCustomButton113MicOffAllText = rootView.findViewById(id);
      if (confMenuCustomButton113MicOffAllText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_114_camera_capture;
      CustomButton confMenuCustomButton114CameraCapture = rootView.findViewById(id);
      if (confMenuCustomButton114CameraCapture == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_114_camera_capture_img;
      ImageView confMenuCustomButton114CameraCaptureImg = rootView.findViewById(id);
      if (confMenuCustomButton114CameraCaptureImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_114_camera_capture_text;
      TextView confMenuCustomButton114CameraCaptureText = rootView.findViewById(id);
      if (confMenuCustomButton114CameraCaptureText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_115_camera_upload;
      CustomButton confMenuCustomButton115CameraUpload = rootView.findViewById(id);
      if (confMenuCustomButton115CameraUpload == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_115_camera_upload_img;
      ImageView confMenuCustomButton115CameraUploadImg = rootView.findViewById(id);
      if (confMenuCustomButton115CameraUploadImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_115_camera_upload_text;
      TextView confMenuCustomButton115CameraUploadText = rootView.findViewById(id);
      if (confMenuCustomButton115CameraUploadText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_117_mcu_video_password;
      CustomButton confMenuCustomButton117McuVideoPassword = rootView.findViewById(id);
      if (confMenuCustomButton117McuVideoPassword == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_117_mcu_video_password_img;
      ImageView confMenuCustomButton117McuVideoPasswordImg = rootView.findViewById(id);
      if (confMenuCustomButton117McuVideoPasswordImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_117_mcu_video_password_text;
      TextView confMenuCustomButton117McuVideoPasswordText = rootView.findViewById(id);
      if (confMenuCustomButton117McuVideoPasswordText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_118_call_hw_codec;
      CustomButton confMenuCustomButton118CallHwCodec = rootView.findViewById(id);
      if (confMenuCustomButton118CallHwCodec == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_118_call_hw_codec_img;
      ImageView confMenuCustomButton118CallHwCodecImg = rootView.findViewById(id);
      if (confMenuCustomButton118CallHwCodecImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_118_call_hw_codec_text;
      TextView confMenuCustomButton118CallHwCodecText = rootView.findViewById(id);
      if (confMenuCustomButton118CallHwCodecText == null) {
        break missingId;
      }

      // Lookup 38 starts the 121 group. Every lookup up to here has passed, so a failure from this
      // point on is reported with a 121 or later ID, or with the background or container ID.
      id = R.id.conf_menu_custom_button_121_avatar;
      CustomButton confMenuCustomButton121Avatar = rootView.findViewById(id);
      if (confMenuCustomButton121Avatar == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_121_avatar_img;
      ImageView confMenuCustomButton121AvatarImg = rootView.findViewById(id);
      if (confMenuCustomButton121AvatarImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_121_avatar_text;
      TextView confMenuCustomButton121AvatarText = rootView.findViewById(id);
      if (confMenuCustomButton121AvatarText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_122_sticker;
      CustomButton confMenuCustomButton122Sticker = rootView.findViewById(id);
      if (confMenuCustomButton122Sticker == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_122_sticker_img;
      ImageView confMenuCustomButton122StickerImg = rootView.findViewById(id);
      if (confMenuCustomButton122StickerImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_122_sticker_text;
      TextView confMenuCustomButton122StickerText = rootView.findViewById(id);
      if (confMenuCustomButton122StickerText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_123_hide_background;
      CustomButton confMenuCustomButton123HideBackground = rootView.findViewById(id);
      if (confMenuCustomButton123HideBackground == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_123_hide_background_img;
      ImageView confMenuCustomButton123HideBackgroundImg = rootView.findViewById(id);
      if (confMenuCustomButton123HideBackgroundImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_123_hide_background_text;
      TextView confMenuCustomButton123HideBackgroundText = rootView.findViewById(id);
      if (confMenuCustomButton123HideBackgroundText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_124_invite;
      CustomButton confMenuCustomButton124Invite = rootView.findViewById(id);
      if (confMenuCustomButton124Invite == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_124_invite_img;
      ImageView confMenuCustomButton124InviteImg = rootView.findViewById(id);
      if (confMenuCustomButton124InviteImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_124_invite_text;
      TextView confMenuCustomButton124InviteText = rootView.findViewById(id);
      if (confMenuCustomButton124InviteText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_125_simple_quiz_issue;
      CustomButton confMenuCustomButton125SimpleQuizIssue = rootView.findViewById(id);
      if (confMenuCustomButton125SimpleQuizIssue == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_125_simple_quiz_issue_img;
      ImageView confMenuCustomButton125SimpleQuizIssueImg = rootView.findViewById(id);
      if (confMenuCustomButton125SimpleQuizIssueImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_125_simple_quiz_issue_text;
      TextView confMenuCustomButton125SimpleQuizIssueText = rootView.findViewById(id);
      if (confMenuCustomButton125SimpleQuizIssueText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_126_simple_quiz_result;
      CustomButton confMenuCustomButton126SimpleQuizResult = rootView.findViewById(id);
      if (confMenuCustomButton126SimpleQuizResult == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_126_simple_quiz_result_img;
      ImageView confMenuCustomButton126SimpleQuizResultImg = rootView.findViewById(id);
      if (confMenuCustomButton126SimpleQuizResultImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_126_simple_quiz_result_text;
      TextView confMenuCustomButton126SimpleQuizResultText = rootView.findViewById(id);
      if (confMenuCustomButton126SimpleQuizResultText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_127_vote_issue;
      CustomButton confMenuCustomButton127VoteIssue = rootView.findViewById(id);
      if (confMenuCustomButton127VoteIssue == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_127_vote_issue_img;
      ImageView confMenuCustomButton127VoteIssueImg = rootView.findViewById(id);
      if (confMenuCustomButton127VoteIssueImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_127_vote_issue_text;
      TextView confMenuCustomButton127VoteIssueText = rootView.findViewById(id);
      if (confMenuCustomButton127VoteIssueText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_128_vote_result;
      CustomButton confMenuCustomButton128VoteResult = rootView.findViewById(id);
      if (confMenuCustomButton128VoteResult == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_128_vote_result_img;
      ImageView confMenuCustomButton128VoteResultImg = rootView.findViewById(id);
      if (confMenuCustomButton128VoteResultImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_128_vote_result_text;
      TextView confMenuCustomButton128VoteResultText = rootView.findViewById(id);
      if (confMenuCustomButton128VoteResultText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_129_timer;
      CustomButton confMenuCustomButton129Timer = rootView.findViewById(id);
      if (confMenuCustomButton129Timer == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_129_timer_img;
      ImageView confMenuCustomButton129TimerImg = rootView.findViewById(id);
      if (confMenuCustomButton129TimerImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_129_timer_text;
      TextView confMenuCustomButton129TimerText = rootView.findViewById(id);
      if (confMenuCustomButton129TimerText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_130_present_pause;
      CustomButton confMenuCustomButton130PresentPause = rootView.findViewById(id);
      if (confMenuCustomButton130PresentPause == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_130_present_pause_img;
      ImageView confMenuCustomButton130PresentPauseImg = rootView.findViewById(id);
      if (confMenuCustomButton130PresentPauseImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_130_present_pause_text;
      TextView confMenuCustomButton130PresentPauseText = rootView.findViewById(id);
      if (confMenuCustomButton130PresentPauseText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_131_simple_invite;
      CustomButton confMenuCustomButton131SimpleInvite = rootView.findViewById(id);
      if (confMenuCustomButton131SimpleInvite == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_131_simple_invite_img;
      ImageView confMenuCustomButton131SimpleInviteImg = rootView.findViewById(id);
      if (confMenuCustomButton131SimpleInviteImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_131_simple_invite_text;
      TextView confMenuCustomButton131SimpleInviteText = rootView.findViewById(id);
      if (confMenuCustomButton131SimpleInviteText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_133_mode_capture;
      CustomButton confMenuCustomButton133ModeCapture = rootView.findViewById(id);
      if (confMenuCustomButton133ModeCapture == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_133_mode_capture_img;
      ImageView confMenuCustomButton133ModeCaptureImg = rootView.findViewById(id);
      if (confMenuCustomButton133ModeCaptureImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_133_mode_capture_text;
      TextView confMenuCustomButton133ModeCaptureText = rootView.findViewById(id);
      if (confMenuCustomButton133ModeCaptureText == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_135_qna;
      CustomButton confMenuCustomButton135Qna = rootView.findViewById(id);
      if (confMenuCustomButton135Qna == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_135_qna_img;
      ImageView confMenuCustomButton135QnaImg = rootView.findViewById(id);
      if (confMenuCustomButton135QnaImg == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_135_qna_text;
      TextView confMenuCustomButton135QnaText = rootView.findViewById(id);
      if (confMenuCustomButton135QnaText == null) {
        break missingId;
      }

      // The 137 group ends after its image. No text ID is checked for it, so its absence from the
      // layout does not fail bind.
      id = R.id.conf_menu_custom_button_137_web;
      CustomButton confMenuCustomButton137Web = rootView.findViewById(id);
      if (confMenuCustomButton137Web == null) {
        break missingId;
      }

      id = R.id.conf_menu_custom_button_137_web_img;
      ImageView confMenuCustomButton137WebImg = rootView.findViewById(id);
      if (confMenuCustomButton137WebImg == null) {
        break missingId;
      }

      // Lookup 79. A layout that has every button view but lacks this background ID still fails
      // here, after seventy-eight successful lookups.
      id = R.id.conf_menu_custom_button_bg;
      RelativeLayout confMenuCustomButtonBg = rootView.findViewById(id);
      if (confMenuCustomButtonBg == null) {
        break missingId;
      }

      // The last lookup. Passing it is the only way to reach the constructor call below.
      id = R.id.conf_menu_custom_button_container;
      LinearLayout confMenuCustomButtonContainer = rootView.findViewById(id);
      if (confMenuCustomButtonContainer == null) {
        break missingId;
      }

      // Reached only when all eighty lookups returned non-null. The cast of rootView happens only
      // here, so a root that carries every ID but is not a RelativeLayout throws
      // ClassCastException at this point rather than the NullPointerException below.
      return new A300ConfMenuCustomButtonBinding((RelativeLayout) rootView, Text,
          confMenuCustomButton001Notice, confMenuCustomButton001NoticeImg,
          confMenuCustomButton001NoticeText, confMenuCustomButton011VideoLayout,
          confMenuCustomButton011VideoLayoutImg, confMenuCustomButton011VideoLayoutText,
          confMenuCustomButton012ConfStart, confMenuCustomButton012ConfStartImg,
          confMenuCustomButton012ConfStartText, confMenuCustomButton013ConfPause,
          confMenuCustomButton013ConfPauseImg, confMenuCustomButton013ConfPauseText,
          confMenuCustomButton101ServerRecord, confMenuCustomButton101ServerRecordImg,
          confMenuCustomButton101ServerRecordText, confMenuCustomButton102Presenter,
          confMenuCustomButton102PresenterImg, confMenuCustomButton102PresenterText,
          confMenuCustomButton108SelfView, confMenuCustomButton108SelfViewImg,
          confMenuCustomButton108SelfViewText, confMenuCustomButton113MicOffAll,
          confMenuCustomButton113MicOffAllImg, confMenuCustomButton113MicOffAllText,
          confMenuCustomButton114CameraCapture, confMenuCustomButton114CameraCaptureImg,
          confMenuCustomButton114CameraCaptureText, confMenuCustomButton115CameraUpload,
          confMenuCustomButton115CameraUploadImg, confMenuCustomButton115CameraUploadText,
          confMenuCustomButton117McuVideoPassword, confMenuCustomButton117McuVideoPasswordImg,
          confMenuCustomButton117McuVideoPasswordText, confMenuCustomButton118CallHwCodec,
          confMenuCustomButton118CallHwCodecImg, confMenuCustomButton118CallHwCodecText,
          confMenuCustomButton121Avatar, confMenuCustomButton121AvatarImg,
          confMenuCustomButton121AvatarText, confMenuCustomButton122Sticker,
          confMenuCustomButton122StickerImg, confMenuCustomButton122StickerText,
          confMenuCustomButton123HideBackground, confMenuCustomButton123HideBackgroundImg,
          confMenuCustomButton123HideBackgroundText, confMenuCustomButton124Invite,
          confMenuCustomButton124InviteImg, confMenuCustomButton124InviteText,
          confMenuCustomButton125SimpleQuizIssue, confMenuCustomButton125SimpleQuizIssueImg,
          confMenuCustomButton125SimpleQuizIssueText, confMenuCustomButton126SimpleQuizResult,
          confMenuCustomButton126SimpleQuizResultImg, confMenuCustomButton126SimpleQuizResultText,
          confMenuCustomButton127VoteIssue, confMenuCustomButton127VoteIssueImg,
          confMenuCustomButton127VoteIssueText, confMenuCustomButton128VoteResult,
          confMenuCustomButton128VoteResultImg, confMenuCustomButton128VoteResultText,
          confMenuCustomButton129Timer, confMenuCustomButton129TimerImg,
          confMenuCustomButton129TimerText, confMenuCustomButton130PresentPause,
          confMenuCustomButton130PresentPauseImg, confMenuCustomButton130PresentPauseText,
          confMenuCustomButton131SimpleInvite, confMenuCustomButton131SimpleInviteImg,
          confMenuCustomButton131SimpleInviteText, confMenuCustomButton133ModeCapture,
          confMenuCustomButton133ModeCaptureImg, confMenuCustomButton133ModeCaptureText,
          confMenuCustomButton135Qna, confMenuCustomButton135QnaImg, confMenuCustomButton135QnaText,
          confMenuCustomButton137Web, confMenuCustomButton137WebImg, confMenuCustomButtonBg,
          confMenuCustomButtonContainer);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // form, so the message names the view. For example, it ends in id/conf_menu_custom_button_bg
    // when lookup 79 failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers need not declare it. It
    // carries only the first missing ID, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
