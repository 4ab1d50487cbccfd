/*
 * Lets one touch stream drag a vertical and a horizontal scroll view together, so content can move
 * diagonally. The constructor registers this listener on both views. onTouch keeps the last raw
 * screen position in fields, and on each move it scrolls each view by the change along its own
 * axis. Nothing happens until scrolling is enabled, which is off by default. A scale detector, if
 * one is set, sees every event first.
 */
package com.valbetro.mvm.widget;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CrossScrollListener implements View.OnTouchListener {

    private CustomScrollView vScroll;
    private CustomHorizontalScrollView hScroll;
    private ScaleGestureDetector SGD;
    private boolean enableScrolling = false;
    /**
     * Previous raw touch position in screen pixels, used as the start point for the next move
     * delta.
     */
    private int Xpos = 0;
    private int Ypos = 0;

    public CrossScrollListener(CustomScrollView vScroll, CustomHorizontalScrollView hScroll) {
        this.vScroll = vScroll;
        this.hScroll = hScroll;
        vScroll.setOnTouchListener(this);
        hScroll.setOnTouchListener(this);
    }

    public void setSGD(ScaleGestureDetector SGD) {
        this.SGD = SGD;
    }

    /**
     * 화면 스크롤 가능 여부
     */
    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    /**
     * 화면 스크롤 가능 여부 설정
     *
     * @param enableScrolling true : 가능, false : 불가능
     */
    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    /**
     * 화면을 대각선으로 스크롤하기
     *
     * @param Xdir X축 스크롤 위치 조절값
     * @param Ydir Y축 스크롤 위치 조절값
     */
    private void scroll(int Xdir, int Ydir) {
        // Both views move by the same gesture step, each on its own axis, so a drag of (-20, 15)
        // scrolls horizontally by -20 and vertically by 15.
        if (enableScrolling) {
            hScroll.scrollBy(Xdir, 0);
            vScroll.scrollBy(0, Ydir);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (enableScrolling) {
            // These locals shadow the fields of the same name, and the previous position is read
            // through this.
            int Xpos = 0;
            int Ypos = 0;

            if (SGD != null)
                SGD.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:    //움직임
                    Xpos = (int) event.getRawX();
                    Ypos = (int) event.getRawY();

                    // The delta is previous minus current, so moving the finger 30 px to the right
                    // gives Xdir -30, and scrollBy(-30) makes the content follow the finger.
                    int Xdir = this.Xpos - Xpos;
                    int Ydir = this.Ypos - Ypos;

                    scroll(Xdir, Ydir);

                    this.Xpos = Xpos;
                    this.Ypos = Ypos;
                    break;
                case MotionEvent.ACTION_DOWN: //누름
                    this.Xpos = (int) event.getRawX();
                    this.Ypos = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:    //뗌
                    break;
            }

            // The position is stored again after every handled event, so the next move is measured
            // from this one even if no down was seen.
            this.Xpos = (int) event.getRawX();
            this.Ypos = (int) event.getRawY();
            return true;
        }

        // While disabled, returning false leaves the event to the views' own handling, which is
        // also off unless their flags are set.
        return false;
    }
}
