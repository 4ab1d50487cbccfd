/*
 * Turns touches on this layout into remote mouse events, delivered through the TouchScreenEvent
 * callback. A one-finger tap becomes OnClick, and a long press becomes OnLBtnDown, paired with
 * OnLBtnUp when the finger lifts. One-finger movement becomes relative OnMove deltas. A second
 * finger going down marks a right click that fires on the final ACTION_UP. Two-finger scrolling
 * goes through a GestureDetector that emits OnWheel. onTouch, onClick, onLongClick and onScroll
 * coordinate only through the shared boolean flags. Nothing is emitted while control is disabled,
 * and mTouchScreenEvent must be assigned before touches arrive because it is called without a null
 * check.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.ShareMode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.valbetro.common.util.MVUtil;

public class OnTouchScreenListener extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private final String TAG = OnTouchScreenListener.class.getSimpleName();
    /**
     * Converted with MVUtil.getDp at each use and compared against the accumulated movement, not a
     * single event's delta.
     */
    private final int MOVE_THRESHOLD = 5;          // 최소한 5dp는 움직여야 move취급
    /**
     * A per-event delta whose magnitude exceeds 3 is divided by 1.5, so 6 becomes 4 while 3 stays
     * 3.
     */
    private final float MOVE_FACTOR_USE = 3.0f;
    private final float MOVE_FACTOR = 1.5f;
    float prevX, prevY;
    private boolean bControlEnabled = false;
    float deltaXsum = 0;
    float deltaYsum = 0;
    boolean bTouchStarted = false;
    boolean bTouchMoving = false;
    boolean bDragStarted = false;
    boolean bRightClicked = false;
    boolean bWheelStarted = false;
    private GestureDetectorCompat mDetector;

    public interface TouchScreenEvent{
        abstract void OnClick();
        abstract void OnLBtnDown();
        abstract void OnLBtnUp();
        abstract void OnRightClick();
        abstract void OnMove(float x, float y);
        abstract void OnWheel(int offset);
    }

    public TouchScreenEvent mTouchScreenEvent;

    public OnTouchScreenListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnTouchListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
        //gesture Detector를 생성한다.
        mDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }

    public void setControlEnabled(boolean bSet){
        bControlEnabled = bSet;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The first scroll of a gesture only sets bWheelStarted, and ACTION_UP clears it again.
         * Later scrolls send twice the rounded vertical distance, so distanceY 2.6 rounds to 3 and
         * sends OnWheel(6). Any rounded step of 2 or more also cancels a pending tap and right
         * click.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(!bControlEnabled)
                return false;
                int dY = Math.round(distanceY);
                if(!bWheelStarted) {
                    // 첫 스크롤 이벤트는 휠 시작으로만 처리한다.
                    bWheelStarted = true;
                    return true;
                }else if(bWheelStarted) {
                if (Math.abs(dY) > 0) {
                    mTouchScreenEvent.OnWheel(2 * dY);
                    // 휠을 돌리는 중에는 터치 무시처리를 한다.
                    if (Math.abs(dY) > 1.5f) {
                        bRightClicked = false;
                        bTouchStarted = false;
                    }
                }
            }
            //called repeatedly only when 2 point touched.
            return true;
        }
    }

    /**
     * Called on ACTION_DOWN so that a new gesture starts with zero accumulated movement and can
     * still become a tap or long press.
     */
    private void touchStart() {
        bTouchStarted = true;
        deltaYsum = deltaXsum = 0;
    }
    /**
     * Clears bTouchStarted so that, once movement is reported, onClick and onLongClick no longer
     * fire for this gesture.
     */
    private void touchStop(){
        bTouchStarted = false;
        deltaYsum = deltaXsum = 0;
    }
    @Override
    public void onClick(View v) {
        if(!bControlEnabled)
            return;
        // A tap counts only if the gesture was not cancelled by movement, a second finger or a
        // strong wheel step; the flag is cleared so one touch yields one click.
        if(bTouchStarted) {
            mTouchScreenEvent.OnClick();
            bTouchStarted = false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(!bControlEnabled)
            return false;
        // The long press becomes a button-down only for an unmoved touch; bDragStarted makes
        // ACTION_UP send the matching OnLBtnUp.
        if(bTouchStarted) {
            mTouchScreenEvent.OnLBtnDown();
            bDragStarted = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!bControlEnabled)
            return false;
        final int pointerCount = event.getPointerCount();
        if(pointerCount==1) {
            float tX = event.getX();
            float tY = event.getY();
            // Computed from the previous event's position before the action is known; on
            // ACTION_DOWN these values are unused and prevX/prevY are reset.
            float mdX = tX - prevX;
            float mdY = tY - prevY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart();
                    //lastX,Y record
                    prevX = event.getX();
                    prevY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    bTouchMoving = false;
                    if (bDragStarted) {
                        bDragStarted = false;
                        mTouchScreenEvent.OnLBtnUp();
                    }
                    if(bRightClicked) {
                        bRightClicked = false;
                        mTouchScreenEvent.OnRightClick();
                    }
                    if(bWheelStarted)
                        bWheelStarted = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After the first report, touchStop has cleared bTouchStarted, so bTouchMoving
                    // is what keeps movement flowing until ACTION_UP.
                    if ((bTouchStarted || bTouchMoving)) {
                        // 크게 움직인 경우 MOVE_FACTOR로 나누어 보정한다.
                        float ddX = Math.abs(mdX) > MOVE_FACTOR_USE ? mdX / MOVE_FACTOR : mdX;
                        float ddY = Math.abs(mdY) > MOVE_FACTOR_USE ? mdY / MOVE_FACTOR : mdY;
                        deltaXsum += ddX;
                        deltaYsum += ddY;
                        // Before the first report, small moves accumulate until either axis
                        // exceeds 5dp. After that, each event is reported at once, and touchStop
                        // zeroes the sums so every OnMove carries only the motion since the last
                        // report.
                        if (bTouchMoving || Math.abs(deltaXsum) > MVUtil.getDp(MOVE_THRESHOLD) || Math.abs(deltaYsum) > MVUtil.getDp(MOVE_THRESHOLD)) {
                            mTouchScreenEvent.OnMove(deltaXsum, deltaYsum);
                            bTouchMoving = true;
                            touchStop();
                        }
                        prevX = event.getX();
                        prevY = event.getY();
                    }
                    // MOVE is consumed here, while DOWN and UP fall through to return false so the
                    // view's own handling still produces onClick and onLongClick.
                    return true;
            }
        }else if(pointerCount>1) {
            // Only the second finger's down is checked: it marks the right click and cancels the
            // tap, and it is not passed to the detector.
            if(pointerCount==2 && ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)) {     //두번째 포인터의 Down만 체크한다.
                bRightClicked = true;
                bTouchStarted = false;
                return true;
            }

            // All other multi-finger events feed the detector, whose onScroll drives the wheel.
            mDetector.onTouchEvent(event);      //2개인 경우 나머지처리.
            return true;
        }
        return false;
    }
}
