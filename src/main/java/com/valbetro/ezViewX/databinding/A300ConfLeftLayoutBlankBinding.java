/*
 * Binds the a300_conf_left_layout_blank layout, a LinearLayout with two included blank panels. It
 * mirrors the non-blank left layout but uses IncludeLeftLayoutPanelBlankBinding for both includes.
 * bind finds each included root by its _blank id and delegates to that type's bind. The returned
 * object exposes the two nested bindings for reaching panel children.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300ConfLeftLayoutBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the first blank panel; both fields share a type, so their included views
   * must satisfy the same checks.
   */
  @NonNull
  public final IncludeLeftLayoutPanelBlankBinding leftLayoutPanel1Blank;

  @NonNull
  public final IncludeLeftLayoutPanelBlankBinding leftLayoutPanel2Blank;

  private A300ConfLeftLayoutBlankBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLeftLayoutPanelBlankBinding leftLayoutPanel1Blank,
      @NonNull IncludeLeftLayoutPanelBlankBinding leftLayoutPanel2Blank) {
    this.rootView = rootView;
    this.leftLayoutPanel1Blank = leftLayoutPanel1Blank;
    this.leftLayoutPanel2Blank = leftLayoutPanel2Blank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLeftLayoutBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLeftLayoutBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; a true attachToParent then calls addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_conf_left_layout_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLeftLayoutBlankBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Panel 1 is both found and bound before panel 2 is looked up, so an error raised while
    // binding panel 1 surfaces before panel 2 is checked.
    missingId: {
      id = R.id.left_layout_panel_1_blank;
      View leftLayoutPanel1Blank = rootView.findViewById(id);
      if (leftLayoutPanel1Blank == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is, bypassing the missing-id message
      // below.
      IncludeLeftLayoutPanelBlankBinding binding_leftLayoutPanel1Blank = IncludeLeftLayoutPanelBlankBinding.bind(leftLayoutPanel1Blank);

      id = R.id.left_layout_panel_2_blank;
      View leftLayoutPanel2Blank = rootView.findViewById(id);
      if (leftLayoutPanel2Blank == null) {
        break missingId;
      }
      IncludeLeftLayoutPanelBlankBinding binding_leftLayoutPanel2Blank = IncludeLeftLayoutPanelBlankBinding.bind(leftLayoutPanel2Blank);

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new A300ConfLeftLayoutBlankBinding((LinearLayout) rootView,
          binding_leftLayoutPanel1Blank, binding_leftLayoutPanel2Blank);
    }
    // Reached only when one of the two _blank ids is absent; id then holds whichever was checked
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
