/*
 * Horizontal scroll view that ignores touch until scrolling is enabled. Once enabled it scrolls
 * normally and also feeds an optional scale detector. It can report events as unhandled so they
 * reach other handlers.
 */
package com.valbetro.mvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * Off by default, so a freshly created view neither scrolls nor intercepts.
     */
    private boolean enableScrolling = false;
    private boolean passTouch = false;
    private ScaleGestureDetector SGD;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public void setPassTouch(boolean passTouch) {
        this.passTouch = passTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, this view never intercepts, so children always get the touch.
        if (isEnableScrolling())
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnableScrolling()) {
            // The scroll runs first, and the detector then sees the same event, so a pinch and a
            // scroll can act on one event.
            boolean result = super.onTouchEvent(event);
            if (SGD != null)
                result = SGD.onTouchEvent(event) || result;
            // passTouch changes only the return value, because the scroll has already happened. A
            // false result for a down event means later events of that gesture are not delivered
            // here.
            if(passTouch)
                return false;
            return result;
        } else
            return false;
    }

    public void setSGD(ScaleGestureDetector SGD) {
        this.SGD = SGD;
    }
}
