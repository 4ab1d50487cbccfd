/*
 * An Android image view that keeps a transparent ARGB drawing layer over a shared document. It
 * draws finger, stylus and smart-pen input onto that layer and turns each finished stroke, figure,
 * text, stamp or pointer move into a SendBoardDrawData handed to OnBoardDrawListener. Data drawn
 * by other participants enters through draw(), which dispatches on the numeric draw type to the
 * same canvas helpers. mDrawZoomScroll's matrix maps bitmap coordinates to the screen, and mRate
 * scales bitmap coordinates up for outgoing data and down for incoming data. setFragment,
 * setImageZoomScrollObject, init and changeBitmap must run before drawing, because
 * mCanvasFragment, mDrawZoomScroll, mCanvas and mBitmap are dereferenced without checks on most
 * paths.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.NeoPenView;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.neolab.samplecode.Const;
import kr.neolab.samplecode.SampleView;
import kr.neolab.samplecode.Util;
import kr.neolab.samplecode.renderer.PathControl;
import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.DotType;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.metadata.MetadataCtrl;
import kr.neolab.sdk.metadata.structure.Symbol;
import kr.neolab.sdk.util.StrokeUtil;

import org.apache.commons.lang3.StringUtils;

public class ShareDrawBoardView extends AppCompatImageView implements NeoPenView {
    private String TAG = "SHMV:ShareDrawBoardView";
    /**
     * Latch shared by every instance: it is set on the first event that carries the stylus primary
     * button, so holding the button toggles the mode only once. It is cleared by the next event
     * that arrives without that button.
     */
    static boolean isButtonState = false;
    /**
     * Shared stylus-only flag; while true, drawProc drops every event that has no stylus pointer.
     */
    static boolean isStylusPenMode = false;
    /**
     * Main-looper handler created lazily by drawProc on the first stylus event. touch_up uses it
     * to switch stylus-only mode off after a delay, and each new stylus event cancels that pending
     * switch.
     */
    static Handler penModeHandler;


    /**
     * Receives every outgoing packet, text request and visible-rect change; it is called without a
     * null check.
     */
    private OnBoardDrawListener mOnBoardDrawListener;
    /**
     * Alpha out of 255 used for brush strokes, both local (mode 12110) and received ones flagged
     * as brush.
     */
    private final int HIGHLIGHT_ALPHA = 100;
    public Context mContext;
    public CanvasFragment mCanvasFragment;
    public String mAgendaKey;
    /**
     * Ratio between bitmap pixels and the coordinates carried in draw data. Outgoing points are
     * multiplied by it and incoming ones are divided by it, and most helpers replace 0 with 1
     * first. Example: with mRate 2, a touch at bitmap (100,50) is sent as (200,100).
     */
    public int mRate = 1;

    // 현재 비트맵에 대한 사각형의 크기
    public Rect mLastZoomRect;
    /**
     * Rect consumed once by refreshAsyncRect, which then clears it.
     */
    public Rect mLastZoomRectOnAsync;

    /**
     * Minimum movement in bitmap pixels, on either axis, before a move extends the smoothed path.
     */
    private static final float TOUCH_TOLERANCE = 1;
    private float startX, startY;
    /**
     * Index into the activity's etc_stamp list; it is sent as the figure type of a stamp packet.
     */
    public int mCurrentStamp;
    /**
     * Set by setPageFit: true when the width of the space was the limiting side. setNewZoomRect
     * reads it to choose which side it may shrink.
     */
    public boolean bFitSpaceWidth = false;
    /**
     * Visible region of the bitmap in bitmap pixels; it is reported via onSendRect02 and
     * re-applied by setImageRect.
     */
    public Rect mCurrentRect;
    public float mCurrentRectScale = 1.0f;

    private SampleView.ZoomFitType mZoomFitType = SampleView.ZoomFitType.FIT_WIDTH;
    /**
     * Bitmap position of the last tap in mode 12500; sendText anchors the text box there.
     */
    private float mTextPointX, mTextPointY;
    /**
     * Pointer image position in data coordinates (already multiplied by mRate); null hides the
     * pointer, and onDraw paints it every frame.
     */
    public int[] mPointPoint;
    private int[] mStampPoint;
    /**
     * Laser pointer position in data coordinates; null hides it.
     */
    private int[] mLaserPoint;

    /**
     * Off-screen layer that holds all committed drawing; it is replaced by changeBitmap and
     * released by close.
     */
    private Bitmap mBitmap = null;
    /**
     * Canvas bound to mBitmap, so everything drawn through it persists across frames.
     */
    private Canvas mCanvas = null;
    /**
     * Paint for received data, figures and clearing; drawFigureStart, DrawLineStart, DrawPoint,
     * drawText and setEraser configure it before use.
     */
    private Paint mPaint = null;
    private Paint mClearPaint = new Paint();
    /**
     * Paint for local strokes; its stroke width is also what sendPointData reports as thickness.
     */
    private Paint mDrawPaint = null;
    /**
     * Paint for the temporary line and figure previews in onDraw and for drawStraight.
     */
    private Paint mFigurePaint = null;
    /**
     * Bitmap size recorded by changeBitmap; changeBitmap compares the new size against it before
     * overwriting it.
     */
    private int mBitmapWidth       = 0;
    private int mBitmapHeight      = 0;

    /**
     * Path for received lines, built up by DrawLineStart, DrawLineMove and DrawLine.
     */
    private Path mPath = new Path();
    /**
     * Local stroke in progress, in bitmap coordinates.
     */
    private Path mDrawPath = new Path();
    /**
     * mDrawPath mapped to screen coordinates; onDraw appends to it and drawProc or touch_up clear
     * it.
     */
    private Path mMatrixPath = new Path();



    /**
     * Current tool. In 12000 touches go to zoom/scroll instead of drawing; every other listed
     * value routes touches through drawProc.
     */
    private int mDrawMode = 12000;
    /**
     * Mode saved by onToogleMode before it switches to the eraser.
     */
    private int mToggleLastDrawMode= 12000;
    /**
     * External zoom/scroll object: it receives touches in mode 12000 and the zoom and scroll
     * requests below.
     */
    public ImageViewZoomScroll mImageZoomScrollRef;
    /**
     * Zoom/scroll object created on this view by setImageZoomScrollObject; its matrix is the
     * bitmap-to-screen mapping for every drawing and hit test.
     */
    private ImageViewZoomScroll mDrawZoomScroll;
    /**
     * Points of the stroke being collected, in rounded bitmap pixels. When it is null,
     * makeDrawLine drops points and sendPointData sends nothing.
     */
    private List<int[]> mCurrentDrawLineList;
    private int     mDrawColor = Color.parseColor(DrawState.DRAW_COLOR);
    private int     mDrawStrokeWidth = DrawState.DRAW_STROKE;
    private int     mDrawStraightType = DrawState.DRAW_STRAIGHT_TYPE;
    private int     mDrawFigureType = DrawState.DRAW_FIGURE_TYPE;
    /**
     * Available screen area; setPageFit scales the visible rect to fit it.
     */
    public  View mCanvasUsingSpace;
    /**
     * View that setImageRect, setPageFit and setNewZoomRect resize to match the visible rect.
     */
    public  View mImageUsingSpace;
    private int     mInitialRate = 0;

    /**
     * True from ACTION_DOWN until the first move; an ACTION_UP that still sees it true is replayed
     * as a move so that a tap leaves a mark.
     */
    public boolean notMoving = true;
    /**
     * Laser move counter; a move is sent when the count is a multiple of mLaserMaxCount, for
     * example counts 0, 5 and 10 with the maximum of 5.
     */
    public int mLaserCount = 0;
    public int mLaserMaxCount = 5;


    // NEO PEN REF
    boolean isPenDownOrMove = false;
    /**
     * True while the last pen dot was a hover dot; onDraw then draws the hover circle if no stroke
     * is in progress.
     */
    boolean isHoverDot = false;
    /**
     * Smart-pen strokes of the current page; addDot replaces the list when the page ids change,
     * and it is the source for makeSymbolImage and makeNeoInkFile.
     */
    public ArrayList<Stroke> strokes = new ArrayList<Stroke>();
    private Path prePath = new Path();
    private Paint prePaint = new Paint();
    /**
     * Screen position of the latest pen dot; onDraw draws the hover circle there.
     */
    private PointF hoverPoint = new PointF(-1, -1);
    private Paint hoverPaint = new Paint();
    /**
     * One in-progress Stroke per pen address, so dots from several pens build separate strokes.
     */
    private HashMap<String, Stroke> mapStroke = new HashMap<>();

    private int sectionId = 0;
    private int ownerId = 0;
    private int noteId = 0;
    private int pageId = 0;
    private int current_pageId = 0;
    /**
     * Multiplier from paper units to bitmap pixels; setPage can recompute it from the canvas
     * width.
     */
    private float paper_scale = 16.0f;
    /**
     * Fixed bitmap offsets added after scaling, in both the addDot and drawPenStroke transforms.
     */
    private float offsetX = -43.789474f;
    private float offsetY = -42.258373f;
    private float paper_offsetX = 0;
    private float paper_offsetY = 0;
    private float paper_width = 100;
    private float paper_height = 85;
    /**
     * Start and end of a line or figure gesture; touch_start and touch_move write bitmap
     * coordinates into them, and touch_up resets them to 0.
     */
    private float fstartX,fstartY,fendX,fendY;
    static float max_x=0,max_y=0,min_x=999,min_y=999;



    /**
     * Shared metadata source for page width, height and margins in changePage.
     */
    private MetadataCtrl metadataCtrl = MetadataCtrl.getInstance();
    /**
     * Radius of the hover circle drawn in onDraw.
     */
    private float strokeWidth = 3f;

    /**
     * Gets every touch event before the mode switch in init.
     */
    private GestureDetector gestureDetector;
    public void drawChange() {

    }

    /**
     * Host callbacks; onSendBoardDraw receives every packet this view produces.
     */
    public interface OnBoardDrawListener {
        void onZoom();
        void onResetDraw();
        void onSendBoardDraw(SendBoardDrawData drawData);
        void onText();
        void onSendRect02(Rect rect);
    }







    /**
     * Handles one smart-pen dot. The dot is mapped from paper to bitmap to screen. A down dot, or
     * a pen without a usable stroke, starts a new Stroke; a hover dot only moves the hover mark;
     * other dots extend mDrawPath. In mode 12200 move dots erase straight into the bitmap, and an
     * up dot renders and sends the finished stroke.
     */
    @Override
    public void addDot(String macAddress, Dot dot) {

        if(mCanvasFragment.mCanvasLayerCover.getVisibility()==View.VISIBLE){
            // 레이어 커버 표시가 켜있는 경우 펜 입력을 받지 않는다.
            return;
        }
        // Any change of section, owner, note or page starts a fresh stroke list, so one list never
        // holds strokes from two pages.
        if( sectionId != dot.sectionId || ownerId  != dot.ownerId || noteId != dot.noteId || pageId != dot.pageId){
            //reset

            strokes = new ArrayList<Stroke>();
            sectionId = dot.sectionId;
            ownerId = dot.ownerId;
            noteId = dot.noteId;
            pageId = dot.pageId;

        }

        min_x = Math.min(dot.x,min_x);
        max_x = Math.max(dot.x,max_x);

        min_y = Math.min(dot.y,min_y);
        max_y = Math.max(dot.y,max_y);

        Log.d("addDot","dot.x ="+dot.x +" dot.y ="+dot.y);

        // Scale and translation of the current zoom, used only to place the hover mark on screen.
        Matrix matrix = mDrawZoomScroll.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        float sX     = values[Matrix.MSCALE_X];
        float sY     = values[Matrix.MSCALE_Y];
        float tX     = values[Matrix.MTRANS_X];
        float tY     = values[Matrix.MTRANS_Y];

        // 종이 좌표를 비트맵 좌표로 변환
        float drawX,drawY;
        // Paper to bitmap. Example with paper_offsetX 0 and paper_scale 16: dot.x 10 gives 160 −
        // 43.79 = 116.21.
        drawX = (-paper_offsetX * paper_scale) + (dot.x) * paper_scale + this.offsetX;
        drawY = (-paper_offsetY * paper_scale)+ dot.y * paper_scale + this.offsetY;
        // 화면 좌표
        float screenX = sX*drawX + tX ;
        float screenY = sY*drawY + tY ;

        fstartX = fendX =screenX;
        fstartY = fendY =screenY;

        hoverPoint.x = screenX;
        hoverPoint.y = screenY;
        isHoverDot = false;

        // A new stroke starts on pen down, when this pen has no stroke yet, or when its stroke is
        // read-only and the dot is not a hover dot. In every other case the existing stroke is
        // extended.
        if(DotType.isPenActionDown(dot.dotType) || mapStroke.get(macAddress)==null
            || (mapStroke.get(macAddress).isReadOnly() && !DotType.isPenActionHover(dot.dotType))) {
            mapStroke.put(macAddress,new Stroke(sectionId,ownerId,noteId,pageId, dot.color));
            strokes.add(mapStroke.get(macAddress));

            mDrawPath.reset();
            mDrawPath.moveTo(drawX, drawY);
            isPenDownOrMove = true;
            // Seeds the quadratic smoothing used by the move branch below.
            this.startX = drawX;
            this.startY = drawY;




        }else if(DotType.isPenActionHover(dot.dotType)) {

            // Thin red outline that onDraw uses for the hover circle.
            hoverPaint.setAntiAlias(true);
            hoverPaint.setStyle(Paint.Style.STROKE);
            hoverPaint.setColor(Color.RED);
            hoverPaint.setStrokeWidth(1);
            isHoverDot = true;
        }else{
            mDrawPath.lineTo(drawX, drawY);
        }

        // Every dot, hover dots included, is appended to this pen's stroke before preprocessing.
        mapStroke.get(macAddress).add(dot);
        mapStroke.get(macAddress).preProcessPoints(false);




        if(DotType.isPenActionMove(dot.dotType)){

            drawX = (-paper_offsetX * paper_scale) + dot.x * paper_scale + this.offsetX;
            drawY = (-paper_offsetY * paper_scale)+ dot.y * paper_scale + this.offsetY;

            // In mode 12200 the stroke erases as it moves, so it is drawn into the bitmap at once
            // instead of waiting for pen up. Example: start (10,10) and a dot at (14,10) give
            // quadTo with control (10,10) and end (12,10).
            if (this.mDrawMode == 12200) {
                float x = drawX;
                float y = drawY;
                float dx = Math.abs(x - startX);
                float dy = Math.abs(y - startY);

                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mDrawPath.quadTo(startX, startY, (x + startX) / 2, (y + startY) / 2);
                    startX = x;
                    startY = y;
                } else {
                    Log.e(TAG, "touch_move out"
                            + " startX = " + startX
                            + ", startY = " + startY
                            + ", x = " + x
                            + ", y = " + y
                            + ", dx = " + dx
                            + ", dy = " + dy);
                }

                mDrawPaint.setStrokeWidth(mDrawStrokeWidth);
                mCanvas.drawPath(mDrawPath, mDrawPaint);
            }
        }else if(DotType.isPenActionUp(dot.dotType)){
            // Pen up paints and sends only the stroke that ended.
            isPenDownOrMove = false;
            // The full list is held aside because drawPenStroke walks whatever is in strokes.
            ArrayList<Stroke> allStrokes = strokes;
            strokes = new ArrayList<Stroke>(Arrays.asList(mapStroke.get(macAddress)));


            drawPenStroke();
            // Restores the page history, so later symbol and file exports still see every stroke.
            strokes = allStrokes;
        }

        invalidate();
    }

    /**
     * Renders each stroke in strokes into the bitmap as a simplified bezier path and sends its
     * dots as one line packet. The paint follows mDrawMode: opaque for 12100, HIGHLIGHT_ALPHA for
     * 12110, CLEAR for 12200; other modes keep the current paint. The width is adjusted as in
     * touch_start: 1 becomes 1.5, values between 1 and 2 become 2, and others stay, so 3 stays 3.
     */
    private void drawPenStroke(){

        mDrawPath.reset();



        float penWdith = mDrawStrokeWidth;
        if(penWdith == 1.0f){
            penWdith = 1.5f;
        }else if(penWdith > 1.0f && penWdith < 2.0f){
            penWdith = 2.0f;
        }
        if(strokes != null  && strokes.size() > 0) {
            for(int sk = 0 ; sk < strokes.size() ;sk++){
                // A fresh list per stroke, so each packet carries only that stroke's points;
                // sendPointData sets it to null again afterwards.
                mCurrentDrawLineList = null;
                mCurrentDrawLineList = new ArrayList<>();

                // Local offsets shadow the fields; the sum with this.offsetX and this.offsetY
                // gives the same transform addDot uses.
                float offsetX =  (-paper_offsetX * paper_scale);
                float offsetY =  (-paper_offsetY * paper_scale);


                boolean isBrush = false;
                // Draw type sent for the stroke: 169 by default, 176 in mode 12200, which draw()
                // on the receiving side handles as an eraser line.
                int mode = 169;
                int mColor = mDrawColor;



                if(mDrawMode == 12100){

                    mDrawPaint.setXfermode(null);
                    mDrawPaint.setStyle(Paint.Style.STROKE);
                    mDrawPaint.setColor(mColor);
                    mDrawPaint.setAlpha(255);
                    mDrawPaint.setStrokeWidth(penWdith);
                    mDrawPaint.setStyle(Paint.Style.STROKE);
                }
                else if(mDrawMode == 12110){
                    isBrush = true;
                    mDrawPaint.setStyle(Paint.Style.STROKE);
                    mDrawPaint.setColor(mColor);
                    mDrawPaint.setXfermode(null);
                    mDrawPaint.setStrokeWidth(penWdith);
                    mDrawPaint.setAlpha(HIGHLIGHT_ALPHA);
                }
                else if(mDrawMode == 12200){
                    mode = 176;
                    mDrawPaint.setAlpha(0);
                    mDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    mDrawPaint.setStyle(Paint.Style.STROKE);
                    mDrawPaint.setStrokeWidth(penWdith);
                }

                Stroke stroke = strokes.get(sk);

                int pointSize = stroke.getDots().size();
                // A stroke without dots returns from the whole method, so strokes after it in the
                // list are neither drawn nor sent.
                if(pointSize <=0) return;

                float[] px = new float[pointSize];
                float[] py = new float[pointSize];
                int[] pf = new int[pointSize];

                startX = stroke.getDots().get(0).x;
                startY = stroke.getDots().get(0).y;
                for (int i = 0; i < pointSize; i++) {
                    px[i] = stroke.getDots().get(i).x;
                    py[i] = stroke.getDots().get(i).y;
                    pf[i] = stroke.getDots().get(i).pressure;

                    // Each raw dot is mapped to bitmap pixels and recorded for sending, rounded by
                    // makeDrawLine.
                    float drawX = (paper_scale * px[i] + offsetX + this.offsetX);
                    float drawY = (paper_scale * py[i] + offsetY + this.offsetY);

                    makeDrawLine(drawX,drawY);
                }
                List<Dot> points = stroke.getOutput();
                int outSize=points.size();
                // Simplify and tail removal run only when the processed output has more than two
                // dots, with the adjusted pen width as tolerance; both checks use the size taken
                // before simplifying.
                if (outSize > 2) {
                    PathControl.simplify(points, penWdith);
                }
                if (outSize > 2) {
                    PathControl.removeTail(points, penWdith);
                }

                // The bezier path is built in paper units, then scaled and offset into bitmap
                // pixels, so it lines up with the points recorded above.
                Path path = PathControl.getBezierPath(points, this.paper_scale, offsetX + this.offsetX , offsetY + this.offsetY, false);
                mCanvas.drawPath(path,mDrawPaint);
                mMatrixPath.reset();

                sendPointData(mode,isBrush);
            }
        }


    }


    /**
     * Draws, once, the offline strokes NoteManager holds for the pen page mapped to this note,
     * then removes them from the map, so a second call finds nothing. It returns quietly when the
     * map is null or has no entry for the note.
     */
    public void drawOfflineData(long noteId){
        if(NoteManager.map_noteid_neopen_pageid ==null) return;
        if(!NoteManager.map_noteid_neopen_pageid.containsKey(noteId)) return;
        current_pageId = NoteManager.map_noteid_neopen_pageid.get(noteId);
        if(NoteManager.strokes_offline_map.containsKey(current_pageId)){
            strokes = NoteManager.strokes_offline_map.get(current_pageId);

            // 오프라인 차트 그릴때는 펜모드로 설정
            mCanvasFragment.onClick(mCanvasFragment.mBtnLine);
            mDrawColor = Color.BLACK;
            drawPenStroke();
            // Removing the entry keeps the same offline page from being drawn and sent again.
            NoteManager.strokes_offline_map.remove(current_pageId);
            invalidate();
        }
    }

    @Override
    public void changePage(int sectionId, int ownerId, int noteId, int pageId) {
        // The background path is built as section_owner_note_page.jpg under the sample folder;
        // page width, height and margins come from the metadata for that note and page.
        setPage(metadataCtrl.getPageWidth(noteId, pageId), metadataCtrl.getPageHeight(noteId, pageId),
                metadataCtrl.getPageMarginLeft(noteId, pageId), metadataCtrl.getPageMarginRight(noteId, pageId),
                Const.SAMPLE_FOLDER_PATH + File.separator + sectionId + "_" + ownerId + "_" + noteId + "_" + pageId + ".jpg");
    }

    public void setPage(float width, float height, float dx, float dy, String backImagePath) {
        // paper_scale changes only when a canvas exists and either it or the given page has a
        // non-positive size; it then becomes canvas width / paper_width, so a 1600-pixel canvas
        // gives 1600 / 100 = 16.
        if (mCanvas != null
                && (mCanvas.getWidth() <= 0 || mCanvas.getHeight() <= 0 || width <= 0 || height <= 0)) {
            paper_scale = mCanvas.getWidth() / paper_width;
        }
    }

    @Override
    public void makeSymbolImage(final Symbol symbol) {
        ((A300_ConfRoomActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Util.StrokeToImage(MetadataCtrl.getInstance().getInsideStrokes(symbol,
                            strokes.toArray(new Stroke[strokes.size()])), paper_scale);
                    File file = new File(Const.SAMPLE_FOLDER_PATH, symbol.name + ".jpg");
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void makeNeoInkFile(String captureDevice) {
        // Serialises every stroke to text and writes it as JSON named by the first stroke's ids.
        // An empty list throws from get(0), which sits outside the try.
        String neoInk = StrokeUtil.StrokeToNeoInk(captureDevice, strokes.toArray(new Stroke[strokes.size()]));
        Stroke stroke = strokes.get(0);
        try {
            String fileName = stroke.sectionId + "_" + stroke.ownerId + "_" + stroke.noteId + "_" + stroke.pageId + ".json";
            File file = new File(Const.SAMPLE_FOLDER_PATH, fileName);
            try (Writer writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(neoInk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToogleMode() {
        // All pen stroke state is dropped before the tool switch, so no stroke continues across
        // modes.
        mDrawPath.reset();
        mapStroke.clear();
        strokes.clear();
        if (mCurrentDrawLineList != null) {
            mCurrentDrawLineList.clear();
        }
        // Alternates between the eraser and the line tool through their buttons, saving the
        // previous mode when it enters the eraser; a toast names the new mode.
        if (mDrawMode != 12200) {
            mToggleLastDrawMode = mDrawMode;
            mCanvasFragment.mBtnEraser.performClick();
            MVUtil.showBaseToast("지우개 모드로 전환되었습니다.");
        } else {
            mCanvasFragment.mBtnLine.performClick();
            MVUtil.showBaseToast("펜 모드로 전환되었습니다.");
        }
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // refresh runs before the superclass layout and dereferences mImageZoomScrollRef, so that
        // must be set before the first layout.
        refresh();
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setFragment(CanvasFragment fragment) {
        this.mCanvasFragment = fragment;
    }

    public void setSpace(View sp) {
        this.mCanvasUsingSpace = sp;
        // Re-applies the current visible rect whenever the space's bounds change; the listener
        // arguments are the new left, top, right, bottom followed by the old ones.
        mCanvasUsingSpace.addOnLayoutChangeListener(new OnLayoutChangeListener()
        {
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7){
                if(i != i4 || i1 != i5 || i2 != i6 || i3 != i7){
                    refreshShowingRect();
                }
            }
        });

    }

    public void setBoardParent(View bp) {
        this.mImageUsingSpace = bp;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getBitmapWidth(){
        return mBitmapWidth;
    }

    public int getBitmapHeight(){
        return mBitmapHeight;
    }

    /**
     * Draws with an immediate refresh, then records the data in the fragment's list. The record is
     * added even when draw() skipped the data for another agenda.
     */
    public void draw(DrawData drawData) {
        draw(drawData, true);

        // 레이저 포인터와 전체 지우기를 제외하고 저장해 놓는다.
        int type = drawData.getDrawType();
        if( type != 172 && type != 161) {
            mCanvasFragment.mDrawDataList.add(drawData);
        }

    }

    /**
     * Dispatches one received drawing on its type. Data whose agenda is non-empty and differs from
     * mAgendaKey is ignored; data with an empty agenda is always drawn. A NullPointerException
     * anywhere in the handlers is logged rather than thrown.
     */
    public void draw(DrawData drawData, boolean bRefresh){
        if (StringUtils.isNotEmpty(drawData.getAgenda()) && !StringUtils.equals(drawData.getAgenda(), mAgendaKey)) {
            return;
        }
        // Clears any CLEAR xfermode left on mPaint, so earlier eraser data does not make the next
        // drawing erase.
        setEraser(false);

        try {
            switch (drawData.getDrawType()) {
                // Full clear: the layer and the replay list are emptied, then the fragment checks
                // its reminder.
                case 161:
                    clearBitmap();
                    mCanvasFragment.mDrawDataList.clear();
                    mCanvasFragment.checkWhiteBoardReminder();
                    break;
                case 162:
                    // Only the first point is used; onDraw draws the pointer there every frame.
                    List<int[]> points = drawData.getPoints();
                    mPointPoint = points.get(0);
                    if (bRefresh) invalidate();
                    break;
                case 163:
                    // Scroll sync uses the last point. A non-zero zoom is in percent, so 150
                    // restores a scale of 1.5.
                    List<int[]> syncData = drawData.getPoints();
                    int[] syncPoints = syncData.get(syncData.size() - 1);
                    if (drawData.getZoomScaleInt() != 0) {
                        float zoomDiff = (float) drawData.getZoomScaleInt() / 100;
                        mImageZoomScrollRef.restoreZoomScale(zoomDiff);
                    }
                    setImageScroll(syncPoints[0], syncPoints[1]);
                    break;
                case 164:
                // Both types draw an erasing line; setEraser(true) makes mPaint clear pixels
                // instead of painting them.
                case 176:
                    setEraser(true);
                    drawRecvLine(drawData, bRefresh);
                    break;
                case 169:
                    setEraser(false);
                    drawRecvLine(drawData, bRefresh);
                    break;
                case 173:
                    clearBitmap();
                    // Clears the layer and lets the host redraw.
                    mOnBoardDrawListener.onResetDraw();
                    break;
                case 165:
                    drawText(drawData);
                    break;
                case 175:
                    mPointPoint = null;
                    invalidate();
                    break;

                // drawFigureStart sets colour, width and style; figure types 7, 8 and 9 draw
                // outlined rectangle, oval and triangle, and 10, 11 and 12 draw filled ones.
                case 171:
                    drawFigureStart(drawData);
                    switch (drawData.getFigureType()) {
                        case 7:
                            drawQuadrangle(drawData, false, false);
                            break;
                        case 8:
                            drawCircle(drawData, false, false);
                            break;
                        case 9:
                            drawTriangle(drawData, false, false);
                            break;
                        case 10:
                            drawQuadrangle(drawData, true, false);
                            break;
                        case 11:
                            drawCircle(drawData, true, false);
                            break;
                        case 12:
                            drawTriangle(drawData, true, false);
                            break;
                    }
                    break;

                case 172:
                    // A hide packet clears the laser point; a show packet takes the first point.
                    if(drawData.isShow()){
                        mLaserPoint = (int[]) drawData.getPoints().get(0);
                    }else{
                        mLaserPoint = null;
                    }
                    if (bRefresh) invalidate();
                    break;
                case 170:
                    drawCheckImg(drawData);
                    break;

                case 174:
                    drawStamp(drawData);
                    break;

                case 177:
                    drawClipboard(drawData);
                    break;
            }
        } catch (NullPointerException e) {
            Log.exceptionLog(this, "draw", e);
        }
    }

    public Bitmap getImageFile(String url, int width, int height){
        // Decodes the file at the size divided by mRate; unlike the drawing helpers this does not
        // replace an mRate of 0.
        return ImageUtil.getBitmapFromFilePath(url, width/mRate, height/mRate);
    }

    private void drawClipboard(DrawData drawData) {
        // Decodes the pasted image at its size divided by mRate and does nothing when decoding
        // fails.
        Bitmap imageFile = ImageUtil.getBitmapFromFilePath(drawData.getCbImgFile(), drawData.getCbImgWidth()/mRate, drawData.getCbImgHeight()/mRate);
        if(imageFile == null) return;

        // Float division keeps sub-pixel placement; for example position 301 at mRate 2 is placed
        // at 150.5.
        float x = (float)drawData.getCbImgPosX()/mRate;
        float y = (float)drawData.getCbImgPosY()/mRate;
        mCanvas.drawBitmap(imageFile, x, y, null);
        invalidate();
        // The canvas has already copied the pixels, so the decoded bitmap can be released right
        // after drawing.
        imageFile.recycle();
    }

    /**
     * Replays a received line. The first entry starts the path, or draws a single dot when it is
     * the only entry; middle entries add smoothed segments; the last entry finishes the path and
     * paints it into the layer. DrawLineMove and DrawLine read indices 0 to 3 of each entry.
     * Example: 3 entries give start, one move, then the final line.
     */
    private void drawRecvLine(DrawData drawData, boolean bRefresh) {
        List<int[]> points = drawData.getPoints();
        int pointSize = points.size();

        for (int i = 0; i < pointSize; i++) {
            int[] pointInfo = points.get(i);


            if (i == 0) {
                if (pointSize > 1) {
                    DrawLineStart(drawData);
                } else {
                    DrawPoint(drawData);
                }
            } else if (i < pointSize - 1) {
                DrawLineMove(pointInfo);
            } else {
                DrawLine(pointInfo);
            }
        }
        if (bRefresh) invalidate();
    }

    private void drawText(DrawData drawData) {
        mRate = (mRate == 0) ? 1 : mRate;
        // Font size scaled by 1.5 / 1.15 and by mRate; size 45 at mRate 1 gives 67.5 / 1.15 ≈
        // 58.7.
        float fontSize = ((float) Math.floor(drawData.getFontSize()) * 1.5f) / 1.15f * mRate;

		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), SendBoardDrawData.UseFont.NANUM_BARUN_GOTHIC.getTypeFace());
		int styleInt = Typeface.NORMAL;
		// Underline and strike-through are cleared first, so flags from earlier text do not carry
		// over.
		mPaint.setFlags(mPaint.getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
		if( drawData.isItalic() ){
			styleInt = styleInt | Typeface.ITALIC;	
		}	
		if (drawData.isUnderLine()) {
			mPaint.setFlags(mPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		if (drawData.isStrikeOut()) {	
			mPaint.setFlags(mPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		if( drawData.isBold() ){
			styleInt = styleInt | Typeface.BOLD;
		}		
		Typeface boldItalic = Typeface.create(tf, styleInt);
        mPaint.setXfermode(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(drawData.getColor());
		mPaint.setTypeface(boldItalic);		
        mPaint.setTextSize(fontSize);

        mPaint.setTextScaleX( 1.022f);

        mPaint.setAlpha(255);

        List<int[]> points = drawData.getPoints();

        // 시작지점.
        int[] start = points.get(0);
        // Line advance is the font spacing less 6 * mRate.
        float drawHeight 	= this.mPaint.getFontSpacing() - 6*mRate;

        String[] texts = drawData.getText().replace("\r", "").split("\n");

		float nowX 			= (float) start[0]/mRate;
		// start[1] / mRate is integer division. The first baseline ends up at start.y / mRate +
		// drawHeight, because the −5 * mRate here cancels the +5 * mRate added in the loop.
		float nowY 			= (float) (start[1]/mRate) - mRate*5;
		for( String textOne : texts ){
            // Each later line moves down by drawHeight + 5 * mRate.
            nowY = nowY + drawHeight/1 + mRate*5;
            mCanvas.drawText(textOne, nowX, nowY, this.mPaint);
		}
        invalidate();
    }

    /**
     * Maps the pointer position from data coordinates to the screen with integer division by mRate
     * and the zoom matrix. The image is drawn with its right edge at the point and its top edge at
     * the point, onto the view canvas, so it is never saved into the layer.
     */
    private void drawPointImg(Canvas canvas) {
        float[] values = new float[9];
        Matrix matrix  = mDrawZoomScroll.getMatrix();
        matrix.getValues(values);

        mRate = (mRate == 0) ? 1 : mRate;

        float mDrawX = (mPointPoint[0]/mRate*values[Matrix.MSCALE_X]) + values[Matrix.MTRANS_X];
        float mDrawY = (mPointPoint[1]/mRate*values[Matrix.MSCALE_Y]) + values[Matrix.MTRANS_Y];

        Bitmap lBitmapDraw = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.r07_boardmode_img_boton);
        if (lBitmapDraw == null || lBitmapDraw.getWidth() == 0) {
            return;
        }
        canvas.drawBitmap(lBitmapDraw, mDrawX - lBitmapDraw.getWidth(), mDrawY, null);
        lBitmapDraw.recycle();
    }

    /**
     * Same mapping as drawPointImg, with the laser image at half size and centred on the point.
     */
    private void drawLaserPointer(Canvas canvas) {
        float[] values = new float[9];
        Matrix matrix  = mDrawZoomScroll.getMatrix();
        matrix.getValues(values);

        mRate = (mRate == 0) ? 1 : mRate;

        float mDrawX = (mLaserPoint[0]/mRate*values[Matrix.MSCALE_X]) + values[Matrix.MTRANS_X];
        float mDrawY = (mLaserPoint[1]/mRate*values[Matrix.MSCALE_Y]) + values[Matrix.MTRANS_Y];
        // Lifts the image by (scaleY / 10 + 1) * 7 pixels; at scale 1 that is 7.7.
        mDrawY = mDrawY-(values[Matrix.MSCALE_Y]/10+1)*7;

        Bitmap lBitmapDraw = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.r07_boardmode_img_pointer);
        lBitmapDraw = Bitmap.createScaledBitmap(lBitmapDraw,lBitmapDraw.getWidth()/2 , lBitmapDraw.getHeight()/2,true);
        if (lBitmapDraw == null || lBitmapDraw.getWidth() == 0) {
            return;
        }
        canvas.drawBitmap(lBitmapDraw, mDrawX - lBitmapDraw.getWidth()/2, mDrawY-lBitmapDraw.getHeight()/2, null);
        lBitmapDraw.recycle();
    }

    /**
     * Draws the half-size check image centred on the point into the layer, so unlike the pointer
     * and laser it stays after redraws.
     */
    private void drawCheckImg(DrawData drawData) {
        mRate = (mRate == 0) ? 1 : mRate;
        int[] point = (int[]) drawData.getPoints().get(0);

        Bitmap bmpCheck = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.r07_boardmode_img_check);
        bmpCheck = Bitmap.createScaledBitmap(bmpCheck,bmpCheck.getWidth()/2 , bmpCheck.getHeight()/2,true);
        if (bmpCheck == null || bmpCheck.getWidth()== 0) {
            return;
        }
        float toX = bmpCheck.getWidth()/2;
        float toY = bmpCheck.getHeight()/2;
        mCanvas.drawBitmap(bmpCheck, (point[0]/mRate) - toX, (point[1]/mRate) - toY, null);
        invalidate();
        bmpCheck.recycle();
    }

    private void drawStamp(DrawData drawData) {
        mRate = (mRate == 0) ? 1 : mRate;
        int[] point = (int[]) drawData.getPoints().get(0);

        // The stamp image comes from the activity's stamp list, indexed by the data's figure type.
        Bitmap bmpStamp = ImageUtil.getBitmapFromFilePath(((A300_ConfRoomActivity)mContext).mEtcFileManager.etc_stamp.get(drawData.getFigureType()).path);

        if (bmpStamp == null || bmpStamp.getWidth() == 0) {
            return;
        }
        // Half the image size, so the stamp is centred on the point.
        float toX = bmpStamp.getWidth()/2;
        float toY = bmpStamp.getHeight()/2;

        mCanvas.drawBitmap(bmpStamp, (point[0]/mRate) - toX, (point[1]/mRate) - toY, null);
        invalidate();
        bmpStamp.recycle();
    }

    /**
     * bMultiMode true means a local figure from drawFigure, so the colour and width come from this
     * view's settings. false means received data, where drawFigureStart has already set mPaint and
     * the outline colour is derived from it by MVUtil.getOutLineColor. The point holds left, top,
     * right, bottom in data coordinates.
     */
    private void drawQuadrangle(DrawData drawData, boolean bFill, boolean bMultiMode) {
        mRate = (mRate == 0) ? 1 : mRate;
        int lineColor;
        if (bMultiMode) {
            lineColor = mDrawColor;
            mPaint.setStrokeWidth(this.mDrawStrokeWidth);
            mPaint.setColor(mDrawColor);
        } else {
            lineColor = MVUtil.getOutLineColor(mPaint.getColor());
        }
        int[] point = (int[]) drawData.getPoints().get(0);
        Rect rect = new Rect();
        rect.left = point[0]/mRate;
        rect.top = point[1]/mRate;
        rect.right = point[2]/mRate;
        rect.bottom = point[3]/mRate;

        if (bFill) {
            mPaint.setStyle(Paint.Style.FILL);
            mCanvas.drawRect(rect, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(lineColor);
            mCanvas.drawRect(rect, mPaint);
        }
        // reset clears every paint setting, so the next user of mPaint has to configure it again.
        mPaint.reset();
        invalidate();
    }

    /**
     * Same inputs as drawQuadrangle; the oval fills the bounding rect.
     */
    private void drawCircle(DrawData drawData, boolean bFill, boolean bMultiMode) {
        mRate = (mRate == 0) ? 1 : mRate;
        int lineColor;
        if (bMultiMode) {
            lineColor = mDrawColor;
            mPaint.setStrokeWidth(this.mDrawStrokeWidth);
            mPaint.setColor(mDrawColor);
        } else {
            lineColor = MVUtil.getOutLineColor(mPaint.getColor());
        }

        int[] point = (int[]) drawData.getPoints().get(0);
        //타원을 그린다...
        RectF rectF = new RectF();
        rectF.left      = point[0]/mRate;
        rectF.top 		= point[1]/mRate;
        rectF.right 	= point[2]/mRate;
        rectF.bottom 	= point[3]/mRate;

        if (bFill) {
            mPaint.setStyle(Paint.Style.FILL);
            mCanvas.drawOval(rectF, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(lineColor);
            mCanvas.drawOval(rectF, mPaint);
        }
        invalidate();
    }

    private void drawTriangle(DrawData drawData, boolean bFill, boolean bMultiMode) {
        mRate = (mRate == 0) ? 1 : mRate;
        int lineColor;
        if (bMultiMode) {
            lineColor = mDrawColor;
            mPaint.setStrokeWidth(this.mDrawStrokeWidth);
            mPaint.setColor(mDrawColor);
        } else {
            lineColor = MVUtil.getOutLineColor(mPaint.getColor());
        }

        int[] point = (int[]) drawData.getPoints().get(0);
        int[] drawPoints = new int[2];
        // Apex at the horizontal middle of the top edge, base along the bottom edge. Example: left
        // 0, right 100, top 0, bottom 50 give apex (50,0) and base (0,50) to (100,50).
        drawPoints[0] = point[0]/mRate + (point[2]/mRate - point[0]/mRate)/ 2;
        drawPoints[1] = point[1]/mRate;

        Path path = new Path();

        if (bFill) {
            mPaint.setStyle(Paint.Style.FILL);
            path.moveTo(drawPoints[0], drawPoints[1]);
            path.lineTo(point[0]/mRate, point[3]/mRate);
            path.lineTo(point[2]/mRate, point[3]/mRate);
            path.lineTo(drawPoints[0], drawPoints[1]);
            mCanvas.drawPath(path, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            path.moveTo(drawPoints[0], drawPoints[1]);
            path.lineTo(point[0]/mRate, point[3]/mRate);
            path.lineTo(point[2]/mRate, point[3]/mRate);
            path.lineTo(drawPoints[0], drawPoints[1]);
            mCanvas.drawPath(path, mPaint);
        }
        invalidate();
    }

    // 공유 화면에 도형 관련 초기화 작업 수행한다
    public void drawFigureStart(DrawData info) {
        // Miter joins keep figure corners sharp; the thickness is used as received, not divided by
        // mRate.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(info.getThickness());
        mPaint.setColor(info.getColor());
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setAlpha(255);
        mPath.reset();
    }

    /**
     * Fills the whole layer with the CLEAR mode set by setEraser, leaving every pixel transparent;
     * before changeBitmap has run it returns.
     */
    public void clearBitmap() {
        if (mBitmap == null) {
            return;
        }
        setEraser(true);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = mBitmap.getWidth();
        rect.bottom = mBitmap.getHeight();

        mPaint.setStyle(Paint.Style.FILL);
        mCanvas.drawRect(rect, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The pointer is hidden as part of the clear.
        this.mPointPoint=null;
        // reset also drops the CLEAR xfermode, so later drawing paints again.
        mPaint.reset();
        invalidate();
    }

    public void sendClear() {
        // The clear packet (type 161, no points) is sent before the local layer and replay list
        // are emptied.
        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setBrush(false);
        drawData.setColor(mDrawColor);
        drawData.setDrawType(161);
        drawData.setPointCount(0);
        drawData.setPoints(new int[0][0]);
        drawData.setThickness(0);
        mOnBoardDrawListener.onSendBoardDraw(drawData);
        clearBitmap();
        mCurrentDrawLineList = null;
        mCanvasFragment.mDrawDataList.clear();
        mCanvasFragment.checkWhiteBoardReminder();
    }


    public void sendClearPointer(){
        // Type 175 tells receivers to hide the pointer; the local pointer is then hidden too.
        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setBrush(false);
        drawData.setColor(mDrawColor);
        drawData.setDrawType(175);
        drawData.setPointCount(0);
        drawData.setPoints(new int[0][0]);
        drawData.setThickness(0);
        mOnBoardDrawListener.onSendBoardDraw(drawData);
        if(mPointPoint != null){
            mPointPoint = null;
        }
        invalidate();
    }

    /**
     * With CLEAR, anything drawn with mPaint makes the covered pixels transparent instead of
     * painting them.
     */
    public void setEraser(boolean eraser) {
        if (eraser) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setXfermode(null);
        }
    }





    /**
     * Starts a received line. Width 1 becomes 1.5, widths between 1 and 2 become 2, and brush data
     * gets HIGHLIGHT_ALPHA. The path starts at the first point divided by mRate using integer
     * division.
     */
    public void DrawLineStart(DrawData info) {
        mRate = (mRate == 0) ? 1 : mRate;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(info.getColor());
        float penWdith = info.getThickness();
        if(penWdith == 1.0f){
            penWdith = 1.5f;
        }else if(penWdith > 1.0f && penWdith < 2.0f){
            penWdith = 2.0f;
        }
        mPaint.setStrokeWidth(penWdith);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int transparency = info.isBrush() ? HIGHLIGHT_ALPHA : 255;
        mPaint.setAlpha(transparency);
        mPath.reset();
        mRate = (mRate == 0) ? 1 : mRate;
        int[] point = (int[]) info.getPoints().get(0);
        mPath.moveTo((point[0] / mRate), (point[1] / mRate));
    }

    /**
     * Adds a smoothed segment from (x1,y1) towards the midpoint of the two points, and skips
     * segments shorter than TOUCH_TOLERANCE on both axes. Example: (10,10) and (14,12) give
     * quadTo(10,10,12,11).
     */
    public void DrawLineMove(int[] info) {
        mRate = (mRate == 0) ? 1 : mRate;
        float x1 = info[0] / mRate;
        float y1 = info[1] / mRate;
        float x2 = info[2] / mRate;
        float y2 = info[3] / mRate;
        float x = Math.abs(x2 - x1);
        float y = Math.abs(y2 - y1);
        if (x >= TOUCH_TOLERANCE || y >= TOUCH_TOLERANCE) {
            mPath.quadTo(x1, y1, (x2 + x1) / 2, (y2 + y1) / 2);
        }
    }

    /**
     * Ends the path at the last point and paints the whole path into the layer; this is where a
     * received multi-point line becomes pixels.
     */
    public void DrawLine(int[] info) {
        mRate = (mRate == 0) ? 1 : mRate;
        mPath.lineTo(info[2] / mRate, info[3] / mRate);
        mPath.lineTo(info[2] / mRate, info[3] / mRate);
        mCanvas.drawPath(mPath, mPaint);
    }

    /**
     * Single-point line: one dot of the given width and colour is painted into the layer.
     */
    public void DrawPoint(DrawData info) {
        mRate = (mRate == 0) ? 1 : mRate;
        mPaint.setStrokeWidth(info.getThickness());
        mPaint.setColor(info.getColor());
        int transparency = info.isBrush() ? HIGHLIGHT_ALPHA : 255;
        mPaint.setAlpha(transparency);
        mPath.reset();
        int[] point = (int[]) info.getPoints().get(0);
        mPath.moveTo(point[0] / mRate, point[1] / mRate);
        mCanvas.drawPoint(point[0] / mRate, point[1] / mRate, mPaint);
        invalidate();

    }

    /**
     * Starts a new empty point list; the coordinates are not stored, and callers add a first point
     * with makeDrawLine when they need one.
     */
    public void makeDrawLineStart(float x, float y) {
        mCurrentDrawLineList = null;
        mCurrentDrawLineList = new ArrayList<>();

    }

    public void makeDrawLine(float x, float y) {
        if (mCurrentDrawLineList == null) {
            return;
        }
        // Math.round rounds halves up, so 12.5 becomes 13 and −2.5 becomes −2.
        int[] point = {Math.round(x), Math.round(y)};
        mCurrentDrawLineList.add(point);
    }

    public void sendPointData(int command, boolean bBrush) {
        sendPointData(command, bBrush, false);
    }

    /**
     * Sends the collected points as one line packet. A single point is doubled so receivers get a
     * start and an end. Points are multiplied by mRate, and the thickness is mDrawPaint's current
     * width, rounded. With bMultiMode the last point is kept as the first point of the next batch
     * so the batches join; otherwise the list is set to null and collection stops.
     */
    public void sendPointData(int command, boolean bBrush, boolean bMultiMode) {
        if(mCurrentDrawLineList == null) {
            return ;
        }
        if (mCurrentDrawLineList.size() == 1) {
            mCurrentDrawLineList.add(mCurrentDrawLineList.get(0));
        }
        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setBrush(bBrush);
        drawData.setColor(mDrawColor);
        drawData.setDrawType(command);
        drawData.setPointCount(mCurrentDrawLineList.size());
        mRate = (mRate == 0) ? 1 : mRate;
        int[][] drawPoints = new int[drawData.getPointCount()][2];

        for (int i = 0; i < drawData.getPointCount(); i++) {
            int[] point = mCurrentDrawLineList.get(i);
            // Example: at mRate 2 the bitmap point (120,45) is sent as (240,90).
            drawPoints[i][0] = point[0] * mRate;
            drawPoints[i][1] = point[1] * mRate;
        }
        drawData.setPoints(drawPoints);
        drawData.setThickness(Math.round(mDrawPaint.getStrokeWidth()));

        mOnBoardDrawListener.onSendBoardDraw(drawData);
        if (bMultiMode) {
            List<int[]> drawDatas = new ArrayList<>();
            drawDatas.add(mCurrentDrawLineList.get(mCurrentDrawLineList.size() - 1));
            this.mCurrentDrawLineList = null;
            this.mCurrentDrawLineList = drawDatas;
        } else {
            this.mCurrentDrawLineList = null;
        }
    }

    /**
     * Sends a figure as its two corners. The casts apply before multiplying, so fstartX 10.7 at
     * mRate 2 becomes 20, not 21. The thickness is mDrawStrokeWidth, not scaled.
     */
    public void sendFigureData(int flag) {
        int[][] points = new int[2][2];
        points[0][0] = (int) fstartX * mRate;
        points[0][1] = (int) fstartY * mRate;
        points[1][0] = (int) fendX * mRate;
        points[1][1] = (int) fendY * mRate;

        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setDrawType(171);
        drawData.setBrush(false);
        drawData.setThickness(mDrawStrokeWidth);
        drawData.setPointCount(2);
        drawData.setColor(mDrawColor);
        drawData.setFigureType(flag);
        drawData.setPoints(points);
        drawData.setFontSize(0);
        drawData.setText("");

        mOnBoardDrawListener.onSendBoardDraw(drawData);
    }

    public void sendText(String text) {
        // Text is measured on mDrawPaint at size 45 in FILL style; the stroke handlers reset the
        // style before they draw.
        mDrawPaint.setTextSize(45);
        mDrawPaint.setColor(mDrawColor);
        mDrawPaint.setStyle(Paint.Style.FILL);
		mDrawPaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), SendBoardDrawData.UseFont.NANUM_BARUN_GOTHIC.getTypeFace()));
        String sendText = text.replace("\r", "");
        Rect rect = new Rect();
        mDrawPaint.getTextBounds(text, 0, text.length(), rect);
        // The text box is twice the measured bounds at size 45, and its bottom is clamped to
        // mBitmapHeight * mRate.
        float width = rect.width() * 2;
        float height = rect.height() * 2;
        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setBrush(false);
        drawData.setColor(mDrawColor);
        drawData.setDrawType(165);
        int[][] points = new int[2][2];
        points[0][0] = (int)mTextPointX * mRate;
        points[0][1] = (int)mTextPointY * mRate;
        // The box corners are truncated to ints and then multiplied by mRate, like the other
        // outgoing points.
        points[1][0] = (int)(mTextPointX + width) * mRate;
        points[1][1] = (int)(mTextPointY + height * 1) * mRate;
        points[1][1] = Math.min(points[1][1], mBitmapHeight * mRate);
        drawData.setPointCount(points.length);
        drawData.setPoints(points);
        drawData.setThickness(Math.round(mDrawPaint.getStrokeWidth()));
        drawData.setText(sendText);
        drawData.setFontName(SendBoardDrawData.UseFont.NANUM_BARUN_GOTHIC.getName());
        drawData.setFontSize(45);

        mOnBoardDrawListener.onSendBoardDraw(drawData);
        // The same points, still in data coordinates, draw the text locally, and drawText divides
        // them by mRate.
        DrawData newDrawData = new DrawData();
        newDrawData.setFontSize(45);
        newDrawData.setColor(mDrawColor);
        newDrawData.setText(sendText);
        newDrawData.setPoints(Arrays.asList(points));
        drawText(newDrawData);
    }

    /**
     * Places a point image at a bitmap position. 162 and 172 only store the position for onDraw,
     * while 170 and 174 draw into the layer. When bSend is set, a packet goes out with the scaled
     * start point and a zero second row. Example: x1 10.7 at mRate 2 gives 20.
     */
    public void sendImageData(int command, float x1, float y1, boolean bSend) {
        List<int[]> list = new ArrayList<>();
        mRate = (mRate == 0) ? 1 : mRate;
        int[] start = {(int) x1 * mRate, (int) y1 * mRate};
        int[][] points = new int[2][2];
        points[0][0] = start[0];
        points[0][1] = start[1];
        list.add(0, start);
        DrawData drawData = new DrawData();
        drawData.setPoints(list);
        drawData.setDrawType(command);
        switch (command){
            case 162:
                this.mPointPoint = start;
                break;
            case 172:
                this.mLaserPoint = start;
                break;
            case 170:
                drawCheckImg(drawData);
                break;
            case 174:
                drawData.setFigureType(mCurrentStamp);
                drawStamp(drawData);
                break;
            default:
                break;
        }
        if (bSend) {
            SendBoardDrawData sendImgData = new SendBoardDrawData();
            sendImgData.setAgenda(mAgendaKey);
            sendImgData.setDrawType(command);
            sendImgData.setBrush(false);
            sendImgData.setThickness(0);
            sendImgData.setPointCount(0);
            sendImgData.setColor(mDrawColor);
            if (command == 174) {
                sendImgData.setFigureType(mCurrentStamp);
            }
            sendImgData.setPoints(points);
            sendImgData.setFontSize(0);
            sendImgData.setText("");

            mOnBoardDrawListener.onSendBoardDraw(sendImgData);
        }
    }

    /**
     * A zero horizontal scale is ignored, since setNewImageRect divides by it.
     */
    public void sendRect01(float[] values) {
        if (values[Matrix.MSCALE_X] == 0) {
            return;
        }
        setNewImageRect(values);
        mOnBoardDrawListener.onSendRect02(mCurrentRect);
    }

    /**
     * Converts the zoom matrix into the visible bitmap rect. Example: translation −200 and scale 2
     * give left 100, and a layout width of 800 gives 400 visible pixels, so the rect spans 100 to
     * 500. The X scale is used for both axes. A rect that covers the whole bitmap snaps to exactly
     * the bitmap bounds.
     */
    private void setNewImageRect(float[] values) {
        float scaleX = values[Matrix.MSCALE_X];
        if (scaleX == 0) {
            return;
        }
        float touchScrollX = values[Matrix.MTRANS_X] / scaleX * -1f;
        float touchScrollY = values[Matrix.MTRANS_Y] / scaleX * -1f;

        ViewGroup.LayoutParams boardLayoutParams = this.mImageUsingSpace.getLayoutParams();
        int boardWidth = Math.round(Math.abs(boardLayoutParams.width) / scaleX);
        int boardHeight = Math.round(Math.abs(boardLayoutParams.height) / scaleX);

        mCurrentRect = new Rect(Math.round(touchScrollX), Math.round(touchScrollY), Math.round(touchScrollX + boardWidth), Math.round(touchScrollY + boardHeight));
        Log.d(TAG, "setNewImageRect: " + mCurrentRect.toString());
        //이미지가 경계선 안으로 내려온 경우 표시영역을 꽉채운다.
        if (this.isZoomedOut()) {
            mCurrentRect = new Rect(0, 0, this.getBitmapWidth(), this.getBitmapHeight());
            Log.d(TAG, "setNewImageRect: " + mCurrentRect.toString());
        }
        refreshShowingRect();
    }

    public ShareDrawBoardView(Context c) {
        this(c, null, 0);
        // Only this constructor stores the context; init sets it for the others.
        mContext = c;
    }

    public ShareDrawBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDrawBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Every frame hides the fragment's sub-tool menus. It draws the layer through the zoom matrix,
     * and in drawing modes it also draws the stroke in progress, line or figure previews and the
     * hover mark on top. The pointer and laser overlays are drawn last in every mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mCanvasFragment.hideAllSubToolMenu();
        if (mBitmap == null) {
            return;
        }

        if(mDrawMode != 12000){
            Matrix matrix = mDrawZoomScroll.getMatrix();
		    float[] values = new float[9];
		    matrix.getValues(values);

            canvas.drawBitmap(mBitmap, matrix, null);

            // Appends the transformed stroke on each frame; drawProc clears it on every move and
            // touch_up clears it when the stroke ends.
            mMatrixPath.addPath(mDrawPath, matrix);
            float sX = values[Matrix.MSCALE_X];
            float sY = values[Matrix.MSCALE_Y];
            float tX = values[Matrix.MTRANS_X];
            float tY = values[Matrix.MTRANS_Y];
            // 두께 1은 1.5로, 1과 2 사이는 2로 보정한다
            float drawWidth = mDrawStrokeWidth;
            if(drawWidth == 1.0f){
                drawWidth = 1.5f;
            }else if(drawWidth > 1.0f && drawWidth < 2.0f){
                drawWidth = 2.0f;
            }
            // The on-screen width follows the zoom and never drops below 2. Width 3 at scale 1.5
            // gives 4.5, and width 1 at scale 0.5 gives 2.
            drawWidth = Math.max(drawWidth * sX, 2.0f);
            sX = mDrawMode == 12200 ? 1 : sX;
            mDrawPaint.setStrokeWidth(drawWidth);
            // The eraser stroke is not previewed, because touch_move already clears the layer as
            // the finger moves.
            if(mDrawMode != 12200){
                canvas.drawPath(mMatrixPath, mDrawPaint);
            }

            // Maps the gesture's bitmap corners to the screen for the previews.
            float startX = sX*fstartX + tX;
            float startY = sY*fstartY + tY;
            float endX = sX*fendX + tX;
            float endY = sY*fendY + tY;

            // 직선 그리는 경우 임시
            if (mDrawMode == 12700) {
                Path path = new Path();
                mFigurePaint.setColor(mDrawColor);

                mFigurePaint.setStyle(Paint.Style.STROKE);
                mFigurePaint.setStrokeWidth(drawWidth);
                switch (mDrawStraightType) {
                    case 14:
                        path.moveTo(startX, startY);
                        // Type 14 snaps to the longer axis. Start (0,0) and end (30,10) give a
                        // horizontal line to (30,0); type 13 draws a free line.
                        if (Math.abs((int) (fstartX - fendX)) > Math.abs((int) (fstartY - fendY))) {
                            path.lineTo(endX, startY);
                        } else {
                            path.lineTo(startX, endY);
                        }
                        canvas.drawPath(path, mFigurePaint);
                        break;
                    case 13:
                        path.moveTo(startX, startY);
                        path.lineTo(endX, endY);
                        canvas.drawPath(path, mFigurePaint);
                        break;
                }
            }

            // 도형 그리는 경우 임시
            if (mDrawMode == 12800) {
                int[] drawPoints;
                switch (mDrawFigureType) {
                    case 7:
                        mFigurePaint.setColor(mDrawColor);

                        mFigurePaint.setStyle(Paint.Style.STROKE);
                        mFigurePaint.setStrokeWidth(drawWidth);
                        canvas.drawRect(startX, startY, endX, endY, mFigurePaint);
                        break;
                    case 8:
                        mFigurePaint.setColor(mDrawColor);
                        mFigurePaint.setStyle(Paint.Style.STROKE);
                        mFigurePaint.setStrokeWidth(drawWidth);
                        canvas.drawOval(startX, startY, endX, endY, mFigurePaint);
                        break;
                    case 9:
                        drawPoints = new int[2];
                        // Triangle apex at the middle of the top edge, as in drawTriangle.
                        drawPoints[0] = (int) ((endX-startX)/2 + startX);
                        drawPoints[1] = (int) startY;
                        Path path = new Path();
                        mFigurePaint.setColor(mDrawColor);
                        mFigurePaint.setStyle(Paint.Style.STROKE);
                        mFigurePaint.setStrokeWidth(drawWidth);
                        path.moveTo(drawPoints[0], drawPoints[1]);
                        path.lineTo(startX, endY);
                        path.lineTo(endX, endY);
                        path.lineTo(drawPoints[0], drawPoints[1]);
                        canvas.drawPath(path, mFigurePaint);
                        break;
                    case 10:
                        mFigurePaint.setColor(mDrawColor);
                        mFigurePaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(startX, startY, endX, endY, mFigurePaint);
                        break;
                    case 11:
                        mFigurePaint.setColor(mDrawColor);
                        mFigurePaint.setStyle(Paint.Style.FILL);
                        canvas.drawOval(startX, startY, endX, endY, mFigurePaint);
                        break;
                    case 12:
                        drawPoints = new int[2];
                        drawPoints[0] = (int) ((endX-startX)/2 + startX);
                        drawPoints[1] = (int) startY;

                        Path path2 = new Path();
                        mFigurePaint.setColor(mDrawColor);
                        mFigurePaint.setStyle(Paint.Style.FILL);
                        path2.moveTo(drawPoints[0], drawPoints[1]);
                        path2.lineTo(startX, endY);
                        path2.lineTo(endX, endY);
                        path2.lineTo(drawPoints[0], drawPoints[1]);
                        canvas.drawPath(path2, mFigurePaint);

                        break;
                    default:
                        break;
                }
            }
            // The hover circle shows in eraser mode, or while the pen hovers with no stroke in
            // progress.
            if (mDrawMode == 12200 || (!isPenDownOrMove && isHoverDot)) {
                canvas.drawCircle(hoverPoint.x, hoverPoint.y, strokeWidth, hoverPaint);
            }

        }else{
            // In zoom mode only the layer is drawn, with no previews.
            Matrix matrix = mDrawZoomScroll.getMatrix();
            canvas.drawBitmap(mBitmap, matrix, null);
        }


        if (mPointPoint != null) {
            drawPointImg(canvas);
        }
        if(mLaserPoint != null){
            drawLaserPointer(canvas);
        }

    }

    public void initPaint() {
        // Both paints start as a 3-pixel red round-capped stroke; every tool sets its own colour
        // before drawing.
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFFFF0000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3.0f);

        mDrawPaint = new Paint(Paint.DITHER_FLAG);
        mDrawPaint.setAntiAlias(true);
        // setFlags replaces the flags given to the constructor, and the setDither call after it
        // turns dithering back on.
        mDrawPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mDrawPaint.setDither(true);
        mDrawPaint.setColor(0xFFFF0000);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);
        mDrawPaint.setStrokeWidth(3.0f);

        mFigurePaint = new Paint();
    }




    /**
     * Replaces the drawing layer with a blank bitmap of the given size and binds mCanvas to it. It
     * syncs the draw zoom matrix and, when this client is the selected one and the size changed,
     * flags the fragment to set and send a new rect. It then stores the agenda (if given), the
     * rate, clears the pointer and re-applies either the whole-bitmap rect or the current one.
     */
    public void changeBitmap(Matrix lmatrix, int pWidth, int pHeight, String strAgendaKey, int rate) {

        if (mCanvas != null) {
            // The canvas is unbound before the old bitmap is recycled.
            mCanvas.setBitmap(null);
        }
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            System.gc();
        }
        mBitmap = null;
        mCanvas = null;
        mCanvas = new Canvas();

        try {
            Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
            // The blank layer is copied into a new bitmap, and the temporary one is released.
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, pWidth, pHeight, null, true);

            bitmap.recycle();
        } catch (OutOfMemoryError e) {
            Log.exceptionLog(ShareDrawBoardView.class.getName(), "changeBitmap", e);
            System.gc();
            Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, pWidth, pHeight, null, true);
            bitmap.recycle();
        }


        // The draw zoom needs the new bitmap size before any coordinate mapping.
        mDrawZoomScroll.syncMatrix(lmatrix,mBitmap.getWidth(),mBitmap.getHeight());
        mCanvas.setBitmap(mBitmap);

        // 해당 아젠다에서 내가 선택되서 넘어왔는데 비트맵 크기가 변경된 경우 재설정 해야 한다.
        if( mCanvasFragment.bMySelectFlag && (mBitmapWidth != mBitmap.getWidth() ||  mBitmapHeight != mBitmap.getHeight() ) ){
            // 서버에 전달하도록 세팅한다.
            mCanvasFragment.bSetNewRectFlag = true;
            mCanvasFragment.bSendNewRectFlag=true;
        }

        mBitmapWidth  = pWidth;
        mBitmapHeight = pHeight;

        invalidate();

        if (strAgendaKey != null) {
            this.mAgendaKey = strAgendaKey;
        }
        this.mRate = rate;
        this.mPointPoint = null;

        // A flagged size change shows the whole new bitmap; otherwise the current or pending rect
        // is re-applied.
        if( mCanvasFragment.bSetNewRectFlag ) {
            setNewAgendaRect();
        }
        else{
            this.refreshShowingRect();
        }
    }

    public void init(Context context) {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.mContext = context;
        initPaint();
        
        // The gesture listener takes mDrawZoomScroll as it is now, so setImageZoomScrollObject
        // must run before init.
        DrawBoardGestureListener gl = new DrawBoardGestureListener(this);
        gl.setImageViewZoomScroll(mDrawZoomScroll);
        gestureDetector = new GestureDetector(mContext, gl);

        // The gesture detector sees every event. Zoom mode forwards the event to the external
        // zoom, the listed drawing modes go to drawProc, and other modes get only the gesture
        // detector. The listener always returns true, so the view consumes every touch.
        setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            switch (mDrawMode) {
                case 12000 :
                    if(mImageZoomScrollRef != null)
                        mImageZoomScrollRef.onTouch(event);
                    invalidate();
                    break;
                case 12100:
                case 12110:
                case 12200:
                case 12500:
                case 12600:
                case 12700:
                case 12800:
                case 16200:
                case 17000:
                case 17200:
                    // 이벤트 처리
                    drawProc(event);
                    break;
            }
            return true;
        });
    }

    /**
     * Inverts the scale and translation of the zoom matrix. Example: screen x 262.42 with tX 30
     * and sX 2 gives bitmap x 116.21.
     */
    private float getforMatrix(MotionEvent event,boolean isX)
    {

        Matrix mDrawMatrix = mDrawZoomScroll.getMatrix();
        float[] values = new float[9];
        mDrawMatrix.getValues(values);
        float tmpX = (event.getX() - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
        float tmpY = (event.getY() - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y];

        if(isX){
            return tmpX;
        }else {
            return tmpY;
        }

    }
    public float getXforMatrix(MotionEvent event)
    {
        return getforMatrix(event, true);
    }

    public float getYforMatrix(MotionEvent event)
    {
        return getforMatrix(event, false);
    }

    /**
     * Also applies the stylus-button toggle. It returns the pointer index of the last stylus
     * pointer, or −1; getToolType and getX both take indices, so the value can be passed straight
     * to getX.
     */
    public static int isStylusPen(MotionEvent event){
        toggleStylusPenMode(event);

        int stylusPenIndex = -1;
        if (event.getPointerCount() >= 1) {
            for (int pointerId=0; pointerId<event.getPointerCount(); pointerId++){
                if (event.getToolType(pointerId) == MotionEvent.TOOL_TYPE_STYLUS) {
                    stylusPenIndex = pointerId;
                }
            }
        }
        return stylusPenIndex;
    }

    public static boolean isOnlyStylusPenMode(){
        return isStylusPenMode;
    }

    public static void toggleStylusPenMode(MotionEvent event){
        // Exact equality, so the button counts only when no other button is held with it.
        if (event.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY) {
            toggleStylusPenMode();
        } else {
            ShareDrawBoardView.isButtonState = false;
        }
    }

    /**
     * Flips stylus-only mode once per button press, because isButtonState stays true until an
     * event arrives without the button. A toast reports the new state when an activity is
     * available.
     */
    public static void toggleStylusPenMode(){
        if(!ShareDrawBoardView.isButtonState) {
            ShareDrawBoardView.isButtonState = true;
            ShareDrawBoardView.isStylusPenMode = !ShareDrawBoardView.isStylusPenMode;

            Context context = A000_BaseActivity.getActivity() != null ? A000_BaseActivity.getActivity().getApplicationContext() : null;
            if(context != null){
                if(ShareDrawBoardView.isStylusPenMode) {
                    Toast.makeText(context, "펜 으로만 그리기 모드가 활성화 되었습니다.", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(context, "펜 으로만 그리기 모드가 비활성화 되었습니다.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Entry point for touches in drawing modes. A stylus pointer forces stylus-only mode on and
     * cancels any pending switch back. Except in laser mode, a full drawing store shows a dialog
     * and drops the event, while a warning level shows the dialog but continues. The event is then
     * mapped to bitmap coordinates and dispatched by action.
     */
    public void drawProc(MotionEvent event) {
        int stylusPenId = isStylusPen(event);

        if (stylusPenId != -1) {
            if (!ShareDrawBoardView.isStylusPenMode) {
                toggleStylusPenMode();
            }
            if(ShareDrawBoardView.penModeHandler == null){
                ShareDrawBoardView.penModeHandler = new Handler(mContext.getMainLooper());
            }
            ShareDrawBoardView.penModeHandler.removeCallbacksAndMessages(null);
        }

        if (mDrawMode != 17200) {
            if (mCanvasFragment.isDrawDataFull()) {
                mCanvasFragment.showDrawDataDialog();
                return;
            } else if (mCanvasFragment.isDrawDataWarning()) {
                mCanvasFragment.showDrawDataDialog();
            }
        }

        // 매트릭스 설정
        Matrix mDrawMatrix = mDrawZoomScroll.getMatrix();
        float[] values = new float[9];
        mDrawMatrix.getValues(values);
        float lTouchScrollX;
        float lTouchScrollY;

        // In stylus-only mode finger events are ignored, and the stylus pointer's own coordinates
        // are used even when fingers also touch.
        if(isOnlyStylusPenMode()){
            if(stylusPenId == -1) return;
            lTouchScrollX = (event.getX(stylusPenId) - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
            lTouchScrollY = (event.getY(stylusPenId) - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y];
        }
        else {
            lTouchScrollX = (event.getX() - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
            lTouchScrollY = (event.getY() - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y];
        }

        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // The draw zoom also sees the down event, which it needs for a later two-finger
                // zoom.
                mDrawZoomScroll.onTouch(event);
                touch_start(lTouchScrollX, lTouchScrollY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                notMoving = false;
                if (mDrawMode != 12000){
                    touch_move(lTouchScrollX, lTouchScrollY);
                    // Clears the screen-space copy, so the next frame adds only the updated
                    // stroke.
                    mMatrixPath.reset();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement is replayed once as a move, so a single tap still
                // produces a point and a segment; the event's action is changed in place.
                if(notMoving){
                    // 누른 뒤 이동 없이 뗀 경우 이동 처리를 한 번 거친다
                    event.setAction(MotionEvent.ACTION_MOVE);
                    drawProc(event);
                }
                notMoving = true;
                // Text mode finishes nothing here; it only records the tap.
                if (mDrawMode != 12000 && mDrawMode != 12500 ) {
                    touch_up();
                    invalidate();
                }

                if (mDrawMode == 12500) {
                    mTextPointX = lTouchScrollX;
                    mTextPointY = lTouchScrollY;
                    // Taps outside the bitmap keep the stored position but do not open the text
                    // input.
                    if(lTouchScrollX < 0 || lTouchScrollY < 0 || lTouchScrollX > mBitmap.getWidth() || lTouchScrollY > mBitmap.getHeight()){
                        return;
                    }
                    mOnBoardDrawListener.onText();
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Acts only when the mode is 12000. It ends any stroke, clears the paths and sets
                // the start to −1, which touch_move treats as "no stroke", then hands the event to
                // the draw zoom.
                if(mDrawMode != 12000){
                    return;
                }
                touch_up();
                mMatrixPath.reset();
                mDrawPath.reset();
                startX = -1;
                startY = -1;
                mDrawMode = 12000;
                invalidate();
                mDrawZoomScroll.onTouch(event);
                break;
        }
    }

    /**
     * Begins a gesture in bitmap coordinates. Pen, highlighter and eraser ignore touches outside
     * the image, then record the start, open a new point list, set up mDrawPaint and start
     * mDrawPath. Pointer, check and stamp modes place their image at once, and line and figure
     * modes record the start corner.
     */
    private void touch_start(float lTouchScrollX, float lTouchScrollY) {
        switch (mDrawMode) {
            case 12100:
                // The pen start point is not added to the point list; the first move adds the
                // first point.
                if( isDrawingOutside(lTouchScrollX,lTouchScrollY))	return;

                startX = lTouchScrollX;
                startY = lTouchScrollY;
                makeDrawLineStart(startX, startY);
                mDrawPaint.setXfermode(null);
                int color = mDrawColor;
                mDrawPaint.setStyle(Paint.Style.STROKE);
                mDrawPaint.setColor(color);
                mDrawPaint.setAlpha(255);
                // Width 1 becomes 1.5 and widths between 1 and 2 become 2, the same adjustment
                // used in onDraw and touch_up.
                float penWdith = mDrawStrokeWidth;
                if(penWdith == 1.0f){
                    penWdith = 1.5f;
                }else if(penWdith > 1.0f && penWdith < 2.0f){
                    penWdith = 2.0f;
                }

                mDrawPaint.setStrokeWidth(penWdith);
                mDrawPaint.setStyle(Paint.Style.STROKE);
                mDrawPath.reset();
                mDrawPath.moveTo(lTouchScrollX, lTouchScrollY);
                break;
            case 12110:
                if( isDrawingOutside(lTouchScrollX,lTouchScrollY))	return;

                startX = lTouchScrollX;
                startY = lTouchScrollY;
                makeDrawLineStart(startX, startY);
                int highlightColor = mDrawColor;
                mDrawPaint.setStyle(Paint.Style.STROKE);
                mDrawPaint.setColor(highlightColor);
                mDrawPaint.setXfermode(null);
                mDrawPaint.setStrokeWidth(mDrawStrokeWidth);
                mDrawPaint.setAlpha(HIGHLIGHT_ALPHA);
                mDrawPath.reset();
                mDrawPath.moveTo(lTouchScrollX, lTouchScrollY);
                break;
            case 12200:
                if( isDrawingOutside(lTouchScrollX,lTouchScrollY))	return;

                startX = lTouchScrollX;
                startY = lTouchScrollY;
                makeDrawLineStart(startX, startY);
                mDrawPaint.setAlpha(0);
                mDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mDrawPaint.setStyle(Paint.Style.STROKE);
                mDrawPaint.setStrokeWidth(mDrawStrokeWidth);
                mDrawPath.reset();
                mDrawPath.moveTo(lTouchScrollX, lTouchScrollY);
                break;
            case 17200:

                sendImageData(172, lTouchScrollX, lTouchScrollY, true);
                break;
            case 17000:

                sendImageData(170, lTouchScrollX, lTouchScrollY, true);
                break;
            case 12600:

                sendImageData(174, lTouchScrollX, lTouchScrollY, true);
                break;
            	
            case 12700:
            case 12800:
                fstartX = lTouchScrollX;
                fstartY = lTouchScrollY;
                fendX   = lTouchScrollX;
                fendY   = lTouchScrollY;
                // For a straight line the start corner is the first point sent, and drawStraight
                // adds the end.
                if(mDrawMode == 12700){
                    makeDrawLineStart(startX, startY);
                    makeDrawLine(fstartX, fstartY);
                }
                break;
        }
    }

    private void touch_move(float lTouchScrollX, float lTouchScrollY) {
        Log.d(TAG,"touch_move...");
        // Nudges sub-pixel moves out to at least about 1.1 pixels from the start, so the tolerance
        // checks below pass.
        float[] correct = correctXY(startX, startY, lTouchScrollX, lTouchScrollY);
        lTouchScrollX = correct[0];
        lTouchScrollY = correct[1];
        switch (mDrawMode) {
            case 12200:
                // A start of −1,−1 is the value drawProc stores after a second pointer; moves are
                // ignored until the next down.
                if (startX == -1 && startY == -1) {
                    return;
                }
                // Each erase move is recorded for sending and cleared from the layer at once.
                makeDrawLine(lTouchScrollX, lTouchScrollY);
                float x = lTouchScrollX;
                float y = lTouchScrollY;
                float dx = Math.abs(x - startX);
                float dy = Math.abs(y - startY);

                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mDrawPath.quadTo(startX, startY, (x + startX) / 2, (y + startY) / 2);
                    startX = x;
                    startY = y;
                } else {
                    Log.e(TAG, "touch_move out"
                            + " startX = " + startX
                            + ", startY = " + startY
                            + ", x = " + x
                            + ", y = " + y
                            + ", dx = " + dx
                            + ", dy = " + dy);
                }

                mDrawPaint.setStrokeWidth(mDrawStrokeWidth);
                mCanvas.drawPath(mDrawPath, mDrawPaint);
                break;
            // The highlighter only extends the path here; onDraw previews it and touch_up paints
            // and sends it.
            case 12110:
                if (startX == -1 && startY == -1) {
                    return;
                }
                makeDrawLine(lTouchScrollX, lTouchScrollY);
                float penX = lTouchScrollX;
                float penY = lTouchScrollY;
                float dx2 = Math.abs(penX - startX);
                float dy2 = Math.abs(penY - startY);
                if (dx2 >= TOUCH_TOLERANCE || dy2 >= TOUCH_TOLERANCE) {
                    mDrawPath.quadTo(startX, startY, (penX + startX) / 2, (penY + startY) / 2);
                    startX = penX;
                    startY = penY;
                }
                break;
            case 12100:
                if (startX == -1 && startY == -1) {
                    return;
                }
                makeDrawLine(lTouchScrollX, lTouchScrollY);
                float highlightX = lTouchScrollX;
                float highlightY = lTouchScrollY;
                float dx3 = Math.abs(highlightX - startX);
                float dy3 = Math.abs(highlightY - startY);
                if (dx3 >= TOUCH_TOLERANCE || dy3 >= TOUCH_TOLERANCE) {
                    mDrawPath.quadTo(startX, startY, (highlightX + startX) / 2, (highlightY + startY) / 2);
                    startX = highlightX;
                    startY = highlightY;
                }

            	// 데이터 전송 50개 단위로 쌓아 보냄.
                if(mCurrentDrawLineList!=null && mCurrentDrawLineList.size() >= 50){
                    // In multi mode the last point stays as the seed of the next batch; the list
                    // is then restarted from the current smoothing start, so consecutive packets
                    // overlap by one point.
                    sendPointData(169, false, true);
                    makeDrawLineStart(startX, startY);
                    makeDrawLine(startX, startY);
                }
                break;

            case 16200:
                fendX = lTouchScrollX;
                fendY = lTouchScrollY;
                // The pointer follows the finger locally; touch_up sends its final position.
                sendImageData(162,lTouchScrollX,lTouchScrollY, false);
                break;
            case 17200:
                fendX = lTouchScrollX;
                fendY = lTouchScrollY;
                // Sends one laser packet per mLaserMaxCount moves: with the maximum of 5, counts
                // 0, 5 and 10 are sent and the others only move the local mark.
                boolean bMulti = mLaserCount % mLaserMaxCount == 0;
                sendImageData(172,lTouchScrollX,lTouchScrollY, bMulti);
                mLaserCount++;
                break;
            case 12700:
            case 12800:
                // Only the end corner moves; onDraw draws the preview from these values.
                fendX = lTouchScrollX;
                fendY = lTouchScrollY;
                break;
        }
    }

    /**
     * Finishes the gesture for the current mode: it paints and sends strokes, lines and figures,
     * sends the final pointer position, or hides the laser and tells receivers to hide it too. It
     * does nothing before changeBitmap has created a canvas.
     */
    private void touch_up() {
        if (mCanvas == null) {
            return;
        }
        if(ShareDrawBoardView.penModeHandler !=null){
            // Stylus-only mode switches itself off 180000 ms (3 minutes) after a stroke ends,
            // unless a new stylus event cancels it first.
            ShareDrawBoardView.penModeHandler.postDelayed(() -> {
                if(ShareDrawBoardView.isStylusPenMode){
                    ShareDrawBoardView.toggleStylusPenMode();
                }
            }, 60000*3);
        }




        int lFigureType = DrawState.DRAW_FIGURE_TYPE;
        int lgetDrawStrokeWidth = this.mDrawStrokeWidth;
        float penWdith = lgetDrawStrokeWidth;
        if(penWdith == 1.0f){
            penWdith = 1.5f;
        }else if(penWdith > 1.0f && penWdith < 2.0f){
            penWdith = 2.0f;
        }

        // Only the pen case overrides this width with the adjusted one; the other cases use the
        // raw width.
        mDrawPaint.setStrokeWidth(lgetDrawStrokeWidth);

        switch (mDrawMode) {
            case 12100:
                mDrawPaint.setStrokeWidth(penWdith);
                mCanvas.drawPath(mDrawPath, mDrawPaint);
                mMatrixPath.reset();
                mDrawPath.reset();
                sendPointData(169, false);
                break;
            case 12110:
                mCanvas.drawPath(mDrawPath, mDrawPaint);
                mMatrixPath.reset();
                mDrawPath.reset();
                sendPointData(169, true);

                break;
            // The eraser has already cleared the layer during the moves, so only the points are
            // sent, as type 176.
            case 12200:

                mMatrixPath.reset();
                mDrawPath.reset();
                sendPointData(176, false);
                break;
            case 16200:
                sendImageData(162, fendX, fendY, true);
                break;
            case 17200:
                this.mLaserPoint = null;


                SendBoardDrawData laserPointImgData = new SendBoardDrawData();
                laserPointImgData.setAgenda(mAgendaKey);
                laserPointImgData.setDrawType(172);
                laserPointImgData.setColor(mDrawColor);

                // The hide packet carries a zeroed point pair; receivers read only the show flag
                // for type 172.
                int laserPoints[][] = new int[2][2];

                laserPointImgData.setPoints(laserPoints);
                laserPointImgData.setIsShow(false);
                mOnBoardDrawListener.onSendBoardDraw(laserPointImgData);
                break;
            case 12700:
                drawStraight(mDrawStraightType);

                // Reset so the previews in onDraw stop until the next gesture.
                fstartX = 0;
                fstartY = 0;
                fendX = 0;
                fendY = 0;
                break;
            case 12800:
                drawFigure(mDrawFigureType);

                fstartX = 0;
                fstartY = 0;
                fendX = 0;
                fendY = 0;
                break;
        }
    }


    public void close() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        mBitmap = null;
    }

    public void setMode(int mode) {
        // Switching to zoom mode finishes and sends any gesture still in progress first.
        if (mode == 12000 && mDrawMode != 12000) {
            touch_up();
        }
        mDrawMode = mode;
    }

    public int getCurrentDrawMode(){
        return mDrawMode;
    }

    public void setStrokeWidth(int width) {
        this.mDrawStrokeWidth = width;
    }

    public void setStraightType(int type) {
        this.mDrawStraightType = type;
    }

    public void setFigureType(int type) {
        this.mDrawFigureType = type;
    }

    public void setColor(int color) {
        this.mDrawColor = color;
    }

    public void setOnBoardDrawListener(OnBoardDrawListener listener) {
        this.mOnBoardDrawListener = listener;
    }

    public void handleMenuToggle(float x, float y) {
        // In zoom mode, or for a point outside the image, the tap is passed to the activity's
        // root-view handler.
        if ((this.mDrawMode == 12000) || (isDrawingOutside(x, y))) {
            ((A300_ConfRoomActivity)mContext).onClickRootView();
        }
    }

    // 그려지는 중인게 실제 화면을 넘어서면...
    private boolean isDrawingOutside(float lTouchScrollX, float lTouchScrollY) {
        // Only an axis with positive translation is checked, since there the image sits inside the
        // view with empty space around it. Example: with MTRANS_X 40 and image width 800, x = −5
        // or 801 counts as outside; with MTRANS_X ≤ 0 any x is accepted.
        float[] values = new float[9];
        mDrawZoomScroll.getMatrix().getValues(values);
        int width  = mDrawZoomScroll.getImageWidth();
        int height = mDrawZoomScroll.getImageHeight();
        if (values[Matrix.MTRANS_X] > 0) {
            if ((lTouchScrollX < 0) || (lTouchScrollX > width)) {
                return true;
            }
        }
        if (values[Matrix.MTRANS_Y] > 0) {
            if ((lTouchScrollY < 0) || (lTouchScrollY > height)) {
                return true;
            }
        }
        return false;
    }






    public int getRatio() {
        return mInitialRate;
    }

    /**
     * Only the first call takes effect; later calls keep the existing objects and ignore the new
     * zoom.
     */
    public void setImageZoomScrollObject(ImageViewZoomScroll zoom) {
        if (this.mDrawZoomScroll == null) {
            this.mDrawZoomScroll = new ImageViewZoomScroll(this);
            this.mImageZoomScrollRef = zoom;
        }
    }

    public void sendDrawUndo() {
        // The undo packet (type 173) is sent before the local layer is cleared and the host is
        // asked to redraw.
        SendBoardDrawData drawData = new SendBoardDrawData();
        drawData.setAgenda(mAgendaKey);
        drawData.setBrush(false);
        drawData.setColor(mDrawColor);
        drawData.setDrawType(173);
        drawData.setPointCount(0);
        drawData.setPoints(new int[0][0]);
        drawData.setThickness(0);
        mOnBoardDrawListener.onSendBoardDraw(drawData);
        clearBitmap();
        mOnBoardDrawListener.onResetDraw();
        mCurrentDrawLineList = null;
    }

    public void refresh() {
        mImageZoomScrollRef.refresh();
        invalidate();
    }

    public void setWidthFit() {
        mImageZoomScrollRef.setWidthFit();
        invalidate();
    }

    public void setPageFit() {
        mImageZoomScrollRef.setPageFit();
        invalidate();
    }


    public void setImageZoomScale(float scale) {
        // Both zoom objects get the same scale; the image scale is applied only once a bitmap
        // exists, since it needs the bitmap size.
        mDrawZoomScroll.setCurrentZoomScale(scale);
        mImageZoomScrollRef.setCurrentZoomScale(scale);

        if( mBitmap == null ) return;

        mImageZoomScrollRef.setImageScale(mBitmap.getWidth(),mBitmap.getHeight(),  scale, true);

    }

    public void setImageScroll(int pageX, int pageY) {

        if( pageX==0 && pageY==0) {
            mImageZoomScrollRef.setImageScroll(pageX, pageY);
        }
        else{
            mImageZoomScrollRef.setImageScroll(pageX, pageY);
        }
        invalidate();
    }

    public void setNewAgendaRect(){
        // Rect covering the whole bitmap.
        Rect agRect = new Rect();
        agRect.top = 0;
        agRect.left = 0;
        agRect.right  = this.getBitmapWidth();
        agRect.bottom = this.getBitmapHeight();
        setImageRect(agRect);
    }

    public void refreshShowingRect(){
        // A pending zoom rect is applied once and takes priority over the current one.
        if( mLastZoomRect != null ){
            Log.d(TAG, "mLastZoomRect: " + mLastZoomRect);
            mCurrentRect = mLastZoomRect;
            mLastZoomRect = null;
        }
        if( mCurrentRect != null ) {
            setImageRect(mCurrentRect);
        }
    }

    public void refreshAsyncRect(){
        if( mLastZoomRectOnAsync != null ){
            Log.d(TAG, "mLastZoomRectOnAsync: " + mLastZoomRectOnAsync);
            mCurrentRect = mLastZoomRectOnAsync;
            mLastZoomRectOnAsync = null;
        }
        if( mCurrentRect != null ) {
            setImageRect(mCurrentRect);
        }
    }

    /**
     * Shows the given bitmap rect. The image space is first sized to the rect in bitmap pixels,
     * setPageFit then scales that size to fit the available space, and the zoom and scroll are set
     * to match. The rect is copied, so later changes by the caller do not affect it.
     */
    public void setImageRect(Rect rect) {
        mCurrentRect = new Rect(rect);
        Log.d(TAG, "setRect: " + mCurrentRect.toString());

        // 전체 화면 사용가능 영역의 00을 기준으로 움직인다
        int boardWidth = Math.abs(mCurrentRect.right - mCurrentRect.left);
        int boardHeight = Math.abs(mCurrentRect.bottom - mCurrentRect.top);

        ViewGroup.LayoutParams boardLayoutParams = this.mImageUsingSpace.getLayoutParams();
        boardLayoutParams.width = boardWidth;
        boardLayoutParams.height = boardHeight;
        this.mImageUsingSpace.setLayoutParams(boardLayoutParams);

        float scale = setPageFit(mCanvasUsingSpace, mImageUsingSpace);

        setImageZoomWithRect(mCurrentRect, scale);
    }

    /**
     * Fits the image space inside the message space and returns the scale it applied. Example:
     * space 1000×500 (aspect 2.0) and board 400×400 (aspect 1.0): height limits, so scale = 500 /
     * 400 = 1.25 and the board becomes 500×500. Only 0/0 yields NaN and scale 1; a non-zero value
     * divided by 0 gives infinity and goes through the comparison.
     */
    public float setPageFit(View messageSpace, View imageSpace) {
        float scale;

        ViewGroup.LayoutParams messageLayoutParams = messageSpace.getLayoutParams();
        ViewGroup.LayoutParams imageLayoutParams = imageSpace.getLayoutParams();

        int messageWidth = messageSpace.getWidth();
        int messageHeight = messageSpace.getHeight();
        int boardWidth = imageLayoutParams.width;
        int boardHeight = imageLayoutParams.height;

        float screenAspect = (float)messageWidth / (float)messageHeight ;
        float imageAspect = (float)boardWidth / (float)boardHeight;

        if(Float.isNaN(screenAspect) || Float.isNaN(imageAspect)) {
            scale = 1.f;
        }else{
            if (imageAspect < screenAspect) {
                scale = (float) messageHeight / (float) boardHeight;
                bFitSpaceWidth = false;
            } else {
                scale = (float) messageWidth / (float) boardWidth;
                bFitSpaceWidth = true;
            }
        }

        float nowBoardWidth 	= imageLayoutParams.width * scale;
        float nowBoardHeight 	= imageLayoutParams.height * scale;
        imageLayoutParams.width = Math.round(nowBoardWidth);
        imageLayoutParams.height= Math.round(nowBoardHeight);

        imageSpace.setLayoutParams(imageLayoutParams);
        return scale;
    }
    public void setImageZoomWithRect(Rect rect, float scale) {
        setImageZoomScale(scale);
        setImageScroll(rect.left, rect.top);
    }

    /**
     * True when the visible rect spans the whole bitmap on both axes.
     */
    public boolean isZoomedOut() {
        return 	(mCurrentRect.width() >= mBitmapWidth)
            &&  (mCurrentRect.height() >= mBitmapHeight);
    }

    /**
     * True when either side shows less than 90% of the bitmap; for a 1000-pixel-wide bitmap, 899
     * visible pixels count as zoomed in.
     */
    public boolean isZoomedIn(){
        return 	(mCurrentRect.width() < mBitmapWidth*0.9f)
            ||  (mCurrentRect.height() < mBitmapHeight*0.9f);
    }

    /**
     * The image rect is recomputed first, because setNewZoomRect reads bFitSpaceWidth, which
     * setPageFit sets through that path.
     */
    public void onZoom(float[] values) {
        setNewImageRect(values);
        setNewZoomRect(values);
    }

    /**
     * Commits a straight line into the layer at the unscaled stroke width and sends it as a
     * two-point line packet (169). The start point came from touch_start and the end is added
     * here; type 14 snaps to the longer axis as in the preview.
     */
    private void drawStraight(int straightType) {
        Path path = new Path();
        mFigurePaint.setColor(mDrawColor);

        mFigurePaint.setStyle(Paint.Style.STROKE);
        mFigurePaint.setStrokeWidth(mDrawStrokeWidth);
        switch (straightType) {
            case 14:
                path.moveTo(fstartX, fstartY);
                if (Math.abs((int) (fstartX - fendX)) > Math.abs((int) (fstartY - fendY))) {
                    path.lineTo(fendX, fstartY);
                    makeDrawLine(fendX, fstartY);
                } else {
                    path.lineTo(fstartX, fendY);
                    makeDrawLine(fstartX, fendY);
                }
                mCanvas.drawPath(path, mFigurePaint);
                sendPointData(169, false);
                break;
            case 13:
                path.moveTo(fstartX, fstartY);
                path.lineTo(fendX, fendY);
                mCanvas.drawPath(path, mFigurePaint);
                makeDrawLine(fendX, fendY);
                sendPointData(169, false);
                break;
        }
    }

    private void drawFigure(int drawFigureType) {
        List<int[]> list = new ArrayList<>();
        mRate = (mRate == 0) ? 1 : mRate;
        // Corners are truncated and multiplied by mRate; the draw helpers divide by mRate again,
        // so the local figure lands on the truncated bitmap corners.
        int[] startPoint = {(int) fstartX * mRate, (int) fstartY * mRate,
                (int) fendX * mRate, (int) fendY * mRate};
        list.add(0, startPoint);

        DrawData drawData = new DrawData();
        drawData.setPoints(list);

        switch (drawFigureType) {
            case 7:
                // Each figure is sent before it is drawn locally with this view's colour and
                // width.
                sendFigureData(drawFigureType);
                drawQuadrangle(drawData, false, true);
                break;
            case 8:
                sendFigureData(drawFigureType);
                drawCircle(drawData, false, true);
                break;
            case 9:
                sendFigureData(drawFigureType);
                drawTriangle(drawData, false, true);
                break;
            case 10:
                sendFigureData(drawFigureType);
                drawQuadrangle(drawData, true, true);
                break;
            case 11:
                sendFigureData(drawFigureType);
                drawCircle(drawData, true, true);
                break;
            case 12:
                sendFigureData(drawFigureType);
                drawTriangle(drawData, true, true);
        }
    }

    /**
     * Sizes the image space after a zoom. On the side that did not limit the fit, once the scale
     * reaches the fit scale, the bitmap size times the scale is used, capped at the space.
     * Example, fitting by width: space 1000×600, bitmap 1000×2000 and scale 1.0 ≥ 1.0 give height
     * 2000, which is capped to 600. Below the fit scale the full space is kept.
     */
    private void setNewZoomRect(float[] values) {
        float width = mCanvasUsingSpace.getWidth();	//일단 채워버리고..
        float height = mCanvasUsingSpace.getHeight();

        float scale = mImageZoomScrollRef.getCurrentZoomScale();
        if (this.bFitSpaceWidth) {
            if (scale >= mCanvasUsingSpace.getWidth()/(float)mBitmapWidth){
                height = Math.round((float) mBitmapHeight * scale);
                if (height > mCanvasUsingSpace.getHeight()) {
                    height = mCanvasUsingSpace.getHeight();
                }
            }
        } else {
            if (scale >= mCanvasUsingSpace.getHeight() /(float)mBitmapHeight){
                width = Math.round((float) mBitmapWidth * scale);
                if (width > mCanvasUsingSpace.getWidth()) {
                    width = mCanvasUsingSpace.getWidth();
                }
            }
        }
        ViewGroup.LayoutParams defLayoutParams = this.mImageUsingSpace.getLayoutParams();
        defLayoutParams.width = Math.round(width);
        defLayoutParams.height = Math.round(height);
        this.mImageUsingSpace.setLayoutParams(defLayoutParams);
    }

    private float[] correctXY(float startX, float startY, float x, float y) {
        float[] newXY = { x, y };
        float diffX = x - startX;
        float diffY = y - startY;
        // 이상한 모양 그려지는 것을 방지하기 위해서 특정 구간 예외 처리한다.
        if (0 <= diffX && diffX < 1) {
            // A forward step under 1 pixel is pushed to exactly 1.1; diffX 0.3 adds 0.8. A zero
            // difference also takes this branch.
            newXY[0] = x + (1 - diffX + 0.1f);
        } else if ((-1 < diffX && diffX <= 0)) {
            // A backward step under 1 pixel moves further back: diffX −0.4 subtracts 1.5, giving a
            // difference of −1.9.
            newXY[0] = x - (1 - diffX + 0.1f);
        }
        if (0 <= diffY && diffY < 1) {
            newXY[1] = y + (1 - diffY + 0.1f);
        } else if ((-1 < diffY && diffY <= 0)) {
            newXY[1] = y - (1 - diffY + 0.1f);
        }
        return newXY;
    }

}
