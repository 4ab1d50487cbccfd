/*
 * Gesture callbacks for the share screen. Taps and double taps are forwarded to the
 * conference-room activity's root click handler, and a mostly horizontal rightward fling past the
 * thresholds is reported as handled. The constructor requires that activity type.
 */
package com.valbetro.mvm.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valbetro.android.common.util.Log;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class ShareModeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final float SWIPE_DISTANCE_THRESHOLD = 100.f;
    private static final float SWIPE_VELOCITY_THRESHOLD = 100.f;
    private A300_ConfRoomActivity cr;

    public ShareModeGestureListener(Activity activity) {
        // A context of any other activity type fails this cast with ClassCastException.
        cr = (A300_ConfRoomActivity) activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down means the detector's result is true from the start of each gesture, so
        // a caller that returns it keeps getting the events that follow.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        cr.onClickRootView();
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        cr.onClickRootView();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) return false;
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // Only flings with a known start are measured, and a null activity also ends the check.
        if(cr == null)return false;

        // diffX와 diffY 중 절댓값이 큰 쪽을 기준으로 움직임 판별
        if (Math.abs(diffX) > Math.abs(diffY)) {
            // x 축 이동 거리와 속도가 임계값을 넘는 경우
            if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    Log.d("ShareViewGesture", "onFling: ");
                    return true;
                }
            }
        }
        return false;
    }
}
