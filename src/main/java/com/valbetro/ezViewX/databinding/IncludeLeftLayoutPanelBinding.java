/*
 * Wraps the include_left_layout_panel layout, whose LinearLayout root holds four FrameLayouts
 * found by id. inflate builds the tree from the layout resource and hands its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind checks the ids in order and builds
 * the binding only once all four are found, so every public field is non-null for as long as the
 * binding lives.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeLeftLayoutPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftLayoutPanelSub1;

  @NonNull
  public final FrameLayout leftLayoutPanelSub2;

  @NonNull
  public final FrameLayout leftLayoutPanelSub3;

  @NonNull
  public final FrameLayout leftLayoutPanelSub4;

  private IncludeLeftLayoutPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftLayoutPanelSub1, @NonNull FrameLayout leftLayoutPanelSub2,
      @NonNull FrameLayout leftLayoutPanelSub3, @NonNull FrameLayout leftLayoutPanelSub4) {
    this.rootView = rootView;
    this.leftLayoutPanelSub1 = leftLayoutPanelSub1;
    this.leftLayoutPanelSub2 = leftLayoutPanelSub2;
    this.leftLayoutPanelSub3 = leftLayoutPanelSub3;
    this.leftLayoutPanelSub4 = leftLayoutPanelSub4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeftLayoutPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeftLayoutPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_left_layout_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeftLayoutPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent view: if sub1 and sub3 are both missing, the exception
      // names left_layout_panel_sub1 only.
      id = R.id.left_layout_panel_sub1;
      FrameLayout leftLayoutPanelSub1 = rootView.findViewById(id);
      if (leftLayoutPanelSub1 == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub2;
      FrameLayout leftLayoutPanelSub2 = rootView.findViewById(id);
      if (leftLayoutPanelSub2 == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub3;
      FrameLayout leftLayoutPanelSub3 = rootView.findViewById(id);
      if (leftLayoutPanelSub3 == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub4;
      FrameLayout leftLayoutPanelSub4 = rootView.findViewById(id);
      if (leftLayoutPanelSub4 == null) {
        break missingId;
      }

      // The four FrameLayouts share one type, so their order here must match the constructor's
      // parameters; a swap would still compile but bind the wrong fields.
      return new IncludeLeftLayoutPanelBinding((LinearLayout) rootView, leftLayoutPanelSub1,
          leftLayoutPanelSub2, leftLayoutPanelSub3, leftLayoutPanelSub4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
