/*
 * Binds the five line-size image views of a sub-panel layout to typed final fields, with a
 * ConstraintLayout as the root. Either inflate method inflates the layout and passes its root to
 * bind, which looks up the views in order from size 1 to size 5. An object is built only when all
 * five are found, so none of its public fields is ever null. The first absent view ends the
 * binding with a NullPointerException that carries its resource name.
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

public final class IncludeToolLineSizeSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnLineSize1Img;

  @NonNull
  public final ImageView canvasSubBtnLineSize2Img;

  @NonNull
  public final ImageView canvasSubBtnLineSize3Img;

  @NonNull
  public final ImageView canvasSubBtnLineSize4Img;

  @NonNull
  public final ImageView canvasSubBtnLineSize5Img;

  private IncludeToolLineSizeSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnLineSize1Img, @NonNull ImageView canvasSubBtnLineSize2Img,
      @NonNull ImageView canvasSubBtnLineSize3Img, @NonNull ImageView canvasSubBtnLineSize4Img,
      @NonNull ImageView canvasSubBtnLineSize5Img) {
    this.rootView = rootView;
    this.canvasSubBtnLineSize1Img = canvasSubBtnLineSize1Img;
    this.canvasSubBtnLineSize2Img = canvasSubBtnLineSize2Img;
    this.canvasSubBtnLineSize3Img = canvasSubBtnLineSize3Img;
    this.canvasSubBtnLineSize4Img = canvasSubBtnLineSize4Img;
    this.canvasSubBtnLineSize5Img = canvasSubBtnLineSize5Img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolLineSizeSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_* attributes are not applied and the caller
    // must set layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolLineSizeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so bind gets the layout root rather than the
    // parent. The parent, when present, still supplies matching layout params.
    View root = inflater.inflate(R.layout.include_tool_line_size_sub, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolLineSizeSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID that was searched last.
    missingId: {
      id = R.id.canvas_sub_btn_line_size1_img;
      ImageView canvasSubBtnLineSize1Img = rootView.findViewById(id);
      if (canvasSubBtnLineSize1Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_line_size2_img;
      ImageView canvasSubBtnLineSize2Img = rootView.findViewById(id);
      if (canvasSubBtnLineSize2Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_line_size3_img;
      ImageView canvasSubBtnLineSize3Img = rootView.findViewById(id);
      if (canvasSubBtnLineSize3Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_line_size4_img;
      ImageView canvasSubBtnLineSize4Img = rootView.findViewById(id);
      if (canvasSubBtnLineSize4Img == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_line_size5_img;
      ImageView canvasSubBtnLineSize5Img = rootView.findViewById(id);
      if (canvasSubBtnLineSize5Img == null) {
        break missingId;
      }

      return new IncludeToolLineSizeSubBinding((ConstraintLayout) rootView,
          canvasSubBtnLineSize1Img, canvasSubBtnLineSize2Img, canvasSubBtnLineSize3Img,
          canvasSubBtnLineSize4Img, canvasSubBtnLineSize5Img);
    }
    // Example: if sizes 1 to 3 are found but size 4 is not, id is
    // R.id.canvas_sub_btn_line_size4_img and size 5 is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
