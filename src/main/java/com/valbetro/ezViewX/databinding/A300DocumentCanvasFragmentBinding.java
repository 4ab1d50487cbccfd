/*
 * Binds a canvas layout whose root is a FrameLayout and exposes its parts as final fields. inflate
 * loads the layout without attaching it and hands the root to bind. bind looks up each required
 * child by ID in a fixed order and builds a nested binding for the included tool sub-layout. It
 * assigns the root itself to one field. All references are gathered first, and the private
 * constructor only copies them. The first child that is missing stops the process with an
 * exception that carries its resource name, so no partly filled binding is ever returned.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.ShareDrawBoardView;

public final class A300DocumentCanvasFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout canvasBg;

  @NonNull
  public final FrameLayout canvasBoardParent;

  @NonNull
  public final ShareDrawBoardView canvasBoardView;

  @NonNull
  public final LinearLayout canvasCover;

  @NonNull
  public final ImageView canvasImageView;

  /**
   * This is the same object as rootView. bind assigns the root to it without a lookup, so this
   * field and getRoot return one FrameLayout.
   */
  @NonNull
  public final FrameLayout canvasLLayout01;

  @NonNull
  public final LinearLayout canvasLayerCover;

  @NonNull
  public final FrameLayout canvasSpace;

  /**
   * Nested binding for the view found under canvas_tool_layout. Its fields give access to that
   * sub-layout's own children.
   */
  @NonNull
  public final A300DocumentCanvasFragmentToolBinding canvasToolLayout;

  @NonNull
  public final FrameLayout canvasToolLayoutSpace;

  @NonNull
  public final TextView canvasWhiteBoardReminder;

  @NonNull
  public final ImageView ivPauseDocMode;

  @NonNull
  public final TextView penCanvasPageNumber;

  @NonNull
  public final TextView penCanvasPageOwnerName;

  private A300DocumentCanvasFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout canvasBg, @NonNull FrameLayout canvasBoardParent,
      @NonNull ShareDrawBoardView canvasBoardView, @NonNull LinearLayout canvasCover,
      @NonNull ImageView canvasImageView, @NonNull FrameLayout canvasLLayout01,
      @NonNull LinearLayout canvasLayerCover, @NonNull FrameLayout canvasSpace,
      @NonNull A300DocumentCanvasFragmentToolBinding canvasToolLayout,
      @NonNull FrameLayout canvasToolLayoutSpace, @NonNull TextView canvasWhiteBoardReminder,
      @NonNull ImageView ivPauseDocMode, @NonNull TextView penCanvasPageNumber,
      @NonNull TextView penCanvasPageOwnerName) {
    this.rootView = rootView;
    this.canvasBg = canvasBg;
    this.canvasBoardParent = canvasBoardParent;
    this.canvasBoardView = canvasBoardView;
    this.canvasCover = canvasCover;
    this.canvasImageView = canvasImageView;
    this.canvasLLayout01 = canvasLLayout01;
    this.canvasLayerCover = canvasLayerCover;
    this.canvasSpace = canvasSpace;
    this.canvasToolLayout = canvasToolLayout;
    this.canvasToolLayoutSpace = canvasToolLayoutSpace;
    this.canvasWhiteBoardReminder = canvasWhiteBoardReminder;
    this.ivPauseDocMode = ivPauseDocMode;
    this.penCanvasPageNumber = penCanvasPageNumber;
    this.penCanvasPageOwnerName = penCanvasPageOwnerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300DocumentCanvasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300DocumentCanvasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than the
    // parent. The parent, if given, still supplies the layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a300_document_canvas_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A300DocumentCanvasFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. A break therefore leaves id at the view that was not
    // found, and the code after the block uses it for the message.
    missingId: {
      id = R.id.canvas_bg;
      RelativeLayout canvasBg = (RelativeLayout) rootView.findViewById(id);
      if (canvasBg == null) {
        break missingId;
      }

      id = R.id.canvas_board_parent;
      FrameLayout canvasBoardParent = (FrameLayout) rootView.findViewById(id);
      if (canvasBoardParent == null) {
        break missingId;
      }

      id = R.id.canvas_board_view;
      // The view under this ID must be a ShareDrawBoardView or a subclass. Any other type throws
      // ClassCastException here instead of the missing-view exception.
      ShareDrawBoardView canvasBoardView = (ShareDrawBoardView) rootView.findViewById(id);
      if (canvasBoardView == null) {
        break missingId;
      }

      id = R.id.canvas_cover;
      LinearLayout canvasCover = (LinearLayout) rootView.findViewById(id);
      if (canvasCover == null) {
        break missingId;
      }

      id = R.id.canvas_image_view;
      ImageView canvasImageView = (ImageView) rootView.findViewById(id);
      if (canvasImageView == null) {
        break missingId;
      }

      // No ID lookup happens here; the root itself is used. A root that is not a FrameLayout fails
      // with ClassCastException at this point, before any of the remaining lookups run.
      FrameLayout canvasLLayout01 = (FrameLayout) rootView;

      id = R.id.canvas_layer_cover;
      LinearLayout canvasLayerCover = (LinearLayout) rootView.findViewById(id);
      if (canvasLayerCover == null) {
        break missingId;
      }

      id = R.id.canvas_space;
      FrameLayout canvasSpace = (FrameLayout) rootView.findViewById(id);
      if (canvasSpace == null) {
        break missingId;
      }

      id = R.id.canvas_tool_layout;
      // Kept as a plain View, because the nested binding's bind reads its contents, not this
      // class.
      View canvasToolLayout = rootView.findViewById(id);
      if (canvasToolLayout == null) {
        break missingId;
      }
      // This runs partway through the sequence, so it only happens after every earlier lookup has
      // succeeded. Any exception it throws ends bind before the lookups that follow.
      A300DocumentCanvasFragmentToolBinding binding_canvasToolLayout = A300DocumentCanvasFragmentToolBinding.bind(canvasToolLayout);

      id = R.id.canvas_tool_layout_space;
      FrameLayout canvasToolLayoutSpace = (FrameLayout) rootView.findViewById(id);
      if (canvasToolLayoutSpace == null) {
        break missingId;
      }

      id = R.id.canvas_white_board_reminder;
      TextView canvasWhiteBoardReminder = (TextView) rootView.findViewById(id);
      if (canvasWhiteBoardReminder == null) {
        break missingId;
      }

      id = R.id.iv_pause_doc_mode;
      ImageView ivPauseDocMode = (ImageView) rootView.findViewById(id);
      if (ivPauseDocMode == null) {
        break missingId;
      }

      id = R.id.pen_canvas_page_number;
      TextView penCanvasPageNumber = (TextView) rootView.findViewById(id);
      if (penCanvasPageNumber == null) {
        break missingId;
      }

      id = R.id.pen_canvas_page_owner_name;
      TextView penCanvasPageOwnerName = (TextView) rootView.findViewById(id);
      if (penCanvasPageOwnerName == null) {
        break missingId;
      }

      // The second argument to canvasLLayout01's slot is the same root that is passed first, so
      // both fields refer to one view.
      return new A300DocumentCanvasFragmentBinding((FrameLayout) rootView, canvasBg,
          canvasBoardParent, canvasBoardView, canvasCover, canvasImageView, canvasLLayout01,
          canvasLayerCover, canvasSpace, binding_canvasToolLayout, canvasToolLayoutSpace,
          canvasWhiteBoardReminder, ivPauseDocMode, penCanvasPageNumber, penCanvasPageOwnerName);
    }
    // This builds the message from the resource name of the failing ID. For example, if
    // iv_pause_doc_mode is absent, the message ends with that name, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
