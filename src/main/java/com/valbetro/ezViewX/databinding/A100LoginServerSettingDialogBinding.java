/*
 * Gives typed, non-null access to the eight views of the a100_login_server_setting_dialog layout
 * through the data binding library rather than plain view binding. Every static inflate and bind
 * overload funnels into ViewDataBinding with this layout's resource id, and the overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent(). The class is abstract and
 * only stores the views handed to its constructor, so any object the factories return is a
 * subclass instance produced by the library for this layout.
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

public abstract class A100LoginServerSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogServerSettingExitBtn;

  @NonNull
  public final TextView dialogServerSettingHighlightTxt;

  @NonNull
  public final TextView dialogServerSettingInfoTxt;

  @NonNull
  public final EditText dialogServerSettingInputEdit;

  @NonNull
  public final TextView dialogServerSettingModifyInfoText;

  @NonNull
  public final ConstraintLayout dialogServerSettingRoot;

  @NonNull
  public final TextView dialogServerSettingSaveBtn;

  @NonNull
  public final TextView dialogServerSettingTitle;

  /**
   * Receives views that are already located; the binding component, root view and _localFieldCount
   * go unchanged to ViewDataBinding before the fields are set.
   */
  protected A100LoginServerSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogServerSettingExitBtn,
      TextView dialogServerSettingHighlightTxt, TextView dialogServerSettingInfoTxt,
      EditText dialogServerSettingInputEdit, TextView dialogServerSettingModifyInfoText,
      ConstraintLayout dialogServerSettingRoot, TextView dialogServerSettingSaveBtn,
      TextView dialogServerSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogServerSettingExitBtn = dialogServerSettingExitBtn;
    this.dialogServerSettingHighlightTxt = dialogServerSettingHighlightTxt;
    this.dialogServerSettingInfoTxt = dialogServerSettingInfoTxt;
    this.dialogServerSettingInputEdit = dialogServerSettingInputEdit;
    this.dialogServerSettingModifyInfoText = dialogServerSettingModifyInfoText;
    this.dialogServerSettingRoot = dialogServerSettingRoot;
    this.dialogServerSettingSaveBtn = dialogServerSettingSaveBtn;
    this.dialogServerSettingTitle = dialogServerSettingTitle;
  }

  @NonNull
  public static A100LoginServerSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot are passed on to the library's
    // inflate, which applies them as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A100LoginServerSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type to this binding, so no
    // cast is needed here, unlike in bind below.
    return ViewDataBinding.<A100LoginServerSettingDialogBinding>inflateInternal(inflater, R.layout.a100_login_server_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static A100LoginServerSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static A100LoginServerSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the dialog view is inflated without a parent, so layout
    // parameters declared on its top element are not applied.
    return ViewDataBinding.<A100LoginServerSettingDialogBinding>inflateInternal(inflater, R.layout.a100_login_server_setting_dialog, null, false, component);
  }

  public static A100LoginServerSettingDialogBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it resolves with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static A100LoginServerSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id and returns a general
    // ViewDataBinding, hence the cast.
    return (A100LoginServerSettingDialogBinding)bind(component, view, R.layout.a100_login_server_setting_dialog);
  }
}
