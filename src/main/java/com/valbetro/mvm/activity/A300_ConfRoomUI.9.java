package com.valbetro.mvm.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_Base.PasswordDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.CaptionViewer;
import com.valbetro.mvm.activity.A300_ConfRoom.CustomButton.CustomButtonAdapter;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.chat.LanguageItem;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.StatusBarLayer;
import com.valbetro.mvm.base.CustomAlertInputDialog;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.setting.SettingAdapter;

/**
 * Holds the conference room screen's views and applies option, device and permission state to
 * them. All activity state is read and written through cr.
 */
public class A300_ConfRoomUI {
    private static final String TAG = "SHMV";

    public A300_ConfRoomActivity cr;
    public Context mContext;

    // menu
    public ViewGroup mConfTopMenu;
    public ViewGroup mConfBottomMenu;
    public ViewGroup mCustomButtonMenu; // 화면의 오른쪽 가로 버튼 영역
    public ViewGroup mConfBottomLayer;
    public ViewGroup mConfNotice;
    public PasswordDialog mInputPasswordDialog;

    public TextView mConfTitleTv;
    public TextView mConfNoticeTv;

    // top menu items
    public ViewGroup mBtnLeave;
    public ViewGroup mBtnSetting;
    public ViewGroup mBtnUserList;
    public ViewGroup mBtnCallInfo;
    public ViewGroup mBtnWeb;
    public ViewGroup mBtnDesktop;
    public ViewGroup mBtnChat;

    // media
    public ViewGroup mMediaPlayBar;
    public ViewGroup mMediaInfoBar;
    public ViewGroup mMediaPlayControlBar;
    public RelativeLayout mMediaViewParent;

    // bottom menu items
    public ViewGroup mBtnBoard;
    public ViewGroup mBtnVideo;
    public ViewGroup mBtnMedia;
    public ViewGroup mBtnSecondVideo; // 일반회의 : 제2영상
    public ViewGroup mBtnRecvVideo; // HW 고객용 : 영상통화 영상 레이어
    public ViewGroup mBtnPen;

    public ViewGroup mBtnLeftVideo;
    public ViewGroup mBtnDocList;
    public TextView mBadgeTv; // 개수카운트 만들기 위한 뷰.

    // device items
    public ViewGroup mDeviceBtnContainer;
    public ViewGroup mDeviceBtnMic;
    public ViewGroup mDeviceBtnCam;
    public ViewGroup mDeviceBtnSpeaker;
    public ViewGroup mDeviceBtnPen;
    public FaceToFaceDialog mFaceToFaceDialog;

    public SettingAdapter mSettingLayerAdt;
    public ViewGroup mLeftLayerVideo;
    public ViewGroup mLeftLayerDocList;
    public ViewGroup mLeftLayerAnswerSheet;

    public ViewGroup mLeftLayerUserListFixBtn;
    public ViewGroup mLeftLayerChatFixBtn;
    public ViewGroup mLeftLayerVideoFixBtn;
    public ImageView mLeftLayerDocFixBtn;

    public StatusBarLayer mStatusBarLayer;
    public FrameLayout mVideoLayer;
    public CaptionViewer mCaptionViewer;
    public ViewGroup mChatTranslateBox;
    public TextView mChatTranslateText;

    public CustomButtonAdapter mCustomButtonAdapter;

    public TextView mRunningTimeView;

    /**
     * The typed password is stored in the settings before openConnection, so the new connection
     * uses it. bWrongPassword is set only after the call.
     */
    private void confirmPasswordInput(DialogInterface dlg) {
        cr.mSetting.mRoomPw = mInputPasswordDialog.getEditText();
        cr.openConnection();
        cr.bWrongPassword = true;
        mInputPasswordDialog.dismiss();
    }

    /**
     * 비밀번호 입력 창에서 취소
     *
     * @param dlg 선택된 dialog
     */
    private void cancelPasswordInput(DialogInterface dlg) {
        // Cancelling the password prompt leaves the conference instead of returning to the room.
        cr.exitConf(true);
        mInputPasswordDialog.dismiss();
    }

