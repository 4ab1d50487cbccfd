package com.valbetro.mvm.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.ShadowLayout;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.WebShareFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.CanvasFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.BoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.activity.A300_ConfRoom.status.CallInfoFragment;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.model.auth.UserAuthInfo;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;
import com.valbetro.mvm.widget.CustomScrollView;

public class A300_ConfRoomUI {

    public A300_ConfRoomActivity cr;

    public StatusBarLayer mStatusBarLayer;
    public TextView mBadgeTv;

    public FrameLayout mVideoLayer;
    public CustomScrollView mVideoScrollLayer;
    public ViewGroup mLeftLayerVideoParent;
    public RelativeLayout mRemoteVideoParent;
    public RelativeLayout mRemoteVideoView;
    public ShadowLayout mLocalVideoParent;
    public RelativeLayout mLocalVideoView;
    public ViewGroup mConfTopMenu;
    public ViewGroup mConfBottomMenu;
    public ViewGroup mCustomButtonMenu;

    public ViewGroup mBtnVideo;
    public ViewGroup mBtnBoard;
    public ViewGroup mBtnMedia;
    public ViewGroup mBtnWeb;
    public ViewGroup mBtnDesktop;
    public ViewGroup mBtnSecondVideo;
    public ViewGroup mBtnRecvVideo;
    public ViewGroup mBtnPen;

    public CallInfoFragment mCallInfoFragment;
    public WebShareFragment mWebShareFragment;
    public CanvasFragment mCanvasFragment;

    public Animation mTopMenuDownOnAnim;
    public Animation mTopMenuUpOffAnim;
    public Animation mBottomMenuUpOnAnim;
    public Animation mBottomMenuDownOffAnim;
    public Animation mBottomMenuBadgeUpOnAnim;
    public Animation mBottomMenuBadgeDownOffAnim;

    public Animation mPersonalMenuRightOffAnim;
    public Animation mCustomButtonMenuLeftOnAnim;


    public int mScreenWidth;
    public int mScreenHeight;

    /**
     * Index into the buttons of setMenuButtonSelected, 0 to 7.
     */
    public int mCurrentMenu = 0;    // default mode

    private void addWebShareFragment() {
        // Skipped while paused: committing a transaction after the state is saved throws.
        if (MvConstants.isPause()) return;
        FragmentManager fm = cr.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int actionBarSize = 0;

        // The height is 0 if the bottom menu has not been laid out yet.
        mWebShareFragment = WebShareFragment.newInstance(actionBarSize, mConfBottomMenu.getHeight());
        ft.add(R.id.conf_webShareLayer, mWebShareFragment);
        ft.commit();
    }

    private void addCallInfoFragment() {
        if (MvConstants.isPause()) return;
        mCallInfoFragment = new CallInfoFragment();
        mCallInfoFragment.init(cr, cr.findViewById(R.id.conf_callinfo_container));
        // On close the selection is cleared and the button of the current mode reselected.
        mCallInfoFragment.setOnCloseFragmentListener(() -> {
            unCheckMenus();
            restoreMenuState();
            return true;
        });
    }


    /**
     * Only shows the labels; nothing here hides them again.
     */
    public void showBottomMenuText() {
        cr.findViewById(R.id.conf_btn_userlist_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_chat_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_leftVideo_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_docList_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_pen_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_cam_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_mic_text).setVisibility(View.VISIBLE);
        cr.findViewById(R.id.conf_btn_speaker_text).setVisibility(View.VISIBLE);
    }

    public void restoreMenuState() {
        // Goes back to the button of the activity's mode, not to mCurrentMenu.
        setMenuButtonSelected(cr.mMode);
    }

    public void updateMenuState(int menuIndex) {
        mCurrentMenu = menuIndex;
        setMenuButtonSelected(mCurrentMenu);
    }

    public void unCheckMenus() {
        setMenuButtonSelected(-1);
    }


