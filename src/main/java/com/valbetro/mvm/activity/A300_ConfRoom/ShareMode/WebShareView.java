package com.valbetro.mvm.activity.A300_ConfRoom.ShareMode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The shared web page's view. Touches always reach the gesture detector; the page itself gets
 * them only while bUseBaseTouch is set (the hand button).
 */
public class WebShareView extends WebView {

    /** Set by a user touch; WebShareFragment blocks link navigation caused by it without rights. */
    public boolean bTouch = false;

    /** The page itself gets the touches (hand button on). */
    public boolean bUseBaseTouch = false;

    private GestureDetector mGestureDetector;

    public WebShareView(Context context) {
        super(context);
    }

    public WebShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        mGestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        bTouch = true;

        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(event);

        if (bUseBaseTouch)
            return super.onTouchEvent(event);

        return true;
    }
}
