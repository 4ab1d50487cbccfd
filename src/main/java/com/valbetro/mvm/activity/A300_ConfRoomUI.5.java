package com.valbetro.mvm.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButtonAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.setting.SettingAdapter;
import com.valbetro.mvm.widget.AnimListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the conference room views and the animations that slide its menus and side layers in and
 * out. Every slide-in shows its view when it starts, and every slide-out hides it with GONE only
 * when it ends, so a layer stays visible while it moves off screen.
 */
public class A300_ConfRoomUI {

    public Context mContext;
    public A300_ConfRoomActivity cr;
    private boolean bShowingMenu;
    public Timer mHideSubLayerTimer;
    public ViewGroup mCanvasLayer, mPenCanvasLayer;
    public ViewGroup mConfTopMenu, mConfBottomMenu;
    public ViewGroup mCustomButtonMenu;

    public Animation mTopMenuDownOnAnim, mTopMenuUpOffAnim;
    public Animation mBottomMenuUpOnAnim, mBottomMenuDownOffAnim, mBottomMenuBadgeDownOffAnim, mBottomMenuBadgeUpOnAnim;
    public Animation mPersonalMenuRightOffAnim, mCustomButtonMenuLeftOnAnim;
    public Animation mLeftLayoutOffAnim;

    public ViewGroup mBtnMedia, mBtnVideo, mBtnPen , mBtnBoard, mBtnWeb, mBtnDesktop, mBtnSecondVideo, mBtnRecvVideo, mBtnDocList, mBtnChat;

    public ViewGroup mBtnUserList , mBtnLeftVideo;

    public TextView mBadgeTv;

    public FrameLayout mForKeyboardLayout;
    public CanvasFragment mCanvasFragment;

    public SettingAdapter mSettingLayerAdt;
    public ViewGroup mSettingLayer;
    public Animation mSettingRightOnAnim, mSettingLeftOffAnim;

    public ViewGroup mLeftLayerUserList, mLeftLayerChat, mLeftLayerVideo, mLeftLayerDocList, mLeftLayerAnswerSheet;

    public ImageView mLeftLayoutShadow;

    public Animation mUserListRightOnAnim, mUserListLeftOffAnim,
        mChatRightOnAnim, mChatLeftOffAnim,
        mLeftVideoRightOnAnim, mLeftVideoLeftOffAnim,
        mDocListRightOnAnim, mDocListLeftOffAnim,
        mAnswerSheetRightOnAnim, mAnswerSheetLeftOffAnim;

    public ViewGroup mCallInfoLayerContainer;
    public ViewGroup mCallInfoLayer;
    public Animation mCallInfoRightOnAnim, mCallInfoLeftOffAnim;

    public CustomButtonAdapter mCustomButtonAdapter;


