/*
 * Keeps a scale between 1 and 4 and turns it into a layout size. The pinch listener multiplies the
 * current scale by each gesture step, and applyScale clamps the result and sets width and height
 * to the base size times the scale. resetScale stores the base size and returns to scale 1, so it
 * must run before a pinch can produce a meaningful size; until then the base is 0 by 0. The
 * detector sees only the events that other views pass to getSGD().
 */
package com.valbetro.mvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The media view: pinch zoom (through getSGD(), fed by the scroll views around it) resizes the
 * view to its base size times the scale, so the scroll views can pan the zoomed content.
 */
public class ZoomableRelativeLayout extends RelativeLayout {

    /** Called after a pinch changed the scale. */
    public interface ScaleCallback {
        void onScaleChanged();
    }

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private ScaleGestureDetector mSGD;
    private ScaleCallback mScaleCallback;
    private boolean bEnableZoom = true;
    private float mScale = MIN_SCALE;
    private int mBaseWidth;
    private int mBaseHeight;

    public ZoomableRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSGD = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // While zoom is disabled, the scale and the layout stay as they are and the
                // callback is not called.
                if (!bEnableZoom)
                    return false;

                // Scale factors compound: two steps of 1.5 from scale 1 give 2.25, and a further
                // step of 2 gives 4.5, which is clamped to 4.
                applyScale(mScale * detector.getScaleFactor());
                if (mScaleCallback != null)
                    mScaleCallback.onScaleChanged();
                return true;
            }
        });
    }

    public ScaleGestureDetector getSGD() {
        return mSGD;
    }

    public float getScale() {
        return mScale;
    }

    public void setEnableZoom(boolean enableZoom) {
        bEnableZoom = enableZoom;
    }

    public void setScaleCallback(ScaleCallback callback) {
        mScaleCallback = callback;
    }

    /** Back to scale 1 at the given base size. */
    public void resetScale(int width, int height) {
        mBaseWidth = width;
        mBaseHeight = height;
        applyScale(MIN_SCALE);
    }

    private void applyScale(float scale) {
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));

        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, mScale is still updated, so the new size takes effect
        // only at the next applyScale.
        if (params == null)
            return;
        params.width = Math.round(mBaseWidth * mScale);
        params.height = Math.round(mBaseHeight * mScale);
        setLayoutParams(params);
    }
}
