/*
 * Gives typed access to the views of the base_custom_alert_dialog layout, so callers do not look
 * them up themselves. Both inflate overloads load the layout and pass its root to bind. bind finds
 * 22 views by resource ID, takes the root itself as the 23rd, and stops at the first ID that is
 * absent. The private constructor then stores every reference in a final field. A binding stays
 * tied to the hierarchy it was built from; a newly inflated layout needs a new bind call.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Every instance is complete: only bind calls the constructor, and it does so only after every
 * lookup has returned a view.
 */
public final class BaseCustomAlertDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each numbered LinearLayout has a matching TextView field ending in Text; the same pairing
   * repeats for HorBtn2, HorBtn3 and VerBtn1 to VerBtn3.
   */
  @NonNull
  public final LinearLayout dialogCustomHorBtn1;

  @NonNull
  public final TextView dialogCustomHorBtn1Text;

  @NonNull
  public final LinearLayout dialogCustomHorBtn2;

  @NonNull
  public final TextView dialogCustomHorBtn2Text;

  @NonNull
  public final LinearLayout dialogCustomHorBtn3;

  @NonNull
  public final TextView dialogCustomHorBtn3Text;

  /**
   * dialogCustomHorizontalBtn and dialogCustomVerBtn are looked up separately from the numbered
   * entries, so their nesting comes from the layout file and not from this class.
   */
  @NonNull
  public final LinearLayout dialogCustomHorizontalBtn;

  /**
   * Both EditText fields are required: bind throws if either is absent, even if the caller never
   * uses the input fields.
   */
  @NonNull
  public final EditText dialogCustomInputEdittext;

  @NonNull
  public final EditText dialogCustomInputEdittextSub;

  @NonNull
  public final LinearLayout dialogCustomInputLayer;

  @NonNull
  public final TextView dialogCustomMsg;

  @NonNull
  public final TextView dialogCustomMsgSub;

  @NonNull
  public final TextView dialogCustomNoticeBottom;

  /**
   * No ID lookup fills this field; bind assigns the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout dialogCustomRoot;

  @NonNull
  public final TextView dialogCustomTitle;

  @NonNull
  public final LinearLayout dialogCustomVerBtn;

  @NonNull
  public final LinearLayout dialogCustomVerBtn1;

  @NonNull
  public final TextView dialogCustomVerBtn1Text;

  @NonNull
  public final LinearLayout dialogCustomVerBtn2;

  @NonNull
  public final TextView dialogCustomVerBtn2Text;

  @NonNull
  public final LinearLayout dialogCustomVerBtn3;

  @NonNull
  public final TextView dialogCustomVerBtn3Text;

  @NonNull
  public final LinearLayout dialogCustomWindow;

  private BaseCustomAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogCustomHorBtn1, @NonNull TextView dialogCustomHorBtn1Text,
      @NonNull LinearLayout dialogCustomHorBtn2, @NonNull TextView dialogCustomHorBtn2Text,
      @NonNull LinearLayout dialogCustomHorBtn3, @NonNull TextView dialogCustomHorBtn3Text,
      @NonNull LinearLayout dialogCustomHorizontalBtn,
      @NonNull EditText dialogCustomInputEdittext,
      @NonNull EditText dialogCustomInputEdittextSub,
      @NonNull LinearLayout dialogCustomInputLayer, @NonNull TextView dialogCustomMsg,
      @NonNull TextView dialogCustomMsgSub, @NonNull TextView dialogCustomNoticeBottom,
      @NonNull RelativeLayout dialogCustomRoot, @NonNull TextView dialogCustomTitle,
      @NonNull LinearLayout dialogCustomVerBtn, @NonNull LinearLayout dialogCustomVerBtn1,
      @NonNull TextView dialogCustomVerBtn1Text, @NonNull LinearLayout dialogCustomVerBtn2,
      @NonNull TextView dialogCustomVerBtn2Text, @NonNull LinearLayout dialogCustomVerBtn3,
      @NonNull TextView dialogCustomVerBtn3Text, @NonNull LinearLayout dialogCustomWindow) {
    this.rootView = rootView;
    this.dialogCustomHorBtn1 = dialogCustomHorBtn1;
    this.dialogCustomHorBtn1Text = dialogCustomHorBtn1Text;
    this.dialogCustomHorBtn2 = dialogCustomHorBtn2;
    this.dialogCustomHorBtn2Text = dialogCustomHorBtn2Text;
    this.dialogCustomHorBtn3 = dialogCustomHorBtn3;
    this.dialogCustomHorBtn3Text = dialogCustomHorBtn3Text;
    this.dialogCustomHorizontalBtn = dialogCustomHorizontalBtn;
    this.dialogCustomInputEdittext = dialogCustomInputEdittext;
    this.dialogCustomInputEdittextSub = dialogCustomInputEdittextSub;
    this.dialogCustomInputLayer = dialogCustomInputLayer;
    this.dialogCustomMsg = dialogCustomMsg;
    this.dialogCustomMsgSub = dialogCustomMsgSub;
    this.dialogCustomNoticeBottom = dialogCustomNoticeBottom;
    this.dialogCustomRoot = dialogCustomRoot;
    this.dialogCustomTitle = dialogCustomTitle;
    this.dialogCustomVerBtn = dialogCustomVerBtn;
    this.dialogCustomVerBtn1 = dialogCustomVerBtn1;
    this.dialogCustomVerBtn1Text = dialogCustomVerBtn1Text;
    this.dialogCustomVerBtn2 = dialogCustomVerBtn2;
    this.dialogCustomVerBtn2Text = dialogCustomVerBtn2Text;
    this.dialogCustomVerBtn3 = dialogCustomVerBtn3;
    this.dialogCustomVerBtn3Text = dialogCustomVerBtn3Text;
    this.dialogCustomWindow = dialogCustomWindow;
  }

  /**
   * Returns the view that bind received, using a covariant RelativeLayout return type in place of
   * the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere; the caller must add it to a container.
   */
  @NonNull
  public static BaseCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build the root's layout params from it, but
    // attaching is always false here. Attaching is left to addView below, so bind receives the
    // layout's own root in both cases.
    View root = inflater.inflate(R.layout.base_custom_alert_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and
    // would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed check breaks out of this labelled block to the throw below, and the return runs
    // only if all checks pass. id is set before each lookup, so after a break it holds the ID that
    // was missing. For example, if dialog_custom_msg is absent, the first ten lookups succeed and
    // the error names dialog_custom_msg.
    missingId: {
      id = R.id.dialog_custom_hor_btn1;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID. A view with the ID but of another class fails the implied cast with a
      // ClassCastException and is not reported as missing.
      LinearLayout dialogCustomHorBtn1 = rootView.findViewById(id);
      if (dialogCustomHorBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_hor_btn1_text;
      TextView dialogCustomHorBtn1Text = rootView.findViewById(id);
      if (dialogCustomHorBtn1Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_hor_btn2;
      LinearLayout dialogCustomHorBtn2 = rootView.findViewById(id);
      if (dialogCustomHorBtn2 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_hor_btn2_text;
      TextView dialogCustomHorBtn2Text = rootView.findViewById(id);
      if (dialogCustomHorBtn2Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_hor_btn3;
      LinearLayout dialogCustomHorBtn3 = rootView.findViewById(id);
      if (dialogCustomHorBtn3 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_hor_btn3_text;
      TextView dialogCustomHorBtn3Text = rootView.findViewById(id);
      if (dialogCustomHorBtn3Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_horizontal_btn;
      LinearLayout dialogCustomHorizontalBtn = rootView.findViewById(id);
      if (dialogCustomHorizontalBtn == null) {
        break missingId;
      }

      id = R.id.dialog_custom_input_edittext;
      EditText dialogCustomInputEdittext = rootView.findViewById(id);
      if (dialogCustomInputEdittext == null) {
        break missingId;
      }

      id = R.id.dialog_custom_input_edittext_sub;
      EditText dialogCustomInputEdittextSub = rootView.findViewById(id);
      if (dialogCustomInputEdittextSub == null) {
        break missingId;
      }

      id = R.id.dialog_custom_input_layer;
      LinearLayout dialogCustomInputLayer = rootView.findViewById(id);
      if (dialogCustomInputLayer == null) {
        break missingId;
      }

      id = R.id.dialog_custom_msg;
      TextView dialogCustomMsg = rootView.findViewById(id);
      if (dialogCustomMsg == null) {
        break missingId;
      }

      id = R.id.dialog_custom_msg_sub;
      TextView dialogCustomMsgSub = rootView.findViewById(id);
      if (dialogCustomMsgSub == null) {
        break missingId;
      }

      id = R.id.dialog_custom_notice_bottom;
      TextView dialogCustomNoticeBottom = rootView.findViewById(id);
      if (dialogCustomNoticeBottom == null) {
        break missingId;
      }

      // A cast with no lookup: if the layout's root is not a RelativeLayout, this throws a
      // ClassCastException before any later ID is checked.
      RelativeLayout dialogCustomRoot = (RelativeLayout) rootView;

      id = R.id.dialog_custom_title;
      TextView dialogCustomTitle = rootView.findViewById(id);
      if (dialogCustomTitle == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn;
      LinearLayout dialogCustomVerBtn = rootView.findViewById(id);
      if (dialogCustomVerBtn == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn1;
      LinearLayout dialogCustomVerBtn1 = rootView.findViewById(id);
      if (dialogCustomVerBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn1_text;
      TextView dialogCustomVerBtn1Text = rootView.findViewById(id);
      if (dialogCustomVerBtn1Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn2;
      LinearLayout dialogCustomVerBtn2 = rootView.findViewById(id);
      if (dialogCustomVerBtn2 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn2_text;
      TextView dialogCustomVerBtn2Text = rootView.findViewById(id);
      if (dialogCustomVerBtn2Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn3;
      LinearLayout dialogCustomVerBtn3 = rootView.findViewById(id);
      if (dialogCustomVerBtn3 == null) {
        break missingId;
      }

      id = R.id.dialog_custom_ver_btn3_text;
      TextView dialogCustomVerBtn3Text = rootView.findViewById(id);
      if (dialogCustomVerBtn3Text == null) {
        break missingId;
      }

      id = R.id.dialog_custom_window;
      LinearLayout dialogCustomWindow = rootView.findViewById(id);
      if (dialogCustomWindow == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and dialogCustomRoot hold the same
      // reference.
      return new BaseCustomAlertDialogBinding((RelativeLayout) rootView, dialogCustomHorBtn1,
          dialogCustomHorBtn1Text, dialogCustomHorBtn2, dialogCustomHorBtn2Text, dialogCustomHorBtn3,
          dialogCustomHorBtn3Text, dialogCustomHorizontalBtn, dialogCustomInputEdittext,
          dialogCustomInputEdittextSub, dialogCustomInputLayer, dialogCustomMsg, dialogCustomMsgSub,
          dialogCustomNoticeBottom, dialogCustomRoot, dialogCustomTitle, dialogCustomVerBtn,
          dialogCustomVerBtn1, dialogCustomVerBtn1Text, dialogCustomVerBtn2, dialogCustomVerBtn2Text,
          dialogCustomVerBtn3, dialogCustomVerBtn3Text, dialogCustomWindow);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry_name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in check order is reported, even when several are absent, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
