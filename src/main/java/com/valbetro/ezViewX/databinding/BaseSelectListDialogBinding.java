/*
 * Gives typed access to the base_select_list_dialog layout, whose root LinearLayout holds a single
 * RecyclerView. inflate loads the layout and calls bind. bind looks up that one child and throws
 * if it is absent.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class BaseSelectListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogSelectListContainer;

  @NonNull
  public final RecyclerView dialogSelectListLv;

  private BaseSelectListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSelectListContainer, @NonNull RecyclerView dialogSelectListLv) {
    this.rootView = rootView;
    this.dialogSelectListContainer = dialogSelectListContainer;
    this.dialogSelectListLv = dialogSelectListLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_select_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed: the container is the root cast to LinearLayout, so it is the same
      // reference that getRoot returns.
      LinearLayout dialogSelectListContainer = (LinearLayout) rootView;

      // This is the only ID checked, so it is the only name the error below can ever report.
      id = R.id.dialog_select_list_lv;
      // The RecyclerView comes with no adapter or layout manager; the caller must set both before
      // items appear.
      RecyclerView dialogSelectListLv = rootView.findViewById(id);
      if (dialogSelectListLv == null) {
        break missingId;
      }

      return new BaseSelectListDialogBinding((LinearLayout) rootView, dialogSelectListContainer,
          dialogSelectListLv);
    }
    // The missing ID is resolved to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
