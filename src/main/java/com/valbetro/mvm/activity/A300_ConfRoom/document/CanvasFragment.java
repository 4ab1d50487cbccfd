/*
 * Runs the drawing layer of the conference document and note screens: it owns a ShareDrawBoardView
 * for strokes and a ShareImgViewCtrl for the page image, driven by a toolbar of main buttons with
 * pop-up sub menus. Toolbar clicks land in onClick, which calls setMainTool or a sub-tool setter;
 * these set the board's mode, figure type, stroke width and color and save line sizes and palette
 * colors in cr.mSetting. Strokes from the board return through onBoardDrawListener, are sent in
 * chunks through cr.mMvLibManager and are counted in mDrawDataList against a 3000-item cap. Many
 * branches depend on cr.mMode == 7, which routes through cr.noteManager, and on auth codes read
 * from cr.mRoom.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileManager;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.BoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.SendBoardDrawData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.ShareDrawBoardView;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.ShareImgViewCtrl;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.activity.A300_ConfRoom.mvlib.MvDocument;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseFragment;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.base.CustomAlertInputDialog;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.ShareModeGestureListener;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * 문서 화면에서 필기 관련
 */

public class CanvasFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, ColorPickerGridAdapter.OnColorPickerGridListener {
    private static final String TAG = CanvasFragment.class.getName();

    /**
     * Both values are sentinels for setZoomScaleInt; any other value passed there is read as a
     * zoom percentage.
     */
    public static final int BOARD_PAGE_FIT = 0x2000;    // FIT에 대한 Canvas 에서의 처리
    public static final int BOARD_WIDTH_FIT = 0x1000;

    public ShareDrawBoardView mCvs;
    public ShareImgViewCtrl mImgCtrl;
    public A300_ConfRoomActivity cr;

    public ViewGroup mCanvasLayerCover;

    public ViewGroup mCvsCover;
    public ViewGroup mContainer;

    private LayoutInflater mInflater;
    public TextView mWhiteBoardReminder;

    /**
     * Cap on mDrawDataList: isDrawDataFull turns true at 3000 items, and the two warning counts
     * make isDrawDataWarning true only when the count is exactly 2900 or 2990.
     */
    public final int DRAW_DATA_MAX_NUM = 3000;
    public final int DRAW_DATA_WARNING_NUM_1 = 2990;
    public final int DRAW_DATA_WARNING_NUM_2 = 2900;
    /**
     * Local list of the current agenda's draw items, rebuilt by drawAgendaAll and appended by
     * onSendBoardDraw. Items of draw type 172 are never added, so they count neither toward the
     * cap nor toward the empty-board test in checkWhiteBoardReminder.
     */
    public List<DrawData> mDrawDataList = new ArrayList<>();

    /**
     * Chooses which list manager checkWhiteBoardReminder reads: the document list, tested for
     * agenda type 8, when true, and the note list, tested for agenda type 7, when false.
     */
    private boolean isDoc = true;

    public View mToolLayout;
    public View mToolLayoutAsyncParent;
    public View mToolLayoutAsyncLock;
    public View mToolLayoutSpace;

    public View mView;
    private int mViewId;

    public ViewGroup mBtnWhiteboardAdd;
    public ViewGroup mBtnNoteAdd;       // pen 모드 add 버튼
    public ViewGroup mBtnWhiteboardDel;
    public ViewGroup mBtnPenIdx;
    public ViewGroup mBtnPenPrev;
    public ViewGroup mBtnPenNext;
    public TextView mBtnPenIdxTxt;
    public ViewGroup mBtnRotate;
    public ViewGroup mBtnHand;
    public ViewGroup mBtnPointer;
    public ViewGroup mBtnStamp;
    public ViewGroup mBtnLine;
    public ViewGroup mBtnHighlight;
    public ViewGroup mBtnFigure;
    public ViewGroup mBtnText;
    public ViewGroup mBtnEraser;
    public ViewGroup mBtnUndo;
    public ViewGroup mBtnLineSize;
    private ViewGroup mBtnColor;

    public ViewGroup mPenIdxSubMenu;
    public ViewGroup mRotateSubMenu;
    public ViewGroup mPointerSubMenu;
    public ViewGroup mLineSubMenu;
    public ViewGroup mFigureSubMenu;
    public ViewGroup mEraserSubMenu;
    public ViewGroup mLineSizeSubMenu;
    public ViewGroup mColorSubMenu;
    public ViewGroup mColorPickerSubMenu;
    /**
     * Main toolbar buttons kept together so setMainTool can deselect them in one call;
     * selectMainToolButton still skips undo and the whiteboard add/delete buttons that are in this
     * list.
     */
    private ArrayList<View> mMainToolList = new ArrayList<>();
    /**
     * Every sub-menu button, deselected together by hideAllSubToolMenu.
     */
    private ArrayList<View> mSubToolList = new ArrayList<>();
    /**
     * Line size buttons in thickness order. A button's position here (0 to 4) is the value stored
     * in mCurrentLineSizePen, mCurrentLineSizeHlt and mCurrentLineSizeEraser and written into the
     * saved tool info string.
     */
    private ArrayList<View> mSubLineSizeList = new ArrayList<>();

    private ImageView mImageView;
    private ImageView mSubBtnRotate90;
    private ImageView mSubBtnRotate180;
    private ImageView mSubBtnRotate270;

    private ImageView mSubBtnPointer;
    private ImageView mSubBtnLaser;
    private ImageView mSubBtnCheck;

    private ImageView mSubBtnPen;
    private ImageView mSubBtnStraight;
    private ImageView mSubBtnStraightRight;

    private ImageView mSubBtnCir;
    private ImageView mSubBtnRect;
    private ImageView mSubBtnTri;
    private ImageView mSubBtnCirFill;
    private ImageView mSubBtnRectFill;
    private ImageView mSubBtnTriFill;

    public ImageView mSubBtnEraserLine;
    public ImageView mSubBtnEraserAll;

    public ImageView mSubBtnLineSize1;
    public ImageView mSubBtnLineSize2;
    public ImageView mSubBtnLineSize3;
    public ImageView mSubBtnLineSize4;
    public ImageView mSubBtnLineSize5;
    private Button mSubBtnPaletteMore;
    private Button mSubBtnPaletteReset;

    /**
     * Remembered choices, so reopening the pointer, line or figure tool restores the last pick.
     * mCurrentMainTool is left unchanged when rotate, line size or color is clicked, because those
     * buttons only open a menu.
     */
    private View mCurrentDrawColor;
    private View mCurrentMainTool;
    private View mCurrentPointerSub;
    private View mCurrentLineSub;
    private View mCurrentFigureSub;

    /**
     * Position-keyed copy of the saved tool info string: key 0 holds the pen size index, key 1 the
     * highlighter and key 2 the eraser. setLineSize rebuilds the '|' separated string from it.
     */
    private SparseArray<String> toolInfoMap = new SparseArray<>();

    /**
     * Set by loadToolInfoMap. Until then setLineSize changes the board but saves nothing, so sizes
     * chosen during initLayout are not written to the settings.
     */
    private boolean isInit = false;

    /**
     * These three hold indices into mSubLineSizeList, not pixel widths; setLineSize turns an index
     * into a width.
     */
    private int mCurrentLineSizePen;
    private int mCurrentLineSizeHlt;
    private int mCurrentLineSizeEraser;

    public GridView mPickerGridView;
    private ColorPickerGridAdapter mGridAdapter;
    /**
     * Palette colors keyed by each button's child position inside mColorSubMenu; setPaletteColor
     * fills it and serializes it to JSON for the settings.
     */
    private LinkedHashMap<Integer, Integer> mColors;
    private int mCurrentColor;
    /**
     * View id of the palette button (or the current-color swatch) that is current; setStokeLine
     * clears the stroke of this view before ringing another.
     */
    public int mCurrentColorId;

    public RecyclerView mPenSubItemRecycler;
    public TextView mPenCanvasPageNumber;
    public TextView mPenCanvasPageOwnerName;

    private CustomAlertDialog mDrawFullDialog;

    private CustomAlertInputDialog mTextInputDialog;

    /**
     * Camera output path built by doTakePhotoAction and read back in onActivityResult for request
     * codes 202 and 203; the retained fragment instance keeps it across configuration changes.
     */
    private String mPhotoPath;

    /**
     * Last value given to setDefaultConfTool; the initial -1 falls to the hand tool in
     * loadDefaultConfTool.
     */
    int defaultToolId = -1;

    public ShareDrawBoardView getShareDrawBoardView() {
        return mCvs;
    }

    public void setDoc(boolean isDoc) {
        this.isDoc = isDoc;
    }

    /**
     * Restores the palette from settings by parsing the saved canvas setting as a map from palette
     * position to color. The saved palette and last color are applied only when the color string
     * is non-empty, a last color is stored and the map has entries; otherwise the built-in palette
     * from initColor is used.
     */
    public void checkSettingData() {
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashMap<Integer, Integer>>() {
        }.getType();
        LinkedHashMap<Integer, Integer> colorInitList = gson.fromJson(cr.mSetting.getCanvasSetting(), type);
        if (!cr.mSetting.mColors.equals("") && cr.mSetting.mColorLast != 0 && colorInitList.size() != 0) {
            // getLastColor must run first: getSavedPaletteColor reads the swatch color it sets to
            // decide which palette button becomes current.
            getLastColor(cr.mSetting.getColorLast());
            getSavedPaletteColor(colorInitList);
        } else {
            initColor();
        }
    }

    /**
     * Keeps this fragment instance across activity recreation, which is why initLayout can find
     * mCvs, mImageView and mImgCtrl already set and moves them into the new layout instead of
     * creating them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        if (this.getActivity() instanceof A300_ConfRoomActivity)
            cr = (A300_ConfRoomActivity) this.getActivity();
    }

    /**
     * Inflates and binds the layout. cr is set again here because a retained fragment is attached
     * to each newly created activity without onCreate running again. initLayout must run before
     * initThemeFragment, which themes the sub buttons that initLayout looks up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.a300_document_canvas_fragment, container, false);
        this.mViewId = this.mView.getId();
        mInflater = inflater;
        mContainer = container;
        if (this.getActivity() instanceof A300_ConfRoomActivity)
            cr = (A300_ConfRoomActivity) this.getActivity();

        initLayout();
        initThemeFragment();

        // The detector receives events only for the root view, through onTouch.
        mCanvasGestureDetector = new GestureDetector(this.getActivity(), new ShareModeGestureListener(this.getActivity()));

        return mView;
    }

    private GestureDetector mCanvasGestureDetector;

    /**
     * Loads the saved line size indices for the current mode and marks the fragment initialized so
     * later size changes are saved. Mode 7 reads the note tool info with defaults 0 for pen and 2
     * for highlighter and eraser; other modes read the document tool info with 1, 3 and 3.
     * Example: mode 7 with nothing saved builds '0|2|2', giving pen index 0 and highlighter and
     * eraser index 2.
     */
    public void loadToolInfoMap(int mode) {
        isInit = true;

        String tInfo;

        if (mode == 7) {
            tInfo = cr.mSetting.noteToolInfo;
        } else {
            tInfo = cr.mSetting.docToolInfo;
        }

        int lPen = 0;
        if (mode != 7) {
            lPen = 1;
        }
        int lOther = 2;
        if (mode != 7) {
            lOther = 3;
        }
        tInfo = StringUtils.isEmpty(tInfo) ? lPen + "|" + lOther + "|" + lOther : tInfo;
        // A part that fails to parse falls back to the mode default. Stored indices are later used
        // directly with mSubLineSizeList.get, so they must lie in 0 to 4. Parts beyond the third
        // go only into toolInfoMap, and setLineSize writes them back unchanged.
        String[] tarr = tInfo.split("\\|");

        for (int i = 0; i < tarr.length; i++) {
            if (i == 0) {
                mCurrentLineSizePen = ParseUtil.getInt(tarr[i], lPen);
            } else if (i == 1) {
                mCurrentLineSizeHlt = ParseUtil.getInt(tarr[i], lOther);
            } else if (i == 2) {
                mCurrentLineSizeEraser = ParseUtil.getInt(tarr[i], lOther);
            }

            toolInfoMap.put(i, tarr[i]);
        }
    }

