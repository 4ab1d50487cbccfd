/*
 * Gives typed access to the custom_edit_dialog layout: an EditText plus two clickable
 * LinearLayouts, each with its own TextView label. inflate loads the layout and passes the root to
 * bind, which resolves five IDs in order and throws on the first one missing. Callers read and
 * write the text field and attach listeners through the public final fields.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class CustomEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel and ok entries are each split into a LinearLayout and a separate TextView, so the
   * label text is set on the ...Text field rather than on the container.
   */
  @NonNull
  public final LinearLayout editDialogCancelBtn;

  @NonNull
  public final TextView editDialogCancelBtnText;

  @NonNull
  public final EditText editDialogEditText;

  @NonNull
  public final LinearLayout editDialogOkBtn;

  @NonNull
  public final TextView editDialogOkBtnText;

  private CustomEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editDialogCancelBtn, @NonNull TextView editDialogCancelBtnText,
      @NonNull EditText editDialogEditText, @NonNull LinearLayout editDialogOkBtn,
      @NonNull TextView editDialogOkBtnText) {
    this.rootView = rootView;
    this.editDialogCancelBtn = editDialogCancelBtn;
    this.editDialogCancelBtnText = editDialogCancelBtnText;
    this.editDialogEditText = editDialogEditText;
    this.editDialogOkBtn = editDialogOkBtn;
    this.editDialogOkBtnText = editDialogOkBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is cancel button, cancel label, edit text, ok button, ok label. id is updated
    // before each lookup, so if for example edit_dialog_edit_text is absent, the two cancel
    // lookups succeed and the error names the edit text.
    missingId: {
      id = R.id.edit_dialog_cancel_btn;
      LinearLayout editDialogCancelBtn = rootView.findViewById(id);
      if (editDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.edit_dialog_cancel_btn_text;
      TextView editDialogCancelBtnText = rootView.findViewById(id);
      if (editDialogCancelBtnText == null) {
        break missingId;
      }

      id = R.id.edit_dialog_edit_text;
      EditText editDialogEditText = rootView.findViewById(id);
      if (editDialogEditText == null) {
        break missingId;
      }

      id = R.id.edit_dialog_ok_btn;
      LinearLayout editDialogOkBtn = rootView.findViewById(id);
      if (editDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.edit_dialog_ok_btn_text;
      TextView editDialogOkBtnText = rootView.findViewById(id);
      if (editDialogOkBtnText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws a
      // ClassCastException only after all five lookups have succeeded.
      return new CustomEditDialogBinding((LinearLayout) rootView, editDialogCancelBtn,
          editDialogCancelBtnText, editDialogEditText, editDialogOkBtn, editDialogOkBtnText);
    }
    // Only the first missing ID is reported, and no binding object is created when any view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
