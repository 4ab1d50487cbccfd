/*
 * Binds the three rotation image views of a rotate tool sub-panel to typed final fields under a
 * ConstraintLayout root. Both inflate methods inflate the layout and finish in bind. bind looks up
 * the views in the order 180, 270, 90 and builds the object only when all three are found. The
 * first absent view causes a NullPointerException naming its resource.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeToolRotateSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnRotate180Img;

  @NonNull
  public final ImageView canvasSubBtnRotate270Img;

  @NonNull
  public final ImageView canvasSubBtnRotate90Img;

  private IncludeToolRotateSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnRotate180Img, @NonNull ImageView canvasSubBtnRotate270Img,
      @NonNull ImageView canvasSubBtnRotate90Img) {
    this.rootView = rootView;
    this.canvasSubBtnRotate180Img = canvasSubBtnRotate180Img;
    this.canvasSubBtnRotate270Img = canvasSubBtnRotate270Img;
    this.canvasSubBtnRotate90Img = canvasSubBtnRotate90Img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolRotateSubBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored on inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolRotateSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and from returning the parent, so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.include_tool_rotate_sub, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolRotateSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The search order is 180, 270, 90, not the order the fields are declared in. So when more
    // than one view is missing, the error names the first of them in that order.
    missingId: {
      id = R.id.canvas_sub_btn_rotate_180_img;
      ImageView canvasSubBtnRotate180Img = rootView.findViewById(id);
      if (canvasSubBtnRotate180Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_rotate_270_img;
      ImageView canvasSubBtnRotate270Img = rootView.findViewById(id);
      if (canvasSubBtnRotate270Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_rotate_90_img;
      ImageView canvasSubBtnRotate90Img = rootView.findViewById(id);
      if (canvasSubBtnRotate90Img == null) {
        break missingId;
      }

      return new IncludeToolRotateSubBinding((ConstraintLayout) rootView,
          canvasSubBtnRotate180Img, canvasSubBtnRotate270Img, canvasSubBtnRotate90Img);
    }
    // Example: if both the 270 and the 90 views are absent, id holds
    // R.id.canvas_sub_btn_rotate_270_img, because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