    /**
     * Each call to loadAnimation builds a new Animation, so layers that share an anim resource
     * still get their own instance and listener. This must run before showMenu or any panel
     * toggle, because those read these fields.
     */
    private void setAnimation() {
        // animation setting
        mTopMenuDownOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_down);
        mTopMenuUpOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_up);
        mBottomMenuUpOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_up);
        mBottomMenuDownOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_down);

        mBottomMenuBadgeUpOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_up_badge);
        mBottomMenuBadgeDownOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_down_badge);

        mCustomButtonMenuLeftOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_left);
        mPersonalMenuRightOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_right);

        mUserListRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mUserListLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mChatRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mChatLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mLeftVideoRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mLeftVideoLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mDocListRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mDocListLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mAnswerSheetRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mAnswerSheetLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);
        mSettingRightOnAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mSettingLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);

        mCallInfoRightOnAnim  = AnimationUtils.loadAnimation(cr, R.anim.translate_visible_right);
        mCallInfoLeftOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left);

        mSettingRightOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mSettingLayer.setVisibility(View.VISIBLE);
                mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.VISIBLE);
            }
        }));
        mSettingLeftOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mSettingLayer.setVisibility(View.GONE);
                mSettingLayerAdt.mSettingLayerContainer.setVisibility(View.GONE);
            }
        }));

        mCallInfoRightOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mCallInfoLayer.setVisibility(View.VISIBLE);
                mCallInfoLayerContainer.setVisibility(View.VISIBLE);
            }
        }));

        mCallInfoLeftOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mCallInfoLayer.setVisibility(View.GONE);
                mCallInfoLayerContainer.setVisibility(View.GONE);
            }
        }));

        mTopMenuDownOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mConfTopMenu.setVisibility(View.VISIBLE);
            }
        }));

        mTopMenuUpOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mConfTopMenu.setVisibility(View.GONE);
            }
        }));

        mBottomMenuUpOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mConfBottomMenu.setVisibility(View.VISIBLE);
            }
        }));

        mBottomMenuDownOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mConfBottomMenu.setVisibility(View.GONE);
            }
        }));

        mCustomButtonMenuLeftOnAnim.setAnimationListener(new AnimListener(new AnimListener.StartListener() {
            @Override
            public void onStart(Animation animation) {
                mCustomButtonMenu.setVisibility(View.VISIBLE);
            }
        }));

        mPersonalMenuRightOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mCustomButtonMenu.setVisibility(View.GONE);
            }
        }));

        // The side layer buttons are not clickable while their slide runs, so a second tap cannot
        // start the opposite slide halfway through.
        mUserListRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnUserList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnUserList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mUserListLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnUserList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnUserList.setClickable(true);
                mLeftLayerUserList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mChatRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnChat.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnChat.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mChatLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnChat.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnChat.setClickable(true);
                mLeftLayerChat.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mLeftVideoRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnLeftVideo.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnLeftVideo.setClickable(true);
                cr.hideVideo(0, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mLeftVideoLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnLeftVideo.setClickable(false);
            }

            // Once the video layer is gone, hideVideo is called with true only when the current
            // mode is not a video mode.
            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnLeftVideo.setClickable(true);
                mLeftLayerVideo.setVisibility(View.GONE);
                if (!cr.isVideoMode(cr.mMode))
                    cr.hideVideo(0, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mDocListRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mDocListLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
                mLeftLayerDocList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mAnswerSheetRightOnAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBtnDocList.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBtnDocList.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mAnswerSheetLeftOffAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLeftLayerAnswerSheet.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mLeftLayoutOffAnim = AnimationUtils.loadAnimation(cr, R.anim.translate_invisible_left_layout);
        // When the left layout has slid off, its shadow image is replaced with the NULL color
        // resource.
        mLeftLayoutOffAnim.setAnimationListener(new AnimListener(new AnimListener.EndListener() {
            @Override
            public void onEnd(Animation animation) {
                mLeftLayoutShadow.setImageResource(R.color.NULL);
            }
        }));
    }


    public void toggleMenu() {
        if (bShowingMenu)
            showMenu(false);
        else
            showMenu(true);
    }
    public boolean getShowingMenu() {
        return bShowingMenu;
    }

    /**
     * Does nothing when the menu is already in the requested state, so repeated calls do not
     * restart the slides or the auto-hide timer.
     */
    public void showMenu(boolean fg) {
        if (bShowingMenu == fg)
            return;

        // The flag is set before the slides start so that getShowingMenu reports the target state
        // while they run.
        bShowingMenu = fg;

        // 현재 돌고 있는 애니메이션이 있을 수 있어서 cancel
        mConfTopMenu.clearAnimation();
        mConfBottomMenu.clearAnimation();
        mBadgeTv.clearAnimation();
        mCustomButtonMenu.clearAnimation();

        // 상단 메뉴 고정이 아니며
        if (cr.mOptionManager.option.isNotFixedTopBar()) {
            playTopMenuVisibleAnimation(bShowingMenu);
        }
        // The right custom button menu slides only when it is not fixed, the app mode is not 5,
        // and at least one custom button is shown.
        if (cr.mOptionManager.option.isNotFixedRightBar()) {
            // 앱 모드가 5가 아니며
            if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE != 5) {
                // (기능이 최소한 하나라도 있으면)개인화 메뉴 가져오고
                if (mCustomButtonAdapter.mShowBtnCount > 0) {
                    playPersonalMenuVisibleAnimation(bShowingMenu);
                }
            }
        }
        if (cr.mOptionManager.option.isNotFixedBottomBar()) {
            playBottomMenuVisibleAnimation(bShowingMenu);
        }
        if (fg) {
            // 메뉴가 보여지면, 그리고 예전 timer 살아있으면 timer 취소후 새 timer 가져와서
            if (mHideSubLayerTimer != null) {
                // A cancelled java.util.Timer rejects new tasks with IllegalStateException, so it
                // is replaced here. If the timer is null it stays null, and startAutoHideTimer
                // then schedules nothing.
                mHideSubLayerTimer.cancel();
                mHideSubLayerTimer = new Timer();
            }
            // 환경설정에 따른 사용시 일정 시간 지나면 메뉴들 숨김
            if (MvConstants.SETTING_HIDETITLE_USE)
                startAutoHideTimer(MvConstants.SETTING_HIDETITLE_TIME_VALUE[MvConstants.SETTING_HIDETITLE_TIME] * 1000);
        }
    }

    /**
     * Schedules a single hide of all menus after ms milliseconds. Tasks from earlier calls stay
     * scheduled unless the timer was replaced first.
     */
    public void startAutoHideTimer(int ms) {
        if (mHideSubLayerTimer != null) {
            mHideSubLayerTimer.schedule(new TimerTask() {
                // This runs on the Timer thread, so the hide is posted to the UI thread. It is
                // skipped once CONFROOM_ENTERED is false.
                public void run() {
                    synchronized (this) {
                        if (MvConstants.CONFROOM_ENTERED)
                            cr.runOnUiThread(() -> showMenu(false));
                    }
                }
            }, ms);
        }
    }


    /**
     * A fixed bar reserves its height as a top or bottom margin so the content is not covered. An
     * unfixed bar gives a margin of 0, so the bar slides over the content. The right margin is
     * kept as it is.
     */
    public void setMenuFixedTopBottom(boolean fix_top, boolean fix_bottom) {
        int top_height = (fix_top) ? mContext.getResources().getDimensionPixelSize(R.dimen.top_menu_height) : 0;
        int bottom_height = (fix_bottom) ? mContext.getResources().getDimensionPixelSize(R.dimen.bottom_menu_height) : 0;
        FrameLayout.LayoutParams forKeyboardLayout_fl = (FrameLayout.LayoutParams)mForKeyboardLayout.getLayoutParams();
        forKeyboardLayout_fl.setMargins(0, top_height, forKeyboardLayout_fl.rightMargin, bottom_height);
        // Changed margins only take effect after the params are set back on the view.
        mForKeyboardLayout.setLayoutParams(forKeyboardLayout_fl);
    }

    /**
     * When fixed, the right margin is the menu width if there is at least one button and 0
     * otherwise. When not fixed, the margins are left alone, and the menu is only forced to GONE
     * when there are no buttons. Otherwise its visibility is left to showMenu.
     */
    public void setMenuFixedRight(boolean fix, int btnCnt) {
        int right_width = 0;
        if (fix) {
            if (btnCnt > 0) {
                right_width = mContext.getResources().getDimensionPixelSize(R.dimen.personal_menu_width);
                mCustomButtonMenu.setVisibility(View.VISIBLE);
            }
            else {
                mCustomButtonMenu.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams forKeyboardLayout_fl = (FrameLayout.LayoutParams)mForKeyboardLayout.getLayoutParams();
            forKeyboardLayout_fl.setMargins(0, forKeyboardLayout_fl.topMargin, right_width, forKeyboardLayout_fl.bottomMargin);
            mForKeyboardLayout.setLayoutParams(forKeyboardLayout_fl);
        }
        else {
            if (btnCnt == 0)
                mCustomButtonMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the eight mode buttons. The doc list, chat and user list buttons are not touched.
     * enableModeBtns must list the same buttons.
     */
    public void disableModeBtns() {
        mBtnVideo.setEnabled(false);
        mBtnBoard.setEnabled(false);
        mBtnMedia.setEnabled(false);
        mBtnWeb.setEnabled(false);
        mBtnDesktop.setEnabled(false);
        mBtnSecondVideo.setEnabled(false);
        mBtnRecvVideo.setEnabled(false);
        mBtnPen.setEnabled(false);
    }

    public void enableModeBtns() {
        mBtnVideo.setEnabled(true);
        mBtnBoard.setEnabled(true);
        mBtnMedia.setEnabled(true);
        mBtnWeb.setEnabled(true);
        mBtnDesktop.setEnabled(true);
        mBtnSecondVideo.setEnabled(true);
        mBtnRecvVideo.setEnabled(true);
        mBtnPen.setEnabled(true);
    }

    public void setVideoView(){
        cr.refreshVideo(0);
    }

    /**
     * Shows the whiteboard for the current agenda. In doc video mode, only the mode change user
     * stays here; everyone else, including a user with no info of their own, goes to the media
     * view.
     */
    public void setDocView() {
        // 문서 영상 모드일 경우
        if (cr.mOptionManager.option.isDocVideoMode()) {
            // 자신의 정보가 없거나 자신이 모드변경 사용자가 아니면 미디어 화면으로 전환한다.
            if (cr.me() == null) {
                setMediaView();
                return;
            }

            if (cr.mModeChangeUserIndex != cr.me().getUserIndex()) {
                setMediaView();
                return;
            }

            // Only the mode change user reaches this point and starts the share.
            cr.mvProcess.etcShareStart(1);

            // MCU 공유 사용자가 자신이 아니면 자신의 사용자 인덱스로 공유를 알린다.
            if (cr.isMCU()) {
                // The BFCP share message is sent only when the MCU share user is not already this
                // user, so it is not sent twice.
                if (cr.mMcuMediaBasedShareUserIndex != cr.me().getUserIndex())
                    cr.mMcuManger.sendShareMCUBFCP(true, cr.me().getUserIndex());
            }
        }
        else {
            // 서버 녹화 중이고 자신이 모드변경 사용자이면 공유를 시작한다.
            if (cr.mOptionManager.option.bServerRecording && cr.mModeChangeUserIndex == cr.me().getUserIndex()) {
                cr.mvProcess.etcShareStart(1);
            }
        }
        // 백색판 보여준다.
        mCanvasLayer.setVisibility(View.VISIBLE);

        // 펜 캔버스는 숨긴다.
        mPenCanvasLayer.setVisibility(View.INVISIBLE);

        // 아젠다 실제 정보 가져와 백색판에 그린다.
        cr.mvDocument.setAgendaImage();

        // 잠시 후 캔버스를 다시 그린다.
        cr.mHandler.postDelayed(() -> mCanvasFragment.reDraw(), 100);

        // 권한이 있으면 현재 페이지의 아젠다 선택을 보낸다.
        if (cr.mRoom.hasMyAuth(16391)) {
            // With no page info, no board selection is sent.
            AgendaListPageInfo mDocListPageInfo = cr.mDocListPageInfo;
            if (mDocListPageInfo != null)
                cr.mvDocument.sendBoardSel(mDocListPageInfo.getCurrentPageAgenda());
        }
        cr.mvDocument.checkShowSwipeToast(true, false, false);

        // 캔버스 도구 정보를 불러온다.
        cr.ui.mCanvasFragment.loadToolInfoMap(1);
    }

}
