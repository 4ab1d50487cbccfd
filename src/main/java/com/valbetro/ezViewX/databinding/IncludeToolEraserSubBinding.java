/*
 * Binds the include_tool_eraser_sub layout, whose root is a ConstraintLayout, to two image views
 * found by ID. The inflate methods build the view tree and pass its root to bind. bind checks both
 * IDs in order and then wraps the root. If an ID is missing, it throws a NullPointerException that
 * names that ID.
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

public final class IncludeToolEraserSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnEraserAllImg;

  @NonNull
  public final ImageView canvasSubBtnEraserLineImg;

  private IncludeToolEraserSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnEraserAllImg, @NonNull ImageView canvasSubBtnEraserLineImg) {
    this.rootView = rootView;
    this.canvasSubBtnEraserAllImg = canvasSubBtnEraserAllImg;
    this.canvasSubBtnEraserLineImg = canvasSubBtnEraserLineImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolEraserSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolEraserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_tool_eraser_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolEraserSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the line image, so if both IDs are missing, the error names
      // canvas_sub_btn_eraser_all_img.
      id = R.id.canvas_sub_btn_eraser_all_img;
      ImageView canvasSubBtnEraserAllImg = rootView.findViewById(id);
      if (canvasSubBtnEraserAllImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_eraser_line_img;
      // findViewById also matches the root itself and returns the first view found with this ID,
      // so any later duplicate is ignored.
      ImageView canvasSubBtnEraserLineImg = rootView.findViewById(id);
      if (canvasSubBtnEraserLineImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only on the success path; a layout with a different
      // root type throws ClassCastException here.
      return new IncludeToolEraserSubBinding((ConstraintLayout) rootView, canvasSubBtnEraserAllImg,
          canvasSubBtnEraserLineImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
