/*
 * Gives typed access to the eight views of the guest code dialog layout through the data binding
 * library. The class is abstract, so instances come from the library. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, all with
 * R.layout.a100_login_guest_code_dialog. Overloads without a component fetch DataBindingUtil's
 * default one and forward it to their deprecated counterparts.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetro.ezViewX.R;

public abstract class A100LoginGuestCodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogGuestCodeExitBtn;

  @NonNull
  public final TextView dialogGuestCodeHighlightTxt;

  @NonNull
  public final TextView dialogGuestCodeInfoTxt;

  @NonNull
  public final EditText dialogGuestCodeInputEdit;

  @NonNull
  public final TextView dialogGuestCodeModifyInfoText;

  @NonNull
  public final ConstraintLayout dialogGuestCodeRoot;

  @NonNull
  public final TextView dialogGuestCodeSaveBtn;

  @NonNull
  public final TextView dialogGuestCodeTitle;

  /**
   * The superclass receives the component, root and observed-field count. The remaining arguments
   * are stored as final fields, so each reference stays fixed for the life of the binding.
   */
  protected A100LoginGuestCodeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogGuestCodeExitBtn, TextView dialogGuestCodeHighlightTxt,
      TextView dialogGuestCodeInfoTxt, EditText dialogGuestCodeInputEdit,
      TextView dialogGuestCodeModifyInfoText, ConstraintLayout dialogGuestCodeRoot,
      TextView dialogGuestCodeSaveBtn, TextView dialogGuestCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogGuestCodeExitBtn = dialogGuestCodeExitBtn;
    this.dialogGuestCodeHighlightTxt = dialogGuestCodeHighlightTxt;
    this.dialogGuestCodeInfoTxt = dialogGuestCodeInfoTxt;
    this.dialogGuestCodeInputEdit = dialogGuestCodeInputEdit;
    this.dialogGuestCodeModifyInfoText = dialogGuestCodeModifyInfoText;
    this.dialogGuestCodeRoot = dialogGuestCodeRoot;
    this.dialogGuestCodeSaveBtn = dialogGuestCodeSaveBtn;
    this.dialogGuestCodeTitle = dialogGuestCodeTitle;
  }

  @NonNull
  public static A100LoginGuestCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read when this runs and may be null if none was registered; it is
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A100LoginGuestCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must be non-null; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<A100LoginGuestCodeDialogBinding>inflateInternal(inflater, R.layout.a100_login_guest_code_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static A100LoginGuestCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A100LoginGuestCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<A100LoginGuestCodeDialogBinding>inflateInternal(inflater, R.layout.a100_login_guest_code_dialog, null, false, component);
  }

  public static A100LoginGuestCodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static A100LoginGuestCodeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout and narrows the library's general binding
    // to this type.
    return (A100LoginGuestCodeDialogBinding)bind(component, view, R.layout.a100_login_guest_code_dialog);
  }
}
