/*
 * Collects typed references to every view of the canvas tool layout, so callers can reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated tree straight to bind. bind
 * walks a fixed list of ids with findViewById, wraps each included sub-layout in that layout's own
 * binding class, and hands all results to the private constructor, which only stores them. The
 * object holds no state beyond these final references, so one instance stays tied to the one view
 * tree it was bound from; a missing id ends in a NullPointerException naming that id.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * Immutable holder: every field is final and set once by the private constructor, so the static
 * inflate and bind methods are the only ways to obtain an instance. It implements ViewBinding so
 * generic code can take the layout root through getRoot without knowing this concrete class.
 */
public final class A300DocumentCanvasFragmentToolBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind and cast to
   * RelativeLayout there, so it is the top of the tree in which every other field was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Color group: an outer frame, a Bg frame, a Check image and a Current image where most groups
   * have an Img image. Each member of a group is looked up by its own id, so renaming one id in
   * the layout breaks bind for that id alone.
   */
  @NonNull
  public final FrameLayout canvasBtnColor;

  @NonNull
  public final FrameLayout canvasBtnColorBg;

  @NonNull
  public final ImageView canvasBtnColorCheck;

  @NonNull
  public final ImageView canvasBtnColorCurrent;

  /**
   * Eraser, Figure, Line, LineSize, Pointer and Rotate each follow the full four-view pattern of
   * outer frame, Bg frame, Check image and Img image.
   */
  @NonNull
  public final FrameLayout canvasBtnEraser;

  @NonNull
  public final FrameLayout canvasBtnEraserBg;

  @NonNull
  public final ImageView canvasBtnEraserCheck;

  @NonNull
  public final ImageView canvasBtnEraserImg;

  @NonNull
  public final FrameLayout canvasBtnFigure;

  @NonNull
  public final FrameLayout canvasBtnFigureBg;

  @NonNull
  public final ImageView canvasBtnFigureCheck;

  @NonNull
  public final ImageView canvasBtnFigureImg;

  /**
   * Hand, Highlight, Stamp, Text and Undo have a frame, a Bg frame and an Img image but no Check
   * view, so there is no Check field for any of these five.
   */
  @NonNull
  public final FrameLayout canvasBtnHand;

  @NonNull
  public final FrameLayout canvasBtnHandBg;

  @NonNull
  public final ImageView canvasBtnHandImg;

  @NonNull
  public final FrameLayout canvasBtnHighlight;

  @NonNull
  public final FrameLayout canvasBtnHighlightBg;

  @NonNull
  public final ImageView canvasBtnHighlightImg;

  @NonNull
  public final FrameLayout canvasBtnLine;

  @NonNull
  public final FrameLayout canvasBtnLineBg;

  @NonNull
  public final ImageView canvasBtnLineCheck;

  @NonNull
  public final ImageView canvasBtnLineImg;

  /**
   * LineSize fields come after Line's because canvas_btn_line_size sorts after
   * canvas_btn_line_img; the fields as a whole follow the alphabetical order of their ids, and
   * bind checks them in that same order.
   */
  @NonNull
  public final FrameLayout canvasBtnLineSize;

  @NonNull
  public final FrameLayout canvasBtnLineSizeBg;

  @NonNull
  public final ImageView canvasBtnLineSizeCheck;

  @NonNull
  public final ImageView canvasBtnLineSizeImg;

  /**
   * NoteAddN, PenNextPage, PenPrevPage, WhiteboardAddN and WhiteboardDelN each pair a frame with
   * an Img image only, with neither a Bg frame nor a Check image.
   */
  @NonNull
  public final FrameLayout canvasBtnNoteAddN;

  @NonNull
  public final ImageView canvasBtnNoteAddNImg;

  /**
   * PenIdx is the one group whose content is text rather than an image; canvasBtnPenIdxTxt is the
   * only TextView field in this binding.
   */
  @NonNull
  public final FrameLayout canvasBtnPenIdx;

  @NonNull
  public final FrameLayout canvasBtnPenIdxBg;

  @NonNull
  public final ImageView canvasBtnPenIdxCheck;

  @NonNull
  public final TextView canvasBtnPenIdxTxt;

  @NonNull
  public final FrameLayout canvasBtnPenNextPage;

  @NonNull
  public final ImageView canvasBtnPenNextPageImg;

  @NonNull
  public final FrameLayout canvasBtnPenPrevPage;

  @NonNull
  public final ImageView canvasBtnPenPrevPageImg;

  @NonNull
  public final FrameLayout canvasBtnPointer;

  @NonNull
  public final FrameLayout canvasBtnPointerBg;

  @NonNull
  public final ImageView canvasBtnPointerCheck;

  @NonNull
  public final ImageView canvasBtnPointerImg;

  @NonNull
  public final FrameLayout canvasBtnRotate;

  @NonNull
  public final FrameLayout canvasBtnRotateBg;

  @NonNull
  public final ImageView canvasBtnRotateCheck;

  @NonNull
  public final ImageView canvasBtnRotateImg;

  @NonNull
  public final FrameLayout canvasBtnStamp;

  @NonNull
  public final FrameLayout canvasBtnStampBg;

  @NonNull
  public final ImageView canvasBtnStampImg;

  @NonNull
  public final FrameLayout canvasBtnText;

  @NonNull
  public final FrameLayout canvasBtnTextBg;

  @NonNull
  public final ImageView canvasBtnTextImg;

  @NonNull
  public final FrameLayout canvasBtnUndo;

  @NonNull
  public final FrameLayout canvasBtnUndoBg;

  @NonNull
  public final ImageView canvasBtnUndoImg;

  @NonNull
  public final FrameLayout canvasBtnWhiteboardAddN;

  @NonNull
  public final ImageView canvasBtnWhiteboardAddNImg;

  @NonNull
  public final FrameLayout canvasBtnWhiteboardDelN;

  @NonNull
  public final ImageView canvasBtnWhiteboardDelNImg;

  /**
   * Fields typed as Include...Binding are not views themselves. bind finds the included layout's
   * root by id and wraps it in that layout's own binding, whose fields then give access to the
   * nested views. Nine fields in this class are of this kind.
   */
  @NonNull
  public final IncludeToolColorSubBinding canvasToolColorSub;

  @NonNull
  public final IncludeToolColorSubPickerBinding canvasToolColorSubPicker;

  @NonNull
  public final IncludeToolEraserSubBinding canvasToolEraserSub;

  @NonNull
  public final IncludeToolFigureSubBinding canvasToolFigureSub;

  /**
   * Plain FrameLayouts found directly by id, unlike the include bindings around them. They sit
   * between the figure and line-size sub bindings only because of the alphabetical order of their
   * ids.
   */
  @NonNull
  public final FrameLayout canvasToolLayoutAsyncLock;

  @NonNull
  public final FrameLayout canvasToolLayoutAsyncParent;

  /**
   * The scroll view and its LinearLayout are bound as two separate fields; bind only checks that
   * each id exists somewhere in the tree, not that one of them contains the other.
   */
  @NonNull
  public final HorizontalScrollView canvasToolLayoutScroll;

  @NonNull
  public final LinearLayout canvasToolLayoutScrollLinear;

  @NonNull
  public final IncludeToolLineSizeSubBinding canvasToolLineSizeSub;

  @NonNull
  public final IncludeToolLineSubBinding canvasToolLineSub;

  @NonNull
  public final IncludeToolPenIdxSubBinding canvasToolPenIdxSub;

  @NonNull
  public final IncludeToolPointerSubBinding canvasToolPointerSub;

  @NonNull
  public final IncludeToolRotateSubBinding canvasToolRotateSub;

  /**
   * Only stores its arguments and checks nothing, because bind has already confirmed that every
   * value is non-null before calling it. The parameter order must match the argument list in bind
   * exactly; since many neighbouring parameters share a type, swapping two FrameLayouts or two
   * ImageViews would still compile.
   */
  private A300DocumentCanvasFragmentToolBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout canvasBtnColor, @NonNull FrameLayout canvasBtnColorBg,
      @NonNull ImageView canvasBtnColorCheck, @NonNull ImageView canvasBtnColorCurrent,
      @NonNull FrameLayout canvasBtnEraser, @NonNull FrameLayout canvasBtnEraserBg,
      @NonNull ImageView canvasBtnEraserCheck, @NonNull ImageView canvasBtnEraserImg,
      @NonNull FrameLayout canvasBtnFigure, @NonNull FrameLayout canvasBtnFigureBg,
      @NonNull ImageView canvasBtnFigureCheck, @NonNull ImageView canvasBtnFigureImg,
      @NonNull FrameLayout canvasBtnHand, @NonNull FrameLayout canvasBtnHandBg,
      @NonNull ImageView canvasBtnHandImg, @NonNull FrameLayout canvasBtnHighlight,
      @NonNull FrameLayout canvasBtnHighlightBg, @NonNull ImageView canvasBtnHighlightImg,
      @NonNull FrameLayout canvasBtnLine, @NonNull FrameLayout canvasBtnLineBg,
      @NonNull ImageView canvasBtnLineCheck, @NonNull ImageView canvasBtnLineImg,
      @NonNull FrameLayout canvasBtnLineSize, @NonNull FrameLayout canvasBtnLineSizeBg,
      @NonNull ImageView canvasBtnLineSizeCheck, @NonNull ImageView canvasBtnLineSizeImg,
      @NonNull FrameLayout canvasBtnNoteAddN, @NonNull ImageView canvasBtnNoteAddNImg,
      @NonNull FrameLayout canvasBtnPenIdx, @NonNull FrameLayout canvasBtnPenIdxBg,
      @NonNull ImageView canvasBtnPenIdxCheck, @NonNull TextView canvasBtnPenIdxTxt,
      @NonNull FrameLayout canvasBtnPenNextPage, @NonNull ImageView canvasBtnPenNextPageImg,
      @NonNull FrameLayout canvasBtnPenPrevPage, @NonNull ImageView canvasBtnPenPrevPageImg,
      @NonNull FrameLayout canvasBtnPointer, @NonNull FrameLayout canvasBtnPointerBg,
      @NonNull ImageView canvasBtnPointerCheck, @NonNull ImageView canvasBtnPointerImg,
      @NonNull FrameLayout canvasBtnRotate, @NonNull FrameLayout canvasBtnRotateBg,
      @NonNull ImageView canvasBtnRotateCheck, @NonNull ImageView canvasBtnRotateImg,
      @NonNull FrameLayout canvasBtnStamp, @NonNull FrameLayout canvasBtnStampBg,
      @NonNull ImageView canvasBtnStampImg, @NonNull FrameLayout canvasBtnText,
      @NonNull FrameLayout canvasBtnTextBg, @NonNull ImageView canvasBtnTextImg,
      @NonNull FrameLayout canvasBtnUndo, @NonNull FrameLayout canvasBtnUndoBg,
      @NonNull ImageView canvasBtnUndoImg, @NonNull FrameLayout canvasBtnWhiteboardAddN,
      @NonNull ImageView canvasBtnWhiteboardAddNImg, @NonNull FrameLayout canvasBtnWhiteboardDelN,
      @NonNull ImageView canvasBtnWhiteboardDelNImg,
      @NonNull IncludeToolColorSubBinding canvasToolColorSub,
      @NonNull IncludeToolColorSubPickerBinding canvasToolColorSubPicker,
      @NonNull IncludeToolEraserSubBinding canvasToolEraserSub,
      @NonNull IncludeToolFigureSubBinding canvasToolFigureSub,
      @NonNull FrameLayout canvasToolLayoutAsyncLock,
      @NonNull FrameLayout canvasToolLayoutAsyncParent,
      @NonNull HorizontalScrollView canvasToolLayoutScroll,
      @NonNull LinearLayout canvasToolLayoutScrollLinear,
      @NonNull IncludeToolLineSizeSubBinding canvasToolLineSizeSub,
      @NonNull IncludeToolLineSubBinding canvasToolLineSub,
      @NonNull IncludeToolPenIdxSubBinding canvasToolPenIdxSub,
      @NonNull IncludeToolPointerSubBinding canvasToolPointerSub,
      @NonNull IncludeToolRotateSubBinding canvasToolRotateSub) {
    this.rootView = rootView;
    this.canvasBtnColor = canvasBtnColor;
    this.canvasBtnColorBg = canvasBtnColorBg;
    this.canvasBtnColorCheck = canvasBtnColorCheck;
    this.canvasBtnColorCurrent = canvasBtnColorCurrent;
    this.canvasBtnEraser = canvasBtnEraser;
    this.canvasBtnEraserBg = canvasBtnEraserBg;
    this.canvasBtnEraserCheck = canvasBtnEraserCheck;
    this.canvasBtnEraserImg = canvasBtnEraserImg;
    this.canvasBtnFigure = canvasBtnFigure;
    this.canvasBtnFigureBg = canvasBtnFigureBg;
    this.canvasBtnFigureCheck = canvasBtnFigureCheck;
    this.canvasBtnFigureImg = canvasBtnFigureImg;
    this.canvasBtnHand = canvasBtnHand;
    this.canvasBtnHandBg = canvasBtnHandBg;
    this.canvasBtnHandImg = canvasBtnHandImg;
    this.canvasBtnHighlight = canvasBtnHighlight;
    this.canvasBtnHighlightBg = canvasBtnHighlightBg;
    this.canvasBtnHighlightImg = canvasBtnHighlightImg;
    this.canvasBtnLine = canvasBtnLine;
    this.canvasBtnLineBg = canvasBtnLineBg;
    this.canvasBtnLineCheck = canvasBtnLineCheck;
    this.canvasBtnLineImg = canvasBtnLineImg;
    this.canvasBtnLineSize = canvasBtnLineSize;
    this.canvasBtnLineSizeBg = canvasBtnLineSizeBg;
    this.canvasBtnLineSizeCheck = canvasBtnLineSizeCheck;
    this.canvasBtnLineSizeImg = canvasBtnLineSizeImg;
    this.canvasBtnNoteAddN = canvasBtnNoteAddN;
    this.canvasBtnNoteAddNImg = canvasBtnNoteAddNImg;
    this.canvasBtnPenIdx = canvasBtnPenIdx;
    this.canvasBtnPenIdxBg = canvasBtnPenIdxBg;
    this.canvasBtnPenIdxCheck = canvasBtnPenIdxCheck;
    this.canvasBtnPenIdxTxt = canvasBtnPenIdxTxt;
    this.canvasBtnPenNextPage = canvasBtnPenNextPage;
    this.canvasBtnPenNextPageImg = canvasBtnPenNextPageImg;
    this.canvasBtnPenPrevPage = canvasBtnPenPrevPage;
    this.canvasBtnPenPrevPageImg = canvasBtnPenPrevPageImg;
    this.canvasBtnPointer = canvasBtnPointer;
    this.canvasBtnPointerBg = canvasBtnPointerBg;
    this.canvasBtnPointerCheck = canvasBtnPointerCheck;
    this.canvasBtnPointerImg = canvasBtnPointerImg;
    this.canvasBtnRotate = canvasBtnRotate;
    this.canvasBtnRotateBg = canvasBtnRotateBg;
    this.canvasBtnRotateCheck = canvasBtnRotateCheck;
    this.canvasBtnRotateImg = canvasBtnRotateImg;
    this.canvasBtnStamp = canvasBtnStamp;
    this.canvasBtnStampBg = canvasBtnStampBg;
    this.canvasBtnStampImg = canvasBtnStampImg;
    this.canvasBtnText = canvasBtnText;
    this.canvasBtnTextBg = canvasBtnTextBg;
    this.canvasBtnTextImg = canvasBtnTextImg;
    this.canvasBtnUndo = canvasBtnUndo;
    this.canvasBtnUndoBg = canvasBtnUndoBg;
    this.canvasBtnUndoImg = canvasBtnUndoImg;
    this.canvasBtnWhiteboardAddN = canvasBtnWhiteboardAddN;
    this.canvasBtnWhiteboardAddNImg = canvasBtnWhiteboardAddNImg;
    this.canvasBtnWhiteboardDelN = canvasBtnWhiteboardDelN;
    this.canvasBtnWhiteboardDelNImg = canvasBtnWhiteboardDelNImg;
    this.canvasToolColorSub = canvasToolColorSub;
    this.canvasToolColorSubPicker = canvasToolColorSubPicker;
    this.canvasToolEraserSub = canvasToolEraserSub;
    this.canvasToolFigureSub = canvasToolFigureSub;
    this.canvasToolLayoutAsyncLock = canvasToolLayoutAsyncLock;
    this.canvasToolLayoutAsyncParent = canvasToolLayoutAsyncParent;
    this.canvasToolLayoutScroll = canvasToolLayoutScroll;
    this.canvasToolLayoutScrollLinear = canvasToolLayoutScrollLinear;
    this.canvasToolLineSizeSub = canvasToolLineSizeSub;
    this.canvasToolLineSub = canvasToolLineSub;
    this.canvasToolPenIdxSub = canvasToolPenIdxSub;
    this.canvasToolPointerSub = canvasToolPointerSub;
    this.canvasToolRotateSub = canvasToolRotateSub;
  }

  /**
   * Returns the same RelativeLayout on every call; it is the view a caller places in its own
   * hierarchy when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300DocumentCanvasFragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; passing true here would reach parent.addView with no
    // parent to call it on.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the method calls parent.addView on it
   * directly. With a parent and false, the parent only supplies layout params and the root stays
   * detached.
   */
  @NonNull
  public static A300DocumentCanvasFragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: with true the inflater would
    // return the parent instead of the layout's own root, and bind needs that root both to cast to
    // RelativeLayout and to search for ids.
    View root = inflater.inflate(R.layout.a300_document_canvas_fragment_tool, parent, false);
    // Attaching by hand adds the root as the parent's last child and keeps the layout params that
    // the inflater generated from parent above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate here, as long as every required id
   * can be found under rootView and rootView itself is a RelativeLayout.
   */
  @NonNull
  public static A300DocumentCanvasFragmentToolBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // Each lookup writes its id before searching, so the break needs no extra bookkeeping. There
    // are 70 lookups in all, 61 plain views and 9 includes, run in field order; the walk stops at
    // the first miss, so any later missing ids stay unreported until that one is resolved.
    missingId: {
      // Assigning the result of the generic findViewById to a FrameLayout inserts a cast, so a
      // view with this id but of another type throws ClassCastException here instead of reaching
      // the null check; the same holds for every typed lookup below. findViewById also tests
      // rootView itself, and if an id repeats it returns the first match it meets.
      id = R.id.canvas_btn_color;
      FrameLayout canvasBtnColor = rootView.findViewById(id);
      if (canvasBtnColor == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_bg;
      FrameLayout canvasBtnColorBg = rootView.findViewById(id);
      if (canvasBtnColorBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_check;
      ImageView canvasBtnColorCheck = rootView.findViewById(id);
      if (canvasBtnColorCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_color_current;
      ImageView canvasBtnColorCurrent = rootView.findViewById(id);
      if (canvasBtnColorCurrent == null) {
        break missingId;
      }

      id = R.id.canvas_btn_eraser;
      FrameLayout canvasBtnEraser = rootView.findViewById(id);
      if (canvasBtnEraser == null) {
        break missingId;
      }

      id = R.id.canvas_btn_eraser_bg;
      FrameLayout canvasBtnEraserBg = rootView.findViewById(id);
      if (canvasBtnEraserBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_eraser_check;
      ImageView canvasBtnEraserCheck = rootView.findViewById(id);
      if (canvasBtnEraserCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_eraser_img;
      ImageView canvasBtnEraserImg = rootView.findViewById(id);
      if (canvasBtnEraserImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_figure;
      FrameLayout canvasBtnFigure = rootView.findViewById(id);
      if (canvasBtnFigure == null) {
        break missingId;
      }

      id = R.id.canvas_btn_figure_bg;
      FrameLayout canvasBtnFigureBg = rootView.findViewById(id);
      if (canvasBtnFigureBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_figure_check;
      ImageView canvasBtnFigureCheck = rootView.findViewById(id);
      if (canvasBtnFigureCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_figure_img;
      ImageView canvasBtnFigureImg = rootView.findViewById(id);
      if (canvasBtnFigureImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_hand;
      FrameLayout canvasBtnHand = rootView.findViewById(id);
      if (canvasBtnHand == null) {
        break missingId;
      }

      id = R.id.canvas_btn_hand_bg;
      FrameLayout canvasBtnHandBg = rootView.findViewById(id);
      if (canvasBtnHandBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_hand_img;
      ImageView canvasBtnHandImg = rootView.findViewById(id);
      if (canvasBtnHandImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_highlight;
      FrameLayout canvasBtnHighlight = rootView.findViewById(id);
      if (canvasBtnHighlight == null) {
        break missingId;
      }

      id = R.id.canvas_btn_highlight_bg;
      FrameLayout canvasBtnHighlightBg = rootView.findViewById(id);
      if (canvasBtnHighlightBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_highlight_img;
      ImageView canvasBtnHighlightImg = rootView.findViewById(id);
      if (canvasBtnHighlightImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line;
      FrameLayout canvasBtnLine = rootView.findViewById(id);
      if (canvasBtnLine == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_bg;
      FrameLayout canvasBtnLineBg = rootView.findViewById(id);
      if (canvasBtnLineBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_check;
      ImageView canvasBtnLineCheck = rootView.findViewById(id);
      if (canvasBtnLineCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_img;
      ImageView canvasBtnLineImg = rootView.findViewById(id);
      if (canvasBtnLineImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_size;
      FrameLayout canvasBtnLineSize = rootView.findViewById(id);
      if (canvasBtnLineSize == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_size_bg;
      FrameLayout canvasBtnLineSizeBg = rootView.findViewById(id);
      if (canvasBtnLineSizeBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_size_check;
      ImageView canvasBtnLineSizeCheck = rootView.findViewById(id);
      if (canvasBtnLineSizeCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_line_size_img;
      ImageView canvasBtnLineSizeImg = rootView.findViewById(id);
      if (canvasBtnLineSizeImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_note_add_n;
      FrameLayout canvasBtnNoteAddN = rootView.findViewById(id);
      if (canvasBtnNoteAddN == null) {
        break missingId;
      }

      id = R.id.canvas_btn_note_add_n_img;
      ImageView canvasBtnNoteAddNImg = rootView.findViewById(id);
      if (canvasBtnNoteAddNImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_idx;
      FrameLayout canvasBtnPenIdx = rootView.findViewById(id);
      if (canvasBtnPenIdx == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_idx_bg;
      FrameLayout canvasBtnPenIdxBg = rootView.findViewById(id);
      if (canvasBtnPenIdxBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_idx_check;
      ImageView canvasBtnPenIdxCheck = rootView.findViewById(id);
      if (canvasBtnPenIdxCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_idx_txt;
      TextView canvasBtnPenIdxTxt = rootView.findViewById(id);
      if (canvasBtnPenIdxTxt == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_next_page;
      FrameLayout canvasBtnPenNextPage = rootView.findViewById(id);
      if (canvasBtnPenNextPage == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_next_page_img;
      ImageView canvasBtnPenNextPageImg = rootView.findViewById(id);
      if (canvasBtnPenNextPageImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_prev_page;
      FrameLayout canvasBtnPenPrevPage = rootView.findViewById(id);
      if (canvasBtnPenPrevPage == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pen_prev_page_img;
      ImageView canvasBtnPenPrevPageImg = rootView.findViewById(id);
      if (canvasBtnPenPrevPageImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pointer;
      FrameLayout canvasBtnPointer = rootView.findViewById(id);
      if (canvasBtnPointer == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pointer_bg;
      FrameLayout canvasBtnPointerBg = rootView.findViewById(id);
      if (canvasBtnPointerBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pointer_check;
      ImageView canvasBtnPointerCheck = rootView.findViewById(id);
      if (canvasBtnPointerCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_pointer_img;
      ImageView canvasBtnPointerImg = rootView.findViewById(id);
      if (canvasBtnPointerImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_rotate;
      FrameLayout canvasBtnRotate = rootView.findViewById(id);
      if (canvasBtnRotate == null) {
        break missingId;
      }

      id = R.id.canvas_btn_rotate_bg;
      FrameLayout canvasBtnRotateBg = rootView.findViewById(id);
      if (canvasBtnRotateBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_rotate_check;
      ImageView canvasBtnRotateCheck = rootView.findViewById(id);
      if (canvasBtnRotateCheck == null) {
        break missingId;
      }

      id = R.id.canvas_btn_rotate_img;
      ImageView canvasBtnRotateImg = rootView.findViewById(id);
      if (canvasBtnRotateImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_stamp;
      FrameLayout canvasBtnStamp = rootView.findViewById(id);
      if (canvasBtnStamp == null) {
        break missingId;
      }

      id = R.id.canvas_btn_stamp_bg;
      FrameLayout canvasBtnStampBg = rootView.findViewById(id);
      if (canvasBtnStampBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_stamp_img;
      ImageView canvasBtnStampImg = rootView.findViewById(id);
      if (canvasBtnStampImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_text;
      FrameLayout canvasBtnText = rootView.findViewById(id);
      if (canvasBtnText == null) {
        break missingId;
      }

      id = R.id.canvas_btn_text_bg;
      FrameLayout canvasBtnTextBg = rootView.findViewById(id);
      if (canvasBtnTextBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_text_img;
      ImageView canvasBtnTextImg = rootView.findViewById(id);
      if (canvasBtnTextImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_undo;
      FrameLayout canvasBtnUndo = rootView.findViewById(id);
      if (canvasBtnUndo == null) {
        break missingId;
      }

      id = R.id.canvas_btn_undo_bg;
      FrameLayout canvasBtnUndoBg = rootView.findViewById(id);
      if (canvasBtnUndoBg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_undo_img;
      ImageView canvasBtnUndoImg = rootView.findViewById(id);
      if (canvasBtnUndoImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_whiteboard_add_n;
      FrameLayout canvasBtnWhiteboardAddN = rootView.findViewById(id);
      if (canvasBtnWhiteboardAddN == null) {
        break missingId;
      }

      id = R.id.canvas_btn_whiteboard_add_n_img;
      ImageView canvasBtnWhiteboardAddNImg = rootView.findViewById(id);
      if (canvasBtnWhiteboardAddNImg == null) {
        break missingId;
      }

      id = R.id.canvas_btn_whiteboard_del_n;
      FrameLayout canvasBtnWhiteboardDelN = rootView.findViewById(id);
      if (canvasBtnWhiteboardDelN == null) {
        break missingId;
      }

      id = R.id.canvas_btn_whiteboard_del_n_img;
      ImageView canvasBtnWhiteboardDelNImg = rootView.findViewById(id);
      if (canvasBtnWhiteboardDelNImg == null) {
        break missingId;
      }

      // Looked up as a plain View, so no cast happens here; any type requirement on the included
      // root lies with the nested binding's bind.
      id = R.id.canvas_tool_color_sub;
      View canvasToolColorSub = rootView.findViewById(id);
      if (canvasToolColorSub == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the nested bind throws leaves this method
      // at this point, and ids later in the list are never checked.
      IncludeToolColorSubBinding binding_canvasToolColorSub = IncludeToolColorSubBinding.bind(canvasToolColorSub);

      id = R.id.canvas_tool_color_sub_picker;
      View canvasToolColorSubPicker = rootView.findViewById(id);
      if (canvasToolColorSubPicker == null) {
        break missingId;
      }
      IncludeToolColorSubPickerBinding binding_canvasToolColorSubPicker = IncludeToolColorSubPickerBinding.bind(canvasToolColorSubPicker);

      id = R.id.canvas_tool_eraser_sub;
      View canvasToolEraserSub = rootView.findViewById(id);
      if (canvasToolEraserSub == null) {
        break missingId;
      }
      IncludeToolEraserSubBinding binding_canvasToolEraserSub = IncludeToolEraserSubBinding.bind(canvasToolEraserSub);

      id = R.id.canvas_tool_figure_sub;
      View canvasToolFigureSub = rootView.findViewById(id);
      if (canvasToolFigureSub == null) {
        break missingId;
      }
      IncludeToolFigureSubBinding binding_canvasToolFigureSub = IncludeToolFigureSubBinding.bind(canvasToolFigureSub);

      // Lookups return to typed views here; the alphabetical id order interleaves them with the
      // include bindings instead of grouping them.
      id = R.id.canvas_tool_layout_async_lock;
      FrameLayout canvasToolLayoutAsyncLock = rootView.findViewById(id);
      if (canvasToolLayoutAsyncLock == null) {
        break missingId;
      }

      id = R.id.canvas_tool_layout_async_parent;
      FrameLayout canvasToolLayoutAsyncParent = rootView.findViewById(id);
      if (canvasToolLayoutAsyncParent == null) {
        break missingId;
      }

      id = R.id.canvas_tool_layout_scroll;
      HorizontalScrollView canvasToolLayoutScroll = rootView.findViewById(id);
      if (canvasToolLayoutScroll == null) {
        break missingId;
      }

      id = R.id.canvas_tool_layout_scroll_linear;
      LinearLayout canvasToolLayoutScrollLinear = rootView.findViewById(id);
      if (canvasToolLayoutScrollLinear == null) {
        break missingId;
      }

      id = R.id.canvas_tool_line_size_sub;
      View canvasToolLineSizeSub = rootView.findViewById(id);
      if (canvasToolLineSizeSub == null) {
        break missingId;
      }
      IncludeToolLineSizeSubBinding binding_canvasToolLineSizeSub = IncludeToolLineSizeSubBinding.bind(canvasToolLineSizeSub);

      id = R.id.canvas_tool_line_sub;
      View canvasToolLineSub = rootView.findViewById(id);
      if (canvasToolLineSub == null) {
        break missingId;
      }
      IncludeToolLineSubBinding binding_canvasToolLineSub = IncludeToolLineSubBinding.bind(canvasToolLineSub);

      id = R.id.canvas_tool_pen_idx_sub;
      View canvasToolPenIdxSub = rootView.findViewById(id);
      if (canvasToolPenIdxSub == null) {
        break missingId;
      }
      IncludeToolPenIdxSubBinding binding_canvasToolPenIdxSub = IncludeToolPenIdxSubBinding.bind(canvasToolPenIdxSub);

      id = R.id.canvas_tool_pointer_sub;
      View canvasToolPointerSub = rootView.findViewById(id);
      if (canvasToolPointerSub == null) {
        break missingId;
      }
      IncludeToolPointerSubBinding binding_canvasToolPointerSub = IncludeToolPointerSubBinding.bind(canvasToolPointerSub);

      // Last lookup: once it succeeds, all 70 references are non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.canvas_tool_rotate_sub;
      View canvasToolRotateSub = rootView.findViewById(id);
      if (canvasToolRotateSub == null) {
        break missingId;
      }
      IncludeToolRotateSubBinding binding_canvasToolRotateSub = IncludeToolRotateSubBinding.bind(canvasToolRotateSub);

      // This cast is the only check that rootView is a RelativeLayout, and it runs only after all
      // lookups succeed. A wrong root type with every id present therefore fails here with
      // ClassCastException, not with the missing-view exception below.
      return new A300DocumentCanvasFragmentToolBinding((RelativeLayout) rootView, canvasBtnColor,
          canvasBtnColorBg, canvasBtnColorCheck, canvasBtnColorCurrent, canvasBtnEraser,
          canvasBtnEraserBg, canvasBtnEraserCheck, canvasBtnEraserImg, canvasBtnFigure,
          canvasBtnFigureBg, canvasBtnFigureCheck, canvasBtnFigureImg, canvasBtnHand,
          canvasBtnHandBg, canvasBtnHandImg, canvasBtnHighlight, canvasBtnHighlightBg,
          canvasBtnHighlightImg, canvasBtnLine, canvasBtnLineBg, canvasBtnLineCheck,
          canvasBtnLineImg, canvasBtnLineSize, canvasBtnLineSizeBg, canvasBtnLineSizeCheck,
          canvasBtnLineSizeImg, canvasBtnNoteAddN, canvasBtnNoteAddNImg, canvasBtnPenIdx,
          canvasBtnPenIdxBg, canvasBtnPenIdxCheck, canvasBtnPenIdxTxt, canvasBtnPenNextPage,
          canvasBtnPenNextPageImg, canvasBtnPenPrevPage, canvasBtnPenPrevPageImg, canvasBtnPointer,
          canvasBtnPointerBg, canvasBtnPointerCheck, canvasBtnPointerImg, canvasBtnRotate,
          canvasBtnRotateBg, canvasBtnRotateCheck, canvasBtnRotateImg, canvasBtnStamp,
          canvasBtnStampBg, canvasBtnStampImg, canvasBtnText, canvasBtnTextBg, canvasBtnTextImg,
          canvasBtnUndo, canvasBtnUndoBg, canvasBtnUndoImg, canvasBtnWhiteboardAddN,
          canvasBtnWhiteboardAddNImg, canvasBtnWhiteboardDelN, canvasBtnWhiteboardDelNImg,
          binding_canvasToolColorSub, binding_canvasToolColorSubPicker, binding_canvasToolEraserSub,
          binding_canvasToolFigureSub, canvasToolLayoutAsyncLock, canvasToolLayoutAsyncParent,
          canvasToolLayoutScroll, canvasToolLayoutScrollLinear, binding_canvasToolLineSizeSub,
          binding_canvasToolLineSub, binding_canvasToolPenIdxSub, binding_canvasToolPointerSub,
          binding_canvasToolRotateSub);
    }
    // Reached only through a break, because the block ends in a return; id then holds the lookup
    // that failed. getResourceName gives the package:type/entry form, so a missing first view
    // reads "com.valbetro.ezViewX:id/canvas_btn_color".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name resolved above, so a crash log points to the id in the layout
    // rather than to a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
