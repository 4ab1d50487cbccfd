/*
 * Binds the pen, straight and straight-right image views of a line tool sub-panel to typed final
 * fields under a ConstraintLayout root. The inflate methods inflate the layout and hand its root
 * to bind. bind looks up the three views in that order and builds the object only once all of them
 * are found. The first view it cannot find causes a NullPointerException that names that view's
 * resource.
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

public final class IncludeToolLineSubBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind, so a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnPenImg;

  @NonNull
  public final ImageView canvasSubBtnStraightImg;

  @NonNull
  public final ImageView canvasSubBtnStraightRightImg;

  private IncludeToolLineSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnPenImg, @NonNull ImageView canvasSubBtnStraightImg,
      @NonNull ImageView canvasSubBtnStraightRightImg) {
    this.rootView = rootView;
    this.canvasSubBtnPenImg = canvasSubBtnPenImg;
    this.canvasSubBtnStraightImg = canvasSubBtnStraightImg;
    this.canvasSubBtnStraightRightImg = canvasSubBtnStraightRightImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolLineSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolLineSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so that bind always sees the inflated root instead of
    // the parent.
    View root = inflater.inflate(R.layout.include_tool_line_sub, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolLineSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is overwritten before each search, so after a break it names the first missing view. For
    // example, if the straight view is missing, id is R.id.canvas_sub_btn_straight_img and the
    // straight-right view is never searched for.
    missingId: {
      id = R.id.canvas_sub_btn_pen_img;
      ImageView canvasSubBtnPenImg = rootView.findViewById(id);
      if (canvasSubBtnPenImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_straight_img;
      ImageView canvasSubBtnStraightImg = rootView.findViewById(id);
      if (canvasSubBtnStraightImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_straight_right_img;
      ImageView canvasSubBtnStraightRightImg = rootView.findViewById(id);
      if (canvasSubBtnStraightRightImg == null) {
        break missingId;
      }

      return new IncludeToolLineSubBinding((ConstraintLayout) rootView, canvasSubBtnPenImg,
          canvasSubBtnStraightImg, canvasSubBtnStraightRightImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