    /**
     * The field starts with the user's current name and is capped at 32 characters. The entered
     * text is sent as an alias change for that user's index. Cancel does nothing.
     */
    public void showInputUserNameDialog(ConfUser cu) {
        CustomAlertInputDialog dlg = new CustomAlertInputDialog(cr, getString(R.string.LANG_INSERT_USER_NAME), "");
        dlg.setInputType(InputType.TYPE_CLASS_TEXT);
        dlg.setOnInputListener((dialog, input) -> cr.mMvLibManager.sendChangeAlias(cu.getUserIndex(), input));
        dlg.setCancelListener(dialog -> {

        });
        dlg.setText(cu.getUserName());
        dlg.setEditTextMaxLength(32);
        dlg.show();
    }

    public void showInputUserInfoForSeat() {
        CustomAlertInputDialog dlg = new CustomAlertInputDialog(cr, getString(R.string.LANG_INSERT_DIRECTLY), getString(R.string.LANG_LOGIN_ID));
        String language = getString(R.string.LANG_LOGIN_NONMEMBER_NAME) + "(" + getString(R.string.LANG_SELECT) + ")";
        dlg.setSubEditText(language);
        dlg.setOnTwoInputListener((dialog, input, input2) -> {

        });
        dlg.setCancelListener(dialog -> {

        });
        dlg.setEditTextMaxLength(20);
        dlg.show();
    }

    /**
     * 회의입장 후 노티스 있을경우, 보여주는 함수
     *
     * @param isshow true : 보여줌 / false : 사라짐
     * @param notice 서버로부터 받은 노티스 텍스트
     */
    public void showTitleNotice(boolean isshow, String notice) {
        if (isshow) {
            mConfTitleTv.setVisibility(View.GONE);
            mConfNotice.setVisibility(View.VISIBLE);
            // A single space is put before the notice, e.g. "Hello" is shown as " Hello". While
            // the notice is shown, the title is hidden, and the other way round.
            String noticeString = String.format(" %s", notice);
            mConfNoticeTv.setText(noticeString);
        } else {
            mConfTitleTv.setVisibility(View.VISIBLE);
            mConfNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Device Button 과 카메라/마이크/스피커 세부 Item들의 상태를 변경한다.
     */
    public void refreshDeviceItems() {
        Log.d(TAG, "A300_ConfRoomUI:refreshDeviceItems");

        // Everything below calls cr.me(), so without a local user nothing is refreshed.
        if (cr.me() == null) {
            return;
        }
        boolean isCamOn = cr.mSetting.isCamOn();
        int cameraState = cr.mSetting.getCameraStatus();

        mDeviceBtnCam.setSelected(isCamOn);
        // All three camera buttons are cleared first, so states 0 to 2 leave exactly one selected
        // and any other state leaves none.
        mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(false);
        mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(false);
        mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(false);

        switch (cameraState) {
            case 0: // 후면 카메라
                mSettingLayerAdt.mDeviceAdt.mBackCameraBtn.setSelected(true);
                break;
            case 1: // 전면 카메라
                mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn.setSelected(true);
                // The flash is switched off for the front camera and for camera off; the back
                // camera leaves the flash as it is.
                cr.mDeviceManager.setFlash(false);
                break;
            case 2: // 카메라 꺼짐
                mSettingLayerAdt.mDeviceAdt.mCameraOffBtn.setSelected(true);
                cr.mDeviceManager.setFlash(false);
                break;
        }

        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mBackCameraBtn);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mFrontCameraBtn);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mCameraOffBtn);

        // mic
        boolean supportVoice = cr.mOptionManager.option.bVideoLayoutLimitVoiceUse;
        // The mic only shows as on when the setting is on and the local user's layout allows
        // speaking.
        boolean isLimitVoiceLayout = cr.mRoom.getUserContainer().isInLayout(cr.me());
        boolean isAbleSpk = cr.me().isMicOnWithParamLayout(supportVoice, isLimitVoiceLayout);
        boolean isMicOn = (cr.mSetting.isMicOn()) && isAbleSpk;

