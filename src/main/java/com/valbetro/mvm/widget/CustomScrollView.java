/*
 * Vertical scroll view gated by an enable flag, like its horizontal partner. When enabled it
 * scrolls and feeds an optional scale detector. It can also keep one-finger gestures for its
 * children and take over only multi-pointer ones, which leaves single-finger drags free for other
 * handlers.
 */
package com.valbetro.mvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private boolean enableScrolling = false;
    private boolean passTouch = false;
    private ScaleGestureDetector SGD;
    /**
     * When true, interception needs at least two pointers down. When false, the base class decides
     * alone.
     */
    private boolean multiTouchScrolling = false;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs,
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

    public void setMultiTouchScrolling(boolean multiTouchScrolling) {
        this.multiTouchScrolling = multiTouchScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnableScrolling()) {
            if(multiTouchScrolling) {
                // The base check still runs first, so the view takes the gesture only when the
                // base class would and more than one finger is down. A one-finger drag always
                // stays with the children.
                boolean result = super.onInterceptTouchEvent(ev);
                if (result && ev.getPointerCount() > 1) {
                    return true;
                } else {
                    return false;
                }
            }
            else {
                return super.onInterceptTouchEvent(ev);
            }
        }
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnableScrolling()) {
            // The scroll happens before the detector and before passTouch is checked, so passTouch
            // hides only the result and does not block the scroll.
            boolean result = super.onTouchEvent(event);
            if (SGD != null)
                result = SGD.onTouchEvent(event) || result;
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
