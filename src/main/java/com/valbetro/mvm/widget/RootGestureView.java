/*
 * Layout that turns raw touches on itself into two higher-level events, a single tap and a
 * leftward swipe, and hands them to a caller-supplied listener. Nothing is wired until init runs.
 * init registers the view as its own touch listener and builds a GestureDetector around an inner
 * listener that checks fling thresholds and logs with the given tag prefix.
 */
package com.valbetro.mvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valbetro.android.common.util.Log;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class RootGestureView extends RelativeLayout implements View.OnTouchListener {
    private GestureDetector mRootGestureDetector;
    private OnRootTouchListener mRootTouchListener;
    private String TAG = "RootGestureView";
    /**
     * Prefix added to log lines so several instances can be told apart.
     */
    private String TAG_ADD = "";
    private A300_ConfRoomActivity cr;
    public interface OnRootTouchListener {
        void onSingleTapEvent();
        void onSwipeLeft(float x, float y);
    }

    public RootGestureView(final Context context) {
        super(context);
    }

    public RootGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * init must run before touches matter, since the touch listener and the detector are both
     * created here. The listener passed in is captured by the gesture listener at this point.
     */
    public void init(A300_ConfRoomActivity activity, String tag_add, OnRootTouchListener listener) {
        cr = activity;
        // The trailing space separates the prefix from the log message.
        TAG_ADD = tag_add + " ";
        setOnTouchListener(this);
        mRootTouchListener = listener;
        mRootGestureDetector = new GestureDetector(activity, new RootGestureListener(mRootTouchListener));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 왼쪽으로 쓸어넘기기 구현 위해
        mRootGestureDetector.onTouchEvent(event);
        // Every event, down included, is consumed, so the detector receives the whole gesture it
        // needs to recognise taps and flings.
        return true;
    }

    /**
     * Inner, non-static class, so it can log with the outer view's TAG and TAG_ADD.
     */
    public class RootGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The distance is in pixels and the velocity in pixels per second, as given by the
         * MotionEvent coordinates and GestureDetector.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private OnRootTouchListener mListener;

        public RootGestureListener(OnRootTouchListener listener) {
            mListener = listener;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mListener != null) {
                Log.d(TAG, TAG_ADD + "onSingleTapEvent.");
                mListener.onSingleTapEvent();
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // The start event can be null when the detector did not see the down, and such flings
            // are ignored.
            if (e1 != null && e2 != null) {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A fling counts only if it is mostly horizontal, longer than 50 px, and faster
                // than 100 px/s. For example, diffX -80 with velocityX -500 and velocityY 200 is
                // reported as a left swipe at e2's position.
                if (Math.abs(velocityX) > Math.abs(velocityY)
                        && Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX < 0) { // Don't need (diffX > 0)
                        if (mListener != null) {
                            Log.d(TAG, TAG_ADD + "onSwipeLeft : " + e2.getX() + " , " + e2.getY());
                            mListener.onSwipeLeft(e2.getX(), e2.getY());
                        }
                        // true is returned for any qualifying left fling, even with no listener
                        // set.
                        result = true;
                    }
                }
            }
            return result;
        }

    }
}