        mDeviceBtnMic.setSelected(isMicOn);
        mSettingLayerAdt.mDeviceAdt.mMicBtn.setSelected(isMicOn);
        mSettingLayerAdt.mDeviceAdt.mMicBar.setEnabled(isMicOn);
        int micVolume = cr.mSetting.getMicVolume();
        mSettingLayerAdt.mDeviceAdt.mMicBar.setProgress(micVolume);
        // The face-to-face dialog is synced only while it is showing.
        if (mFaceToFaceDialog != null) {
            if (mFaceToFaceDialog.isShowing()) {
                mFaceToFaceDialog.refreshMicBtn(isMicOn);
                mFaceToFaceDialog.refreshCamBtn(isCamOn);
            }
        }

        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mMicBtn);

        //speaker
        boolean isSpeakerOn = cr.mSetting.isSpeakerOn();
        mDeviceBtnSpeaker.setSelected(isSpeakerOn);
        mSettingLayerAdt.mDeviceAdt.mSpeakerBtn.setSelected(isSpeakerOn);
        mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setEnabled(isSpeakerOn);
        int spkVolume = cr.mSetting.getSpeakerVolume();
        mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setProgress(spkVolume);
        setSettingToggleBtnText(mSettingLayerAdt.mDeviceAdt.mSpeakerBtn);

        // The user list is redrawn so the local user's row reflects the new device state.
        cr.mConfUserListAdapter.notifyDataSetChanged();

        mStatusBarLayer.updateStatusbar(cr.me().getChannelByGroup());
    }

    /**
     * 시스템 옵션 설정
     *
     * @param option 시스템 옵션 객체
     */
    public void refreshItemsWithWebOption(WebOption option) {
        cr.logD("SHCONNECT refreshItemsWithWebOption START");

        // Chat is only ever hidden here. setLeftBottomMenuButton is where it is shown again.
        if (!option.bChatUse) {
            mBtnChat.setVisibility(View.GONE);
        }

        // 제목 영역 옵션 설정
        mSettingLayerAdt.mDisplayAdt.loadWebOption(option);

        // stat tag 위치값에 따라, 상태표시바의 위치값을 변경
        final int OPTION_BASE = 0;
        // Position 2 has no case and falls to the default. OPTION_BASE reloads the display
        // settings and leaves the shared status bar location unchanged.
        final int OPTION_TOP = 1;
        final int OPTION_SDT = 3;
        switch (option.mTagVideoPosition) {
            case OPTION_BASE: {
                mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
                break;
            }
            case OPTION_TOP: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 4;
                break;
            }
            case OPTION_SDT: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 2;
                break;
            }
            default: {
                MvConstants.SETTING_STATUSBAR_CONTENT_LOC = 5;
                break;
            }
        }

        // This runs after the switch, so an MCU conference reloads the display settings whatever
        // the tag position.
        if (option.bMCUConf) {
            mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
        }

        mSettingLayerAdt.mMultiRoomAdt.load();
        mSettingLayerAdt.mQualityAdt.refresh();
        // The parent adapter is refreshed after its sub-adapters are loaded.
        mSettingLayerAdt.refresh();

        // refresh menus
        setMenuAndButtonVisiblity(option);

        // refresh generic menus
        setMenuAndButtonAppMode();

        if (option.bCaptionUse) {
            View container = cr.getLayoutInflater().inflate(R.layout.a300_ui_caption_viewer_layout, null);
            mVideoLayer.addView(container);
            // The caption viewer gets the video layer's measured size at this moment, which is 0
            // if the layer has not been measured yet.
            mCaptionViewer = new CaptionViewer(cr, container, mVideoLayer.getMeasuredWidth(), mVideoLayer.getMeasuredHeight());
        }

        cr.mChatManager.refresh(option);

        // A value of 1 moves the media controls to the bottom. Removing and re-adding the control
        // bar makes it the play bar's last child. The info bar and media view are then anchored
        // above the play bar instead of below it.
        if (option.mDefaultToolPosMedia == 1) {
            ((RelativeLayout.LayoutParams) mMediaPlayBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mMediaPlayBar.removeView(mMediaPlayControlBar);
            mMediaPlayBar.addView(mMediaPlayControlBar);
            ((RelativeLayout.LayoutParams) mMediaInfoBar.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) mMediaInfoBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.media_playbar);
            ((RelativeLayout.LayoutParams) mMediaViewParent.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) mMediaViewParent.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.media_playbar);
        }

        // A value of 1 moves the web share controller to the bottom, and the web view is anchored
        // above it instead of below.
        if (option.mDefaultToolPosWeb == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cr.findViewById(R.id.webshare_controller).getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            RelativeLayout.LayoutParams web_lp = (RelativeLayout.LayoutParams) cr.findViewById(R.id.webshare_webview_layer).getLayoutParams();
            web_lp.removeRule(RelativeLayout.BELOW);
            web_lp.addRule(RelativeLayout.ABOVE, R.id.webshare_controller);
        }
    }

    /**
     * 시스템 옵션에 따라 Top / Bottom / Right Menu 표시하기.
     *
     * @param option 옵션 객체
     */
    private void setMenuAndButtonVisiblity(WebOption option) {
        mConfTopMenu.setVisibility(option.bHideMenu_Top ? View.GONE : View.VISIBLE);
        mConfBottomLayer.setVisibility(option.bHideMenu_Bottom ? View.GONE : View.VISIBLE);
        mConfBottomMenu.setVisibility(option.bHideMenu_Bottom ? View.GONE : View.VISIBLE);
        mCustomButtonMenu.setVisibility(option.bHideMenu_Right ? View.GONE : View.VISIBLE);

        // 상단 메뉴버튼 비활성화
        mBtnLeave.setVisibility(option.bHideMenu_Button_Close ? View.GONE : View.VISIBLE);
        mBtnCallInfo.setVisibility(option.bHideMenu_Button_Opertion_State ? View.GONE : View.VISIBLE);
        mRunningTimeView.setVisibility(option.bHideMenu_Button_Conf_Time ? View.GONE : View.VISIBLE);
        mConfTitleTv.setVisibility(option.bHideMenu_Button_Conf_Title ? View.GONE : View.VISIBLE);

        // With the user list button hidden, the badge is pulled left by one bottom button width.
        // For example, a left margin of 100px with a 48px width becomes 52px.
        if (option.bHideMenu_Button_User_List) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBadgeTv.getLayoutParams();
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.bottom_menu_btn_width);
            layoutParams.setMargins(layoutParams.leftMargin - margin, 0, 0, 0);
            mBadgeTv.setLayoutParams(layoutParams);
        }

        // 하단 메뉴버튼 비활성화
        mBtnVideo.setVisibility(option.bHideMenu_Button_Video_Mode ? View.GONE : View.VISIBLE);
        mBtnBoard.setVisibility(option.bHideMenu_Button_Doc_Mode ? View.GONE : View.VISIBLE);
        mBtnMedia.setVisibility(option.bHideMenu_Button_Media_Mode ? View.GONE : View.VISIBLE);
        mBtnWeb.setVisibility(option.bHideMenu_Button_Web_Mode ? View.GONE : View.VISIBLE);
        mBtnDesktop.setVisibility(option.bHideMenu_Button_Desktop_Mode ? View.GONE : View.VISIBLE);
        mBtnSecondVideo.setVisibility(option.bHideMenu_Button_Video2_mode ? View.GONE : View.VISIBLE);
        // The receive-video button ignores the hide flags. It is shown only for MCU conferences or
        // HW calls.
        boolean bHideRcvVideo = !(option.bMCUConf || option.bCallHWUse);
        mBtnRecvVideo.setVisibility(bHideRcvVideo ? View.GONE : View.VISIBLE);
        mBtnPen.setVisibility(option.bHideMenu_Button_Pen_mode ? View.GONE : View.VISIBLE);

        // 장치버튼 비활성화
        mDeviceBtnCam.setVisibility(option.bHideMenu_Button_Camera ? View.GONE : View.VISIBLE);
        mDeviceBtnMic.setVisibility(option.bHideMenu_Button_Mic ? View.GONE : View.VISIBLE);
        mDeviceBtnSpeaker.setVisibility(option.bHideMenu_Button_Speaker ? View.GONE : View.VISIBLE);

        // 설정버튼 비활성화
        mBtnSetting.setVisibility(option.bHideMenu_Button_Setting ? View.GONE : View.VISIBLE);

        // Entries 0 to 6 of mRoomMode gate the seven mode buttons in order. A 0 hides the button
        // even if its hide flag is false. The list needs at least seven entries or get throws
        // IndexOutOfBoundsException.
        if (option.mRoomMode.get(0) == 0) mBtnVideo.setVisibility(View.GONE);
        if (option.mRoomMode.get(1) == 0) mBtnBoard.setVisibility(View.GONE);
        if (option.mRoomMode.get(2) == 0) mBtnMedia.setVisibility(View.GONE);
        if (option.mRoomMode.get(3) == 0) mBtnWeb.setVisibility(View.GONE);
        if (option.mRoomMode.get(4) == 0) mBtnDesktop.setVisibility(View.GONE);
        if (option.mRoomMode.get(5) == 0) mBtnSecondVideo.setVisibility(View.GONE);
        if (option.mRoomMode.get(6) == 0) mBtnPen.setVisibility(View.GONE);

        if (option.mTextButton_bottom) showBottomMenuText();

        // The pen device button is only hidden here, never shown.
        boolean usePen = cr.mRoom.mJoinResponse.isNeoPenUse();
        if (!usePen) {
            mDeviceBtnPen.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the local user exists.
     */
    public void setLeftBottomMenuButton() {
        if (cr.me() == null) {
            return;
        }

        final WebOption OPTION = cr.mOptionManager.option;
        boolean isEasyChat = cr.mMode == 0;
        // Without this permission, the user list, chat, left video and document list buttons are
        // all hidden.
        if (cr.mRoom.hasMyAuth(16403)) {
            mBtnUserList.setVisibility(OPTION.bHideMenu_Button_User_List ? View.GONE : View.VISIBLE);

            if (OPTION.bChatUse) {
                mBtnChat.setVisibility(OPTION.bHideMenu_Button_Chat ? View.GONE : View.VISIBLE);
            }

            // Mode 0 hides the left video and document controls together with their layers. Mode 7
            // shows both buttons without touching the layers.
            if (isEasyChat) {
                mBtnLeftVideo.setVisibility(View.GONE);
                mBtnDocList.setVisibility(View.GONE);
                mLeftLayerVideo.setVisibility(View.GONE);
                mLeftLayerDocList.setVisibility(View.GONE);
                mLeftLayerAnswerSheet.setVisibility(View.GONE);
            } else if (7 == cr.mMode) {
                mBtnLeftVideo.setVisibility(View.VISIBLE);
                mBtnDocList.setVisibility(View.VISIBLE);
            } else {
                if (!cr.mOptionManager.option.bHideMenu_Button_Video) {
                    mBtnLeftVideo.setVisibility(View.VISIBLE);
                    if (mBtnLeftVideo.isSelected()) {
                        // A selected button reopens its layer only when that layer is not fixed.
                        if (!mLeftLayerVideoFixBtn.isSelected()) {
                            mLeftLayerVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (!cr.mOptionManager.option.bHideMenu_Button_Doc_List) {
                    mBtnDocList.setVisibility(View.VISIBLE);
                    if (mBtnDocList.isSelected()) {
                        if (!mLeftLayerDocFixBtn.isSelected()) {
                            mLeftLayerDocList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            mBtnUserList.setVisibility(View.GONE);
            mBtnChat.setVisibility(View.GONE);
            mBtnLeftVideo.setVisibility(View.GONE);
            mBtnDocList.setVisibility(View.GONE);
        }
    }

    /**
     * APP_MODE 가 5이면 설정/통화정보/커스텀 버튼과 모드 버튼을 숨기고 장치 버튼을 옮긴다.
     */
    private void setMenuAndButtonAppMode() {
        // Mode 5 hides settings, call info, the custom buttons and every mode button. It also
        // moves the device buttons into the easy-mode parent.
        if (SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE == 5) {
            mBtnSetting.setVisibility(View.GONE);
            mBtnCallInfo.setVisibility(View.GONE);

            mCustomButtonMenu.setVisibility(View.GONE);
            cr.findViewById(R.id.conf_bottom_menu_bg).setVisibility(View.GONE);
            ((ViewGroup) cr.findViewById(R.id.conf_device_btn_parent)).removeView(mDeviceBtnContainer);
            ((ViewGroup) cr.findViewById(R.id.conf_device_btn_parent_easy)).addView(mDeviceBtnContainer);

            mBtnVideo.setVisibility(View.GONE);
            mBtnBoard.setVisibility(View.GONE);
            mBtnMedia.setVisibility(View.GONE);
            mBtnWeb.setVisibility(View.GONE);
            mBtnDesktop.setVisibility(View.GONE);
            mBtnSecondVideo.setVisibility(View.GONE);
            mBtnRecvVideo.setVisibility(View.GONE);
            mBtnPen.setVisibility(View.GONE);
        }
    }

    /**
     * 참석자 수를 업데이트한다.
     */
    public void updateUserCountUI() {
        // 참석자 수 TEXT
        int userCount = 0;
        TextView tv = (TextView) cr.findViewById(R.id.current_user_cnt);
        // The MCU user list is counted only when in MCU mode and the list exists. Otherwise the
        // room's user container is counted.
        if (cr.isMCU() && cr.mMcuManger != null && cr.mMcuManger.mMcuUserList != null) {
            userCount = cr.mMcuManger.mMcuUserList.size();
        } else {
            userCount = cr.mRoom.getUserContainer().getUserCount();
        }
        tv.setText(String.valueOf(userCount));
    }

    public void loadChatTranslateUI(WebOption option) {
        // 자동번역 기능 사용 여부
        if (option.bChatAutoTranslate) {
            mChatTranslateBox.setVisibility(View.VISIBLE);
        } else {
            mChatTranslateBox.setVisibility(View.GONE);
        }

        // 자동번역 노출/숨김 상태 설정
        if (cr.mSetting.mLanguageForChat.equals("none")) {
            cr.mSetting.bChatAutoTranslateOn = false;
        } else {
            cr.mSetting.bChatAutoTranslateOn = true;
        }

        // 텍스트 갱신
        LanguageItem item = cr.mSetting.mLanguageList.getLangByCode(cr.mSetting.mLanguageForChat);
        mChatTranslateText.setText(item.showingName);
    }

    /**
     * 왼쪽단에 고정되는 레이어를 설정한다.
     *
     * @param type 왼쪽 레이어 : 1(영상 리스트), 2(문서 리스트), 3(회의 참석자리스트), 4(채팅)
     * @param permit 0 : not permit / 그 외 : permit
     */
    public void loadLeftFixLayer(String type, int permit) {
        // Any nonzero permit counts as permitted, e.g. 5 becomes 1. A type outside "1" to "4" is
        // ignored.
        int currentPermitStatus = permit == 0 ? 0 : 1;

        // 10 : 참석자리스트, 11 : 채팅, 12 : 영상 리스트, 13 : 문서 리스트
        switch (type) {
            case "1":
                setLeftFixed(12, currentPermitStatus);
                break;
            case "2":
                setLeftFixed(13, currentPermitStatus);
                break;
            case "3":
                setLeftFixed(10, currentPermitStatus);
                break;
            case "4":
                setLeftFixed(11, currentPermitStatus);
                break;
        }
    }

    /**
     * Only layers that are currently fixed are unfixed. The codes 10 to 13 match those used by
     * loadLeftFixLayer.
     */
    public void closeLeftFixLayerAll() {
        if (mLeftLayerUserListFixBtn.isSelected()) {
            hideWithUnfix(10, false);
        }

        if (mLeftLayerChatFixBtn.isSelected()) {
            hideWithUnfix(11, false);
        }

        if (mLeftLayerVideoFixBtn.isSelected()) {
            hideWithUnfix(12, false);
        }

        if (mLeftLayerDocFixBtn.isSelected()) {
            hideWithUnfix(13, false);
        }
    }

    boolean isTablet() { return cr.isTablet(); }
    boolean isPhone() { return cr.isPhone(); }

    String getString(int resId) {
        return cr.getString(resId);
    }

    /**
     * The button's first child must be a TextView. It is labelled "on" or "off" from the button's
     * selected state. An empty group is left alone. Only NullPointerException is caught and
     * logged.
     */
    public static void setSettingToggleBtnText(View v) {
        try {
            if (((ViewGroup) v).getChildCount() == 0) {
                return;
            }
            TextView btnText = (TextView) ((ViewGroup) v).getChildAt(0);
            btnText.setText(v.isSelected() ? "on" : "off");
        } catch (NullPointerException e) {
            Log.exceptionLog(A300_ConfRoomUI.class.getName(), "setSettingToggleBtnText", e);
        }
    }

    /**
     * 사용자가 지정한 커스텀 버튼에 접근한다.
     *
     * @param id 개인커스텀 버튼 ID
     * @return 뷰객체
     */
    public View getPersonalMenuButton(int id) {
        // Returns null when the adapter or its button map is not set.
        if (mCustomButtonAdapter != null && mCustomButtonAdapter.custom_button_map != null) {
            return mCustomButtonAdapter.custom_button_map.get(id);
        }

        return null;
    }

}
