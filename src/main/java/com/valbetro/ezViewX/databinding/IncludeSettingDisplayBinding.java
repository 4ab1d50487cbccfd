/*
 * Binds the views of the include_setting_display layout to typed fields so callers can reach them
 * without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate methods, which hand the new root to bind, or pass an existing root straight to bind.
 * bind looks up every required id under the root in a fixed order and builds the object only when
 * all are found; otherwise it throws naming the first id it could not find. Once built, the fields
 * point at the same views for the object's whole lifetime.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeSettingDisplayBinding implements ViewBinding {
  /**
   * Root of the bound view tree, returned by getRoot; bind stores the same object here and in
   * confSettingDisplay.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout and stores it here, so this
   * field and rootView are the same view.
   */
  @NonNull
  public final LinearLayout confSettingDisplay;

  @NonNull
  public final LinearLayout confSettingDisplayAliasBox;

  @NonNull
  public final FrameLayout confSettingDisplayAliasConfirm;

  @NonNull
  public final TextView confSettingDisplayAliasConfirmTxt;

  /**
   * The only EditText in this binding; bind casts whatever view carries
   * conf_setting_display_alias_input to EditText, so a different widget type under that id fails
   * with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final EditText confSettingDisplayAliasInput;

  @NonNull
  public final LinearLayout confSettingDisplayAutohideBox;

  @NonNull
  public final FrameLayout confSettingDisplayAutohideBtn;

  @NonNull
  public final TextView confSettingDisplayAutohideBtnTxt;

  @NonNull
  public final LinearLayout confSettingDisplayBtn;

  @NonNull
  public final LinearLayout confSettingDisplayContainer;

  @NonNull
  public final LinearLayout confSettingDisplayHighlightBox;

  @NonNull
  public final FrameLayout confSettingDisplayHighlightBtn;

  @NonNull
  public final TextView confSettingDisplayHighlightBtnTxt;

  @NonNull
  public final ImageView confSettingDisplayImg;

  @NonNull
  public final LinearLayout confSettingDisplayMaintainZoomPageChangeBox;

  @NonNull
  public final FrameLayout confSettingDisplayMaintainZoomPageChangeBtn;

  @NonNull
  public final TextView confSettingDisplayMaintainZoomPageChangeBtnTxt;

  @NonNull
  public final ImageView confSettingDisplayMoreImg;

  @NonNull
  public final TextView confSettingDisplayNotificationSoundBtnTxt;

  @NonNull
  public final LinearLayout confSettingDisplayPersonalMsgAlarmBox;

  @NonNull
  public final FrameLayout confSettingDisplayPersonalMsgAlarmBtn;

  @NonNull
  public final LinearLayout confSettingDisplayPolicyBtn;

  @NonNull
  public final LinearLayout confSettingDisplayTargetVersion;

  @NonNull
  public final TextView confSettingDisplayTargetVersionTxt;

  @NonNull
  public final TextView confSettingDisplayText;

  @NonNull
  public final LinearLayout confSettingDisplayToastDelayBox;

  @NonNull
  public final TextView confSettingDisplayToastDelayTxt;

  @NonNull
  public final LinearLayout confSettingDisplayUserinfoBox;

  @NonNull
  public final FrameLayout confSettingDisplayUserinfoBtn;

  @NonNull
  public final TextView confSettingDisplayUserinfoBtnTxt;

  /**
   * Cast to SeekBar in bind under the same rule: a view of another type under this id throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar confSettingDisplayUserinfoFontSeekbar;

  @NonNull
  public final TextView confSettingDisplayVersionTxt;

  @NonNull
  public final LinearLayout confSettingTutorialResetBtn;

  /**
   * Private, so instances come only from bind (and from inflate through bind), which passes a view
   * for every parameter only after checking each lookup against null.
   */
  private IncludeSettingDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confSettingDisplay,
      @NonNull LinearLayout confSettingDisplayAliasBox,
      @NonNull FrameLayout confSettingDisplayAliasConfirm,
      @NonNull TextView confSettingDisplayAliasConfirmTxt,
      @NonNull EditText confSettingDisplayAliasInput,
      @NonNull LinearLayout confSettingDisplayAutohideBox,
      @NonNull FrameLayout confSettingDisplayAutohideBtn,
      @NonNull TextView confSettingDisplayAutohideBtnTxt,
      @NonNull LinearLayout confSettingDisplayBtn,
      @NonNull LinearLayout confSettingDisplayContainer,
      @NonNull LinearLayout confSettingDisplayHighlightBox,
      @NonNull FrameLayout confSettingDisplayHighlightBtn,
      @NonNull TextView confSettingDisplayHighlightBtnTxt,
      @NonNull ImageView confSettingDisplayImg,
      @NonNull LinearLayout confSettingDisplayMaintainZoomPageChangeBox,
      @NonNull FrameLayout confSettingDisplayMaintainZoomPageChangeBtn,
      @NonNull TextView confSettingDisplayMaintainZoomPageChangeBtnTxt,
      @NonNull ImageView confSettingDisplayMoreImg,
      @NonNull TextView confSettingDisplayNotificationSoundBtnTxt,
      @NonNull LinearLayout confSettingDisplayPersonalMsgAlarmBox,
      @NonNull FrameLayout confSettingDisplayPersonalMsgAlarmBtn,
      @NonNull LinearLayout confSettingDisplayPolicyBtn,
      @NonNull LinearLayout confSettingDisplayTargetVersion,
      @NonNull TextView confSettingDisplayTargetVersionTxt,
      @NonNull TextView confSettingDisplayText,
      @NonNull LinearLayout confSettingDisplayToastDelayBox,
      @NonNull TextView confSettingDisplayToastDelayTxt,
      @NonNull LinearLayout confSettingDisplayUserinfoBox,
      @NonNull FrameLayout confSettingDisplayUserinfoBtn,
      @NonNull TextView confSettingDisplayUserinfoBtnTxt,
      @NonNull SeekBar confSettingDisplayUserinfoFontSeekbar,
      @NonNull TextView confSettingDisplayVersionTxt,
      @NonNull LinearLayout confSettingTutorialResetBtn) {
    this.rootView = rootView;
    this.confSettingDisplay = confSettingDisplay;
    this.confSettingDisplayAliasBox = confSettingDisplayAliasBox;
    this.confSettingDisplayAliasConfirm = confSettingDisplayAliasConfirm;
    this.confSettingDisplayAliasConfirmTxt = confSettingDisplayAliasConfirmTxt;
    this.confSettingDisplayAliasInput = confSettingDisplayAliasInput;
    this.confSettingDisplayAutohideBox = confSettingDisplayAutohideBox;
    this.confSettingDisplayAutohideBtn = confSettingDisplayAutohideBtn;
    this.confSettingDisplayAutohideBtnTxt = confSettingDisplayAutohideBtnTxt;
    this.confSettingDisplayBtn = confSettingDisplayBtn;
    this.confSettingDisplayContainer = confSettingDisplayContainer;
    this.confSettingDisplayHighlightBox = confSettingDisplayHighlightBox;
    this.confSettingDisplayHighlightBtn = confSettingDisplayHighlightBtn;
    this.confSettingDisplayHighlightBtnTxt = confSettingDisplayHighlightBtnTxt;
    this.confSettingDisplayImg = confSettingDisplayImg;
    this.confSettingDisplayMaintainZoomPageChangeBox = confSettingDisplayMaintainZoomPageChangeBox;
    this.confSettingDisplayMaintainZoomPageChangeBtn = confSettingDisplayMaintainZoomPageChangeBtn;
    this.confSettingDisplayMaintainZoomPageChangeBtnTxt = confSettingDisplayMaintainZoomPageChangeBtnTxt;
    this.confSettingDisplayMoreImg = confSettingDisplayMoreImg;
    this.confSettingDisplayNotificationSoundBtnTxt = confSettingDisplayNotificationSoundBtnTxt;
    this.confSettingDisplayPersonalMsgAlarmBox = confSettingDisplayPersonalMsgAlarmBox;
    this.confSettingDisplayPersonalMsgAlarmBtn = confSettingDisplayPersonalMsgAlarmBtn;
    this.confSettingDisplayPolicyBtn = confSettingDisplayPolicyBtn;
    this.confSettingDisplayTargetVersion = confSettingDisplayTargetVersion;
    this.confSettingDisplayTargetVersionTxt = confSettingDisplayTargetVersionTxt;
    this.confSettingDisplayText = confSettingDisplayText;
    this.confSettingDisplayToastDelayBox = confSettingDisplayToastDelayBox;
    this.confSettingDisplayToastDelayTxt = confSettingDisplayToastDelayTxt;
    this.confSettingDisplayUserinfoBox = confSettingDisplayUserinfoBox;
    this.confSettingDisplayUserinfoBtn = confSettingDisplayUserinfoBtn;
    this.confSettingDisplayUserinfoBtnTxt = confSettingDisplayUserinfoBtnTxt;
    this.confSettingDisplayUserinfoFontSeekbar = confSettingDisplayUserinfoFontSeekbar;
    this.confSettingDisplayVersionTxt = confSettingDisplayVersionTxt;
    this.confSettingTutorialResetBtn = confSettingTutorialResetBtn;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, because bind accepts only a
   * LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater creates no
   * layout params for the root, so the caller must supply them when adding the view somewhere.
   */
  @NonNull
  public static IncludeSettingDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent still serves for building the root's layout params. Attaching is done
    // separately below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.include_setting_display, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added just above stays attached to parent even though no binding
    // is returned.
    return bind(root);
  }

  /**
   * Checks a root inflated from include_setting_display, or an equivalent tree, and returns a
   * binding holding every required child; the root itself must be a LinearLayout.
   */
  @NonNull
  public static IncludeSettingDisplayBinding bind(@NonNull View rootView) {
    // No null check: a null rootView fails here or on the first findViewById, and a root of
    // another type throws ClassCastException.
    LinearLayout confSettingDisplay = (LinearLayout) rootView;

    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the exception message below.
    int id;
    // Each lookup sets id and then breaks out on null, so control reaches the return at the end of
    // the block only when every view is found. findViewById searches the root and its descendants
    // and returns the first match, so a duplicated id binds whichever view comes first.
    missingId: {
      // Lookups run in this fixed order, and the first failure ends the method; if both alias_box
      // and alias_confirm were absent, the message would name only conf_setting_display_alias_box.
      id = R.id.conf_setting_display_alias_box;
      LinearLayout confSettingDisplayAliasBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayAliasBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_alias_confirm;
      FrameLayout confSettingDisplayAliasConfirm = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayAliasConfirm == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_alias_confirm_txt;
      TextView confSettingDisplayAliasConfirmTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayAliasConfirmTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_alias_input;
      EditText confSettingDisplayAliasInput = (EditText) rootView.findViewById(id);
      if (confSettingDisplayAliasInput == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_autohide_box;
      LinearLayout confSettingDisplayAutohideBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayAutohideBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_autohide_btn;
      FrameLayout confSettingDisplayAutohideBtn = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayAutohideBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_autohide_btn_txt;
      TextView confSettingDisplayAutohideBtnTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayAutohideBtnTxt == null) {
        break missingId;
      }

      // The id suffix "_btn" says nothing of the widget type; this view is cast to LinearLayout,
      // so a layout change to another type must be matched here.
      id = R.id.conf_setting_display_btn;
      LinearLayout confSettingDisplayBtn = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_container;
      LinearLayout confSettingDisplayContainer = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayContainer == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_highlight_box;
      LinearLayout confSettingDisplayHighlightBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayHighlightBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_highlight_btn;
      FrameLayout confSettingDisplayHighlightBtn = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayHighlightBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_highlight_btn_txt;
      TextView confSettingDisplayHighlightBtnTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayHighlightBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_img;
      ImageView confSettingDisplayImg = (ImageView) rootView.findViewById(id);
      if (confSettingDisplayImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_maintain_zoom_page_change_box;
      LinearLayout confSettingDisplayMaintainZoomPageChangeBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayMaintainZoomPageChangeBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_maintain_zoom_page_change_btn;
      FrameLayout confSettingDisplayMaintainZoomPageChangeBtn = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayMaintainZoomPageChangeBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_maintain_zoom_page_change_btn_txt;
      TextView confSettingDisplayMaintainZoomPageChangeBtnTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayMaintainZoomPageChangeBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_more_img;
      ImageView confSettingDisplayMoreImg = (ImageView) rootView.findViewById(id);
      if (confSettingDisplayMoreImg == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_notification_sound_btn_txt;
      TextView confSettingDisplayNotificationSoundBtnTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayNotificationSoundBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_personal_msg_alarm_box;
      LinearLayout confSettingDisplayPersonalMsgAlarmBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayPersonalMsgAlarmBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_personal_msg_alarm_btn;
      FrameLayout confSettingDisplayPersonalMsgAlarmBtn = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayPersonalMsgAlarmBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_policy_btn;
      LinearLayout confSettingDisplayPolicyBtn = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayPolicyBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_target_version;
      LinearLayout confSettingDisplayTargetVersion = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayTargetVersion == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_target_version_txt;
      TextView confSettingDisplayTargetVersionTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayTargetVersionTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_text;
      TextView confSettingDisplayText = (TextView) rootView.findViewById(id);
      if (confSettingDisplayText == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_toast_delay_box;
      LinearLayout confSettingDisplayToastDelayBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayToastDelayBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_toast_delay_txt;
      TextView confSettingDisplayToastDelayTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayToastDelayTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_userinfo_box;
      LinearLayout confSettingDisplayUserinfoBox = (LinearLayout) rootView.findViewById(id);
      if (confSettingDisplayUserinfoBox == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_userinfo_btn;
      FrameLayout confSettingDisplayUserinfoBtn = (FrameLayout) rootView.findViewById(id);
      if (confSettingDisplayUserinfoBtn == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_userinfo_btn_txt;
      TextView confSettingDisplayUserinfoBtnTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayUserinfoBtnTxt == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_userinfo_font_seekbar;
      SeekBar confSettingDisplayUserinfoFontSeekbar = (SeekBar) rootView.findViewById(id);
      if (confSettingDisplayUserinfoFontSeekbar == null) {
        break missingId;
      }

      id = R.id.conf_setting_display_version_txt;
      TextView confSettingDisplayVersionTxt = (TextView) rootView.findViewById(id);
      if (confSettingDisplayVersionTxt == null) {
        break missingId;
      }

      // Last required lookup; passing this check is what lets control fall through to the return
      // below.
      id = R.id.conf_setting_tutorial_reset_btn;
      LinearLayout confSettingTutorialResetBtn = (LinearLayout) rootView.findViewById(id);
      if (confSettingTutorialResetBtn == null) {
        break missingId;
      }

      // rootView is passed twice, once for the root slot and once as confSettingDisplay, both cast
      // from the same view.
      return new IncludeSettingDisplayBinding((LinearLayout) rootView, confSettingDisplay,
          confSettingDisplayAliasBox, confSettingDisplayAliasConfirm,
          confSettingDisplayAliasConfirmTxt, confSettingDisplayAliasInput,
          confSettingDisplayAutohideBox, confSettingDisplayAutohideBtn,
          confSettingDisplayAutohideBtnTxt, confSettingDisplayBtn, confSettingDisplayContainer,
          confSettingDisplayHighlightBox, confSettingDisplayHighlightBtn,
          confSettingDisplayHighlightBtnTxt, confSettingDisplayImg,
          confSettingDisplayMaintainZoomPageChangeBox, confSettingDisplayMaintainZoomPageChangeBtn,
          confSettingDisplayMaintainZoomPageChangeBtnTxt, confSettingDisplayMoreImg,
          confSettingDisplayNotificationSoundBtnTxt, confSettingDisplayPersonalMsgAlarmBox,
          confSettingDisplayPersonalMsgAlarmBtn, confSettingDisplayPolicyBtn,
          confSettingDisplayTargetVersion, confSettingDisplayTargetVersionTxt,
          confSettingDisplayText, confSettingDisplayToastDelayBox, confSettingDisplayToastDelayTxt,
          confSettingDisplayUserinfoBox, confSettingDisplayUserinfoBtn,
          confSettingDisplayUserinfoBtnTxt, confSettingDisplayUserinfoFontSeekbar,
          confSettingDisplayVersionTxt, confSettingTutorialResetBtn);
    }
    // This line is reached only through a break above. getResourceName turns the numeric id into
    // the "package:type/entry" form, so the message reads like "Missing required view with ID:
    // com.valbetro.ezViewX:id/conf_setting_display_alias_box".
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate methods unchanged, since neither catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