    /**
     * Chooses by cr.mMode: in mode 7 only the page index sub menu is hidden; in other modes the
     * page index, previous page and next page buttons are also removed from the layout.
     */
    public void setBtnPenMainToolEnable(boolean isPenMode) {
        if (7 == cr.mMode) {
            mPenIdxSubMenu.setVisibility(View.INVISIBLE);
        } else {
            // note 상태가 아니면 무조건 모두 INVISIBLE
            mPenIdxSubMenu.setVisibility(View.INVISIBLE);
            mBtnPenIdx.setVisibility(View.GONE);
            mBtnPenPrev.setVisibility(View.GONE);
            mBtnPenNext.setVisibility(View.GONE);
        }
    }

    /**
     * Half transparency marks the erase-all button as unavailable, and setEnabled(false) stops its
     * clicks from reaching onClick.
     */
    public void setAuthEraseAll(boolean isEnable) {
        if (isEnable) {
            mSubBtnEraserAll.setAlpha((float) 1.0);
            mSubBtnEraserAll.setEnabled(true);
        } else {
            mSubBtnEraserAll.setAlpha((float) 0.5);
            mSubBtnEraserAll.setEnabled(false);
        }
    }

    /**
     *
     * Controls Binding & set click listener
     */
    private void initLayout() {
        // A fresh color map on each view creation; setPaletteColor refills it from the palette
        // buttons.
        mColors = new LinkedHashMap<>();

        mCurrentColor = 0;

        // On the first view creation the image view comes from the layout. On a later one the
        // retained view replaces the new placeholder: it leaves its old parent, takes the
        // placeholder's layout params, is added to the placeholder's parent, and the placeholder
        // is removed. An IllegalStateException during that swap is logged and the app is exited.
        if(mImageView == null) {
            mImageView = (ImageView) mView.findViewById(R.id.canvas_image_view);
        } else {
            try {
                ImageView tv = (ImageView) mView.findViewById(R.id.canvas_image_view);
                if (mImageView.getParent() != null)
                    ((ViewGroup) mImageView.getParent()).removeView(mImageView);
                mImageView.setLayoutParams(tv.getLayoutParams());
                ((ViewGroup) tv.getParent()).addView(mImageView);
                ((ViewGroup) tv.getParent()).removeView(tv);
            } catch (IllegalStateException e) {
                Log.exceptionLog(this, "initLayout", e);
                ((A000_BaseActivity) getActivity()).ExitApp();
            }
        }

        // The same swap is done for the board view. The draw listener and the canvas cover, whose
        // click toggles the menu, are wired only on the first creation.
        if (mCvs == null) {
            mCvs = (ShareDrawBoardView) mView.findViewById(R.id.canvas_board_view);
            mCvs.setOnBoardDrawListener(onBoardDrawListener);
            mCvsCover = (ViewGroup) mView.findViewById(R.id.canvas_cover);
            mCvsCover.setVisibility(View.VISIBLE);
            mCvsCover.setOnClickListener(v -> cr.ui.toggleMenu());

        } else {
            ShareDrawBoardView tv = (ShareDrawBoardView) mView.findViewById(R.id.canvas_board_view);
            if (mCvs.getParent() != null)
                ((ViewGroup) mCvs.getParent()).removeView(mCvs);
            mCvs.setLayoutParams(tv.getLayoutParams());
            ((ViewGroup) tv.getParent()).addView(mCvs);
            ((ViewGroup) tv.getParent()).removeView(tv);
        }
        // Set on every creation because the space and board parent views belong to the newly
        // inflated layout.
        mCvs.setFragment(this);
        mCvs.setSpace(mView.findViewById(R.id.canvas_space));
        mCvs.setBoardParent(mView.findViewById(R.id.canvas_board_parent));

        if (mWhiteBoardReminder == null) {
            mWhiteBoardReminder = (TextView) mView.findViewById(R.id.canvas_white_board_reminder);
        }

        // Created once, bound to the first image view and board; later creations keep it, and the
        // swaps above move those same views into the new layout.
        if (mImgCtrl == null) {
            mImgCtrl = new ShareImgViewCtrl(getActivity(), mImageView, mCvs);
        }

        mCanvasLayerCover = (ViewGroup) mView.findViewById(R.id.canvas_layer_cover);
        // Tapping the layer cover always shows the menu, while tapping the canvas cover toggles
        // it.
        mCanvasLayerCover.setOnClickListener(v -> cr.ui.showMenu(true));

        mToolLayout = mView.findViewById(R.id.canvas_tool_layout);
        mToolLayoutAsyncParent = mView.findViewById(R.id.canvas_tool_layout_async_parent);
        mToolLayoutAsyncParent.setVisibility(View.VISIBLE);
        mToolLayoutAsyncLock = mView.findViewById(R.id.canvas_tool_layout_async_lock);
        mToolLayoutSpace = mView.findViewById(R.id.canvas_tool_layout_space);

        mBtnPenIdx = (ViewGroup) mView.findViewById(R.id.canvas_btn_pen_idx);
        mBtnPenPrev = (ViewGroup) mView.findViewById(R.id.canvas_btn_pen_prev_page);
        mBtnPenNext = (ViewGroup) mView.findViewById(R.id.canvas_btn_pen_next_page);
        mBtnPenIdxTxt = (TextView) mView.findViewById(R.id.canvas_btn_pen_idx_txt);

        mPenCanvasPageNumber = (TextView) mView.findViewById(R.id.pen_canvas_page_number);
        mPenCanvasPageOwnerName = (TextView) mView.findViewById(R.id.pen_canvas_page_owner_name);

        mBtnRotate = (ViewGroup) mView.findViewById(R.id.canvas_btn_rotate);
        mSubBtnRotate90 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_rotate_90_img);
        mSubBtnRotate180 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_rotate_180_img);
        mSubBtnRotate270 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_rotate_270_img);

        mBtnHand = (ViewGroup) mView.findViewById(R.id.canvas_btn_hand);

        mBtnPointer = (ViewGroup) mView.findViewById(R.id.canvas_btn_pointer);
        mSubBtnPointer = (ImageView) mView.findViewById(R.id.canvas_sub_btn_pointer_img);
        mSubBtnLaser = (ImageView) mView.findViewById(R.id.canvas_sub_btn_laser_img);
        mSubBtnCheck = (ImageView) mView.findViewById(R.id.canvas_sub_btn_check_img);

        mBtnStamp = (ViewGroup) mView.findViewById(R.id.canvas_btn_stamp);

        mBtnLine = (ViewGroup) mView.findViewById(R.id.canvas_btn_line);
        mSubBtnPen = (ImageView) mView.findViewById(R.id.canvas_sub_btn_pen_img);
        mSubBtnStraight = (ImageView) mView.findViewById(R.id.canvas_sub_btn_straight_img);
        mSubBtnStraightRight = (ImageView) mView.findViewById(R.id.canvas_sub_btn_straight_right_img);

        mBtnHighlight = (ViewGroup) mView.findViewById(R.id.canvas_btn_highlight);

        mBtnFigure = (ViewGroup) mView.findViewById(R.id.canvas_btn_figure);
        mSubBtnCir = (ImageView) mView.findViewById(R.id.canvas_sub_btn_circle_img);
        mSubBtnRect = (ImageView) mView.findViewById(R.id.canvas_sub_btn_rect_img);
        mSubBtnTri = (ImageView) mView.findViewById(R.id.canvas_sub_btn_tri_img);
        mSubBtnCirFill = (ImageView) mView.findViewById(R.id.canvas_sub_btn_circle_fill_img);
        mSubBtnRectFill = (ImageView) mView.findViewById(R.id.canvas_sub_btn_rect_fill_img);
        mSubBtnTriFill = (ImageView) mView.findViewById(R.id.canvas_sub_btn_tri_fill_img);

        mBtnText = (ViewGroup) mView.findViewById(R.id.canvas_btn_text);

        mBtnEraser = (ViewGroup) mView.findViewById(R.id.canvas_btn_eraser);
        mSubBtnEraserLine = (ImageView) mView.findViewById(R.id.canvas_sub_btn_eraser_line_img);
        mSubBtnEraserAll = (ImageView) mView.findViewById(R.id.canvas_sub_btn_eraser_all_img);

        mBtnUndo = (ViewGroup) mView.findViewById(R.id.canvas_btn_undo);

        mBtnLineSize = (ViewGroup) mView.findViewById(R.id.canvas_btn_line_size);
        mSubBtnLineSize1 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_line_size1_img);
        mSubBtnLineSize2 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_line_size2_img);
        mSubBtnLineSize3 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_line_size3_img);
        mSubBtnLineSize4 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_line_size4_img);
        mSubBtnLineSize5 = (ImageView) mView.findViewById(R.id.canvas_sub_btn_line_size5_img);

        mBtnColor = (ViewGroup) mView.findViewById(R.id.canvas_btn_color);
        mSubBtnPaletteMore = (Button) mView.findViewById(R.id.canvas_sub_btn_palette_more);
        mSubBtnPaletteReset = (Button) mView.findViewById(R.id.canvas_sub_btn_palette_reset);

        mBtnWhiteboardAdd = (ViewGroup) mView.findViewById(R.id.canvas_btn_whiteboard_add_n);
        mBtnWhiteboardDel = (ViewGroup) mView.findViewById(R.id.canvas_btn_whiteboard_del_n);
        // Whiteboard add/delete and note add start hidden here; setMainToolsEnableByMyAuth hides
        // the delete button again each time it runs.
        mBtnWhiteboardAdd.setVisibility(View.GONE);
        mBtnWhiteboardDel.setVisibility(View.GONE);

        mBtnNoteAdd = (ViewGroup) mView.findViewById(R.id.canvas_btn_note_add_n);
        mBtnNoteAdd.setVisibility(View.GONE);

        mPenIdxSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_pen_idx_sub);
        mRotateSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_rotate_sub);
        mPointerSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_pointer_sub);
        mLineSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_line_sub);
        mFigureSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_figure_sub);
        mEraserSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_eraser_sub);
        mLineSizeSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_line_size_sub);
        mColorSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_color_sub);
        mColorPickerSubMenu = (ViewGroup) mView.findViewById(R.id.canvas_tool_color_sub_picker);

        mLineSizeSubMenu.performClick();

        mPickerGridView = (GridView) mView.findViewById(R.id.canvas_sub_picker_grid);

        // The lists are cleared first because the fragment is retained and initLayout runs on
        // every view creation, so old buttons would otherwise stay in them.
        mMainToolList.clear();
        mMainToolList.add(mBtnPenIdx);
        mMainToolList.add(mBtnPenPrev);
        mMainToolList.add(mBtnPenNext);
        mMainToolList.add(mBtnNoteAdd);
        mMainToolList.add(mBtnWhiteboardAdd);
        mMainToolList.add(mBtnWhiteboardDel);
        mMainToolList.add(mBtnRotate);
        mMainToolList.add(mBtnHand);
        mMainToolList.add(mBtnPointer);
        mMainToolList.add(mBtnStamp);
        mMainToolList.add(mBtnLine);
        mMainToolList.add(mBtnHighlight);
        mMainToolList.add(mBtnFigure);
        mMainToolList.add(mBtnText);
        mMainToolList.add(mBtnEraser);
        mMainToolList.add(mBtnUndo);
        mMainToolList.add(mBtnLineSize);
        mMainToolList.add(mBtnColor);

        mSubToolList.clear();
        mSubToolList.add(mSubBtnRotate90);
        mSubToolList.add(mSubBtnRotate180);
        mSubToolList.add(mSubBtnRotate270);
        mSubToolList.add(mSubBtnPointer);
        mSubToolList.add(mSubBtnLaser);
        mSubToolList.add(mSubBtnCheck);
        mSubToolList.add(mSubBtnPen);
        mSubToolList.add(mSubBtnStraight);
        mSubToolList.add(mSubBtnStraightRight);
        mSubToolList.add(mSubBtnRect);
        mSubToolList.add(mSubBtnCir);
        mSubToolList.add(mSubBtnTri);
        mSubToolList.add(mSubBtnRectFill);
        mSubToolList.add(mSubBtnCirFill);
        mSubToolList.add(mSubBtnTriFill);
        mSubToolList.add(mSubBtnEraserLine);
        mSubToolList.add(mSubBtnEraserAll);
        mSubToolList.add(mSubBtnLineSize1);
        mSubToolList.add(mSubBtnLineSize2);
        mSubToolList.add(mSubBtnLineSize3);
        mSubToolList.add(mSubBtnLineSize4);
        mSubToolList.add(mSubBtnLineSize5);

        mSubLineSizeList.clear();
        mSubLineSizeList.add(mSubBtnLineSize1);
        mSubLineSizeList.add(mSubBtnLineSize2);
        mSubLineSizeList.add(mSubBtnLineSize3);
        mSubLineSizeList.add(mSubBtnLineSize4);
        mSubLineSizeList.add(mSubBtnLineSize5);

        // Touches on the root view go to onTouch, which feeds the gesture detector.
        mView.setOnTouchListener(this);

        mBtnPenIdx.setOnClickListener(this);
        mBtnPenPrev.setOnClickListener(this);
        mBtnPenNext.setOnClickListener(this);
        mBtnRotate.setOnClickListener(this);
        mBtnHand.setOnClickListener(this);
        mBtnPointer.setOnClickListener(this);
        mBtnStamp.setOnClickListener(this);
        mBtnLine.setOnClickListener(this);
        mBtnHighlight.setOnClickListener(this);
        mBtnFigure.setOnClickListener(this);
        mBtnText.setOnClickListener(this);
        mBtnEraser.setOnClickListener(this);
        mBtnUndo.setOnClickListener(this);
        mBtnLineSize.setOnClickListener(this);
        mBtnColor.setOnClickListener(this);
        mBtnWhiteboardAdd.setOnClickListener(this);
        mBtnNoteAdd.setOnClickListener(this);
        mBtnWhiteboardDel.setOnClickListener(this);

        mSubBtnRotate90.setOnClickListener(this);
        mSubBtnRotate180.setOnClickListener(this);
        mSubBtnRotate270.setOnClickListener(this);
        mSubBtnPointer.setOnClickListener(this);
        mSubBtnLaser.setOnClickListener(this);
        mSubBtnCheck.setOnClickListener(this);
        mSubBtnPen.setOnClickListener(this);
        mSubBtnStraight.setOnClickListener(this);
        mSubBtnStraightRight.setOnClickListener(this);
        mSubBtnCir.setOnClickListener(this);
        mSubBtnRect.setOnClickListener(this);
        mSubBtnTri.setOnClickListener(this);
        mSubBtnCirFill.setOnClickListener(this);
        mSubBtnRectFill.setOnClickListener(this);
        mSubBtnTriFill.setOnClickListener(this);
        mSubBtnEraserLine.setOnClickListener(this);
        mSubBtnEraserAll.setOnClickListener(this);
        mSubBtnLineSize1.setOnClickListener(this);
        mSubBtnLineSize2.setOnClickListener(this);
        mSubBtnLineSize3.setOnClickListener(this);
        mSubBtnLineSize4.setOnClickListener(this);
        mSubBtnLineSize5.setOnClickListener(this);
        mSubBtnPaletteMore.setOnClickListener(this);
        mSubBtnPaletteReset.setOnClickListener(this);

        // Palette buttons are not fields: each child whose class is exactly AppCompatImageButton
        // gets this listener, and onClick recognizes them by view id.
        for (int i = 0; i < mColorSubMenu.getChildCount(); i++) {
            View btn = mColorSubMenu.getChildAt(i);
            if (btn.getClass() == AppCompatImageButton.class) {
                btn.setOnClickListener(this);
            }
        }

        initTextInputDialog();

        // Initial sub-tool choices. No main tool of the new layout is current yet, so setLineSize
        // only sets the stroke width and returns before recording a size. The calls also set board
        // state: the last mode left on the board is 12100 from setLineSubTool, and the figure type
        // is 8 from setFigureSubTool.
        setLineSize(mSubBtnLineSize2);
        setPointerSubTool(mSubBtnPointer);
        setLineSubTool(mSubBtnPen);
        setFigureSubTool(mSubBtnCir);

        // The picker grid shows the colors from the picker_color string array; a pick comes back
        // through onClickPickerColor.
        ArrayList<String> grid = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.picker_color)));
        mGridAdapter = new ColorPickerGridAdapter(getActivity(), grid, this);
        mPickerGridView.setAdapter(mGridAdapter);
    }

    /**
     * Tints a sub menu's background shape with the tool background color and, for each given
     * button, tints child 1 of its state-list background with the selected color. The casts
     * require a GradientDrawable background on the menu and a StateListDrawable with
     * GradientDrawable children on each button; any other drawable throws ClassCastException.
     */
    private void setToolBgSelector(View btn, View... imgs) {
        ThemeManager tm = ThemeManager.getInstance();

        GradientDrawable btnDrawable = (GradientDrawable)btn.getBackground();
        btnDrawable.setColor(tm.getColor(T.color.MODE_DOC_TOOL_BACK));

        if (imgs == null)
            return;

        for (View v : imgs) {
            StateListDrawable src = (StateListDrawable) v.getBackground();
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) src.getConstantState();
            ((GradientDrawable)drawableContainerState.getChild(1)).setColor(tm.getColor(T.color.MODE_DOC_TOOL_SEL_BACK));
        }
    }

    /**
     * Tints children 1, 2 and 3 of a main tool's state-list background with the selected color and
     * leaves child 0 as it is, so the background must have at least four GradientDrawable
     * children.
     */
    private void setToolBgSelector(View btn) {
        ThemeManager tm = ThemeManager.getInstance();

        StateListDrawable src = (StateListDrawable) btn.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) src.getConstantState();
        ((GradientDrawable)drawableContainerState.getChild(1)).setColor(tm.getColor(T.color.MODE_DOC_TOOL_SEL_BACK));
        ((GradientDrawable)drawableContainerState.getChild(2)).setColor(tm.getColor(T.color.MODE_DOC_TOOL_SEL_BACK));
        ((GradientDrawable)drawableContainerState.getChild(3)).setColor(tm.getColor(T.color.MODE_DOC_TOOL_SEL_BACK));
    }

    /**
     * Applies theme colors and images to the canvas, the toolbar and every sub button. It reads
     * the sub-button fields, so it must run after initLayout, and it passes cr to ContextCompat,
     * so cr must already be set.
     */
    private void initThemeFragment() {
        ThemeManager tm = ThemeManager.getInstance();

        mView.findViewById(R.id.canvas_bg).setBackgroundColor(tm.getColor(T.color.MODE_BACK));
        mView.findViewById(R.id.canvas_cover).setBackgroundColor(tm.getColor(T.color.MODE_BACK));
        ThemeManager.setImageDrawable((ImageView)mView.findViewById(R.id.iv_pause_doc_mode), T.drawable.mode_doc_nopage);

        ThemeManager.setImageDrawable((ImageView)mView.findViewById(R.id.canvas_btn_pen_prev_page_img), T.drawable.toolbar_doc_page_prev);
        ThemeManager.setImageDrawable((ImageView)mView.findViewById(R.id.canvas_btn_pen_next_page_img), T.drawable.toolbar_doc_page_next);
        ThemeManager.setImageDrawable((ImageView)mView.findViewById(R.id.canvas_btn_whiteboard_add_n_img), T.drawable.toolbar_doc_add_n);
        ThemeManager.setImageDrawable((ImageView)mView.findViewById(R.id.canvas_btn_whiteboard_del_n_img), T.drawable.toolbar_doc_del_n);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_hand_img), T.drawable.toolbar_doc_hand);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_pointer_img), T.drawable.toolbar_doc_sub_pointer);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_stamp_img), T.drawable.toolbar_doc_stamp);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_line_img), T.drawable.toolbar_doc_sub_pen);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_highlight_img), T.drawable.toolbar_doc_sub_marker);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_figure_img), T.drawable.toolbar_doc_sub_circle);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_text_img), T.drawable.toolbar_doc_font);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_eraser_img), T.drawable.toolbar_doc_erase_only);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_undo_img), T.drawable.toolbar_doc_undo);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_line_size_img), T.drawable.toolbar_doc_thick);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_rotate_img), T.drawable.toolbar_doc_rotate);

        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_pointer_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_line_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_figure_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_eraser_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_line_size_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_pen_idx_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_rotate_check), T.drawable.toolbar_doc_more);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_btn_color_check), T.drawable.toolbar_doc_more);

        // Shared normal and pressed backgrounds for the sub buttons; each setDrawableSelectorBg
        // call below passes the pressed drawable as the middle three of its five state drawables.
        Drawable etcNormal = ContextCompat.getDrawable(cr, R.drawable.bg_canvas_main_tool);
        Drawable etcPress = ContextCompat.getDrawable(cr, R.drawable.bg_canvas_main_tool_selected);
        ThemeManager.setDrawableSelectorSrc(mSubBtnRotate90, T.drawable.toolbar_doc_sub_rotate_90);
        ThemeManager.setDrawableSelectorSrc(mSubBtnRotate180, T.drawable.toolbar_doc_sub_rotate_180);
        ThemeManager.setDrawableSelectorSrc(mSubBtnRotate270, T.drawable.toolbar_doc_sub_rotate_270);

        ThemeManager.setDrawableSelectorBg(mSubBtnRotate90, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnRotate180, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnRotate270, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        ThemeManager.setDrawableSelectorSrc(mSubBtnPointer, T.drawable.toolbar_doc_sub_pointer);
        ThemeManager.setDrawableSelectorSrc(mSubBtnLaser, T.drawable.toolbar_doc_sub_laser);
        ThemeManager.setDrawableSelectorSrc(mSubBtnCheck, T.drawable.toolbar_doc_sub_check);

        ThemeManager.setDrawableSelectorBg(mSubBtnPointer, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnLaser, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnCheck, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        ThemeManager.setDrawableSelectorSrc(mSubBtnPen, T.drawable.toolbar_doc_sub_pen);
        ThemeManager.setDrawableSelectorSrc(mSubBtnStraight, T.drawable.toolbar_doc_sub_line);
        ThemeManager.setDrawableSelectorSrc(mSubBtnStraightRight, T.drawable.toolbar_doc_sub_horiz);

        ThemeManager.setDrawableSelectorBg(mSubBtnPen, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnStraight, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnStraightRight, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        ThemeManager.setDrawableSelectorSrc(mSubBtnCir, T.drawable.toolbar_doc_sub_circle);
        ThemeManager.setDrawableSelectorSrc(mSubBtnRect, T.drawable.toolbar_doc_sub_rectangle);
        ThemeManager.setDrawableSelectorSrc(mSubBtnTri, T.drawable.toolbar_doc_sub_triangle);
        ThemeManager.setDrawableSelectorSrc(mSubBtnCirFill, T.drawable.toolbar_doc_sub_circle_fill);
        ThemeManager.setDrawableSelectorSrc(mSubBtnRectFill, T.drawable.toolbar_doc_sub_rectangle_fill);
        ThemeManager.setDrawableSelectorSrc(mSubBtnTriFill, T.drawable.toolbar_doc_sub_triangle_fill);

        ThemeManager.setDrawableSelectorBg(mSubBtnCir, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnRect, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnTri, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnCirFill, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnRectFill, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnTriFill, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        ThemeManager.setImageDrawable(mSubBtnEraserAll, T.drawable.toolbar_doc_sub_erase_all);

        ThemeManager.setDrawableSelectorBg(mSubBtnEraserAll, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        ThemeManager.setDrawableSelectorSrc(mSubBtnLineSize1, T.drawable.toolbar_doc_sub_thick_1_pt);
        ThemeManager.setDrawableSelectorSrc(mSubBtnLineSize2, T.drawable.toolbar_doc_sub_thick_2_pt);
        ThemeManager.setDrawableSelectorSrc(mSubBtnLineSize3, T.drawable.toolbar_doc_sub_thick_3_pt);
        ThemeManager.setDrawableSelectorSrc(mSubBtnLineSize4, T.drawable.toolbar_doc_sub_thick_4_pt);
        ThemeManager.setDrawableSelectorSrc(mSubBtnLineSize5, T.drawable.toolbar_doc_sub_thick_5_pt);

        ThemeManager.setDrawableSelectorBg(mSubBtnLineSize1, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnLineSize2, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnLineSize3, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnLineSize4, etcNormal, etcPress, etcPress, etcPress, etcNormal);
        ThemeManager.setDrawableSelectorBg(mSubBtnLineSize5, etcNormal, etcPress, etcPress, etcPress, etcNormal);

        //회전
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_sub_btn_rotate_90_img), T.drawable.toolbar_doc_sub_rotate_90);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_sub_btn_rotate_180_img), T.drawable.toolbar_doc_sub_rotate_180);
        ThemeManager.setDrawableSelectorSrc((ImageView)mView.findViewById(R.id.canvas_sub_btn_rotate_270_img), T.drawable.toolbar_doc_sub_rotate_270);

        // Sub menu panels get the tool background color with a 1 dp border color.
        ThemeManager.setShapeDrawable(mColorSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mEraserSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mFigureSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mLineSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mLineSizeSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mView.findViewById(R.id.bg_canvas_tool_sub_picker), T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));
        ThemeManager.setShapeDrawable(mPointerSubMenu, T.color.MODE_DOC_TOOL_BACK, T.color.MODE_DOC_TOOL_BACK_BORDER, MVUtil.getDp(1));

        // bg selector
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_hand_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_pointer_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_stamp_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_line_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_highlight_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_figure_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_text_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_eraser_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_undo_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_line_size_bg));
        setToolBgSelector(mView.findViewById(R.id.canvas_btn_color_bg));

        // Menus that hold sub buttons get their panel tinted and each button's selected state
        // tinted in one call.
        setToolBgSelector(mRotateSubMenu, mSubBtnRotate90, mSubBtnRotate180, mSubBtnRotate270);
        setToolBgSelector(mPointerSubMenu, mSubBtnPointer, mSubBtnLaser, mSubBtnCheck);
        setToolBgSelector(mLineSubMenu, mSubBtnPen, mSubBtnStraight, mSubBtnStraightRight);
        setToolBgSelector(mFigureSubMenu, mSubBtnRect, mSubBtnCir, mSubBtnTri, mSubBtnRectFill, mSubBtnCirFill, mSubBtnTriFill);
        setToolBgSelector(mEraserSubMenu, mSubBtnEraserAll);
        setToolBgSelector(mLineSizeSubMenu, mSubBtnLineSize1, mSubBtnLineSize2, mSubBtnLineSize3, mSubBtnLineSize4, mSubBtnLineSize5);

        mSubBtnPaletteReset.setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_BACK));
        mSubBtnPaletteReset.setTextColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_TEXT));
        mSubBtnPaletteMore.setBackgroundColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_BACK));
        mSubBtnPaletteMore.setTextColor(tm.getColor(T.color.MODE_DOC_TOOL_PALETTE_SUB_BTN_TEXT));
    }

    /**
     * Builds the text entry dialog once per view creation; non-null entered text is sent to the
     * board with sendText. The dialog is shown and dismissed at once, with the multi-line input
     * type, two lines and 50 characters set in between, so later show() calls from onText reuse
     * the configured edit text.
     */
    private void initTextInputDialog() {
        mTextInputDialog = new CustomAlertInputDialog(getActivity(), getString(R.string.LANG_MSG_INPUT_TEXT), "");
        mTextInputDialog.setOnInputListener((dialog, text) -> {
            if (text != null)
                mCvs.sendText(text);
        });

        mTextInputDialog.setCancelListener(dialog -> { });

        mTextInputDialog.show();
        mTextInputDialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mTextInputDialog.setEditTextMaxLines(2);
        mTextInputDialog.setEditTextMaxLength(50);
        mTextInputDialog.dismiss();
    }

    /**
     * True only when the count equals 2900 or 2990 exactly, not for any count between or after
     * them.
     */
    public boolean isDrawDataWarning() {
        return (mDrawDataList.size() == DRAW_DATA_WARNING_NUM_1 || mDrawDataList.size() == DRAW_DATA_WARNING_NUM_2);
    }

    public boolean isDrawDataFull() {
        return mDrawDataList.size() >= DRAW_DATA_MAX_NUM;
    }

    /**
     * Shows at most one such dialog at a time. At 3000 items or more it reports the board full;
     * otherwise it warns with the remaining room, for example 3000 - 2990 = 10. With auth 16393
     * the message also offers erasing all, and Yes sends a clear to the board; without it only a
     * plain notice is shown. A NullPointerException while building it is logged and no dialog
     * appears.
     */
    public void showDrawDataDialog() {
        if (mDrawFullDialog != null && mDrawFullDialog.isShowing()) {
            return;
        }

        try {
            String message;
            if (mDrawDataList.size() >= DRAW_DATA_MAX_NUM) {
                message = getString(R.string.LANG_DRAW_FULL);
            } else {
                message = getString(R.string.LANG_DRAW_WARNING, (DRAW_DATA_MAX_NUM - mDrawDataList.size()));
            }

            if (cr.mRoom.hasMyAuth(16393)) {
                message += "\n" + getString(R.string.LANG_ERASE_ALL);
                mDrawFullDialog = cr.showBaseAlertDialog(message, (dialog) -> {
                    mCvs.sendClear();
                }, (dialog) -> {
                });
                mDrawFullDialog.setBtnsText(R.string.LANG_YES, R.string.LANG_NO);
            } else {
                mDrawFullDialog = cr.showBaseAlertDialog(message, (dialog) -> {
                }, null);
            }
        } catch (NullPointerException npe) {
            logE("showDrawDataDialog NPE", npe);
        }
    }

    // region fragment life cycle
    @Override
    public void onResume() {
        super.onResume();
        logD("canvasFragment onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // endregion

    public void updateWithAuth() {
        // With draw auth 16392 the toolbar is shown, rotate appears only if the rotation option is
        // on and auth 16384 is held, undo and erase-all are on in mode 7 and otherwise follow auth
        // 16393, all sub menus close and the configured default tool is applied. Without it the
        // text dialog is dismissed, the toolbar hidden and the hand tool selected. In both cases
        // the enable states are refreshed last.
        logD("updateWithAuth");

        if (cr.mRoom.hasMyAuth(16392)) {
            mToolLayout.setVisibility(View.VISIBLE);
            mToolLayoutSpace.setVisibility(View.VISIBLE);
            mToolLayoutAsyncParent.setVisibility(View.VISIBLE);

            mBtnRotate.setVisibility(cr.mOptionManager.option.bConfDocRotation && cr.mRoom.hasMyAuth(16384) ? View.VISIBLE : View.GONE);
            mBtnEraser.setVisibility(View.VISIBLE);

            if (7 == cr.mMode) {
                setBtnPenMainToolEnable(true);

                mBtnUndo.setVisibility(View.VISIBLE);
                setAuthEraseAll(true);

            } else {
                setBtnPenMainToolEnable(false);

                mBtnUndo.setVisibility(cr.mRoom.hasMyAuth(16393) ? View.VISIBLE : View.GONE);
                setAuthEraseAll(cr.mRoom.hasMyAuth(16393) ? true : false);
            }
            mBtnPointer.setVisibility(cr.mRoom.hasMyAuth(16384) ? View.VISIBLE : View.GONE);

            // 서브메뉴 모두 숨김
            hideAllSubToolMenu();

            // 기본 세팅 고고
            cr.ui.mCanvasFragment.setDefaultConfTool(cr.mOptionManager.option.mBoardDefaultTool);
        } else {
            mTextInputDialog.dismiss();

            mToolLayout.setVisibility(View.GONE);
            mToolLayoutSpace.setVisibility(View.GONE);
            mToolLayoutAsyncParent.setVisibility(View.GONE);

            // hand pointer -> hand
            cr.ui.mCanvasFragment.setMainTool(mBtnHand);
        }

        setMainToolsEnableByMyAuth();
    }

    /**
     * Rotate starts disabled and is enabled only with draw auth 16392 while the selected document
     * agenda's type is not 8; for type 8 it is also dimmed. The other listed buttons follow draw
     * auth directly. The whiteboard delete button is hidden each time, and when the room allows
     * adding whiteboards the activity UI then updates the whiteboard controls for the selected
     * agenda.
     */
    public void setMainToolsEnableByMyAuth() {
        boolean isDraw = cr.mRoom.hasMyAuth(16392);

        mBtnRotate.setEnabled(false);
        if (isDraw) {
            if (cr.ui.mDocListManager.getAgendaType(cr.ui.mDocListManager.mSelectedAgendaKey) == 8) {
                mBtnRotate.setAlpha((float) 0.5);
                mBtnRotate.setEnabled(false);
            } else {
                mBtnRotate.setAlpha((float) 1.0);
                mBtnRotate.setEnabled(true);
            }
        }

        mBtnHand.setEnabled(isDraw);
        mBtnPointer.setEnabled(isDraw);
        mBtnStamp.setEnabled(isDraw);
        mBtnLine.setEnabled(isDraw);
        mBtnFigure.setEnabled(isDraw);
        mBtnText.setEnabled(isDraw);
        mBtnEraser.setEnabled(isDraw);
        mBtnUndo.setEnabled(isDraw);
        mBtnColor.setEnabled(isDraw);
        mBtnWhiteboardDel.setVisibility(View.GONE);

        if (cr.mRoom.mJoinResponse.isAddWhiteboardUse()) { //화이트보드 추가
            cr.ui.updateWhiteboardAdditionalUI(cr.mvDocument.mSelectedAgenda);
        }
    }

    /**
     * Draws one item on the board without adding it to mDrawDataList.
     */
    public void drawProc(DrawData data) {
        mCvs.draw(data);
    }

    /**
     * Replaces the board contents with a full agenda: the bitmap is cleared, each item is drawn
     * with draw(data, false) and one invalidate follows at the end. mDrawDataList is rebuilt from
     * the same items, leaving out draw type 172 with the same rule onSendBoardDraw uses.
     */
    public void drawAgendaAll(List<DrawData> drawDatas) {
        mCvs.clearBitmap();
        if (mDrawDataList != null) {
            mDrawDataList.clear();
            for (DrawData data : drawDatas) {
                mCvs.draw(data, false);
                if (data.getDrawType() == 172) {
                    continue;
                }
                mDrawDataList.add(data);
            }
        }
        mCvs.invalidate();
    }

    /**
     * RedrawDoc 문서 관련 View Redraw
     */
    public void reDraw() {
        mImgCtrl.drawImagePit();
    }

    /**
     * Canvas close 시
     */
    public void close() {
        mCvs.close();
        mImgCtrl.close();
    }

    /**
     * Fades the whiteboard reminder in when the selected agenda is an empty board (type 8 in
     * document view, type 7 in note view, with mDrawDataList empty) and out otherwise. The early
     * return needs both an empty key and type -1. The animation runs only when the visibility
     * actually changes, so repeated calls do not replay it.
     */
    public void checkWhiteBoardReminder() {
        boolean isVisibility;

        if (isDoc) {
            String agendaKey = cr.ui.mDocListManager.mSelectedAgendaKey;
            if (StringUtils.isEmpty(agendaKey) && cr.ui.mDocListManager.getAgendaType(agendaKey) == -1) {
                return;
            }
            isVisibility = cr.ui.mDocListManager.getAgendaType(agendaKey) == 8 && mDrawDataList.size() == 0;
        } else {
            String agendaKey = cr.ui.mNoteListManager.mSelectedAgendaKey;
            if (StringUtils.isEmpty(agendaKey) && cr.ui.mNoteListManager.getAgendaType(agendaKey) == -1) {
                return;
            }
            isVisibility = cr.ui.mNoteListManager.getAgendaType(agendaKey) == 7 && mDrawDataList.size() == 0;
        }

        int reminderVisibility = isVisibility ? View.VISIBLE : View.INVISIBLE;
        if (mWhiteBoardReminder.getVisibility() == reminderVisibility)
            return;

        Animation visibleAni = AnimationUtils.loadAnimation(cr, R.anim.fade_visible);
        Animation invisibleAni = AnimationUtils.loadAnimation(cr, R.anim.fade_invisible);
        mWhiteBoardReminder.startAnimation( isVisibility? visibleAni : invisibleAni);
        mWhiteBoardReminder.setVisibility(reminderVisibility);
    }

    /**
     * 입력 함수
     * U.I. Controls
     */

    void selectMainToolButton(boolean select, View... v) {
        // Undo and the whiteboard add/delete buttons are skipped, so this method never marks them
        // selected, even when they are passed in.
        for (View view : v) {
            if (view == mBtnUndo || view == mBtnWhiteboardAdd || view == mBtnWhiteboardDel)
                continue;
            view.setSelected(select);
        }
    }

    void selectSubToolButton(boolean select, View... v) {
        for (View view : v) {
            view.setSelected(select);
        }
    }

    public void setDefaultConfTool(int confDefaultTool) { // 기본도구 설정에 따라 상단 버튼도 같이 연동
        // Stored so loadDefaultConfTool can apply the same choice again.
        defaultToolId = confDefaultTool;
        loadDefaultConfTool();
    }

    void loadDefaultConfTool(){ // 기본도구 설정에 따라 상단 버튼도 같이 연동
        switch (defaultToolId) { //0:손, 1: 펜, 2: 형광펜, 3: 텍스트, 4: 지우개
            case 1: //펜
                setMainTool(mBtnLine);
                // The pen replaces any remembered straight-line sub tool, after setMainTool has
                // applied the remembered one.
                setLineSubTool(mSubBtnPen);
                break;

            case 2: //형광펜
                setMainTool(mBtnHighlight);
                break;

            case 3: //텍스트
                setMainTool(mBtnText);
                break;

            case 4: //지우개
                setMainTool(mBtnEraser);
                // The line eraser only hides the eraser sub menu that setMainTool just opened;
                // eraser mode is already set.
                setEraserSubTool(mSubBtnEraserLine);
                break;

            // Also reached for the initial -1 and any value outside 1 to 4.
            case 0: //손
            default:
                setMainTool(mBtnHand);
                break;
        }
    }

    /**
     * Ignored when called before initLayout has bound the button.
     */
    public void setStampUse(boolean isUse) {
        if (mBtnStamp != null)
            mBtnStamp.setVisibility(isUse ? View.VISIBLE : View.GONE);
    }

    public void setHand() {
        setMainTool(mBtnHand);
    }

    /**
     * Clears selection from the three toggle buttons (rotate, line size, color) and from every sub
     * button, hides every sub menu, and invalidates the toolbar scroll containers and root view so
     * the hidden panels are redrawn.
     */
    public void hideAllSubToolMenu() {
        selectMainToolButton(false, mBtnRotate, mBtnLineSize, mBtnColor);
        selectSubToolButton(false, mSubToolList.toArray(new View[0]));

        mPenIdxSubMenu.setVisibility(View.INVISIBLE);
        mRotateSubMenu.setVisibility(View.INVISIBLE);
        mPointerSubMenu.setVisibility(View.INVISIBLE);
        mLineSubMenu.setVisibility(View.INVISIBLE);
        mFigureSubMenu.setVisibility(View.INVISIBLE);
        mEraserSubMenu.setVisibility(View.INVISIBLE);
        mLineSizeSubMenu.setVisibility(View.INVISIBLE);
        mColorSubMenu.setVisibility(View.INVISIBLE);
        mColorPickerSubMenu.setVisibility(View.INVISIBLE);

        mView.findViewById(R.id.canvas_tool_layout_scroll_linear).invalidate();
        mView.findViewById(R.id.canvas_tool_layout_scroll).invalidate();
        mView.invalidate();
    }

    /**
     * Activity Result Related Content
     */
    public void doTakeImageAction() {
        // Request codes 200 and 201 are handled in onActivityResult; for the camera the caller
        // picks the code, and only 202 and 203 have a camera branch there.
        startActivityForResult(FileIntentManager.getImageIntent(), 200);
    }

    public void doTakeDOCAction(List<Integer> docTou) {
        startActivityForResult(FileIntentManager.getDocIntent(docTou), 201);
    }

    /**
     * The file name comes from the current time in milliseconds, as tmp_<millis>.jpg in the app's
     * external cache directory, and the full path is kept for the result handler.
     */
    public void doTakePhotoAction(int tag) {
        String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        mPhotoPath = this.getActivity().getExternalCacheDir().getAbsolutePath() + "/" + fileName;
        Intent intent = FileIntentManager.getCameraIntent(this.getActivity().getApplicationContext(), mPhotoPath);
        startActivityForResult(intent, tag);
    }

    /**
     * Any result other than RESULT_OK, a cancel included, shows the failure toast and stops. Code
     * 200 hands the picked image to FileIntentManager and switches to the hand tool, 201 hands
     * over a document, and 202 and 203 both pass the saved photo path, differing only in the final
     * boolean. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) {
            showBaseToast(this.getString(R.string.LANG_FAILED_GET_IMAGE));
            return;
        }

        switch (requestCode) {
            case 200: {
                cr.logD("onActivityResult REQUEST_CODE_CONTENT_PICKER_IMAGE");

                FileIntentManager.activityResultWithImage(cr, data);
                setHand();
            }
            break;

            case 201: {
                cr.logD("onActivityResult REQUEST_CODE_CONTENT_PICKER_DOC");

                FileIntentManager.activityResultWithDOC(cr, data);
            }
            break;

            case 202: {
                cr.logD("onActivityResult REQUEST_CODE_CONTENT_PICKER_CAMERA");

                FileIntentManager.activityResultWithCamera(cr, mPhotoPath, false);
            }
            break;

            case 203: {
                cr.logD("onActivityResult REQUEST_CODE_CONTENT_PICKER_CAMERA_WITH_MODE");

                FileIntentManager.activityResultWithCamera(cr, mPhotoPath, true);
            }
            break;
        }
    }

    /**
     * Callbacks from the board view; each routes through the note manager in mode 7 and through
     * the document path otherwise.
     */
    ShareDrawBoardView.OnBoardDrawListener onBoardDrawListener = new ShareDrawBoardView.OnBoardDrawListener() {

        // Nothing is sent while the lib manager is null. In mode 7 the note manager's doSolveStart
        // runs before any chunk is sent.
        @Override
        public void onSendBoardDraw(SendBoardDrawData drawData) {
            if (cr.mMvLibManager == null) return;

            if (cr.mMode == 7) {
                logD("sendBoardDrawData penIndexID: " + cr.noteManager.getSelectedNoteID() + ", data = " + drawData);
                cr.noteManager.doSolveStart();
            } else {
                logD("sendBoardDrawData data = " + drawData);
            }

            // points are sent in chunks of at most limitSize
            final int limitSize = 321;
            // Example with 700 points: the chunks cover 0 to 321, 321 to 642 and 642 to 700, three
            // sends with 321, 321 and 58 points. A stroke with zero points still makes one send
            // with an empty array, since end is 0 and the exit test 0 >= 0 holds on the first
            // pass.
            int i = 0;
            while (true) {
                // Each chunk copies every other field from the original, so all pieces carry the
                // same agenda, draw type, color, thickness, figure type and text.
                SendBoardDrawData sendBoardDrawData = new SendBoardDrawData();

                int end = i + limitSize > drawData.getPointCount() ? drawData.getPointCount() : i + limitSize;
                int[][] splitPoints = Arrays.copyOfRange(drawData.getPoints(), i, end);
                sendBoardDrawData.setAgenda(drawData.getAgenda());
                sendBoardDrawData.setDrawType(drawData.getDrawType());
                sendBoardDrawData.setBrush(drawData.isBrush());
                sendBoardDrawData.setThickness(drawData.getThickness());
                sendBoardDrawData.setPointCount(splitPoints.length);
                sendBoardDrawData.setColor(drawData.getColorInt());
                sendBoardDrawData.setFigureType(drawData.getFigureType());
                sendBoardDrawData.setPoints(splitPoints);
                sendBoardDrawData.setFontSize(drawData.getFontSize());
                sendBoardDrawData.setText(drawData.getText());
                sendBoardDrawData.setIsShow(drawData.getIsShow());

                // Note sends add the selected note id, its agenda number and the target user
                // indexes; document sends use the chunk's agenda.
                if (cr.mMode == 7) {
                    cr.mMvLibManager.sendNoteDrawData(cr.noteManager.getSelectedNoteID(), cr.noteManager.getSelectedNoteAgendaNumber(), sendBoardDrawData.getDrawType(), sendBoardDrawData.isBrush(), sendBoardDrawData.getThickness(), sendBoardDrawData.getPointCount(),
                            sendBoardDrawData.getColor(), sendBoardDrawData.getFigureType(), sendBoardDrawData.getPoints(), sendBoardDrawData.getFontSize(), sendBoardDrawData.getText(), sendBoardDrawData.getFontName(),
                            false, false , false, sendBoardDrawData.getIsShow(), false, cr.noteManager.getTargetUserIndexArrays());
                }else {
                    cr.mMvLibManager.sendBoardDrawData(sendBoardDrawData.getAgenda(), sendBoardDrawData.getDrawType(), sendBoardDrawData.isBrush(), sendBoardDrawData.getThickness(), sendBoardDrawData.getPointCount(),
                            sendBoardDrawData.getColor(), sendBoardDrawData.getFigureType(), sendBoardDrawData.getPoints(), sendBoardDrawData.getFontSize(), sendBoardDrawData.getText(), sendBoardDrawData.getFontName(),
                            false, false , false, sendBoardDrawData.getIsShow(), false);
                }

                // Each chunk not of type 172 is counted, so a long stroke adds one mDrawDataList
                // entry per chunk toward the 3000 cap.
                if (sendBoardDrawData.getDrawType() != 172) {
                    mDrawDataList.add(sendBoardDrawData.toDrawData());
                }

                // After the last chunk the whiteboard reminder is faded out unless it is already
                // invisible.
                if (end >= drawData.getPointCount()) {
                    if (mWhiteBoardReminder.getVisibility() == View.INVISIBLE)
                        return;

                    mWhiteBoardReminder.startAnimation(AnimationUtils.loadAnimation(cr, R.anim.fade_invisible));
                    mWhiteBoardReminder.setVisibility(View.INVISIBLE);
                    return;
                }

                i = end;
            }
        }

        // A zoom reported by the board switches the toolbar to the hand tool.
        @Override
        public void onZoom() {
            setMainTool(mBtnHand);
        }

        // The previous entry is cleared before showing; the text itself is sent from the dialog's
        // input listener.
        @Override
        public void onText() {
            mTextInputDialog.setText("");
            mTextInputDialog.show();
        }

        // Asks the lib manager again for the draw data: for the selected note page in mode 7, for
        // the selected document agenda otherwise.
        @Override
        public void onResetDraw() {
            if (cr.mMode == 7) {
                cr.mMvLibManager.getNoteDrawData(cr.noteManager.getSelectedNoteID(), cr.noteManager.getSelectedNoteAgendaNumber());
            }else {
                cr.mMvLibManager.getAgendaImageDrawData(cr.mvDocument.mSelectedAgenda);
            }
        }

        // In mode 7 the rect goes to noteZoom, skipped when the rect or the current user is null
        // or the note state is 2; the last argument is true when the note's share user is this
        // user. Other modes forward the rect with sendRect03.
        @Override
        public void onSendRect02(Rect rect) {
            if (cr.mMode == 7) {
                if (rect == null || cr.me() == null)
                    return;

                if (cr.noteManager.noteState.get() == 2) {
                    return;
                }

                cr.noteManager.noteZoom(cr.noteManager.getSelectedNoteID(), cr.noteManager.getSelectedNoteAgendaNumber(), rect,
                        cr.noteManager.getNoteShareUserIndex() == cr.me().getUserIndex() ? true: false);
            } else {
                cr.sendRect03(rect);
            }
        }
    };

    /**
     * Consumes every event on the root view, passing it to the gesture detector, and calls
     * performClick on ACTION_UP so the view's click handling and accessibility still see a click.
     * Events for other views return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mView) {
            mCanvasGestureDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        }

        return false;
    }

    /**
     * Root view size in pixels, which is 0 by 0 before the view has been laid out.
     */
    public Point getCanvasSize() {
        return new Point(mView.getWidth(), mView.getHeight());
    }

    /**
     * Any value other than the two fit sentinels is a percentage: 150 gives a scale of 1.5f and
     * 100 gives 1.0f. A percentage equal to 4096 or 8192 matches a sentinel and is read as a fit
     * mode.
     */
    public void setZoomScaleInt(int zoom) {
        if(zoom == BOARD_WIDTH_FIT) { // board width fit
            mImgCtrl.setWidthFit();

        } else if(zoom == BOARD_PAGE_FIT) { /* page fit */
            mImgCtrl.setPageFit();

        } else {
            mImgCtrl.setImageZoomScale(zoom / (float)100);
        }
    }

    public void setImageScroll(int x, int y) {
        mImgCtrl.setImageScroll(x, y);
    }

    /**
     * New Rectangle Process
     */

    public boolean bMySelectFlag = false;
    /**
     * bSetNewRectFlag and bSendNewRectFlag are one-shot requests consumed by sendNewAgendaRect.
     */
    public boolean bSetNewRectFlag = false;
    public boolean bSendNewRectFlag = false;

    /**
     * Each flag is cleared before its action, so each request runs once. When both are set, the
     * board's new agenda rect is set first and the resulting mCurrentRect is then sent.
     */
    public void sendNewAgendaRect() {
        if (bSetNewRectFlag) {
            bSetNewRectFlag = false;
            mCvs.setNewAgendaRect();
        }

        if (bSendNewRectFlag) {
            bSendNewRectFlag = false;
            cr.sendRect03(mCvs.mCurrentRect);
        }
    }

    /**
     * Color Process
     */
    public void initColor() {
        // Resets the eight palette buttons to their resource colors and makes button 0 the drawing
        // color, which also sets the board color and the current-color swatch.
        ThemeManager themeManager = ThemeManager.getInstance();

        setButtonColor(R.id.canvas_btn_color_0, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_0));
        setButtonColor(R.id.canvas_btn_color_1, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_1));
        setButtonColor(R.id.canvas_btn_color_2, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_2));
        setButtonColor(R.id.canvas_btn_color_3, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_3));
        setButtonColor(R.id.canvas_btn_color_4, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_4));
        setButtonColor(R.id.canvas_btn_color_5, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_5));
        setButtonColor(R.id.canvas_btn_color_6, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_6));
        setButtonColor(R.id.canvas_btn_color_7, cr.getColor(R.color.MODE_DOC_TOOL_PALETTE_7));

        this.setDrawColor(R.id.canvas_btn_color_0);
        mCurrentColorId = R.id.canvas_btn_color_0;
    }

    /**
     * Paints the current-color swatch and sets the board to the saved last color, and makes the
     * swatch the current color id, so the next setStokeLine clears the swatch's stroke.
     */
    public void getLastColor(int color) {
        ((GradientDrawable) ((ImageView) mView.findViewById(R.id.canvas_btn_color_current)).getBackground()).setColor(color);
        mCurrentColorId = R.id.canvas_btn_color_current;
        mCvs.setColor(color);
    }

    /**
     * Reads the swatch's fill color through reflection on GradientDrawable's private mFillPaint
     * field and sets it on the board; if the field cannot be read the color stays 0. Each saved
     * entry then paints the palette button for its key, and a button whose color equals the swatch
     * color becomes mCurrentColorId. A NullPointerException, such as from a null map or a missing
     * button, resets to the default palette.
     */
    public void getSavedPaletteColor(LinkedHashMap<Integer, Integer> colors) {
        GradientDrawable gradientDrawable = ((GradientDrawable) mView.findViewById(R.id.canvas_btn_color_current).getBackground());
        Class<? extends GradientDrawable> aClass = gradientDrawable.getClass();
        int mColor = 0;

        try {
            Field mFillPaintField = aClass.getDeclaredField("mFillPaint");
            mFillPaintField.setAccessible(true);
            Paint mFillPaint = (Paint) mFillPaintField.get(gradientDrawable);
            mColor = mFillPaint.getColor();
            mCvs.setColor(mColor);
        } catch (NoSuchFieldException e) {
            Log.exceptionLog(this, "getSavedPaletteColor", e);
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(this, "getSavedPaletteColor", e);
        } catch (IllegalAccessException e) {
            Log.exceptionLog(this, "getSavedPaletteColor", e);
        }

        try {
            for (Map.Entry<Integer, Integer> pair : colors.entrySet()) {
                int idx = pair.getKey();
                int color = pair.getValue();

                // Keys 0 to 7 map to their palette buttons; any other key paints button 0.
                int mIdx = getColorViewID(idx);
                if (mColor == color)
                    mCurrentColorId = mIdx;
                ((GradientDrawable) ((ImageView) mView.findViewById(mIdx)).getBackground()).setColor(color);
            }
        } catch (NullPointerException npe) {
            Log.exceptionLog(this, "getSavedPaletteColor", npe);

            initColor();
        }
    }

    /**
     * Example: 3 gives canvas_btn_color_3, while 8 or -1 gives canvas_btn_color_0.
     */
    private int getColorViewID(int idx) {
        int viewID;
        switch (idx) {
            case 0:
                viewID = R.id.canvas_btn_color_0;
                break;
            case 1:
                viewID = R.id.canvas_btn_color_1;
                break;
            case 2:
                viewID = R.id.canvas_btn_color_2;
                break;
            case 3:
                viewID = R.id.canvas_btn_color_3;
                break;
            case 4:
                viewID = R.id.canvas_btn_color_4;
                break;
            case 5:
                viewID = R.id.canvas_btn_color_5;
                break;
            case 6:
                viewID = R.id.canvas_btn_color_6;
                break;
            case 7:
                viewID = R.id.canvas_btn_color_7;
                break;
            default:
                viewID = R.id.canvas_btn_color_0;
                break;
        }
        return viewID;
    }

    public void setPaletteColor() {
        // Saves the palette and current color to settings. Each palette button's color is read
        // through the private mFillPaint field and stored under its child position in
        // mColorSubMenu; a button whose field cannot be read keeps any earlier value in the map.
        // The swatch color becomes mCurrentColor and the last-color setting, saveTemplateBaseData
        // writes both, and the swatch then gets a white stroke.
        for (int i = 0; i < mColorSubMenu.getChildCount(); i++) {
            View v = mColorSubMenu.getChildAt(i);
            // Only children whose class is exactly AppCompatImageButton are collected. Subclasses do not
            // match this comparison.
            if (v.getClass() == AppCompatImageButton.class) {
                GradientDrawable gradientDrawable = ((GradientDrawable) mView.findViewById(v.getId()).getBackground());
                Class<? extends GradientDrawable> aClass = gradientDrawable.getClass();
                try {
                    Field mFillPaintField = aClass.getDeclaredField("mFillPaint");
                    mFillPaintField.setAccessible(true);
                    Paint mFillPaint = (Paint) mFillPaintField.get(gradientDrawable);
                    // Keys are child positions, which checkSettingData later passes to
                    // getColorViewID, so only positions 0 to 7 restore onto their own buttons.
                    mColors.put(i, mFillPaint.getColor());

                } catch (NoSuchFieldException e) {
                    Log.exceptionLog(this, "setPaletteColor colorGrid", e);
                } catch (IllegalArgumentException e) {
                    Log.exceptionLog(this, "setPaletteColor colorGrid", e);
                } catch (IllegalAccessException e) {
                    Log.exceptionLog(this, "setPaletteColor colorGrid", e);
                }
            }
        }

        Gson gson = new Gson();

        String object = gson.toJson(mColors);

        GradientDrawable gradientDrawable = ((GradientDrawable) mView.findViewById(R.id.canvas_btn_color_current).getBackground());
        Class<? extends GradientDrawable> aClass = gradientDrawable.getClass();

        try {
            Field mFillPaintField = aClass.getDeclaredField("mFillPaint");
            mFillPaintField.setAccessible(true);
            Paint mFillPaint = (Paint) mFillPaintField.get(gradientDrawable);
            mCurrentColor = mFillPaint.getColor();
        } catch (NoSuchFieldException e) {
            Log.exceptionLog(this, "setPaletteColor color", e);
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(this, "setPaletteColor color", e);
        } catch (IllegalAccessException e) {
            Log.exceptionLog(this, "setPaletteColor color", e);
        }

        cr.mSetting.setCanvasSetting(object);
        cr.mSetting.setColorLast(mCurrentColor);
        cr.mSetting.saveTemplateBaseData();

        gradientDrawable.setStroke((int) getResources().getDimension(R.dimen.canvas_current_color_stroke), getResources().getColor(R.color.WHITE));
    }

    /**
     * Moves the selection ring: the current button's background loses its stroke and is set as its
     * image, and the chosen button gets a new drawable, sized to palette_color_size with a white 5
     * px stroke, as its image. The ring sits in the image over the colored background, so the
     * button's color is not changed.
     */
    public void setStokeLine(int buttonId) {
        if (mView.findViewById(mCurrentColorId) != null) {
            ImageView mImgView = (ImageView) mView.findViewById(mCurrentColorId);
            GradientDrawable gradientDrawable = ((GradientDrawable) mImgView.getBackground());
            gradientDrawable.setStroke(0, 0);
            mImgView.setImageDrawable(gradientDrawable);
        }

        ImageView mImgView = (ImageView) mView.findViewById(buttonId);
        GradientDrawable strokeLine = new GradientDrawable();
        strokeLine.setSize((int) getResources().getDimension(R.dimen.palette_color_size)
                , (int) getResources().getDimension(R.dimen.palette_color_size));
        strokeLine.setStroke(5, Color.WHITE);
        mImgView.setImageDrawable(strokeLine);
    }

    /**
     * A color from the picker grid replaces the swatch color and the current palette button's
     * color, is set on the board, and the whole palette is then saved.
     */
    @Override
    public void onClickPickerColor(int color) {
        ((GradientDrawable) ((ImageView) mView.findViewById(R.id.canvas_btn_color_current)).getBackground()).setColor(color);
        mCvs.setColor(color);
        ((GradientDrawable) ((ImageView) mView.findViewById(mCurrentColorId)).getBackground()).setColor(color);
        setPaletteColor();
    }

    /////////////////////////////////// Tool bar Control Handler
    public void setMainTool(View v) {
        // A null view, such as mCurrentMainTool before any tool is chosen, does nothing. Every
        // other call closes all sub menus first. Rotate, line size and color only open their menu
        // and leave mCurrentMainTool unchanged; any other button becomes the current tool, all
        // main buttons are deselected, and the line size button stays disabled unless line,
        // highlight, figure or eraser enables it below.
        if (v == null)
            return;

        hideAllSubToolMenu();

        if (v != mBtnRotate && v != mBtnLineSize && v != mBtnColor) {
            // btn selected
            selectMainToolButton(false, mMainToolList.toArray(new View[0]));
            mBtnLineSize.setEnabled(false);
            mBtnLineSize.setAlpha((float) 0.5);
            mCurrentMainTool = v;
        }

        selectMainToolButton(true, v);

        // Pointer and line take their board mode from the remembered sub tool; figure sets mode
        // 12800 and keeps its figure type; highlight and eraser each apply their own saved size
        // index.
        if (v == mBtnHand) {
            mCvs.setMode(12000);
        } else if (v == mBtnPointer) {
            setPointerSubTool(mCurrentPointerSub);
        } else if (v == mBtnStamp) {
            mCvs.setMode(12600);
            showStampList();
        } else if (v == mBtnLine) {
            setLineSubTool(mCurrentLineSub);
            // mCurrentMainTool was updated above, so setLineSize records this size in the pen
            // slot.
            setLineSize(mSubLineSizeList.get(mCurrentLineSizePen));
            mBtnLineSize.setEnabled(true);
            mBtnLineSize.setAlpha((float)1.0);

        } else if (v == mBtnHighlight) {
            setLineSize(mSubLineSizeList.get(mCurrentLineSizeHlt));
            mBtnLineSize.setEnabled(true);
            mBtnLineSize.setAlpha((float)1.0);
            mCvs.setMode(12110);

        } else if (v == mBtnFigure) {
            mCvs.setMode(12800);
            setFigureSubTool(mCurrentFigureSub);
            setLineSize(mSubLineSizeList.get(mCurrentLineSizePen));
            mBtnLineSize.setEnabled(true);
            mBtnLineSize.setAlpha((float)1.0);

        } else if (v == mBtnText) {
            mCvs.setMode(12500);
        } else if (v == mBtnEraser) {
            mCvs.setMode(12200);
            setLineSize(mSubLineSizeList.get(mCurrentLineSizeEraser));
            mBtnLineSize.setEnabled(true);
            mBtnLineSize.setAlpha((float)1.0);

        } else if(v == mBtnLineSize) {

        } else if(v == mBtnColor) {

        }

        // Buttons with a sub menu open it last; this runs after the sub-tool setters, which hide
        // their menus, so the menu ends up visible.
        if (v == mBtnPointer || v == mBtnLine || v == mBtnFigure || v == mBtnEraser || v == mBtnLineSize || v == mBtnColor || v == mBtnRotate || v == mBtnPenIdx)
            showSubToolMenu(v);
    }

    /**
     * Lists the stamps from the activity's file manager with each stamp's fileOrder and title, and
     * looks up the chosen idx as a key in etc_stamp to set the board's current stamp. A
     * NullPointerException, such as from a null file manager, is logged and no list is shown.
     */
    void showStampList() {
        try{
            EtcFileManager etcM = cr.mEtcFileManager;
            List<SelectListDialog.SelectItem> items = new LinkedList<>();
            for(int i = 0; i < etcM.etc_stamp.size(); i++) {
                EtcFileData file = etcM.etc_stamp.valueAt(i);
                items.add(new SelectListDialog.SelectItem(file.fileOrder, file.title));
            }

            SelectListDialog selectList = new SelectListDialog(getActivity());
            selectList.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
                @Override
                public void onSelect(int idx) {
                    mCvs.mCurrentStamp = etcM.etc_stamp.get(idx).fileOrder;
                    selectList.dismiss();
                }
            });
            selectList.show(items);

        }catch(NullPointerException npe){
            logE("showStampList NPE", npe);
        }
    }

    /**
     * Opens the sub menu for a main button and marks its remembered choice. The eraser menu opens
     * in mode 7 always and otherwise only with auth 16393. For line size, the marked button is the
     * current tool's: the pen slot for line or figure, the highlighter slot, the eraser slot, or
     * none for other tools.
     */
    void showSubToolMenu(View v) {
        if (v == null) {
            return;
        }

        if (v == mBtnPointer) {
            mPointerSubMenu.setVisibility(View.VISIBLE);
            selectSubToolButton(true, mCurrentPointerSub);
        } else if (v == mBtnLine) {
            mLineSubMenu.setVisibility(View.VISIBLE);
            selectSubToolButton(true, mCurrentLineSub);
        } else if (v == mBtnFigure) {
            mFigureSubMenu.setVisibility(View.VISIBLE);
            selectSubToolButton(true, mCurrentFigureSub);
        } else if (v == mBtnEraser) {
            if (7 == cr.mMode) {
                mEraserSubMenu.setVisibility(View.VISIBLE);
            } else if (cr.mRoom.hasMyAuth(16393)) {
                mEraserSubMenu.setVisibility(View.VISIBLE);
            }
        } else if (v == mBtnLineSize) {
            mLineSizeSubMenu.setVisibility(View.VISIBLE);

            int tool = mCurrentMainTool == mBtnLine || mCurrentMainTool == mBtnFigure ? 0 : -1;
            int toolHlt = mCurrentMainTool == mBtnHighlight ? 1 : -1;
            int toolEraser = mCurrentMainTool == mBtnEraser ? 2 : -1;

            if(tool != -1) {
                selectSubToolButton(true, mSubLineSizeList.get(mCurrentLineSizePen));
            } else if(toolHlt != -1) {
                selectSubToolButton(true, mSubLineSizeList.get(mCurrentLineSizeHlt));
            } else if(toolEraser != -1) {
                selectSubToolButton(true, mSubLineSizeList.get(mCurrentLineSizeEraser));
            }
        } else if (v == mBtnColor) {
            mColorSubMenu.setVisibility(View.VISIBLE);
        } else if (v == mSubBtnPaletteMore) {
            mColorPickerSubMenu.setVisibility(View.VISIBLE);

        } else if (v == mBtnRotate) {
            mRotateSubMenu.setVisibility(View.VISIBLE);
            selectSubToolButton(true, mBtnRotate);

        } else if (v == mBtnPenIdx) {
            mPenIdxSubMenu.setVisibility(View.VISIBLE);

            // Runs after a 100 ms delay; page numbers are 1-based while list positions are
            // 0-based, so page 3 scrolls to position 2.
            cr.mHandler.postDelayed(() -> {
                mPenSubItemRecycler.smoothScrollToPosition(cr.noteManager.getSelectedPageNum() - 1);
            }, 100);
        }

        mView.findViewById(R.id.canvas_tool_layout_scroll_linear).invalidate();
        mView.findViewById(R.id.canvas_tool_layout_scroll).invalidate();
        mView.invalidate();
    }

    /**
     * Closes the rotate menu and sends a rotation for the selected document agenda: 90 gives type
     * 1, 180 gives 2, 270 gives 3, anything else 0.
     */
    void setRotateSubTool(View buttonView) {
        mBtnRotate.setSelected(false);
        mRotateSubMenu.setVisibility(View.INVISIBLE);

        int rotateType = 0;
        if (buttonView == mSubBtnRotate90) {
            rotateType = 1;
        } else if (buttonView == mSubBtnRotate180) {
            rotateType = 2;
        } else if (buttonView == mSubBtnRotate270) {
            rotateType = 3;
        }

        cr.mvDocument.sendBoardRotate(cr.ui.mDocListManager.mSelectedAgendaKey, rotateType, false);
    }

    /**
     * Changes the remembered pointer choice and sets the board mode (16200, 17200 or 17000) and
     * the main button's icon. A pointer already on the board is cleared only when pointer or laser
     * is picked while the sub menu is open, which is checked before the menu is hidden.
     */
    void setPointerSubTool(View buttonView) {
        if (mCurrentPointerSub != null) {
            selectSubToolButton(false, mCurrentPointerSub);
        }
        mCurrentPointerSub = buttonView;

        // Selection is posted to the handler, so it runs after the current call chain has
        // finished, after any deselection done in it.
        cr.mHandler.post(() -> selectSubToolButton(true, mCurrentPointerSub));

        if (mPointerSubMenu.getVisibility() == View.VISIBLE) {
            if (buttonView == mSubBtnPointer || buttonView == mSubBtnLaser) {
                if (mCvs.mPointPoint != null) {
                    mCvs.sendClearPointer();
                }
            }
        }

        mPointerSubMenu.setVisibility(View.INVISIBLE);

        ImageView btnImg = mBtnPointer.findViewById(R.id.canvas_btn_pointer_img);
        if (buttonView == mSubBtnPointer) {
            mCvs.setMode(16200);
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_pointer);

        } else if (buttonView == mSubBtnLaser) {
            mCvs.setMode(17200);
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_laser);

        } else if (buttonView == mSubBtnCheck) {
            mCvs.setMode(17000);
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_check);
        }
    }

    /**
     * The freehand pen sets mode 12100; both straight options set mode 12700 with straight type 13
     * or 14. Each applies the pen size index, so straight lines use the pen's thickness.
     */
    void setLineSubTool(View buttonView) {
        if (mCurrentLineSub != null) {
            selectSubToolButton(false, mCurrentLineSub);
        }
        mCurrentLineSub = buttonView;

        cr.mHandler.post(() -> selectSubToolButton(true, mCurrentLineSub));
        mLineSubMenu.setVisibility(View.INVISIBLE);

        ImageView btnImg = mBtnLine.findViewById(R.id.canvas_btn_line_img);
        if (buttonView == mSubBtnPen) {
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_pen);

            mCvs.setMode(12100);
            setLineSize(mSubLineSizeList.get(mCurrentLineSizePen));

        } else if (buttonView == mSubBtnStraight) {
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_line);

            mCvs.setMode(12700);
            mCvs.setStraightType(13);
            setLineSize(mSubLineSizeList.get(mCurrentLineSizePen));

        } else if (buttonView == mSubBtnStraightRight) {
            ThemeManager.setDrawableSelectorSrc(btnImg, T.drawable.toolbar_doc_sub_horiz);

            mCvs.setMode(12700);
            mCvs.setStraightType(14);
            setLineSize(mSubLineSizeList.get(mCurrentLineSizePen));
        }
    }

    /**
     * Maps the choice to a figure type on the board: rectangle 7, circle 8, triangle 9, filled
     * rectangle 10, filled circle 11, filled triangle 12. The board mode itself is set by
     * setMainTool.
     */
    void setFigureSubTool(View buttonView) {
        if (mCurrentFigureSub != null) {
            selectSubToolButton(false, mCurrentFigureSub);
        }
        mCurrentFigureSub = buttonView;

        cr.mHandler.post(() -> selectSubToolButton(true, mCurrentFigureSub));
        mFigureSubMenu.setVisibility(View.INVISIBLE);

        ImageView btnimg = mBtnFigure.findViewById(R.id.canvas_btn_figure_img);
        if (buttonView == mSubBtnCir) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_circle);
            mCvs.setFigureType(8);
        } else if (buttonView == mSubBtnRect) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_rectangle);
            mCvs.setFigureType(7);
        } else if (buttonView == mSubBtnTri) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_triangle);
            mCvs.setFigureType(9);
        } else if (buttonView == mSubBtnCirFill) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_circle_fill);
            mCvs.setFigureType(11);
        } else if (buttonView == mSubBtnRectFill) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_rectangle_fill);
            mCvs.setFigureType(10);
        } else if (buttonView == mSubBtnTriFill) {
            ThemeManager.setDrawableSelectorSrc(btnimg, T.drawable.toolbar_doc_sub_triangle_fill);
            mCvs.setFigureType(12);
        }
    }

    /**
     * The line eraser only closes the menu. Erase all asks for confirmation; on Yes the current
     * main tool is applied again and a clear is sent to the board, while No does nothing.
     */
    public void setEraserSubTool(View buttonView) {
        mEraserSubMenu.setVisibility(View.INVISIBLE);

        if (buttonView == mSubBtnEraserLine) {
        } else if (buttonView == mSubBtnEraserAll) {
            cr.showBaseAlertDialog(getString(R.string.LANG_BOARD_ERASE_ALL_MSG), (dialog) -> {
                setMainTool(mCurrentMainTool);
                mCvs.sendClear();
            }, (dialog) -> {
            });
        }
    }

    /**
     * Sets the board stroke width for a size button and, for line/figure, highlighter or eraser,
     * records the index. Without custom sizes the five buttons give 1, 3, 7, 15 and 30, or ten
     * times that for the eraser (10 to 300); with custom sizes canvasToolSize is read at the tool
     * slot and button index. Example: eraser with the second button and no custom sizes gives 30.
     */
    void setLineSize(View v) {
        selectSubToolButton(false, mSubBtnLineSize1, mSubBtnLineSize2, mSubBtnLineSize3, mSubBtnLineSize4, mSubBtnLineSize5);

        int tool = mCurrentMainTool == mBtnLine || mCurrentMainTool == mBtnFigure ? 0 : -1;
        int toolHlt = mCurrentMainTool == mBtnHighlight ? 1 : -1;
        int toolEraser = mCurrentMainTool == mBtnEraser ? 2 : -1;

        // Slot 0 is also used when no drawing tool is current, so custom sizes then come from the
        // pen row.
        int idx = tool != -1 ? 0 : (toolHlt != -1 ? 1 : (toolEraser != -1 ? 2 : 0));

        int lSize = 10;
        SparseArray<List<Integer>> toolSizeArr = cr.mOptionManager.option.canvasToolSize;

        if (toolSizeArr == null) { // 사용자 두께 설정이 없는경우 기본값으로
            if (v == mSubBtnLineSize1) {
                lSize = toolEraser != -1 ? 10 : 1;
            } else if (v == mSubBtnLineSize2) {
                lSize = toolEraser != -1 ? 30 : 3;
            } else if (v == mSubBtnLineSize3) {
                lSize = toolEraser != -1 ? 70 : 7;
            } else if (v == mSubBtnLineSize4) {
                lSize = toolEraser != -1 ? 150 : 15;
            } else if (v == mSubBtnLineSize5) {
                lSize = toolEraser != -1 ? 300 : 30;
            }
        } else { // 사용자 설정 두께가 있을경우 변경
            lSize = toolSizeArr.get(idx).get(mSubLineSizeList.indexOf(v));
        }

        mCvs.setStrokeWidth(lSize);

        String select = "";
        if (tool != -1) {
            mCurrentLineSizePen = mSubLineSizeList.indexOf(v);
            select = String.valueOf(mCurrentLineSizePen);
        } else if (toolHlt != -1) {
            mCurrentLineSizeHlt = mSubLineSizeList.indexOf(v);
            select = String.valueOf(mCurrentLineSizeHlt);
        } else if (toolEraser != -1) {
            mCurrentLineSizeEraser = mSubLineSizeList.indexOf(v);
            select = String.valueOf(mCurrentLineSizeEraser);
        } else {
            // Other tools stop here: the width is set, but no index is stored or saved and the
            // button is not marked selected.
            return;
        }

        // Rebuilds the '|' string from toolInfoMap. Example: the map holds '1', '3', '3' and the
        // highlighter picks the fifth button (index 4), giving '1|4|3', saved as the note tool
        // info in mode 7 or the document tool info otherwise.
        if (isInit) {
            toolInfoMap.put(idx, select);

            StringBuilder tInfo = new StringBuilder();
            boolean isFirst = true;
            for (int i = 0; i < toolInfoMap.size(); i++) {
                String data = toolInfoMap.get(i);
                String apply = data;
                if (isFirst) {
                    isFirst = false;
                } else {
                    tInfo.append("|");
                }

                if (i == idx) {
                    apply = select;
                }

                tInfo.append(apply);
            }

            if (cr.mMode == 7) {
                cr.mSetting.noteToolInfo = tInfo.toString();
            } else {
                cr.mSetting.docToolInfo = tInfo.toString();
            }
            cr.mSetting.saveDefaultData();
        }

        selectSubToolButton(true, v);
    }

    /**
     * Makes a palette button current: the old one is deselected, the new one selected, the color
     * menu closed, and the button's fill color, read through the private mFillPaint field and
     * black if unreadable, is applied to the board and the swatch.
     */
    void setDrawColor(int buttonId) {
        if (mCurrentDrawColor != null)
            selectSubToolButton(false, mCurrentDrawColor);

        mCurrentColorId = buttonId;
        int lColor = Color.BLACK;

        GradientDrawable current = ((GradientDrawable) ((ImageView) mView.findViewById(R.id.canvas_btn_color_current)).getBackground());
        GradientDrawable gradientDrawable = ((GradientDrawable) mView.findViewById(buttonId).getBackground());
        Class<? extends GradientDrawable> aClass = gradientDrawable.getClass();
        try {
            Field mFillPaintField = aClass.getDeclaredField("mFillPaint");
            mFillPaintField.setAccessible(true);
            Paint mFillPaint = (Paint) mFillPaintField.get(gradientDrawable);
            lColor = mFillPaint.getColor();
        } catch (NoSuchFieldException e) {
            Log.exceptionLog(this, "setDrawColor", e);
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(this, "setDrawColor", e);
        } catch (IllegalAccessException e) {
            Log.exceptionLog(this, "setDrawColor", e);
        }
        mCurrentDrawColor = mView.findViewById(buttonId);

        selectSubToolButton(true, mCurrentDrawColor);
        selectMainToolButton(false, mBtnColor);
        mColorSubMenu.setVisibility(View.INVISIBLE);

        mCvs.setColor(lColor);
        current.setColor(lColor);
    }

    /**
     * Sets the fill of the button's background shape; selection and ring are left as they are.
     */
    void setButtonColor(int buttonId, int color) {
        ImageView imgBG = (ImageView) mView.findViewById(buttonId);
        GradientDrawable colorDrawable = ((GradientDrawable) imgBG.getBackground());
        colorDrawable.setColor(color);
    }

    /**
     * addWhiteBoard
     */
    public void addWhiteBoard() {
        // Names the new board from the current whiteboard count: with two boards the request is
        // for 'Page 3'.
        String agenda_name = "Page " + (cr.mvDocument.mWhiteBoardData.size()+1);
        cr.mMvLibManager.sendAddWhiteBoard(agenda_name);
    }

    /**
     * Every click first hides the activity menu. Main and sub buttons are matched by identity and
     * handed to their setter; palette buttons, which are not fields, are matched by id in the
     * separate check at the end.
     */
    @Override
    public void onClick(View view) {
        TraceLog.d(view);

        cr.ui.showMenu(false);

        int btnId = view.getId();
        if (view == mBtnPenPrev) {
            cr.noteManager.goPrePage();

        } else if (view == mBtnPenNext) {
            cr.noteManager.goNextPage();

        } else if (view == mBtnNoteAdd) { // pen mode 메모 추가
            cr.noteManager.noteWhiteBoardPage();

        } else if (view == mBtnHand
                || view == mBtnPointer
                || view == mBtnStamp
                || view == mBtnLine
                || view == mBtnFigure
                || view == mBtnHighlight
                || view == mBtnText
                || view == mBtnEraser
                || view == mBtnLineSize
                || view == mBtnColor
                || view == mBtnRotate
                || view == mBtnPenIdx) {
            setMainTool(view);

        } else if (view == mBtnUndo) {
            mCvs.sendDrawUndo();

        } else if (view == mSubBtnRotate90
                || view == mSubBtnRotate180
                || view == mSubBtnRotate270) {
            setRotateSubTool(view);

        } else if (view == mSubBtnPointer
                || view == mSubBtnLaser
                || view == mSubBtnCheck) {
            setPointerSubTool(view);

        } else if (view == mSubBtnPen
                || view == mSubBtnStraight
                || view == mSubBtnStraightRight) {
            setLineSubTool(view);

        } else if (view == mSubBtnRect
                || view == mSubBtnCir
                || view == mSubBtnTri
                || view == mSubBtnRectFill
                || view == mSubBtnCirFill
                || view == mSubBtnTriFill) {
            setFigureSubTool(view);

        } else if (view == mSubBtnEraserLine
                || view == mSubBtnEraserAll) {
            setEraserSubTool(view);

        } else if (view == mSubBtnLineSize1
                || view == mSubBtnLineSize2
                || view == mSubBtnLineSize3
                || view == mSubBtnLineSize4
                || view == mSubBtnLineSize5) {
            // After a size is chosen the menu closes and the line size toggle is deselected.
            setLineSize(view);
            mLineSizeSubMenu.setVisibility(View.INVISIBLE);
            selectMainToolButton(false, mBtnLineSize);

        } else if (view == mSubBtnPaletteReset) {
            // Reset moves the ring to button 0, restores the default colors and saves them.
            setStokeLine(R.id.canvas_btn_color_0);
            initColor();
            setPaletteColor();

        } else if (view == mSubBtnPaletteMore) {
            // The more button toggles the color picker panel.
            if (mColorPickerSubMenu.getVisibility() == View.VISIBLE) {
                mColorPickerSubMenu.setVisibility(View.INVISIBLE);

            } else {
                showSubToolMenu(view);
            }
        } else if (view == mBtnWhiteboardAdd) {
            addWhiteBoard();

        } else if(view == mBtnWhiteboardDel) {
            // Deleting requires the current agenda to be a whiteboard and auth 16391. The target
            // agenda key is taken from the list manager before the file is deleted; if there is
            // one it is selected, and isChanged tells selectBoardProcess whether its agenda
            // differs from the deleted page's.
            MvDocument mvDocument = cr.mvDocument;
            String pageKey = mvDocument.mCurrentAgenda;

            BoardData bData = mvDocument.mWhiteBoardData.get(pageKey);
            if (bData == null) {
                return;
            }

            if (!cr.mRoom.hasMyAuth(16391)) {
                return;
            }

            String deleteAgendaKey = cr.ui.mDocListManager.deleteAfterTargetAgendaKey(pageKey, false);
            cr.mDocListAdapterListener.onDeleteFile(pageKey);

            if (deleteAgendaKey != null) {
                cr.mvDocument.sendBoardSel(deleteAgendaKey);

                String agendakey = cr.ui.mDocListManager.getAgendaKeyByPageKey(deleteAgendaKey);
                String preAgendakey = cr.ui.mDocListManager.getAgendaKeyByPageKey(pageKey);
                boolean isChanged = !(agendakey.equals(preAgendakey));

                cr.mvDocument.selectBoardProcess(deleteAgendaKey, isChanged, isChanged, false);
            }
        }

        // Palette clicks move the ring, make the button current, apply its color and save the
        // palette; setStokeLine runs before mCurrentColorId changes so it can clear the old ring.
        if (btnId == R.id.canvas_btn_color_0
                || btnId == R.id.canvas_btn_color_1
                || btnId == R.id.canvas_btn_color_2
                || btnId == R.id.canvas_btn_color_3
                || btnId == R.id.canvas_btn_color_4
                || btnId == R.id.canvas_btn_color_5
                || btnId == R.id.canvas_btn_color_6
                || btnId == R.id.canvas_btn_color_7) {

            setStokeLine(btnId);
            mCurrentColorId = btnId;
            setDrawColor(btnId);
            setPaletteColor();
        }
    }
}
