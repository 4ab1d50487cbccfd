/*
 * Wraps the views of the a300_ui_dialog_personal_msg layout: a title bar with text and a close
 * image, a scrolling message text, and a bottom edit field with a send button. inflate creates the
 * view tree and passes it to bind. bind checks each id beneath the root in a fixed order and then
 * calls the private constructor, which stores the views in final fields. If a lookup returns null,
 * bind stops and throws a NullPointerException naming that id. getRoot and dialogPersonalRoot both
 * return the root given to bind.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiDialogPersonalMsgBinding implements ViewBinding {
  /**
   * The same object as dialogPersonalRoot; both are taken from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText dialogPersonalBottomEdittext;

  @NonNull
  public final ImageButton dialogPersonalBottomSendBtn;

  @NonNull
  public final LinearLayout dialogPersonalMessage;

  @NonNull
  public final Guideline dialogPersonalMessageBottomGuide;

  @NonNull
  public final ScrollView dialogPersonalMessageScroll;

  @NonNull
  public final TextView dialogPersonalMessageText;

  @NonNull
  public final ConstraintLayout dialogPersonalMsgBox;

  @NonNull
  public final ConstraintLayout dialogPersonalRoot;

  @NonNull
  public final ConstraintLayout dialogPersonalTitle;

  /**
   * Typed ImageView while the send control is an ImageButton. Each field type must match the class
   * of the view in the layout; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView dialogPersonalTitleCloseBtn;

  @NonNull
  public final TextView dialogPersonalTitleText;

  /**
   * Private, so every instance comes from bind and every stored view has passed its null check.
   */
  private A300UiDialogPersonalMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dialogPersonalBottomEdittext,
      @NonNull ImageButton dialogPersonalBottomSendBtn,
      @NonNull LinearLayout dialogPersonalMessage,
      @NonNull Guideline dialogPersonalMessageBottomGuide,
      @NonNull ScrollView dialogPersonalMessageScroll,
      @NonNull TextView dialogPersonalMessageText,
      @NonNull ConstraintLayout dialogPersonalMsgBox,
      @NonNull ConstraintLayout dialogPersonalRoot,
      @NonNull ConstraintLayout dialogPersonalTitle,
      @NonNull ImageView dialogPersonalTitleCloseBtn,
      @NonNull TextView dialogPersonalTitleText) {
    this.rootView = rootView;
    this.dialogPersonalBottomEdittext = dialogPersonalBottomEdittext;
    this.dialogPersonalBottomSendBtn = dialogPersonalBottomSendBtn;
    this.dialogPersonalMessage = dialogPersonalMessage;
    this.dialogPersonalMessageBottomGuide = dialogPersonalMessageBottomGuide;
    this.dialogPersonalMessageScroll = dialogPersonalMessageScroll;
    this.dialogPersonalMessageText = dialogPersonalMessageText;
    this.dialogPersonalMsgBox = dialogPersonalMsgBox;
    this.dialogPersonalRoot = dialogPersonalRoot;
    this.dialogPersonalTitle = dialogPersonalTitle;
    this.dialogPersonalTitleCloseBtn = dialogPersonalTitleCloseBtn;
    this.dialogPersonalTitleText = dialogPersonalTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiDialogPersonalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller must place getRoot() in a dialog or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiDialogPersonalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false regardless of attachToParent, so the attach happens only through the
    // explicit addView below. A true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.a300_ui_dialog_personal_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiDialogPersonalMsgBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each writes id first. For example, if
      // dialog_personal_message_scroll is missing, the ids after it are never queried, and the
      // error reports that id.
      id = R.id.dialog_personal_bottom_edittext;
      EditText dialogPersonalBottomEdittext = rootView.findViewById(id);
      if (dialogPersonalBottomEdittext == null) {
        break missingId;
      }

      id = R.id.dialog_personal_bottom_send_btn;
      ImageButton dialogPersonalBottomSendBtn = rootView.findViewById(id);
      if (dialogPersonalBottomSendBtn == null) {
        break missingId;
      }

      id = R.id.dialog_personal_message;
      LinearLayout dialogPersonalMessage = rootView.findViewById(id);
      if (dialogPersonalMessage == null) {
        break missingId;
      }

      id = R.id.dialog_personal_message_bottom_guide;
      Guideline dialogPersonalMessageBottomGuide = rootView.findViewById(id);
      if (dialogPersonalMessageBottomGuide == null) {
        break missingId;
      }

      id = R.id.dialog_personal_message_scroll;
      ScrollView dialogPersonalMessageScroll = rootView.findViewById(id);
      if (dialogPersonalMessageScroll == null) {
        break missingId;
      }

      id = R.id.dialog_personal_message_text;
      TextView dialogPersonalMessageText = rootView.findViewById(id);
      if (dialogPersonalMessageText == null) {
        break missingId;
      }

      id = R.id.dialog_personal_msg_box;
      ConstraintLayout dialogPersonalMsgBox = rootView.findViewById(id);
      if (dialogPersonalMsgBox == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a ConstraintLayout throws a
      // ClassCastException here, not the missing-id exception.
      ConstraintLayout dialogPersonalRoot = (ConstraintLayout) rootView;

      id = R.id.dialog_personal_title;
      ConstraintLayout dialogPersonalTitle = rootView.findViewById(id);
      if (dialogPersonalTitle == null) {
        break missingId;
      }

      id = R.id.dialog_personal_title_close_btn;
      ImageView dialogPersonalTitleCloseBtn = rootView.findViewById(id);
      if (dialogPersonalTitleCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_personal_title_text;
      TextView dialogPersonalTitleText = rootView.findViewById(id);
      if (dialogPersonalTitleText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot and dialogPersonalRoot return one view.
      return new A300UiDialogPersonalMsgBinding((ConstraintLayout) rootView,
          dialogPersonalBottomEdittext, dialogPersonalBottomSendBtn, dialogPersonalMessage,
          dialogPersonalMessageBottomGuide, dialogPersonalMessageScroll, dialogPersonalMessageText,
          dialogPersonalMsgBox, dialogPersonalRoot, dialogPersonalTitle, dialogPersonalTitleCloseBtn,
          dialogPersonalTitleText);
    }
    // Reached only through a break. getResourceName gives the readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
