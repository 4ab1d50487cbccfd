/*
 * Binds one item layout of the pen list, a FrameLayout root holding a TextView, to typed final
 * fields. The root is exposed both through getRoot and as canvasSubBtnPenItemView, so only the
 * TextView is looked up. The inflate methods inflate the layout and pass its root to bind. bind
 * throws a NullPointerException naming the TextView's ID when that view is absent.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeToolPenIdxSubRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout canvasSubBtnPenItemView;

  @NonNull
  public final TextView canvasSubBtnPenItemViewTxt;

  private IncludeToolPenIdxSubRecyclerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout canvasSubBtnPenItemView,
      @NonNull TextView canvasSubBtnPenItemViewTxt) {
    this.rootView = rootView;
    this.canvasSubBtnPenItemView = canvasSubBtnPenItemView;
    this.canvasSubBtnPenItemViewTxt = canvasSubBtnPenItemViewTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolPenIdxSubRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the item root's layout_* attributes are dropped. When a container is known,
    // pass it with attachToParent false so that it can attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolPenIdxSubRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the item root even when a parent is given.
    View root = inflater.inflate(R.layout.include_tool_pen_idx_sub_recycler_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolPenIdxSubRecyclerItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      FrameLayout canvasSubBtnPenItemView = (FrameLayout) rootView;

      id = R.id.canvas_sub_btn_pen_item_view_txt;
      TextView canvasSubBtnPenItemViewTxt = rootView.findViewById(id);
      if (canvasSubBtnPenItemViewTxt == null) {
        break missingId;
      }

      return new IncludeToolPenIdxSubRecyclerItemBinding((FrameLayout) rootView,
          canvasSubBtnPenItemView, canvasSubBtnPenItemViewTxt);
    }
    // Only the text view lookup can break out, so the message always names
    // canvas_sub_btn_pen_item_view_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
