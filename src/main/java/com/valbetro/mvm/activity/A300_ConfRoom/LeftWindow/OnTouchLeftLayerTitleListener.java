/*
 * On every touch of a given view group, closes the conference room activity's soft keyboard if it
 * is showing. The constructor registers the instance as both the touch and long-click listener of
 * that view, so creating it is all the wiring needed. A nested gesture listener tracks a vertical
 * pan: the first scroll only marks the pan as started, and later scrolls clear the touch and
 * right-click flags once the vertical step is large enough.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.LeftWindow;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import com.valbetro.android.common.util.Log;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class OnTouchLeftLayerTitleListener implements View.OnLongClickListener, View.OnTouchListener {

    private final String TAG = "OnTouchLeftLayerTitle";

    private GestureDetectorCompat mDetector;
    private int startY;
    private int moveY;
    private final int MOVE_THRESHOLD = 5;
    private final float MOVE_FACTOR_USE = 3.0f;
    private final float MOVE_FACTOR = 1.5f;
    public ViewGroup viewGroup;

    A300_ConfRoomActivity cr = null;
    private Context mContext;
    private int resizeY;

    private boolean bControlEnabled = false; // ctl pan gesture
    boolean bTouchStarted = false;
    boolean bRightClicked = false;
    boolean bWheelStarted = false; // pan gesture

    private ViewGroup mContainer;

    /**
     * The constructor attaches itself as both listeners on view, so one instance serves one view;
     * container is only stored.
     */
    public OnTouchLeftLayerTitleListener(Context c, ViewGroup view, ViewGroup container) {
        mContext = c;
        if(c instanceof A300_ConfRoomActivity) cr = (A300_ConfRoomActivity) c;
        viewGroup = view;
        view.setOnTouchListener(this);
        view.setOnLongClickListener(this);
        mContainer = container;
        mDetector = new GestureDetectorCompat(c, new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent evt) {
        Log.d("onTouch", evt.toString());
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Needs cr to be set, which happens only when the context passed to the constructor is an
        // A300_ConfRoomActivity.
        if (cr.isKeyboardShown()) {
            cr.mChatManager.closeSoftKeyboard(cr);
        }

        // Returning false leaves the event unconsumed, so the view's own handling and its
        // long-click detection still run.
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // When control panning is off, the scroll is left unhandled; otherwise the first
            // scroll event only marks the pan as started and is consumed.
            if(!bControlEnabled) return false;

            if (!bWheelStarted) {
                bWheelStarted = true;
                return true;
            }

            // reset click states once the vertical scroll exceeds the move factor
            if (bWheelStarted) {
                // vertical scroll factor
                int factorY = Math.round(distanceY);
                // distanceY is rounded before the test, so with MOVE_FACTOR 1.5 the flags reset
                // only for a rounded step of 2 or more: 1.4 rounds to 1 and keeps them, while 1.6
                // rounds to 2 and clears them.
                if (Math.abs(factorY) > 0 && Math.abs(factorY) > MOVE_FACTOR) {
                    bRightClicked = false;
                    bTouchStarted = false;
                }
            }
            return true;
        }
    }


}
