/*
 * Pans and zooms the image in an ImageView by editing one Matrix and pushing it to the view. In
 * onTouch, a one-pointer drag translates the matrix and a two-pointer pinch scales it about the
 * pinch midpoint, each measured from a snapshot taken when the gesture began. Each touch event and
 * each programmatic change then runs matrixTuning. That step keeps the image edges inside the
 * view, undoes an out-of-range scale from the last tuned matrix, and centers an image smaller than
 * the view. The static current zoom scale holds either WIDTH_FIT, PAGE_FIT or a real scale, and
 * refresh, syncMatrix and setDefaultMatrix use it to pick the width fit, the page fit or a fixed
 * scale.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

// ImageView Matrix control class
public class ImageViewZoomScroll {
    private String TAG = "ImageViewZoomScroll";

    private ImageView mImgView;

    // zoom&scroll
    private Matrix mMatrix = new Matrix();
    /**
     * Snapshot of mMatrix taken when a drag or pinch starts; each move rebuilds from it, so
     * offsets and scales do not compound across move events.
     */
    private Matrix mSavedMatrix = new Matrix();
    /**
     * Result of the last matrixTuning run; scale and offset are restored from it when a scale
     * leaves the allowed range, and it is identity right after resetMatrix.
     */
    private Matrix mSavedMatrix2 = new Matrix();

    // touch start / pinch center
    private PointF mStart = new PointF();
    private PointF mMid = new PointF();

    // 터치 상태값
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    /**
     * Becomes DRAG only on a down event, ZOOM only after a wide enough second pointer, and NONE
     * after any pointer lifts.
     */
    private int mMode = NONE;
    private float mOldDist = 1f;

    // default scale value(min/max)
    private float mMinZoomScale = 0.010f;
    private float mMaxZoomScale = 25.0f;

    private int mImageWidth;
    private int mImageHeight;

    // page fit
    private static final float PAGE_FIT = 81.92f;

    // width fit
    private static final float WIDTH_FIT = 40.96f;

    //zoomScale
    public static float mCurrentZoomScale = WIDTH_FIT; // default value
    // scroll position
    private static float mCurrentScrollX = 0;
    /**
     * Static, like the zoom scale, so every instance shares the values; setImageScroll records the
     * requested values here before any clamping.
     */
    private static float mCurrentScrollY = 0;

    /**
     * Both callbacks get the nine values from Matrix.getValues, so the scale is read at
     * MSCALE_X/MSCALE_Y and the offset at MTRANS_X/MTRANS_Y.
     */
    public interface OnTouchUpPositionListener {
        public abstract void onTouchZoom(float[] f);
        public abstract void onTouchUp(float[] f);
    }

    public ImageViewZoomScroll(ImageView imgView) {
        this.mImgView = imgView;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public OnTouchUpPositionListener onTouchUpPositionListener;

    public boolean onTouch(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int stylusPen = ShareDrawBoardView.isStylusPen(event);     // 현재 터치한 포인터가 펜인가 손가락인가
                if (ShareDrawBoardView.isOnlyStylusPenMode()) {
                    // In stylus-only mode a drag starts only when a stylus pointer is found;
                    // otherwise the mode is left as it was, which is NONE after an earlier up.
                    if (stylusPen != -1) {
                        float x = event.getX(stylusPen);
                        float y = event.getY(stylusPen);
                        mSavedMatrix.set(mMatrix);
                        mStart.set(x, y);
                        mMode = DRAG;
                    }
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    mSavedMatrix.set(mMatrix);
                    mStart.set(x, y);
                    mMode = DRAG;
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mOldDist = spacing(event);
                // A pinch starts only when the first two pointers are more than 10 pixels apart,
                // which keeps the later newDist / mOldDist division away from tiny divisors.
                if (mOldDist > 10f) {
                    mSavedMatrix.set(mMatrix);
                    midPoint(mMid, event);
                    mMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
                mMode = NONE;
                //ScaleX, ScaleY, scrollX, scrollY
                if (onTouchUpPositionListener != null) {
                    float[] m = new float[9];
                    mMatrix.getValues(m);
                    // onTouchUp and then onTouchZoom receive the same array.
                    onTouchUpPositionListener.onTouchUp(m);
                    onTouchUpPositionListener.onTouchZoom(m);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer ends both drag and zoom; panning resumes only on a new
                // ACTION_DOWN.
                mMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == DRAG) {
                    int stylusPenIndex = ShareDrawBoardView.isStylusPen(event);     // 현재 터치한 포인터가 펜인가 손가락인가
                    if (stylusPenIndex != -1) {
                        Log.d(TAG, "ACTION_MOVE: TOOL_TYPE_STYLUS MultiTouch");
                        mMatrix.set(mSavedMatrix);
                        // Applies the total movement since the down event to the saved matrix; for
                        // example, a start of (100,100) and a current point of (160,80) give a
                        // shift of (60,-20).
                        mMatrix.postTranslate(event.getX(stylusPenIndex) - mStart.x, event.getY(stylusPenIndex) - mStart.y);
                    } else {
                        mMatrix.set(mSavedMatrix);
                        mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                    }
                } else if (mMode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        mMatrix.set(mSavedMatrix);
                        // Ratio of the current spacing to the starting spacing: pointers 200 apart
                        // that move to 300 apart give 1.5, applied to the saved matrix about mMid.
                        float tScale = newDist / mOldDist;
                        mMatrix.postScale(tScale, tScale, mMid.x, mMid.y);

                        if (onTouchUpPositionListener != null) {
                            float[] m = new float[9];
                            mMatrix.getValues(m);
                            onTouchUpPositionListener.onTouchZoom(m);
                        }
                    }
                }

                break;
        }

        // 멀티터치 zoom
        matrixTuning(mImageWidth, mImageHeight);
        // Tuning runs after every event, down and up included, so the view always receives the
        // clamped and centered matrix.
        mImgView.setImageMatrix(mMatrix);
        return true;
    }

    public float getmMinZoomScale() {
        return mMinZoomScale;
    }

    public void setmMinZoomScale(float mMinZoomScale) {
        this.mMinZoomScale = mMinZoomScale;
    }

    public float getmMaxZoomScale() {
        return mMaxZoomScale;
    }

    public void setmMaxZoomScale(float mMaxZoomScale) {
        this.mMaxZoomScale = mMaxZoomScale;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public void setMatrix(Matrix mMatrix) {
        this.mMatrix = mMatrix;
    }

    // Image Scroll
    private boolean isImageSmallThanView() {
        return mImageWidth < mImgView.getWidth() && mImageHeight < mImgView.getHeight();
    }

    private boolean isImageWidthSmallThanViewWidth() {
        return mImageWidth < mImgView.getWidth();
    }

    /**
     * Scales the image so its width fills the view, but keeps scale 1 when the image is narrower
     * than the view, then scrolls to the top-left. A 1920-wide image in a 1080-wide view gives
     * 0.5625. With a positive view width, a zero image width also takes scale 1.
     */
    public void setWidthFit() {
        setCurrentZoomScale(WIDTH_FIT);
        // The reset also clears mSavedMatrix2, so a scale rejected during this fit falls back to
        // identity.
        resetMatrix();

        Drawable d = mImgView.getDrawable();
        if (d != null) {
            mImageWidth = d.getIntrinsicWidth();
            mImageHeight = d.getIntrinsicHeight();
        }

        float scaleX = (float) mImgView.getWidth() / (float) mImageWidth;

        if (isImageWidthSmallThanViewWidth()) {
            scaleX = 1f;
        }

        setImageScale(mImageWidth, mImageHeight, scaleX, true);
        setImageScroll(0, 0);
    }

    /**
     * Fits the whole image in the view: height decides when the image's aspect ratio is below the
     * view's, and width decides otherwise. An image of 1000x2000 (0.5) in a 1000x800 view (1.25)
     * gives 800/2000 = 0.4. Unlike the width fit, this can scale above 1.
     */
    public void setPageFit() {
        setCurrentZoomScale(PAGE_FIT);
        resetMatrix();

        int imgViewwidth = mImgView.getWidth();
        int imgViewHeight = mImgView.getHeight();

        Drawable d = mImgView.getDrawable();
        if (d != null) {
            mImageWidth = d.getIntrinsicWidth();
            mImageHeight = d.getIntrinsicHeight();
        }

        float imageAspect = (float) mImageWidth / mImageHeight; // calculate aspect ratio of image
        float viewAspect = (float) imgViewwidth / imgViewHeight; // calculate aspect ratio of the canvas view

        float scaleX = 1f;

        // 0/0 yields NaN when the image or the view has zero size, and then the scale stays 1.
        if (!Float.isNaN(imageAspect) && !Float.isNaN(viewAspect)) {
            if (imageAspect < viewAspect) {
                scaleX = (float) imgViewHeight / mImageHeight;
            } else {
                scaleX = (float) imgViewwidth / mImageWidth;
            }
        }

        setImageScale(mImageWidth, mImageHeight, scaleX, true);
        setImageScroll(0, 0);
    }


    /**
     * Clamps the scale into [min, max] and writes it to both axes while keeping the current
     * offset, then tunes the matrix and redraws.
     */
    public void setImageScale(int inWidth, int inHeight, float scale, boolean refresh) {


        if (scale < mMinZoomScale) {
            scale = mMinZoomScale;
        }

        if (scale > mMaxZoomScale) {
            scale = mMaxZoomScale;
        }

        float[] m = new float[9];

        mMatrix.getValues(m);
        mImageWidth = inWidth;
        mImageHeight = inHeight;
        m[Matrix.MSCALE_X] = scale;
        m[Matrix.MSCALE_Y] = scale;
        mMatrix.setValues(m);

        matrixTuning(mImageWidth, mImageHeight);

        mImgView.setImageMatrix(mMatrix);
        mImgView.invalidate();
    }

    /**
     * Reads only the X scale; every scale this class writes sets both axes to one value.
     */
    public float getImageScale() {
        float[] m = new float[9];
        mMatrix.getValues(m);
        return m[Matrix.MSCALE_X]; // or MSCALE_Y should be same.
    }

    /**
     * Adopts the given Matrix object itself, so the fit branches reset and rewrite the caller's
     * instance in place.
     */
    public void syncMatrix(Matrix matrix, int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix = matrix;

        // WIDTH_FIT is 40.96 and PAGE_FIT is 81.92, both above the default max scale of 25; any
        // other value is applied as a scale after clamping.
        if (getCurrentZoomScale() == WIDTH_FIT) {
            setWidthFit();
        } else if (getCurrentZoomScale() == PAGE_FIT) {
            setPageFit();
        } else {
            setImageScale(imageWidth, imageHeight, getCurrentZoomScale(), true);
        }
    }

    /**
     * Clears all three matrices before storing the size; the fit branches then reset again and may
     * replace the size with the drawable's intrinsic size.
     */
    public void setDefaultMatrix(int imageWidth, int imageHeight) {
        resetMatrix();
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;

        if (getCurrentZoomScale() == WIDTH_FIT) {
            setWidthFit();
        } else if (getCurrentZoomScale() == PAGE_FIT) {
            setPageFit();
        } else {
            setImageScale(imageWidth, imageHeight, getCurrentZoomScale(), true);
        }
    }

    private void resetMatrix() {
        mMatrix.reset();
        mSavedMatrix.reset();
        mSavedMatrix2.reset();
    }

    public void restoreZoomScale(float scale) {
        final float m = scale;
        // Exact float comparison: an equal value skips the refresh, and any other value reapplies
        // the matching mode.
        if (m == getCurrentZoomScale()) {
            return;
        }
        setCurrentZoomScale(m);
        refresh();
    }

    public void refresh() {
        if (getCurrentZoomScale() == WIDTH_FIT) {
            setWidthFit();
        } else if (getCurrentZoomScale() == PAGE_FIT) {
            setPageFit();
        } else {
            setImageScale(mImageWidth, mImageHeight, getCurrentZoomScale(), true);
        }
    }

    /**
     * Takes the scroll in unscaled image coordinates, with offset = -scroll × scale; a scroll of
     * (100,40) at scale 0.5 gives an offset of (-50,-20) before clamping.
     */
    public void setImageScroll(float scrollX, float scrollY) {

        mCurrentScrollX = scrollX;
        mCurrentScrollY = scrollY;

        float[] m = new float[9];
        mMatrix.getValues(m);

        m[Matrix.MTRANS_X] = -(scrollX * m[Matrix.MSCALE_X]);
        m[Matrix.MTRANS_Y] = -(scrollY * m[Matrix.MSCALE_Y]);
        mMatrix.setValues(m);

        matrixTuning(mImageWidth, mImageHeight);

        mImgView.setImageMatrix(mMatrix);
        mImgView.invalidate();
    }

    /**
     * Works in a fixed order. First it clamps the offset using the incoming scale. It then undoes
     * an out-of-range scale together with its offset from mSavedMatrix2. Next it centers each axis
     * that is narrower than the view, using the final scale. Last, it saves the result as the new
     * fallback.
     */
    private void matrixTuning(int inWidth, int inHeight) {
        float[] m2 = new float[9];
        mMatrix.getValues(m2);

        float[] m3 = new float[9];
        mSavedMatrix2.getValues(m3);

        int imgViewwidth = mImgView.getWidth(); //ImageView 가로길이
        int imgViewHeight = mImgView.getHeight(); //ImageView 세로길이

        mImageWidth = inWidth;    //가운데 정렬을 위해 가로 길이를 일단 정해준다.
        mImageHeight = inHeight;  //가운데 정렬을 위해 세로 길이를 일단 정해준다.

        float imgWidth = mImageWidth * m2[0]; //scaleX비율로 실제 ImageView가 반응해야할 가로길이
        float imgHeight = mImageHeight * m2[4]; //scaleY비율로 실제 ImageView가 반응해야할 세로길이

        //화면을 축소시킬때 검은색배경이 나오는 부분을 처리함.
        if (m2[Matrix.MTRANS_X] < (imgViewwidth - imgWidth)) {
            // For a view 1000 wide showing an image 2000 wide at scale 1, offsets must stay
            // between -1000 and 0, so -1500 becomes -1000 and 200 becomes 0.
            m2[Matrix.MTRANS_X] = (imgViewwidth - imgWidth);
        }

        if (m2[Matrix.MTRANS_X] > 0) {
            m2[Matrix.MTRANS_X] = 0;
        }

        if (m2[Matrix.MTRANS_Y] < (imgViewHeight - imgHeight)) {
            m2[Matrix.MTRANS_Y] = (imgViewHeight - imgHeight);
        }
        if (m2[Matrix.MTRANS_Y] > 0) {
            m2[Matrix.MTRANS_Y] = 0;
        }


        if (m2[Matrix.MTRANS_X] > 0) {
            m2[Matrix.MTRANS_X] = m3[Matrix.MTRANS_X];
        }

        if (m2[Matrix.MTRANS_Y] > 0) {
            m2[Matrix.MTRANS_Y] = m3[Matrix.MTRANS_Y];
        }

        // 최대 배율을 넘으면 이전 값으로 되돌린다.
        if (m2[Matrix.MSCALE_X] > mMaxZoomScale || m2[Matrix.MSCALE_Y] > mMaxZoomScale) {

            // The restored offset skips the edge clamp above; only the centering step below can
            // still change it.
            m2[Matrix.MSCALE_X] = m3[Matrix.MSCALE_X];
            m2[Matrix.MSCALE_Y] = m3[Matrix.MSCALE_Y];
            m2[Matrix.MTRANS_X] = m3[Matrix.MTRANS_X];
            m2[Matrix.MTRANS_Y] = m3[Matrix.MTRANS_Y];
        }

        // 최소 배율보다 작으면 이전 값으로 되돌린다.
        if (m2[Matrix.MSCALE_X] < mMinZoomScale || m2[Matrix.MSCALE_Y] < mMinZoomScale) {
            m2[Matrix.MSCALE_X] = m3[Matrix.MSCALE_X];
            m2[Matrix.MSCALE_Y] = m3[Matrix.MSCALE_Y];
            m2[Matrix.MTRANS_X] = m3[Matrix.MTRANS_X];
            m2[Matrix.MTRANS_Y] = m3[Matrix.MTRANS_Y];
        }

        //ImageView보다 사이즈가 작을경우 ImageView에서 가운데 정렬을 해주기 위해 처리
        imgWidth = mImageWidth * m2[Matrix.MSCALE_X];
        imgHeight = mImageHeight * m2[Matrix.MSCALE_Y];
        if (imgWidth < imgViewwidth) { //가로사이즈가 작으면
            // The view size is halved with integer division: a 1001-wide view with a 500-wide
            // image gives 500 - 250 = 250.
            m2[Matrix.MTRANS_X] = (imgViewwidth / 2) - (imgWidth / 2); //가운데 정렬위해 시작할 좌측상단 X정렬을 가운데로 변경한다.
        }
        if (imgHeight < imgViewHeight) { //세로사이즈가 작으면
            m2[Matrix.MTRANS_Y] = (imgViewHeight / 2) - (imgHeight / 2); //가운데 정렬위해 시작할 좌측상단 Y정렬을 뷰 세로사이즈 중앙으로 변경한다.
        }

        mMatrix.setValues(m2);
        // Saved after every tuning, so the next out-of-range scale reverts to this state.
        mSavedMatrix2.set(mMatrix);
    }


    // 두 점 사이의 거리
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so two pointers must be down; both callers meet this, because
        // ZOOM is entered only on a second pointer and is left on any pointer up.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 두 점의 중간 좌표를 구한다.
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Writes the static field that all instances share; synchronized locks only this instance.
     */
    public synchronized void setCurrentZoomScale(float mCurrentZoomScale) {
        this.mCurrentZoomScale = mCurrentZoomScale;
    }

    public float getCurrentZoomScale() {
        return mCurrentZoomScale;
    }
}
