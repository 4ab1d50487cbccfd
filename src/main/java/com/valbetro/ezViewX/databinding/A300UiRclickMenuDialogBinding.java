/*
 * Binds a dialog layout whose LinearLayout root contains one list view. Inflate builds the view
 * tree and passes it to bind. Bind looks up only the list by ID. The container field is the root
 * cast directly, so getRoot and dialogContextContainer return the same view.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiRclickMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContextContainer;

  @NonNull
  public final ListView dialogContextMenuLv;

  private A300UiRclickMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContextContainer, @NonNull ListView dialogContextMenuLv) {
    this.rootView = rootView;
    this.dialogContextContainer = dialogContextContainer;
    this.dialogContextMenuLv = dialogContextMenuLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiRclickMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiRclickMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a300_ui_rclick_menu_dialog, parent, false);
    // A true flag needs a non-null parent for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiRclickMenuDialogBinding bind(@NonNull View rootView) {
    // The container needs no lookup because it is the root; a root that is not a LinearLayout
    // fails this cast.
    LinearLayout dialogContextContainer = (LinearLayout) rootView;

    int id = R.id.dialog_context_menu_lv;
    ListView dialogContextMenuLv = rootView.findViewById(id);
    // Only one view is looked up, so the error is raised inline without a labelled block. The
    // message carries the resource name of dialog_context_menu_lv.
    if (dialogContextMenuLv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new A300UiRclickMenuDialogBinding((LinearLayout) rootView, dialogContextContainer,
        dialogContextMenuLv);
  }
}
