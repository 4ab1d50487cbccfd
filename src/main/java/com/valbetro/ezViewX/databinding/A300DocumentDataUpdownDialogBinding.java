/*
 * Binds a dialog layout whose root is a ConstraintLayout and exposes its close button, two text
 * views, a linear container and a message view as final fields. Both inflate overloads load the
 * layout and hand its root to bind. bind looks up each child by ID in a fixed order. It returns a
 * binding only when all of them are found, and otherwise throws with the resource name of the
 * first missing one.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300DocumentDataUpdownDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to this type, so it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton dialogCloseBtn;

  @NonNull
  public final TextView dialogPage;

  @NonNull
  public final LinearLayout dialogParentLinear;

  @NonNull
  public final TextView dialogProgress;

  @NonNull
  public final TextView messageTextview;

  private A300DocumentDataUpdownDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dialogCloseBtn, @NonNull TextView dialogPage,
      @NonNull LinearLayout dialogParentLinear, @NonNull TextView dialogProgress,
      @NonNull TextView messageTextview) {
    this.rootView = rootView;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogPage = dialogPage;
    this.dialogParentLinear = dialogParentLinear;
    this.dialogProgress = dialogProgress;
    this.messageTextview = messageTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300DocumentDataUpdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300DocumentDataUpdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent. The parent
    // still provides the layout params. Attaching by hand afterwards means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_document_data_updown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300DocumentDataUpdownDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search. A break therefore leaves it holding the ID of the
    // first child that was not found.
    missingId: {
      id = R.id.dialog_close_btn;
      // The lookups run in this order, so if dialog_close_btn and dialog_page are both absent,
      // only dialog_close_btn is reported.
      ImageButton dialogCloseBtn = (ImageButton) rootView.findViewById(id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_page;
      TextView dialogPage = (TextView) rootView.findViewById(id);
      if (dialogPage == null) {
        break missingId;
      }

      id = R.id.dialog_parent_linear;
      LinearLayout dialogParentLinear = (LinearLayout) rootView.findViewById(id);
      if (dialogParentLinear == null) {
        break missingId;
      }

      id = R.id.dialog_progress;
      TextView dialogProgress = (TextView) rootView.findViewById(id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = (TextView) rootView.findViewById(id);
      if (messageTextview == null) {
        break missingId;
      }

      // This point is reached only after all five lookups returned non-null. The cast then
      // requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new A300DocumentDataUpdownDialogBinding((ConstraintLayout) rootView, dialogCloseBtn,
          dialogPage, dialogParentLinear, dialogProgress, messageTextview);
    }
    // Converts the failing ID into its resource name so that the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
