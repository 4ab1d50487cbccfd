package com.valbetro.mvm.activity;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MvManagerSingleton;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.OnTouchScreenListener;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.WebShareFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.adapter.LeftLayoutAdapter;
import com.valbetro.mvm.widget.RootGestureView;
import com.valbetro.mvm.widget.ShareModeGestureListener;
import com.valbetro.mvm.widget.ZoomableRelativeLayout;

public class A300_ConfRoomUI {

    public A300_ConfRoomActivity cr;
    public ViewGroup mMediaLayout;
    public ZoomableRelativeLayout mMediaView;
    public RelativeLayout mMediaViewParent;
    public RelativeLayout mMediaViewZoom;
    public ViewGroup mMediaInfoBar;
    public ImageButton mMediaStartBtn, mMediaStopBtn;
    public ImageButton mMediaRewindBtn, mMediaFastforwordBtn;
    public ImageButton mMediaRepeatBtn, mMediaSpeakBtn;
    public ImageButton mMediaScreenBtnHand, mMediaScreenBtnMouse;
    public ViewGroup mMediaPlayBar, mMediaPlayControlBar, mMediaScreenBtns;
    public ImageButton mMediaOpenBtn;
    public TextView mMediaStartTime;
    public SeekBar mVideoSeekbar;
    public StatusBarLayer mStatusBarLayer;
    public ViewGroup mIvPauseCover;
    public ViewGroup mCanvasLayer, mPenCanvasLayer, mWebShareLayer;
    public FrameLayout mVideoLayer;
    public CanvasFragment mNoteCanvasFragment;
    public WebShareFragment mWebShareFragment;
    public RootGestureView mLeftLayerDocListContainer, mLeftLayerUserListContainer, mLeftLayerVideoContainer, mLeftLayerChatContainer, mLeftLayerAnswerSheetContainer;
    public Animation mLeftVideoRightOnAnim, mLeftLayoutOffAnim;
    public Animation mDocListRightOnAnim, mUserListRightOnAnim, mChatRightOnAnim, mAnswerSheetRightOnAnim;
    public ImageView mLeftLayoutShadow;
    public LeftLayoutAdapter mLeftLayoutAdt;
    public RelativeLayout mRemoteVideoCover;
    public RelativeLayout mRemoteVideoView;
    public OnTouchScreenListener mTouchScreenListener;

    public void setPenModeView() {
        mPenCanvasLayer.setVisibility(View.VISIBLE);
        mCanvasLayer.setVisibility(View.INVISIBLE);
        if (cr.noteManager.initAnswerList) {// 답안 관리가 On일경우에만 답안지 버튼 나타냄
            cr.ui.mLeftLayerAnswerSheet.setVisibility(View.VISIBLE);
            cr.ui.mLeftLayerAnswerSheetContainer.setVisibility(View.VISIBLE);
        }
        cr.noteManager.setupMode();
        // Redraw is delayed 100 ms so it runs after setupMode and the layer switch.
        cr.mHandler.postDelayed(() -> mNoteCanvasFragment.reDraw(), 100);
        cr.ui.mNoteCanvasFragment.mPenCanvasPageNumber.setVisibility(View.VISIBLE);
        // Add page
        cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setVisibility(View.VISIBLE);
        // A page can be added only when the selected note agenda number is 0.
        if (cr.noteManager.getSelectedNoteAgendaNumber() == 0) {
            cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setEnabled(true);
        } else {
            cr.ui.mNoteCanvasFragment.mBtnNoteAdd.setEnabled(false);
        }
        cr.ui.mNoteCanvasFragment.mBtnRotate.setVisibility(View.GONE);
        // 권한에 따라 스탬프 버튼 on/off
        if (cr.mRoom.hasMyAuth(16384) && cr.mOptionManager.option.bStampUse) {
            cr.ui.mNoteCanvasFragment.setStampUse(true);
        } else {
            cr.ui.mNoteCanvasFragment.setStampUse(false);
        }
        // 지우기
        cr.ui.mNoteCanvasFragment.setAuthEraseAll(true);
        cr.ui.mNoteCanvasFragment.loadToolInfoMap(7);
        cr.ui.mLeftLayerNoteListScrollView.setVisibility(View.VISIBLE);
        cr.ui.mLeftLayerDocListScrollView.setVisibility(View.GONE);
    }

