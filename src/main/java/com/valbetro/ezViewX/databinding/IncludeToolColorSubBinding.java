/*
 * Binds the include_tool_color_sub layout: a ConstraintLayout root holding eight image buttons,
 * numbered 0 to 7, and two plain buttons. The inflate methods create the tree and pass its root to
 * bind. bind looks up the ten children in order and throws on the first ID that is missing. It
 * then uses the root itself as canvasSubColorGrid, so that field and getRoot return the same
 * object.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class IncludeToolColorSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton canvasBtnColor0;

  @NonNull
  public final ImageButton canvasBtnColor1;

  @NonNull
  public final ImageButton canvasBtnColor2;

  @NonNull
  public final ImageButton canvasBtnColor3;

  @NonNull
  public final ImageButton canvasBtnColor4;

  @NonNull
  public final ImageButton canvasBtnColor5;

  @NonNull
  public final ImageButton canvasBtnColor6;

  @NonNull
  public final ImageButton canvasBtnColor7;

  @NonNull
  public final Button canvasSubBtnPaletteMore;

  @NonNull
  public final Button canvasSubBtnPaletteReset;

  /**
   * Not looked up by ID: bind assigns the root view here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout canvasSubColorGrid;

  /**
   * Parameter order must match the argument list in bind; the ten child views come before the root
   * that is passed a second time.
   */
  private IncludeToolColorSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton canvasBtnColor0, @NonNull ImageButton canvasBtnColor1,
      @NonNull ImageButton canvasBtnColor2, @NonNull ImageButton canvasBtnColor3,
      @NonNull ImageButton canvasBtnColor4, @NonNull ImageButton canvasBtnColor5,
      @NonNull ImageButton canvasBtnColor6, @NonNull ImageButton canvasBtnColor7,
      @NonNull Button canvasSubBtnPaletteMore, @NonNull Button canvasSubBtnPaletteReset,
      @NonNull ConstraintLayout canvasSubColorGrid) {
    this.rootView = rootView;
    this.canvasBtnColor0 = canvasBtnColor0;
    this.canvasBtnColor1 = canvasBtnColor1;
    this.canvasBtnColor2 = canvasBtnColor2;
    this.canvasBtnColor3 = canvasBtnColor3;
    this.canvasBtnColor4 = canvasBtnColor4;
    this.canvasBtnColor5 = canvasBtnColor5;
    this.canvasBtnColor6 = canvasBtnColor6;
    this.canvasBtnColor7 = canvasBtnColor7;
    this.canvasSubBtnPaletteMore = canvasSubBtnPaletteMore;
    this.canvasSubBtnPaletteReset = canvasSubBtnPaletteReset;
    this.canvasSubColorGrid = canvasSubColorGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolColorSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolColorSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached and then added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_tool_color_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolColorSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eight color buttons are checked in index order 0 to 7. If, say, canvas_btn_color_5 is
      // missing, buttons 0 to 4 are found, id holds the ID for 5, and the exception names that ID.
      id = R.id.canvas_btn_color_0;
      ImageButton canvasBtnColor0 = rootView.findViewById(id);
      if (canvasBtnColor0 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_1;
      ImageButton canvasBtnColor1 = rootView.findViewById(id);
      if (canvasBtnColor1 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_2;
      ImageButton canvasBtnColor2 = rootView.findViewById(id);
      if (canvasBtnColor2 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_3;
      ImageButton canvasBtnColor3 = rootView.findViewById(id);
      if (canvasBtnColor3 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_4;
      ImageButton canvasBtnColor4 = rootView.findViewById(id);
      if (canvasBtnColor4 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_5;
      ImageButton canvasBtnColor5 = rootView.findViewById(id);
      if (canvasBtnColor5 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_6;
      ImageButton canvasBtnColor6 = rootView.findViewById(id);
      if (canvasBtnColor6 == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_7;
      ImageButton canvasBtnColor7 = rootView.findViewById(id);
      if (canvasBtnColor7 == null) {
        break missingId;
      }

      // The palette buttons are typed as Button, not ImageButton, so in the layout they must be
      // Button or a subclass of it for the assignment to hold.
      id = R.id.canvas_sub_btn_palette_more;
      Button canvasSubBtnPaletteMore = rootView.findViewById(id);
      if (canvasSubBtnPaletteMore == null) {
        break missingId;
      }

      id = R.id.canvas_sub_btn_palette_reset;
      Button canvasSubBtnPaletteReset = rootView.findViewById(id);
      if (canvasSubBtnPaletteReset == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a layout that lacks an ID fails with the named-ID
      // exception before it can fail with ClassCastException on the root type.
      ConstraintLayout canvasSubColorGrid = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as canvasSubColorGrid, and both are cast to
      // ConstraintLayout.
      return new IncludeToolColorSubBinding((ConstraintLayout) rootView, canvasBtnColor0,
          canvasBtnColor1, canvasBtnColor2, canvasBtnColor3, canvasBtnColor4, canvasBtnColor5,
          canvasBtnColor6, canvasBtnColor7, canvasSubBtnPaletteMore, canvasSubBtnPaletteReset,
          canvasSubColorGrid);
    }
    // Only reached by a break. id then holds the last ID tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