    public void updateWhiteboardAdditionalUI(String wbKey) {
        // A null key changes nothing, leaving the add and delete buttons as they were.
        if (wbKey == null) return;
        BoardData data = cr.mvDocument.mWhiteBoardData.get(wbKey);
        if (cr.mRoom.mJoinResponse.isAddWhiteboardUse() && cr.mRoom.hasMyAuth(16391) && data != null) {
            // Can use
            mCanvasFragment.mBtnWhiteboardAdd.setVisibility(View.VISIBLE);
            // The built-in whiteboard can never be deleted, so its delete button stays hidden.
            if (data.getAgenda().equals(cr.ui.mDocListManager.mBuiltinWhiteboardAgendaKey))
                mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.GONE);
            else
                mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.VISIBLE);
        } else {
            // Can not use
            mCanvasFragment.mBtnWhiteboardAdd.setVisibility(View.GONE);
            mCanvasFragment.mBtnWhiteboardDel.setVisibility(View.GONE);
        }
    }


    /**
     * Every button is cleared before one is selected, so at most one is selected; -1 or any index
     * outside 0 to 7 leaves none selected. Always ends by refreshing the mode buttons.
     */
    private void setMenuButtonSelected(int menuIndex) {
        mBtnVideo.setSelected(false);
        mBtnBoard.setSelected(false);
        mBtnMedia.setSelected(false);
        mBtnWeb.setSelected(false);
        mBtnDesktop.setSelected(false);
        mBtnSecondVideo.setSelected(false);
        mBtnRecvVideo.setSelected(false);
        mBtnPen.setSelected(false);

        switch (menuIndex) {
            case 0:
                mBtnVideo.setSelected(true);
                break;
            case 1:
                mBtnBoard.setSelected(true);
                break;
            case 2:
                mBtnMedia.setSelected(true);
                break;
            case 3:
                mBtnWeb.setSelected(true);
                break;
            case 4:
                mBtnDesktop.setSelected(true);
                break;
            case 5:
                mBtnSecondVideo.setSelected(true);
                break;
            case 6:
                mBtnRecvVideo.setSelected(true);
                break;
            case 7:
                mBtnPen.setSelected(true);
                break;
        }

        refreshModeBtn();
    }

    /**
     * Labels are reset first, so a button reverts to its plain label once the mode leaves 1 or 2.
     */
    public void refreshModeBtn() {
        ((TextView) cr.findViewById(R.id.conf_btn_board_mode_text)).setText(getString(R.string.LANG_MENU_DOCUMENT));
        ((TextView) cr.findViewById(R.id.conf_btn_media_mode_text)).setText(getString(R.string.LANG_MENU_MEDIA));

        if (cr.mRoom.hasMyAuth(16391)) {
            // Without 16390 only the button of the current mode is enabled; in any other mode both
            // are disabled.
            if (!cr.mRoom.hasMyAuth(16390)) {
                switch (cr.mMode) {
                    case 2:
                        mBtnMedia.setEnabled(true);
                        break;
                    case 1:
                        mBtnBoard.setEnabled(true);
                        break;
                    default:
                        mBtnMedia.setEnabled(false);
                        mBtnBoard.setEnabled(false);
                        break;
                }
            }

            switch (cr.mMode) {
                case 2:
                    ((TextView) cr.findViewById(R.id.conf_btn_media_mode_text)).setText(getString(R.string.LANG_DATA_OPEN));
                    break;
                case 1:
                    ((TextView) cr.findViewById(R.id.conf_btn_board_mode_text)).setText(getString(R.string.LANG_DATA_OPEN));
                    break;
            }
            // Both buttons use the same open-file image for the selected, pressed and similar
            // states.
            Drawable drawSelected1 = ThemeManager.getDraw(T.drawable.menu_bottom_file_open.getSel());
            Drawable drawNormal1 = ThemeManager.getDraw(T.drawable.menu_bottom_doc.getNor());
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_board_mode_img),
                    drawNormal1, drawSelected1, drawSelected1, drawSelected1, drawNormal1);

            Drawable drawNormal2 = ThemeManager.getDraw(T.drawable.menu_bottom_media.getNor());
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_media_mode_img),
                    drawNormal2, drawSelected1, drawSelected1, drawSelected1, drawNormal2);
        } else {
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_board_mode_img), T.drawable.menu_bottom_doc);
            ThemeManager.setDrawableSelectorSrc((ImageView) cr.findViewById(R.id.conf_btn_media_mode_img), T.drawable.menu_bottom_media);
        }
    }


    public void setModeUI(boolean isVideoLayerMode) {
        // Moving the remote video view
        if (isVideoLayerMode) {
            mStatusBarLayer.setGravity(Gravity.LEFT | Gravity.TOP);
            mVideoScrollLayer.setVisibility(View.VISIBLE);
            // Video Mode
            if (mRemoteVideoParent.getParent() != mVideoLayer) {
                mLeftLayerVideoParent.removeView(mRemoteVideoParent);
                mVideoLayer.addView(mRemoteVideoParent, 0);
                setRemoteVideoViewVisibility(true);
            }
        } else {
            mStatusBarLayer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            mVideoScrollLayer.setVisibility(View.GONE);
            // Mirror of the video-mode move: the remote view goes back to the left layer at index
            // 0.
            if (mRemoteVideoParent.getParent() != mLeftLayerVideoParent) {
                mVideoLayer.removeView(mRemoteVideoParent);
                mLeftLayerVideoParent.addView(mRemoteVideoParent, 0);

                // Posted so the refresh runs after the move has been laid out, not while the view
                // is still detached.
                mLeftLayerVideoParent.post(() -> cr.refreshVideo(0));
            }
        }

        setLeftBottomMenuButton();
        // Runs on every call, after any move, so the decoder layout follows the remote view
        // wherever it now lives.
        cr.mMvLibManager.getRtpManager().changeDecLayout(0, mRemoteVideoView);

        // In app mode 5 only the current mode's button is shown
        if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE == 5) {
            mBtnVideo.setVisibility(View.GONE);
            mBtnBoard.setVisibility(View.GONE);
            mBtnMedia.setVisibility(View.GONE);
            mBtnWeb.setVisibility(View.GONE);
            mBtnDesktop.setVisibility(View.GONE);
            mBtnSecondVideo.setVisibility(View.GONE);
            mBtnRecvVideo.setVisibility(View.GONE);
            mBtnPen.setVisibility(View.GONE);

            // A mode outside 0 to 7 leaves every mode button hidden.
            switch (cr.mMode) {
                case 0:
                    mBtnVideo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBtnBoard.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBtnMedia.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBtnWeb.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mBtnDesktop.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mBtnSecondVideo.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mBtnRecvVideo.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mBtnPen.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    public void showRequestAuthDialog(int requestCode, UserAuthInfo authInfo) {
        // 승인하는 부분
        String authText = cr.getAuthNames(authInfo);
        // Code 5 means our own request was refused: only a toast, no dialog and no reply.
        if (requestCode == 5) {
            String msg = String.format(getString(R.string.LANG_REQ_AUTH_DENY), authText);
            cr.showConferenceToast(msg);
        } else {
            ConfUser user = cr.mRoom.mUserContainer.getUser(authInfo.getUserIndex());
            // An unknown requester gets no dialog and no reply at all.
            if (user == null) return;
            String remoteName = cr.mRoom.getDisplayName(user);
            String msg = String.format(getString(R.string.LANG_ALERT_REQUEST), remoteName, authText);
            CustomAlertDialog dialog = cr.showBaseAlertDialog(msg, dialog1 -> {
                authInfo.createMvLibAuthInfo();
                // Approving sends value 1 for each of these options the request holds; options not
                // listed here are not sent.
                if (authInfo.hasAuth(16394))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16394, 1L);
                if (authInfo.hasAuth(16392))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16392, 1L);

                if (authInfo.hasAuth(16395))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16395, 1L);
                if (authInfo.hasAuth(16397))
                    cr.mMvLibManager.sendUserOption(user.getUserIndex(), 16397, 1L);
            }, dialog1 -> {
                // Refusing sends code 5, the same code that shows the refusal toast when it is
                // received.
                cr.mMvLibManager.sendAuthInfo(5, authInfo.createMvLibAuthInfo());
            });
            dialog.setBtnsText(R.string.LANG_AUTH_ALLOW, R.string.LANG_AUTH_DENY);
            dialog.setTitle(getString(R.string.LANG_AUTH_REQUEST));
        }
    }

    private void playTopMenuVisibleAnimation(final boolean way) {
        if (null == mConfTopMenu) {
            return;
        }

        if (way) {
            mConfTopMenu.startAnimation(mTopMenuDownOnAnim);
        } else {
            mConfTopMenu.startAnimation(mTopMenuUpOffAnim);
        }
    }

    private void playBottomMenuVisibleAnimation(final boolean way) {
        if (null == mConfBottomMenu) {
            return;
        }

        // While the keyboard is shown neither menu nor badge animates, in either direction.
        if (cr.isKeyboardShown()) {
            return; // Keyboard 가 활성되어있으면 아무 동작도 하지 않는다.
        }

        if (way) {
            mConfBottomMenu.startAnimation(mBottomMenuUpOnAnim);
            // The badge animates only when shown, so it moves together with the menu.
            if (mBadgeTv.getVisibility() == View.VISIBLE)
                mBadgeTv.startAnimation(mBottomMenuBadgeUpOnAnim);
        } else {
            mConfBottomMenu.startAnimation(mBottomMenuDownOffAnim);
            if (mBadgeTv.getVisibility() == View.VISIBLE)
                mBadgeTv.startAnimation(mBottomMenuBadgeDownOffAnim);
        }
    }

    private void playPersonalMenuVisibleAnimation(final boolean way) {
        if (null == mCustomButtonMenu) {
            return;
        }

        // A hidden right menu always plays the hide animation
        if (!cr.mOptionManager.option.bHideMenu_Right && way) {
            mCustomButtonMenu.startAnimation(mCustomButtonMenuLeftOnAnim);
        } else {
            mCustomButtonMenu.startAnimation(mPersonalMenuRightOffAnim);
        }
    }


    /**
     * Starts from the measured width, which is 0 if v has not been measured yet. DURATION is in
     * milliseconds. The animator is returned already started, so a caller can only cancel or
     * listen to it.
     */
    private ValueAnimator slideWidthAnimation(final View v, int END_WIDTH, int DURATION) {
        ValueAnimator anim = ValueAnimator.ofInt(v.getMeasuredWidth(), END_WIDTH);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Each frame writes the width and sets the params again, which requests a new
                // layout.
                layoutParams.width = val;
                v.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        anim.setDuration(DURATION);
        anim.start();
        return anim;
    }

    private void setRemoteVideoViewVisibility(boolean visible) {
        if (visible) {
            mRemoteVideoParent.setVisibility(View.VISIBLE);
        } else {
            // In mode 0 a hide request is ignored and the remote view stays visible. INVISIBLE
            // keeps its space in the layout.
            if (cr.mMode != 0)
                mRemoteVideoParent.setVisibility(View.INVISIBLE);
        }
    }


    public void setLocalVideoViewVisibility(boolean visible) {
        if (visible) {
            // The preview is hidden or shown together with the local views.
            cr.hidePreview(false);
            mLocalVideoParent.setVisibility(View.VISIBLE);
            mLocalVideoView.setVisibility(View.VISIBLE);
        } else {
            cr.hidePreview(true);
            mLocalVideoParent.setVisibility(View.INVISIBLE);
            mLocalVideoView.setVisibility(View.INVISIBLE);
        }
    }


    private void setLocalVideoViewMargin() {
        // The cast requires the parent of mLocalVideoParent to be a FrameLayout, or it throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLocalVideoParent.getLayoutParams();
        // A tenth of the screen: on 1080 by 1920 this gives a right margin of 108 and a bottom
        // margin of 192.
        params.rightMargin = mScreenWidth / 10;
        params.bottomMargin = mScreenHeight / 10;
        mLocalVideoParent.setLayoutParams(params);
    }
}
