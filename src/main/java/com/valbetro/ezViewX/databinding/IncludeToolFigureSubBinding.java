/*
 * Binds the six image views of the figure tool sub-panel layout to typed final fields so callers
 * do not have to look them up again. Both inflate methods finish in bind, and bind can also be
 * called directly on a view already inflated from this layout. bind finds every view before the
 * constructor runs, so a built instance never holds a null field. The first view that cannot be
 * found stops the binding with an exception that names its resource ID.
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

public final class IncludeToolFigureSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnCircleFillImg;

  @NonNull
  public final ImageView canvasSubBtnCircleImg;

  @NonNull
  public final ImageView canvasSubBtnRectFillImg;

  @NonNull
  public final ImageView canvasSubBtnRectImg;

  @NonNull
  public final ImageView canvasSubBtnTriFillImg;

  @NonNull
  public final ImageView canvasSubBtnTriImg;

  private IncludeToolFigureSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnCircleFillImg, @NonNull ImageView canvasSubBtnCircleImg,
      @NonNull ImageView canvasSubBtnRectFillImg, @NonNull ImageView canvasSubBtnRectImg,
      @NonNull ImageView canvasSubBtnTriFillImg, @NonNull ImageView canvasSubBtnTriImg) {
    this.rootView = rootView;
    this.canvasSubBtnCircleFillImg = canvasSubBtnCircleFillImg;
    this.canvasSubBtnCircleImg = canvasSubBtnCircleImg;
    this.canvasSubBtnRectFillImg = canvasSubBtnRectFillImg;
    this.canvasSubBtnRectImg = canvasSubBtnRectImg;
    this.canvasSubBtnTriFillImg = canvasSubBtnTriFillImg;
    this.canvasSubBtnTriImg = canvasSubBtnTriImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolFigureSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are dropped. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolFigureSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, yet a non-null parent still
    // supplies layout params. Attaching is done by hand below so that bind always gets the
    // layout's own root; inflate returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.include_tool_figure_sub, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolFigureSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores its resource ID in id before searching, so a break leaves id holding the
    // first ID that was not found. Reaching the return means all six views were found.
    missingId: {
      id = R.id.canvas_sub_btn_circle_fill_img;
      ImageView canvasSubBtnCircleFillImg = rootView.findViewById(id);
      if (canvasSubBtnCircleFillImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_circle_img;
      ImageView canvasSubBtnCircleImg = rootView.findViewById(id);
      if (canvasSubBtnCircleImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_rect_fill_img;
      ImageView canvasSubBtnRectFillImg = rootView.findViewById(id);
      if (canvasSubBtnRectFillImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_rect_img;
      ImageView canvasSubBtnRectImg = rootView.findViewById(id);
      if (canvasSubBtnRectImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_tri_fill_img;
      ImageView canvasSubBtnTriFillImg = rootView.findViewById(id);
      if (canvasSubBtnTriFillImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_tri_img;
      ImageView canvasSubBtnTriImg = rootView.findViewById(id);
      if (canvasSubBtnTriImg == null) {
        break missingId;
      }

      return new IncludeToolFigureSubBinding((ConstraintLayout) rootView,
          canvasSubBtnCircleFillImg, canvasSubBtnCircleImg, canvasSubBtnRectFillImg,
          canvasSubBtnRectImg, canvasSubBtnTriFillImg, canvasSubBtnTriImg);
    }
    // Example: if the circle fill view exists but the plain circle view does not, id still holds
    // R.id.canvas_sub_btn_circle_img. The message then ends with that ID's full resource name, in
    // package:id/canvas_sub_btn_circle_img form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