    public void setScreenShareView() {
        // setMediaView must run first because it makes the media pause icon visible. The lines
        // below then switch to the desktop icon.
        setMediaView();
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.VISIBLE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.GONE);
        mMediaPlayBar.setVisibility(View.GONE);
    }

    public void setMediaView() {
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.VISIBLE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.GONE);
        updateMediaView();

        // 전면에 있는 panel Layout을 Media셋팅 init과동시에 보이지 않게 하기
        mTouchScreenListener.setVisibility(View.GONE);

        if (cr.mMode == 2) {
            mMediaPlayBar.setVisibility(View.VISIBLE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.VISIBLE);

            // On MCU, a BFCP share request is sent only when the media-based share is not already
            // held by this user.
            if (cr.isMCU() && cr.me() != null && cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());

            if (cr.me() != null && cr.mRoom.hasMyAuth(16391))
                cr.showConferenceToast(getString(R.string.LANG_MSG_HIDE_MENU_GUIDE));
        } else if (cr.mMode == 4) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.VISIBLE);
            mMediaInfoBar.setVisibility(View.GONE);
            // The mouse button needs desktop video mode, desktop control and auth 16407 all at
            // once.
            if (cr.mOptionManager.option.bDesktopVideoMode && cr.mOptionManager.option.bDesktopControl && cr.mRoom.hasMyAuth(16407)) {
                mMediaScreenBtnMouse.setVisibility(View.VISIBLE);
            } else {
                mMediaScreenBtnMouse.setVisibility(View.GONE);
            }
        } else if (cr.mMode == 5) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.VISIBLE);
            mMediaInfoBar.setVisibility(View.GONE);
            mMediaScreenBtnMouse.setVisibility(View.GONE);
        } else if (cr.mMode == 6) {
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.GONE);
        } else if (cr.mMode == 3 || cr.mMode == 1) {
            mWebShareLayer.setVisibility(View.GONE);
            showMediaView(true);
            mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
            goneIvPauseCoverDelayed();
            mMediaPlayBar.setVisibility(View.GONE);
            mMediaScreenBtns.setVisibility(View.GONE);
            mMediaInfoBar.setVisibility(View.GONE);
        }
        mMediaLayout.setVisibility(View.VISIBLE);
        // Long press toggles the media play control bar
        final GestureDetector detector = new GestureDetector(cr, new ShareModeGestureListener(cr) {
            @Override
            public void onLongPress(MotionEvent e) {
                if (cr.mMode == 2) {
                    if (cr.mRoom.hasMyAuth(16391) || cr.me().getUserIndex() == cr.mMediaSharingInfo.userIndex) {
                        if (mMediaPlayControlBar.getVisibility() == View.VISIBLE) {
                            mMediaPlayControlBar.setVisibility(View.GONE);
                        } else {
                            mMediaPlayControlBar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (cr.mMediaSharingInfo.hasVideo) showMediaView(true);
                }
            }
        });
        // Returning true consumes every touch on the media layout. Each call builds a new detector
        // and replaces the previous listener.
        mMediaLayout.setOnTouchListener((view, motionEvent) -> {
            detector.onTouchEvent(motionEvent);
            return true;
        });
        mVideoLayer.setOnTouchListener(null);
    }

    private void goneIvPauseCoverDelayed() {
        visibilityViewGroup(mIvPauseCover, View.GONE, 0);
    }

    private void showIvPauseCover() {
        visibilityViewGroup(mIvPauseCover, View.VISIBLE, 0);
    }

    // Message 400 asks the activity handler to set the view's visibility (arg1)
    private void visibilityViewGroup(View v, int visibility, int delay) {
        // With no activity, handler or view the request is dropped without any change.
        if (cr == null || cr.mHandler == null || v == null)
            return;
        // Removing pending message 400 for this view first means only the latest requested
        // visibility for it survives. A show followed at once by a hide therefore ends hidden.
        cr.mHandler.removeMessages(400, v);
        // Even with delay 0 the change goes through the handler queue, so it lands after the
        // current call finishes, not immediately.
        cr.mHandler.sendMessageDelayed(Message.obtain(cr.mHandler, 400, visibility, 0, v), delay);
    }

    public void setWebView() {
        // In web video mode only the user who changed the mode starts share 3 and goes on to the
        // web layer. Everyone else, including when me() is null, falls back to the media view.
        if (cr.mOptionManager.option.bWebVideoMode) {
            if (cr.me() == null) {
                setMediaView();
                return;
            } else if (cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                cr.mvProcess.etcShareStart(3);
                if (cr.isMCU() && cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                    cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());
            } else {
                setMediaView();
                return;
            }
        } else if (cr.mOptionManager.option.bServerRecording && cr.me() != null && cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
            cr.mvProcess.etcShareStart(3);
        }
        mCanvasLayer.setVisibility(View.INVISIBLE);
        mPenCanvasLayer.setVisibility(View.INVISIBLE);
        mWebShareLayer.setVisibility(View.VISIBLE);
        mWebShareFragment.loadUrl();
        mVideoLayer.setOnTouchListener(null);
    }

    // 화상공유 수신
    public void setVideoSecondView() {
        // As in setScreenShareView, the icons set by setMediaView are overridden after it runs.
        setMediaView();
        mIvPauseCover.findViewById(R.id.iv_pause_media_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_desktop_mode).setVisibility(View.GONE);
        mIvPauseCover.findViewById(R.id.iv_pause_video2_mode).setVisibility(View.VISIBLE);
        mMediaPlayBar.setVisibility(View.GONE);
    }

    public void setRecvVideoView() {
        setVideoSecondView();
        showMediaView(true);
        mMediaPlayBar.setVisibility(View.GONE);
        goneIvPauseCoverDelayed();
    }

    public void notifyStatusBarChange() {
        // Nothing is realigned without the manager, the RTP manager, or an attached remote video
        // view.
        if (MvManagerSingleton.isNull())
            return;
        if (cr.mMvLibManager.getRtpManager() == null)
            return;
        if (mRemoteVideoView.getParent() == null)
            return;
        // 영상에 따른 상태바 정렬
        // 전체 보기에서는 처리 안함
        if (cr.mLayoutManager.mLayoutCountShowing != -1) {
            cr.mHandler.postDelayed(() -> {
                try {
                    cr.calcEachUserVideoPosition();
                    mStatusBarLayer.revalidate();
                } catch (RuntimeException e) {
                    Log.exceptionLog(this, "notifyStatusBarChange", e);
                }
            }, 100);
        }
    }
    private int mMediaWidth, mMediaHeight;

    public void updateMediaView() {
        // Video is hidden when media state is 0, or in mode 2 when the shared media has no video.
        if (cr.mMediaState == 0)
            hideMediaView();
        else if (cr.mMode == 2
                && !cr.mMediaSharingInfo.hasVideo)
            hideMediaView();
        else
            showMediaView(true);
    }

    public void showMediaView(boolean onMeasure) {
        // The zoom view is re-added only when it is not already under mMediaViewParent. It goes in
        // at child index 1 and its scale is reset to the stored media size.
        if (mMediaViewZoom.getParent() == null
                || mMediaViewZoom.getParent() != mMediaViewParent) {
            mMediaViewParent.addView(mMediaViewZoom, 1);
            mMediaView.resetScale(mMediaWidth, mMediaHeight);
        }
        // The checks run in order and each posts through visibilityViewGroup, so a later "gone"
        // cancels an earlier "show". For example, state 0 with mScreenShareStart set posts
        // VISIBLE, then GONE replaces it, and the cover ends hidden.
        if (cr.mMediaState == 2)
            goneIvPauseCoverDelayed();
        else if (cr.mMediaState == 1)
            goneIvPauseCoverDelayed();
        else if (cr.mMediaState == 0)
            showIvPauseCover();
        if (cr.mScreenShareStart)
            goneIvPauseCoverDelayed();
        if (cr.mScreenSecondShareStart) goneIvPauseCoverDelayed();

        if (cr.mMcuMediaBasedShareStart) goneIvPauseCoverDelayed();
        refreshMediaStartBtn();
        if (onMeasure)
            resizeMediaView();
    }

    public void refreshMediaStartBtn() {
        // Selected only while media state is 2.
        cr.ui.mMediaStartBtn
                .setSelected(cr.mMediaState == 2);
    }

    private void resizeMediaView() {
        mMediaView.resetScale(mMediaWidth, mMediaHeight);
    }

    public void hideMediaView() {
        if (mMediaViewZoom.getParent() != null
                || mMediaViewZoom.getParent() == mMediaViewParent) {
            mMediaView.resetScale(mMediaWidth, mMediaHeight);
            mMediaViewParent.removeView(mMediaViewZoom);
        }
        refreshMediaStartBtn();
        // The pause cover is shown only in mode 2.
        if (cr.mMode == 2) {
            showIvPauseCover();
        }
    }

    public void setStopMediaUI() {
        mMediaStartTime.setText("00:00:00");
        // The play bar is refreshed before the view is hidden, with time and seekbar already
        // reset.
        mVideoSeekbar.setMax(0);
        refreshMediaPlayBar();
        hideMediaView();
    }

    public void refreshMediaPlayBar() {
        if (cr.me() == null)
            return;
        mMediaPlayControlBar.setVisibility(View.GONE);
        // 권한이 없으면 메뉴 안보이게 하기 (미디어)
        mMediaStartBtn.setVisibility(View.INVISIBLE);
        mMediaStopBtn.setVisibility(View.INVISIBLE);
        mMediaRewindBtn.setVisibility(View.INVISIBLE);
        mMediaFastforwordBtn.setVisibility(View.INVISIBLE);
        mMediaRepeatBtn.setVisibility(View.INVISIBLE);
        mMediaSpeakBtn.setVisibility(View.INVISIBLE);
        mMediaStopBtn.setVisibility(View.INVISIBLE);
        mMediaOpenBtn.setEnabled(false);
        mVideoSeekbar.setEnabled(false);
        // 미디어컨트롤은 미디어보내는 사람이나 권한을 가진사람들만 움직일수 있다
        if (cr.mMediaSharingInfo.userIndex == cr.me().getUserIndex()
                || (cr.mMediaState == 0 && cr.mRoom.hasMyAuth(16391))) {

        } else {
            return;
        }
        mMediaPlayControlBar.setVisibility(View.VISIBLE);
        mMediaOpenBtn.setEnabled(true);

        if ((cr.mMediaState == 0)
                || (cr.mMediaSharingInfo.userIndex == cr.me().getUserIndex())) {
            mMediaStartBtn.setVisibility(View.VISIBLE);
            mMediaStopBtn.setVisibility(View.VISIBLE);
            mMediaRewindBtn.setVisibility(View.VISIBLE);
            mMediaFastforwordBtn.setVisibility(View.VISIBLE);
            mMediaRepeatBtn.setVisibility(View.VISIBLE);
            mMediaSpeakBtn.setVisibility(View.VISIBLE);
            // A sharing user index of 65535 keeps the seekbar disabled even when the buttons are
            // shown.
            if (cr.mMediaSharingInfo.userIndex != 65535) {
                mVideoSeekbar.setEnabled(true);
            }
        }
    }

    // 마우스 모드 초기화
    public void resetScreenView() {
        // Each button is marked selected before performClick, so its click handler always runs
        // from the same starting state.
        mMediaScreenBtnHand.setSelected(true);
        mMediaScreenBtnHand.performClick();
        mMediaScreenBtnMouse.setSelected(true);
        mMediaScreenBtnMouse.performClick();
    }

    public void toggleSubLayer(View mLeftButtons, int subLayerId) {
        TraceLog.d(mLeftButtons, mLeftButtons.isSelected() ? "SHOW" : "HIDE");
        // A selected button means the sub layer is open, so this branch closes it.
        if (mLeftButtons.isSelected()) { // Hide
            switch (subLayerId) {
                case 10:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerUserListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;

                case 11:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerChatContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 12:
                    // The cover goes up before the video container's shadow slides off.
                    mRemoteVideoCover.setVisibility(View.VISIBLE);
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerVideoContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 13:
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerDocListContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
                case 14: // 답안 관리
                    mLeftLayoutShadow.setImageDrawable(ImageUtil.getShadowDrawable(mLeftLayerAnswerSheetContainer));
                    mLeftLayoutShadow.startAnimation(mLeftLayoutOffAnim);
                    break;
            }
            // hideSubLayer is posted so it runs after the shadow's off animation has started on
            // the snapshot of the container.
            mRemoteVideoCover.post(() -> hideSubLayer(subLayerId));

        } else { // Show
            cr.ui.mSettingLayerAdt.mDisplayAdt.setAlias_box_Visibility();
            showSubLayer(subLayerId);
            // Id 20 only shows tutorial 2 and starts no slide-in animation.
            if (subLayerId == 20) {
                cr.mTutorialManager.show(2);
            } else {
                switch (subLayerId) {
                    case 10:
                        cr.mTutorialManager.show(21);
                        mLeftLayerUserListContainer.clearAnimation();
                        mLeftLayerUserListContainer.startAnimation(mUserListRightOnAnim);
                        break;

                    case 11:
                        cr.mTutorialManager.show(22);
                        mLeftLayerChatContainer.clearAnimation();
                        mLeftLayerChatContainer.startAnimation(mChatRightOnAnim);
                        break;

                    case 12:
                        cr.mTutorialManager.show(23);
                        mLeftLayerVideoContainer.clearAnimation();
                        mLeftLayerVideoContainer.startAnimation(mLeftVideoRightOnAnim);
                        // The video refresh is queued only when the cover was not already visible.
                        // The cover is then made invisible in either case.
                        if (mRemoteVideoCover.getVisibility() != View.VISIBLE)
                            cr.mHandler.post(() -> cr.refreshVideo(0));
                        mRemoteVideoCover.setVisibility(View.INVISIBLE);
                        break;

                    case 13:
                        cr.mTutorialManager.show(24);
                        mLeftLayerDocListContainer.clearAnimation();
                        mLeftLayerDocListContainer.startAnimation(mDocListRightOnAnim);
                        break;
                    case 14: // 답안 관리
                        mLeftLayerAnswerSheetContainer.clearAnimation();
                        mLeftLayerAnswerSheetContainer.startAnimation(mAnswerSheetRightOnAnim);
                        cr.mTutorialManager.show(2);
                        break;
                }
            }
        }
        // Runs after both the show and the hide path.
        mLeftLayoutAdt.saveChildViewSize(false);
    }


}
