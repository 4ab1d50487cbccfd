/*
 * Handles touches on the status bar of one channel. onTouch records the start point and the
 * layer-wide finger count, starts a drag of the seated user once movement passes a dimension
 * threshold and every allowing condition holds, then forwards each event to a GestureDetector
 * whose callbacks on this same object handle single tap, double tap, long press and fling. The
 * seated user is read from the layer's seat map at event time, so it follows later saveSeatList
 * calls.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;

public class StatusBarTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private A300_ConfRoomActivity cr;
    private StatusBarLayer layer;

    private float mTouchX = 0; // 터치 시작 위치
    private float mTouchY = 0; // 터치 시작 위치

    private GestureDetector mStatusBarGestureDetector;
    private int mChannel; // 이 statusbar의 채널

    /**
     * Swipe distance in pixels and velocity in pixels per second, both checked only by onFling.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 50;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    public StatusBarTouchListener(A300_ConfRoomActivity activity, StatusBarLayer statusBarLayer, int channel) {
        super();
        this.cr = activity;
        this.layer = statusBarLayer;
        this.mChannel = channel;

        // The detector calls back into this object, so the gesture overrides below receive the
        // events onTouch forwards.
        mStatusBarGestureDetector = new GestureDetector(cr, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                layer.mTouchCount++;
                cr.logD("StatusBar touch ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                cr.logD("StatusBar touch ACTION_CANCEL, ACTION_UP");
                layer.mTouchCount--;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();

                // Offset per axis from the ACTION_DOWN point: down at (100,100) and move to
                // (130,105) gives dx 30 and dy 5, so with a minimum of 20 the drag checks run.
                final int dx = Math.abs((int) (mTouchX - x));
                final int dy = Math.abs((int) (mTouchY - y));

                int dragMinDistance = (int) cr.getResources().getDimension(R.dimen.statusbar_drag_min_distance);
                if (dx >= dragMinDistance || dy >= dragMinDistance) {

                    // The drag is dropped if there is no seated user, the menu dialog is open, the
                    // layout is a your-channel one or the conference is MCU, one-video mode is on,
                    // the seat is fixed, mode is not 0, auth 16384 is missing or a capture has
                    // already started.
                    final ConfUser confUser = getTouchingUser();
                    if (confUser == null) {
                        break;
                    }

                    if (cr.ui.mRClickMenuDialog.isShowing()) {
                        break;
                    }

                    StatusBarLayer sbLayer = cr.ui.mStatusBarLayer;
                    LayoutInfo info = sbLayer.mLayoutInfo;
                    if (info.bYourChannelLayout || cr.mOptionManager.option.bMCUConf) {
                        break;
                    }
                    if (sbLayer.bShowOneVideo) {
                        break;
                    }

                    // The seat is found in the seat container of my group, using the user's
                    // channel within that group.
                    ConfSeat confSeat = cr.mRoom.mSeatContainerMap.get(cr.me().getGroupNo()).getConfSeat(confUser.getChannelByGroup(cr.me().getGroupNo()));
                    if (confSeat != null && confSeat.isFixed()) {
                        break;
                    }
                    if (cr.mMode != 0) {
                        break;
                    }
                    if (!cr.mRoom.hasMyAuth(16384)) {
                        break;
                    }
                    if (cr.mIsCaptureStarted) {
                        break;
                    }

                    // Posting defers the finger-count check, so if a second finger went down in
                    // the meantime no drag starts.
                    cr.mHandler.post(() -> {
                        if (layer.mTouchCount > 1) {
                            return;
                        }
                        cr.mDragUser = confUser;
                        cr.ui.showMenu(false);
                        cr.captureUserImage(confUser);
                    });
                }
                break;
            }
        }

        // Every event reaches the detector, including ones that ended the switch early; returning
        // true keeps this view receiving the rest of the gesture.
        mStatusBarGestureDetector.onTouchEvent(ev);

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap clears the capture flag, which lets a later drag start again.
        cr.mIsCaptureStarted = false;
        cr.onClickRootView();
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double tap only sends a start or stop request for one-video mode, and only for another
        // user's bar, with the option on, auth 16402 held and mode 0.
        cr.onClickRootView();
        final ConfUser confUser = getTouchingUser();
        if (confUser == null || confUser.isMe()) {
            return true;
        }
        if (!cr.mOptionManager.option.bOneVideoUse) {
            return true;
        }
        if (!cr.mRoom.hasMyAuth(16402)) {
            return true;
        }

        if (cr.mMode == 0) {
            StatusBarLayer sbl = cr.ui.mStatusBarLayer;
            if (sbl.bShowOneVideo) {
                sbl.stopOneVideo(true);
            } else {
                sbl.startOneVideo(confUser, true);
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        cr.logD("statusbar longPress channel : " + mChannel);
        final ConfUser confUser = getTouchingUser();

        // Long press is ignored on MCU and for channels at or beyond mLayoutCountVideoMode; the
        // menu opens only with auth 16399, and the user passed may be null for an empty seat.
        if (cr.isMCU()) {
            return;
        }
        if (mChannel >= cr.mLayoutManager.mLayoutCountVideoMode) {
            return;
        }

        cr.ui.showMenu(false);

        if(cr.mRoom.hasMyAuth(16399)) {
            cr.ui.mRClickMenuDialog.bVideoTouched = true ;
            cr.ui.mRClickMenuDialog.mSelectedSeatChannel = mChannel ;
            cr.ui.mRClickMenuDialog.setUser(confUser) ;
            cr.ui.mRClickMenuDialog.show() ;
        }

        super.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only modes other than 0 react. A leftward swipe needs horizontal speed above vertical,
        // more than 50 px of travel and more than 100 px/s: dx -80 with velocityX -400 and
        // velocityY 100 hides sub layer 12, while the same swipe to the right returns false.
        if (e1 == null || e2 == null) {
            return false;
        }
        if (cr.mMode == 0) {
            return false;
        }

        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();

        boolean isHorizontalScroll = Math.abs(velocityX) > Math.abs(velocityY);
        boolean isEnoughDistance = Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD;
        boolean isEnoughVelocity = Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD;

        if (!isHorizontalScroll || !isEnoughDistance || !isEnoughVelocity) {
            return false;
        }

        if (distanceX < 0) {
            // Swipe left
            Log.d("SHMV", "StatusBarLayer onSwipeLeft : " + e2.getX() + " , " + e2.getY());
            cr.ui.mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(cr.ui.mLeftLayerVideoContainer));
            cr.ui.mLeftLayoutShadow.startAnimation(cr.ui.mLeftLayoutOffAnim);
            cr.ui.hideSubLayer(12);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the channel has no seat, or the seat's user, which may itself be null.
     */
    private ConfUser getTouchingUser() {
        if (layer.mConfSeatList.get(mChannel) == null) {
            return null;
        }
        ConfSeat confSeat = layer.mConfSeatList.get(mChannel);
        return confSeat.getUser();
    }
}
