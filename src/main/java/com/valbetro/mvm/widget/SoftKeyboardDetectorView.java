/*
 * Invisible view that guesses whether the soft keyboard is shown from its own height after a
 * resize. It compares that height with the screen height minus the top of the visible window
 * frame, and a gap of more than 100 px counts as the keyboard being open. A flag makes each change
 * fire the listener only once.
 */
package com.valbetro.mvm.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SoftKeyboardDetectorView extends View {

    private boolean mShownKeyboard;

    private OnSoftKeyboardListener mOnSoftKeyboardListener;

    public SoftKeyboardDetectorView(Context context) {
        super(context);
    }

    public SoftKeyboardDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardDetectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The view must be created with an Activity context, or this cast throws.
        Activity act = (Activity) getContext();

        Rect r = new Rect();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int _top = r.top;

        Point size = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(size);
        int screenHeight = size.y;

        // Example: screen height 2000, frame top 50 and view height 1200 give 750, which means the
        // keyboard is shown. A view height of 1950 gives 0, which means it is hidden.
        int heightDiff = (screenHeight - (_top)) - h;

        // The flag blocks repeat callbacks on further resizes in the same state. A gap of exactly
        // 100 changes nothing.
        if (heightDiff > 100 && !mShownKeyboard) {
            mShownKeyboard = true;
            onShownSoftKeyboard();
        } else if (heightDiff < 100 && mShownKeyboard) {
            mShownKeyboard = false;
            onHiddenSoftKeyboard();
        }

        // The base class is told of the new size only after the listener has been notified.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void onHiddenSoftKeyboard() {

        if (mOnSoftKeyboardListener != null) {
            mOnSoftKeyboardListener.onHidden();
        }
    }

    public void onShownSoftKeyboard() {

        if (mOnSoftKeyboardListener != null) {
            mOnSoftKeyboardListener.onShow();
        }
    }

    public void setOnSoftKeyboardListener(final OnSoftKeyboardListener listener) {
        mOnSoftKeyboardListener = listener;
    }

    public interface OnSoftKeyboardListener {
        void onShow();

        void onHidden();
    }

}
