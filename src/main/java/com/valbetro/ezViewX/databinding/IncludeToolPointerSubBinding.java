/*
 * Binds the check, laser and pointer image views of a pointer tool sub-panel to typed final fields
 * under a ConstraintLayout root. Each inflate method inflates the layout and hands its root to
 * bind. bind searches for the three views in that order and calls the private constructor only
 * when all are present. The first view it cannot find produces a NullPointerException that carries
 * its resource name.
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

public final class IncludeToolPointerSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canvasSubBtnCheckImg;

  @NonNull
  public final ImageView canvasSubBtnLaserImg;

  @NonNull
  public final ImageView canvasSubBtnPointerImg;

  private IncludeToolPointerSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canvasSubBtnCheckImg, @NonNull ImageView canvasSubBtnLaserImg,
      @NonNull ImageView canvasSubBtnPointerImg) {
    this.rootView = rootView;
    this.canvasSubBtnCheckImg = canvasSubBtnCheckImg;
    this.canvasSubBtnLaserImg = canvasSubBtnLaserImg;
    this.canvasSubBtnPointerImg = canvasSubBtnPointerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolPointerSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params, so the root's layout_* attributes do
    // not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolPointerSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that bind always receives this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.include_tool_pointer_sub, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolPointerSubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every step assigns id before its search, so a break leaves id on the first view not found
    // and later views go unchecked.
    missingId: {
      id = R.id.canvas_sub_btn_check_img;
      ImageView canvasSubBtnCheckImg = rootView.findViewById(id);
      if (canvasSubBtnCheckImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_laser_img;
      ImageView canvasSubBtnLaserImg = rootView.findViewById(id);
      if (canvasSubBtnLaserImg == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_pointer_img;
      ImageView canvasSubBtnPointerImg = rootView.findViewById(id);
      if (canvasSubBtnPointerImg == null) {
        break missingId;
      }

      return new IncludeToolPointerSubBinding((ConstraintLayout) rootView, canvasSubBtnCheckImg,
          canvasSubBtnLaserImg, canvasSubBtnPointerImg);
    }
    // Example: with the check view present and the laser view absent, the message ends with the
    // resource name of canvas_sub_btn_laser_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
