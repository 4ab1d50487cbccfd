/*
 * Adapts Android's three-callback animation listener to one single-method callback. Which
 * constructor is used decides whether the wrapped callback hears the start or the end of the
 * animation, and repeat events are dropped.
 */
package com.valbetro.mvm.widget;

import android.view.animation.Animation;

public class AnimListener implements Animation.AnimationListener {

    public interface StartListener {
        void onStart(Animation animation);
    }

    public interface EndListener {
        void onEnd(Animation animation);
    }

    StartListener startListener;
    EndListener endListener;

    /**
     * The other listener field stays null, so the null checks below turn the unused event into a
     * no-op.
     */
    public AnimListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public AnimListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (startListener != null) {
            startListener.onStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (endListener != null) {
            endListener.onEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
