/*
 * Keeps direct references into the a300_conf_menu_top layout: top-bar buttons (call info, help,
 * leave, setting) with their icons, a file-transmit area with a name, button, divider and progress
 * bar, two notice texts, a title and a running-time label. inflate builds the tree from the
 * resource and passes its root to bind. bind resolves each of the nineteen ids in declaration
 * order and throws a NullPointerException naming the first id it does not find. The root must be a
 * RelativeLayout, because bind casts it before building the instance.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfMenuTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its RelativeLayout type comes from the cast in bind, not from any check
   * during the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confBtnCallinfo;

  @NonNull
  public final ImageView confBtnCallinfoIv;

  @NonNull
  public final LinearLayout confBtnHelp;

  @NonNull
  public final ImageView confBtnHelpIv;

  @NonNull
  public final LinearLayout confBtnLeave;

  @NonNull
  public final ImageView confBtnLeaveImg;

  @NonNull
  public final LinearLayout confBtnSetting;

  @NonNull
  public final ImageView confBtnSettingImg;

  /**
   * Declared as a TextView, so only TextView methods are available through this field, whatever
   * behavior the layout gives the view.
   */
  @NonNull
  public final TextView confFileTransmitButton;

  @NonNull
  public final LinearLayout confFileTransmitDivideLine;

  @NonNull
  public final TextView confFileTransmitFileName;

  @NonNull
  public final FrameLayout confFileTransmitParent;

  /**
   * Declared as a LinearLayout rather than a ProgressBar, so ProgressBar methods cannot be called
   * through this field.
   */
  @NonNull
  public final LinearLayout confFileTransmitProgressBar;

  @NonNull
  public final LinearLayout confNotice;

  @NonNull
  public final TextView confNoticeTv;

  @NonNull
  public final TextView confNoticeTv2;

  @NonNull
  public final TextView confRunningTime;

  @NonNull
  public final TextView confTitle;

  @NonNull
  public final LinearLayout confTitleParent;

  /**
   * Private; the only caller is bind, after every one of the nineteen arguments has been found.
   */
  private A300ConfMenuTopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confBtnCallinfo, @NonNull ImageView confBtnCallinfoIv,
      @NonNull LinearLayout confBtnHelp, @NonNull ImageView confBtnHelpIv,
      @NonNull LinearLayout confBtnLeave, @NonNull ImageView confBtnLeaveImg,
      @NonNull LinearLayout confBtnSetting, @NonNull ImageView confBtnSettingImg,
      @NonNull TextView confFileTransmitButton, @NonNull LinearLayout confFileTransmitDivideLine,
      @NonNull TextView confFileTransmitFileName, @NonNull FrameLayout confFileTransmitParent,
      @NonNull LinearLayout confFileTransmitProgressBar, @NonNull LinearLayout confNotice,
      @NonNull TextView confNoticeTv, @NonNull TextView confNoticeTv2,
      @NonNull TextView confRunningTime, @NonNull TextView confTitle,
      @NonNull LinearLayout confTitleParent) {
    this.rootView = rootView;
    this.confBtnCallinfo = confBtnCallinfo;
    this.confBtnCallinfoIv = confBtnCallinfoIv;
    this.confBtnHelp = confBtnHelp;
    this.confBtnHelpIv = confBtnHelpIv;
    this.confBtnLeave = confBtnLeave;
    this.confBtnLeaveImg = confBtnLeaveImg;
    this.confBtnSetting = confBtnSetting;
    this.confBtnSettingImg = confBtnSettingImg;
    this.confFileTransmitButton = confFileTransmitButton;
    this.confFileTransmitDivideLine = confFileTransmitDivideLine;
    this.confFileTransmitFileName = confFileTransmitFileName;
    this.confFileTransmitParent = confFileTransmitParent;
    this.confFileTransmitProgressBar = confFileTransmitProgressBar;
    this.confNotice = confNotice;
    this.confNoticeTv = confNoticeTv;
    this.confNoticeTv2 = confNoticeTv2;
    this.confRunningTime = confRunningTime;
    this.confTitle = confTitle;
    this.confTitleParent = confTitleParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfMenuTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached instance. The caller adds getRoot() to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfMenuTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach true returns the parent
    // rather than this layout's root. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.a300_conf_menu_top, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfMenuTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.conf_btn_callinfo;
      LinearLayout confBtnCallinfo = rootView.findViewById(id);
      if (confBtnCallinfo == null) {
        break missingId;
      }

      id = R.id.conf_btn_callinfo_iv;
      ImageView confBtnCallinfoIv = rootView.findViewById(id);
      if (confBtnCallinfoIv == null) {
        break missingId;
      }

      id = R.id.conf_btn_help;
      LinearLayout confBtnHelp = rootView.findViewById(id);
      if (confBtnHelp == null) {
        break missingId;
      }

      id = R.id.conf_btn_help_iv;
      ImageView confBtnHelpIv = rootView.findViewById(id);
      if (confBtnHelpIv == null) {
        break missingId;
      }

      id = R.id.conf_btn_leave;
      LinearLayout confBtnLeave = rootView.findViewById(id);
      if (confBtnLeave == null) {
        break missingId;
      }

      id = R.id.conf_btn_leave_img;
      ImageView confBtnLeaveImg = rootView.findViewById(id);
      if (confBtnLeaveImg == null) {
        break missingId;
      }

      id = R.id.conf_btn_setting;
      LinearLayout confBtnSetting = rootView.findViewById(id);
      if (confBtnSetting == null) {
        break missingId;
      }

      id = R.id.conf_btn_setting_img;
      ImageView confBtnSettingImg = rootView.findViewById(id);
      if (confBtnSettingImg == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to a typed local casts it. A view that
      // has the right id but an incompatible class therefore throws ClassCastException here
      // instead of the missing-view exception.
      id = R.id.conf_file_transmit_button;
      TextView confFileTransmitButton = rootView.findViewById(id);
      if (confFileTransmitButton == null) {
        break missingId;
      }

      id = R.id.conf_file_transmit_divide_line;
      LinearLayout confFileTransmitDivideLine = rootView.findViewById(id);
      if (confFileTransmitDivideLine == null) {
        break missingId;
      }

      id = R.id.conf_file_transmit_file_name;
      TextView confFileTransmitFileName = rootView.findViewById(id);
      if (confFileTransmitFileName == null) {
        break missingId;
      }

      id = R.id.conf_file_transmit_parent;
      FrameLayout confFileTransmitParent = rootView.findViewById(id);
      if (confFileTransmitParent == null) {
        break missingId;
      }

      id = R.id.conf_file_transmit_progress_bar;
      LinearLayout confFileTransmitProgressBar = rootView.findViewById(id);
      if (confFileTransmitProgressBar == null) {
        break missingId;
      }

      id = R.id.conf_notice;
      LinearLayout confNotice = rootView.findViewById(id);
      if (confNotice == null) {
        break missingId;
      }

      id = R.id.conf_notice_tv;
      TextView confNoticeTv = rootView.findViewById(id);
      if (confNoticeTv == null) {
        break missingId;
      }

      id = R.id.conf_notice_tv2;
      TextView confNoticeTv2 = rootView.findViewById(id);
      if (confNoticeTv2 == null) {
        break missingId;
      }

      id = R.id.conf_runningTime;
      TextView confRunningTime = rootView.findViewById(id);
      if (confRunningTime == null) {
        break missingId;
      }

      id = R.id.conf_title;
      TextView confTitle = rootView.findViewById(id);
      if (confTitle == null) {
        break missingId;
      }

      id = R.id.conf_title_parent;
      LinearLayout confTitleParent = rootView.findViewById(id);
      if (confTitleParent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast assumes the layout root is
      // a RelativeLayout.
      return new A300ConfMenuTopBinding((RelativeLayout) rootView, confBtnCallinfo, confBtnCallinfoIv,
          confBtnHelp, confBtnHelpIv, confBtnLeave, confBtnLeaveImg, confBtnSetting, confBtnSettingImg,
          confFileTransmitButton, confFileTransmitDivideLine, confFileTransmitFileName,
          confFileTransmitParent, confFileTransmitProgressBar, confNotice, confNoticeTv, confNoticeTv2,
          confRunningTime, confTitle, confTitleParent);
    }
    // Example: if conf_notice_tv2 is absent, the lookups up to conf_notice_tv succeed, id is then
    // R.id.conf_notice_tv2, the message names that entry, and conf_runningTime, conf_title and
    // conf_title_parent are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
