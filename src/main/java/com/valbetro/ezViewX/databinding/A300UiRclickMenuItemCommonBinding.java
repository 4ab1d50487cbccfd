/*
 * Binds a list item layout made of a RelativeLayout root and one text view. Each inflate overload
 * hands the inflated root to bind. Bind finds the text view by ID and casts the root. No separate
 * field holds the container, so callers reach it only through getRoot.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiRclickMenuItemCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContextMenuTv;

  private A300UiRclickMenuItemCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContextMenuTv) {
    this.rootView = rootView;
    this.dialogContextMenuTv = dialogContextMenuTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiRclickMenuItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no layout parameters from a container; the adapter or caller
    // that adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiRclickMenuItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a300_ui_rclick_menu_item_common, parent, false);
    // The view is attached only after inflation, and only when asked, so a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300UiRclickMenuItemCommonBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the shared labelled-block pattern is kept; a miss jumps past the
    // return to the exception below.
    missingId: {
      id = R.id.dialog_context_menu_tv;
      TextView dialogContextMenuTv = rootView.findViewById(id);
      if (dialogContextMenuTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new A300UiRclickMenuItemCommonBinding((RelativeLayout) rootView, dialogContextMenuTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
