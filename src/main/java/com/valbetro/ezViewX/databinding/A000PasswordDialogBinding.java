/*
 * Holds typed references to the nine views of the password dialog layout and offers static
 * factories that either inflate that layout or bind an existing view to it through the data
 * binding library. The class is abstract, so the library supplies the concrete instance. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with R.layout.a000_password_dialog. Overloads without a component
 * argument fetch DataBindingUtil's default component and pass it on, so callers normally only
 * choose between inflating and binding.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetro.ezViewX.R;

public abstract class A000PasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogPasswordCancelBtn;

  @NonNull
  public final Group dialogPasswordCheckboxGroup;

  @NonNull
  public final ImageView dialogPasswordCheckboxImg;

  @NonNull
  public final TextView dialogPasswordCheckboxTxt;

  @NonNull
  public final TextView dialogPasswordErrorText;

  @NonNull
  public final EditText dialogPasswordInputEdit;

  @NonNull
  public final TextView dialogPasswordOkBtn;

  @NonNull
  public final LinearLayout dialogPasswordRoot;

  @NonNull
  public final TextView dialogPasswordTitle;

  /**
   * Passes the binding component, root view and count of observed fields to ViewDataBinding, then
   * stores each view reference; the fields are final, so they cannot be swapped after
   * construction.
   */
  protected A000PasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogPasswordCancelBtn, Group dialogPasswordCheckboxGroup,
      ImageView dialogPasswordCheckboxImg, TextView dialogPasswordCheckboxTxt,
      TextView dialogPasswordErrorText, EditText dialogPasswordInputEdit,
      TextView dialogPasswordOkBtn, LinearLayout dialogPasswordRoot, TextView dialogPasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogPasswordCancelBtn = dialogPasswordCancelBtn;
    this.dialogPasswordCheckboxGroup = dialogPasswordCheckboxGroup;
    this.dialogPasswordCheckboxImg = dialogPasswordCheckboxImg;
    this.dialogPasswordCheckboxTxt = dialogPasswordCheckboxTxt;
    this.dialogPasswordErrorText = dialogPasswordErrorText;
    this.dialogPasswordInputEdit = dialogPasswordInputEdit;
    this.dialogPasswordOkBtn = dialogPasswordOkBtn;
    this.dialogPasswordRoot = dialogPasswordRoot;
    this.dialogPasswordTitle = dialogPasswordTitle;
  }

  @NonNull
  public static A000PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The process-wide default component is read at call time and may be null when none was set;
    // it is forwarded unchanged to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A000PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<A000PasswordDialogBinding>inflateInternal(inflater, R.layout.a000_password_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static A000PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A000PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<A000PasswordDialogBinding>inflateInternal(inflater, R.layout.a000_password_dialog, null, false, component);
  }

  public static A000PasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static A000PasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.a000_password_dialog using the given component,
    // and narrows the library's general result to this type.
    return (A000PasswordDialogBinding)bind(component, view, R.layout.a000_password_dialog);
  }
}
