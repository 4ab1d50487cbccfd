/*
 * Exposes the views of the a300_ui_dialog_notice_msg layout as final fields: a title bar with text
 * and two image buttons, a scrolling edit field, and ok, save and cancel buttons. inflate builds
 * the view tree and passes it to bind. bind finds each view by id under the given root in a fixed
 * order. It then either builds the binding or throws a NullPointerException carrying the resource
 * name of the first view it did not find. getRoot returns the same root that bind received.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiDialogNoticeMsgBinding implements ViewBinding {
  /**
   * Holds the same object as dialogNoticeLayout; bind assigns both from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogNoticeCancelBtn;

  @NonNull
  public final ConstraintLayout dialogNoticeLayout;

  @NonNull
  public final LinearLayout dialogNoticeMessage;

  /**
   * Has no drawing of its own; it serves only as an anchor for other views' constraints.
   */
  @NonNull
  public final Guideline dialogNoticeMessageBottomGuide;

  @NonNull
  public final ScrollView dialogNoticeMessageScroll;

  @NonNull
  public final EditText dialogNoticeMessageScrollEdit;

  @NonNull
  public final Button dialogNoticeOkBtn;

  @NonNull
  public final Button dialogNoticeSaveBtn;

  @NonNull
  public final ConstraintLayout dialogNoticeTitle;

  @NonNull
  public final ImageButton dialogNoticeTitleDeleteBtn;

  @NonNull
  public final TextView dialogNoticeTitleText;

  @NonNull
  public final ImageButton dialogNoticeTitleWriteBtn;

  /**
   * Reachable only through bind, which has rejected any null argument before this call.
   */
  private A300UiDialogNoticeMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogNoticeCancelBtn, @NonNull ConstraintLayout dialogNoticeLayout,
      @NonNull LinearLayout dialogNoticeMessage,
      @NonNull Guideline dialogNoticeMessageBottomGuide,
      @NonNull ScrollView dialogNoticeMessageScroll,
      @NonNull EditText dialogNoticeMessageScrollEdit, @NonNull Button dialogNoticeOkBtn,
      @NonNull Button dialogNoticeSaveBtn, @NonNull ConstraintLayout dialogNoticeTitle,
      @NonNull ImageButton dialogNoticeTitleDeleteBtn, @NonNull TextView dialogNoticeTitleText,
      @NonNull ImageButton dialogNoticeTitleWriteBtn) {
    this.rootView = rootView;
    this.dialogNoticeCancelBtn = dialogNoticeCancelBtn;
    this.dialogNoticeLayout = dialogNoticeLayout;
    this.dialogNoticeMessage = dialogNoticeMessage;
    this.dialogNoticeMessageBottomGuide = dialogNoticeMessageBottomGuide;
    this.dialogNoticeMessageScroll = dialogNoticeMessageScroll;
    this.dialogNoticeMessageScrollEdit = dialogNoticeMessageScrollEdit;
    this.dialogNoticeOkBtn = dialogNoticeOkBtn;
    this.dialogNoticeSaveBtn = dialogNoticeSaveBtn;
    this.dialogNoticeTitle = dialogNoticeTitle;
    this.dialogNoticeTitleDeleteBtn = dialogNoticeTitleDeleteBtn;
    this.dialogNoticeTitleText = dialogNoticeTitleText;
    this.dialogNoticeTitleWriteBtn = dialogNoticeTitleWriteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiDialogNoticeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach. Attaching getRoot() to a dialog or container
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiDialogNoticeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; any attach is the explicit addView below. A true
    // attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.a300_ui_dialog_notice_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiDialogNoticeMsgBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the code after it knows which lookup failed.
    int id;
    missingId: {
      // The cancel button is checked first, before the root is cast. If it is missing, nothing
      // else is looked up, and the error names dialog_notice_cancel_btn.
      id = R.id.dialog_notice_cancel_btn;
      Button dialogNoticeCancelBtn = rootView.findViewById(id);
      if (dialogNoticeCancelBtn == null) {
        break missingId;
      }

      // The layout field is the root view itself, cast without a lookup. A root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-id error.
      ConstraintLayout dialogNoticeLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_notice_message;
      LinearLayout dialogNoticeMessage = rootView.findViewById(id);
      if (dialogNoticeMessage == null) {
        break missingId;
      }

      id = R.id.dialog_notice_message_bottom_guide;
      Guideline dialogNoticeMessageBottomGuide = rootView.findViewById(id);
      if (dialogNoticeMessageBottomGuide == null) {
        break missingId;
      }

      id = R.id.dialog_notice_message_scroll;
      ScrollView dialogNoticeMessageScroll = rootView.findViewById(id);
      if (dialogNoticeMessageScroll == null) {
        break missingId;
      }

      id = R.id.dialog_notice_message_scroll_edit;
      EditText dialogNoticeMessageScrollEdit = rootView.findViewById(id);
      if (dialogNoticeMessageScrollEdit == null) {
        break missingId;
      }

      id = R.id.dialog_notice_ok_btn;
      Button dialogNoticeOkBtn = rootView.findViewById(id);
      if (dialogNoticeOkBtn == null) {
        break missingId;
      }

      id = R.id.dialog_notice_save_btn;
      Button dialogNoticeSaveBtn = rootView.findViewById(id);
      if (dialogNoticeSaveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_notice_title;
      ConstraintLayout dialogNoticeTitle = rootView.findViewById(id);
      if (dialogNoticeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_notice_title_delete_btn;
      ImageButton dialogNoticeTitleDeleteBtn = rootView.findViewById(id);
      if (dialogNoticeTitleDeleteBtn == null) {
        break missingId;
      }

      id = R.id.dialog_notice_title_text;
      TextView dialogNoticeTitleText = rootView.findViewById(id);
      if (dialogNoticeTitleText == null) {
        break missingId;
      }

      id = R.id.dialog_notice_title_write_btn;
      ImageButton dialogNoticeTitleWriteBtn = rootView.findViewById(id);
      if (dialogNoticeTitleWriteBtn == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as dialogNoticeLayout.
      return new A300UiDialogNoticeMsgBinding((ConstraintLayout) rootView, dialogNoticeCancelBtn,
          dialogNoticeLayout, dialogNoticeMessage, dialogNoticeMessageBottomGuide,
          dialogNoticeMessageScroll, dialogNoticeMessageScrollEdit, dialogNoticeOkBtn,
          dialogNoticeSaveBtn, dialogNoticeTitle, dialogNoticeTitleDeleteBtn, dialogNoticeTitleText,
          dialogNoticeTitleWriteBtn);
    }
    // Runs only after a break, with id holding the lookup that returned null. getResourceName
    // gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
