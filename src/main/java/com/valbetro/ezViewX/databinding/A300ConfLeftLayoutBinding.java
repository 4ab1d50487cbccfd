/*
 * Binds the a300_conf_left_layout layout, a LinearLayout holding two included panels. bind finds
 * each panel's root view by id and passes it on to IncludeLeftLayoutPanelBinding.bind. The result
 * keeps the two nested bindings rather than raw views, so callers reach panel children through
 * them. Both panels use the same binding type, so each must pass whatever checks that type's bind
 * makes.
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

public final class A300ConfLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the first panel, built from the view found under left_layout_panel_1.
   */
  @NonNull
  public final IncludeLeftLayoutPanelBinding leftLayoutPanel1;

  @NonNull
  public final IncludeLeftLayoutPanelBinding leftLayoutPanel2;

  private A300ConfLeftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLeftLayoutPanelBinding leftLayoutPanel1,
      @NonNull IncludeLeftLayoutPanelBinding leftLayoutPanel2) {
    this.rootView = rootView;
    this.leftLayoutPanel1 = leftLayoutPanel1;
    this.leftLayoutPanel2 = leftLayoutPanel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300ConfLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_conf_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300ConfLeftLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each panel is looked up and bound before the next is searched, so a failure while binding
    // panel 1 surfaces before a missing panel 2 is ever noticed.
    missingId: {
      id = R.id.left_layout_panel_1;
      View leftLayoutPanel1 = rootView.findViewById(id);
      if (leftLayoutPanel1 == null) {
        break missingId;
      }
      // An exception thrown by the nested bind is not caught here and propagates to the caller
      // unchanged.
      IncludeLeftLayoutPanelBinding binding_leftLayoutPanel1 = IncludeLeftLayoutPanelBinding.bind(leftLayoutPanel1);

      id = R.id.left_layout_panel_2;
      View leftLayoutPanel2 = rootView.findViewById(id);
      if (leftLayoutPanel2 == null) {
        break missingId;
      }
      IncludeLeftLayoutPanelBinding binding_leftLayoutPanel2 = IncludeLeftLayoutPanelBinding.bind(leftLayoutPanel2);

      // The root must be a LinearLayout for this cast to succeed.
      return new A300ConfLeftLayoutBinding((LinearLayout) rootView, binding_leftLayoutPanel1,
          binding_leftLayoutPanel2);
    }
    // Only a panel id missing from this layout reaches this point; failures inside the nested
    // binds have already left through their own exceptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
