/*
 * Wraps the include_left_layout_panel_blank layout: a LinearLayout root with four FrameLayouts
 * whose ids carry a _blank suffix, which makes them distinct ids from those bound by
 * IncludeLeftLayoutPanelBinding. inflate creates the tree and passes its root to bind, and bind
 * may also wrap a view inflated elsewhere. An instance exists only after bind has found all four
 * views, which then stay fixed in final fields.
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

public final class IncludeLeftLayoutPanelBlankBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftLayoutPanelSub1Blank;

  @NonNull
  public final FrameLayout leftLayoutPanelSub2Blank;

  @NonNull
  public final FrameLayout leftLayoutPanelSub3Blank;

  @NonNull
  public final FrameLayout leftLayoutPanelSub4Blank;

  private IncludeLeftLayoutPanelBlankBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftLayoutPanelSub1Blank, @NonNull FrameLayout leftLayoutPanelSub2Blank,
      @NonNull FrameLayout leftLayoutPanelSub3Blank, @NonNull FrameLayout leftLayoutPanelSub4Blank) {
    this.rootView = rootView;
    this.leftLayoutPanelSub1Blank = leftLayoutPanelSub1Blank;
    this.leftLayoutPanelSub2Blank = leftLayoutPanelSub2Blank;
    this.leftLayoutPanelSub3Blank = leftLayoutPanelSub3Blank;
    this.leftLayoutPanelSub4Blank = leftLayoutPanelSub4Blank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeftLayoutPanelBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeftLayoutPanelBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it can be bound before being added. When attachToParent
    // is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.include_left_layout_panel_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeftLayoutPanelBlankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The four ids are tried from sub1_blank to sub4_blank; whichever is missing first ends the
      // block and becomes the reported id.
      id = R.id.left_layout_panel_sub1_blank;
      FrameLayout leftLayoutPanelSub1Blank = rootView.findViewById(id);
      if (leftLayoutPanelSub1Blank == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub2_blank;
      FrameLayout leftLayoutPanelSub2Blank = rootView.findViewById(id);
      if (leftLayoutPanelSub2Blank == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub3_blank;
      FrameLayout leftLayoutPanelSub3Blank = rootView.findViewById(id);
      if (leftLayoutPanelSub3Blank == null) {
        break missingId;
      }

      id = R.id.left_layout_panel_sub4_blank;
      FrameLayout leftLayoutPanelSub4Blank = rootView.findViewById(id);
      if (leftLayoutPanelSub4Blank == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed to bind is a LinearLayout; any other root throws
      // ClassCastException here, after all four lookups have passed.
      return new IncludeLeftLayoutPanelBlankBinding((LinearLayout) rootView,
          leftLayoutPanelSub1Blank, leftLayoutPanelSub2Blank, leftLayoutPanelSub3Blank,
          leftLayoutPanelSub4Blank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
