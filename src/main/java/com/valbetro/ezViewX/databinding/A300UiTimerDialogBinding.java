/*
 * Binds the timer dialog layout: a spinner, an editable input, several text views used as start,
 * pause and stop controls, and the nested layouts around them. Inflate builds the tree and hands
 * its root to bind. Bind runs eleven lookups in a fixed sequence and stops at the first one that
 * returns null. Only when all succeed does it call the private constructor, so every public field
 * of a returned instance is non-null. The root itself is held privately and read through getRoot.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Each field is final and set once, so a binding always reflects the view tree it was created
 * from.
 */
public final class A300UiTimerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner dialogTimerInfoSpinner;

  @NonNull
  public final LinearLayout dialogTimerInfoSpinnerGroup;

  /**
   * This is the only editable child; the other text fields are plain TextViews.
   */
  @NonNull
  public final EditText dialogTimerInputEdit;

  @NonNull
  public final TextView dialogTimerInputEditAppend;

  @NonNull
  public final TextView dialogTimerModifyInfoText;

  @NonNull
  public final TextView dialogTimerPauseBtn;

  /**
   * This ConstraintLayout is found by ID rather than taken from the root. Because the root is a
   * LinearLayout, it must be a separate descendant view.
   */
  @NonNull
  public final ConstraintLayout dialogTimerRoot;

  @NonNull
  public final TextView dialogTimerStartBtn;

  @NonNull
  public final TextView dialogTimerStopBtn;

  @NonNull
  public final TextView dialogTimerTitle;

  @NonNull
  public final LinearLayout dialogTimerTitleParent;

  /**
   * The constructor is private, so only bind can create an instance, and bind checks every
   * argument for null first.
   */
  private A300UiTimerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner dialogTimerInfoSpinner, @NonNull LinearLayout dialogTimerInfoSpinnerGroup,
      @NonNull EditText dialogTimerInputEdit, @NonNull TextView dialogTimerInputEditAppend,
      @NonNull TextView dialogTimerModifyInfoText, @NonNull TextView dialogTimerPauseBtn,
      @NonNull ConstraintLayout dialogTimerRoot, @NonNull TextView dialogTimerStartBtn,
      @NonNull TextView dialogTimerStopBtn, @NonNull TextView dialogTimerTitle,
      @NonNull LinearLayout dialogTimerTitleParent) {
    this.rootView = rootView;
    this.dialogTimerInfoSpinner = dialogTimerInfoSpinner;
    this.dialogTimerInfoSpinnerGroup = dialogTimerInfoSpinnerGroup;
    this.dialogTimerInputEdit = dialogTimerInputEdit;
    this.dialogTimerInputEditAppend = dialogTimerInputEditAppend;
    this.dialogTimerModifyInfoText = dialogTimerModifyInfoText;
    this.dialogTimerPauseBtn = dialogTimerPauseBtn;
    this.dialogTimerRoot = dialogTimerRoot;
    this.dialogTimerStartBtn = dialogTimerStartBtn;
    this.dialogTimerStopBtn = dialogTimerStopBtn;
    this.dialogTimerTitle = dialogTimerTitle;
    this.dialogTimerTitleParent = dialogTimerTitleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout's own root; attaching,
    // if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.a300_ui_timer_dialog, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent for this call to work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiTimerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing. If both the
    // pause and stop buttons are absent, the message names dialog_timer_pause_btn, because it is
    // checked first and the chain stops there.
    missingId: {
      id = R.id.dialog_timer_info_Spinner;
      Spinner dialogTimerInfoSpinner = rootView.findViewById(id);
      if (dialogTimerInfoSpinner == null) {
        break missingId;
      }

      id = R.id.dialog_timer_info_Spinner_group;
      LinearLayout dialogTimerInfoSpinnerGroup = rootView.findViewById(id);
      if (dialogTimerInfoSpinnerGroup == null) {
        break missingId;
      }

      id = R.id.dialog_timer_input_edit;
      EditText dialogTimerInputEdit = rootView.findViewById(id);
      if (dialogTimerInputEdit == null) {
        break missingId;
      }

      id = R.id.dialog_timer_input_edit_append;
      TextView dialogTimerInputEditAppend = rootView.findViewById(id);
      if (dialogTimerInputEditAppend == null) {
        break missingId;
      }

      id = R.id.dialog_timer_modify_info_text;
      TextView dialogTimerModifyInfoText = rootView.findViewById(id);
      if (dialogTimerModifyInfoText == null) {
        break missingId;
      }

      id = R.id.dialog_timer_pause_btn;
      TextView dialogTimerPauseBtn = rootView.findViewById(id);
      if (dialogTimerPauseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_timer_root;
      // The generic findViewById result is cast to ConstraintLayout on assignment, so a view with
      // this ID but a different type throws ClassCastException rather than taking the missing-view
      // path.
      ConstraintLayout dialogTimerRoot = rootView.findViewById(id);
      if (dialogTimerRoot == null) {
        break missingId;
      }

      id = R.id.dialog_timer_start_btn;
      TextView dialogTimerStartBtn = rootView.findViewById(id);
      if (dialogTimerStartBtn == null) {
        break missingId;
      }

      id = R.id.dialog_timer_stop_btn;
      TextView dialogTimerStopBtn = rootView.findViewById(id);
      if (dialogTimerStopBtn == null) {
        break missingId;
      }

      id = R.id.dialog_timer_title;
      TextView dialogTimerTitle = rootView.findViewById(id);
      if (dialogTimerTitle == null) {
        break missingId;
      }

      id = R.id.dialog_timer_title_parent;
      LinearLayout dialogTimerTitleParent = rootView.findViewById(id);
      if (dialogTimerTitleParent == null) {
        break missingId;
      }

      // The root is cast without a lookup, so the inflated layout's top view must be a
      // LinearLayout.
      return new A300UiTimerDialogBinding((LinearLayout) rootView, dialogTimerInfoSpinner,
          dialogTimerInfoSpinnerGroup, dialogTimerInputEdit, dialogTimerInputEditAppend,
          dialogTimerModifyInfoText, dialogTimerPauseBtn, dialogTimerRoot, dialogTimerStartBtn,
          dialogTimerStopBtn, dialogTimerTitle, dialogTimerTitleParent);
    }
    // The id still holds the ID whose lookup failed, and it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
