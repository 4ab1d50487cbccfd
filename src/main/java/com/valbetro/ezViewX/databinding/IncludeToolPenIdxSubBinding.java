/*
 * Binds a ConstraintLayout root and the RecyclerView inside it to typed final fields. The root is
 * itself exposed as bgCanvasToolSubPenIdx, so only the RecyclerView needs a lookup. Both inflate
 * methods inflate the layout and finish in bind. The object is built only when the RecyclerView is
 * found.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeToolPenIdxSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgCanvasToolSubPenIdx;

  @NonNull
  public final RecyclerView bgCanvasToolSubPenRecycler;

  private IncludeToolPenIdxSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgCanvasToolSubPenIdx,
      @NonNull RecyclerView bgCanvasToolSubPenRecycler) {
    this.rootView = rootView;
    this.bgCanvasToolSubPenIdx = bgCanvasToolSubPenIdx;
    this.bgCanvasToolSubPenRecycler = bgCanvasToolSubPenRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolPenIdxSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolPenIdxSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent from being returned, because bind must get the layout's own
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.include_tool_pen_idx_sub, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolPenIdxSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The cast runs before any search, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout bgCanvasToolSubPenIdx = (ConstraintLayout) rootView;

      id = R.id.bg_canvas_tool_sub_pen_recycler;
      RecyclerView bgCanvasToolSubPenRecycler = rootView.findViewById(id);
      if (bgCanvasToolSubPenRecycler == null) {
        break missingId;
      }

      return new IncludeToolPenIdxSubBinding((ConstraintLayout) rootView, bgCanvasToolSubPenIdx,
          bgCanvasToolSubPenRecycler);
    }
    // The only way to reach this line is the break above, so the message always names
    // bg_canvas_tool_sub_pen_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
