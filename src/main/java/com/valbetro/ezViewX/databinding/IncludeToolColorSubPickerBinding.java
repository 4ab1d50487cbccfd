/*
 * Binds the include_tool_color_sub_picker layout, whose root is a LinearLayout, to a FrameLayout
 * and a GridView found by ID. The inflate methods build the tree and call bind. bind either
 * returns a binding with both views set or throws with the name of the first missing ID.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeToolColorSubPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgCanvasToolSubPicker;

  @NonNull
  public final GridView canvasSubPickerGrid;

  private IncludeToolColorSubPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgCanvasToolSubPicker, @NonNull GridView canvasSubPickerGrid) {
    this.rootView = rootView;
    this.bgCanvasToolSubPicker = bgCanvasToolSubPicker;
    this.canvasSubPickerGrid = canvasSubPickerGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolColorSubPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolColorSubPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_tool_color_sub_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolColorSubPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame is checked first, so if both IDs are absent, the exception names
      // bg_canvas_tool_sub_picker.
      id = R.id.bg_canvas_tool_sub_picker;
      FrameLayout bgCanvasToolSubPicker = rootView.findViewById(id);
      if (bgCanvasToolSubPicker == null) {
        break missingId;
      }

      id = R.id.canvas_sub_picker_grid;
      GridView canvasSubPickerGrid = rootView.findViewById(id);
      if (canvasSubPickerGrid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new IncludeToolColorSubPickerBinding((LinearLayout) rootView, bgCanvasToolSubPicker,
          canvasSubPickerGrid);
    }
    // The message carries the package:type/entry name of the ID that failed, taken from id at the
    // point of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
