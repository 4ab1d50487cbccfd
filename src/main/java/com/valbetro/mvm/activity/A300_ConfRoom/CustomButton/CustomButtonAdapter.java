/*
 * Binds the conference room's fixed set of menu buttons to button IDs and keeps their visibility,
 * enabled state and selection in step with options, permissions and conference state. The
 * constructor maps each MvLibManager button constant to a CustomButton found in the activity
 * layout, tags it with its ID and attaches one shared click listener. It does nothing unless the
 * context is an A300_ConfRoomActivity, and every other method dereferences cr. refresh hides all
 * buttons, re-shows those that CustomButtonManager allows, runs the per-button refreshers, and
 * passes the count of visible buttons to the UI for right-bar placement. setViewAlign reorders the
 * container to follow the manager's button-info order.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbetro.common.MvConstants;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.valbetro.mvm.manager.CustomButtonManager;
import com.valbetro.mvm.model.CustomButtonInfo;
import com.valbetro.mvm.model.WebButton;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

public class CustomButtonAdapter {
    A300_ConfRoomActivity cr = null;
    Context mContext;

    public CustomButtonListener mListener;                      //  CustomButton Click Listener
    public ViewGroup conf_menu_custom_button_container;         //  CustomButton Container

    Setting mSetting;
    /**
     * Number of buttons shown during the current refresh. refresh resets it, and it grows by one
     * each time setBtnVisible shows a button, including the calls made from the refresh helpers.
     */
    public int mShowBtnCount = 0;
    /**
     * Maps button ID to its layout view. Every value is later cast to CustomButton, so each mapped
     * view id must be a CustomButton in the activity layout.
     */
    public Map<Integer, ViewGroup> custom_button_map = new HashMap<Integer, ViewGroup>();

    public CustomButtonAdapter(Context context, ViewGroup container){
        mContext = context;
        // Only the conference activity is supported. For any other context the constructor stops
        // here, leaving the map empty, the listener null and the settings unset.
        if (context instanceof A300_ConfRoomActivity) cr = (A300_ConfRoomActivity)context;
        if (cr == null) return;
        mContainer = container;

        mSetting = Setting.getInstance(context);
        conf_menu_custom_button_container = cr.findViewById(R.id.conf_menu_custom_button_container);

        // One listener instance serves every button and is given this adapter, so click handling
        // can call back into it.
        mListener   = new CustomButtonListener(cr, this);        //  CustomButton Click Listener

        //  Custom Button View
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_NOTICE                ,   cr.findViewById(R.id.conf_menu_custom_button_001_notice             )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_VIDEO_LAYOUT          ,   cr.findViewById(R.id.conf_menu_custom_button_011_video_layout       )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_CONF_START            ,   cr.findViewById(R.id.conf_menu_custom_button_012_conf_start         )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_CONF_PAUSE            ,   cr.findViewById(R.id.conf_menu_custom_button_013_conf_pause         )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_SERVER_RECORD        ,   cr.findViewById(R.id.conf_menu_custom_button_101_server_record      )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_PRESENTER            ,   cr.findViewById(R.id.conf_menu_custom_button_102_presenter          )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_AUDIENCE            ,   cr.findViewById(R.id.conf_menu_custom_button_103_audience           )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_SELF_VIEW            ,   cr.findViewById(R.id.conf_menu_custom_button_108_self_view          )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_MIC_OFF_ALL          ,   cr.findViewById(R.id.conf_menu_custom_button_113_mic_off_all        )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_CAMERA_CAPTURE       ,   cr.findViewById(R.id.conf_menu_custom_button_114_camera_capture     )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_CAMERA_UPLOAD        ,   cr.findViewById(R.id.conf_menu_custom_button_115_camera_upload      )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_MCU_VIDEO_PASSWORD   ,   cr.findViewById(R.id.conf_menu_custom_button_117_mcu_video_password )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_CALL_HW_CODEC ,   cr.findViewById(R.id.conf_menu_custom_button_118_call_hw_codec )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_AVATAR               ,   cr.findViewById(R.id.conf_menu_custom_button_121_avatar             )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_STICKER              ,   cr.findViewById(R.id.conf_menu_custom_button_122_sticker            )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND      ,   cr.findViewById(R.id.conf_menu_custom_button_123_hide_background    )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_INVITE               ,   cr.findViewById(R.id.conf_menu_custom_button_124_invite             )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_ISSUE    ,   cr.findViewById(R.id.conf_menu_custom_button_125_simple_quiz_issue  )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_SIMPLE_QUIZ_RESULT   ,   cr.findViewById(R.id.conf_menu_custom_button_126_simple_quiz_result )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_VOTE_ISSUE           ,   cr.findViewById(R.id.conf_menu_custom_button_127_vote_issue         )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_VOTE_RESULT          ,   cr.findViewById(R.id.conf_menu_custom_button_128_vote_result        )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_TIMER                ,   cr.findViewById(R.id.conf_menu_custom_button_129_timer              )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_SIMPLE_INVITE        ,   cr.findViewById(R.id.conf_menu_custom_button_131_simple_invite      )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_MODE_CAPTURE         ,   cr.findViewById(R.id.conf_menu_custom_button_133_mode_capture  )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_QNA                  ,   cr.findViewById(R.id.conf_menu_custom_button_135_qna                )    );
        custom_button_map.put( MvLibManager.CUSTOM_BUTTON_WEB                  ,   cr.findViewById(R.id.conf_menu_custom_button_137_web                )    );

        //  CustomButton Data Setting
        for (Map.Entry<Integer, ViewGroup> entry : custom_button_map.entrySet()) {
            CustomButton button = (CustomButton)entry.getValue();
            int btnID = entry.getKey();
            button.setBtnID(btnID);                     //  CustomButton Data Setting
            button.setOnClickListener(mListener);       //  CustomButton Click Listener
        }
    }

    /**
     * Reapplies the saved background-hide and sticker effects to local video from Setting and
     * option values. Hide type 1 switches to the blur icon and starts a blur with the stored
     * density. Hide type 2 switches to the image icon and starts the hide with the stored image
     * file's path and a value of 50. Any other hide type changes nothing.
     */
    public void loadWithoutSetting()
    {
        CustomButton button;

        if (cr.mOptionManager.option.bHideBackgroundUse) {
            Map<Integer, ViewGroup> map = custom_button_map;
            button = (CustomButton) map.get(MvLibManager.CUSTOM_BUTTON_HIDE_BACKGROUND);
            int hideType = cr.mOptionManager.option.mHideType;
            if (hideType == 1) {
                ThemeManager.setImageDrawable((ImageView) cr.findViewById(R.id.conf_menu_custom_button_123_hide_background_img), T.drawable.menu_custom_blur_background);

                int density = mSetting.mHideBlurDensity;
                // A stored density of 0 switches the icon but starts no blur.
                if (density != 0) {
                    String filter = ImageUtil.getBlurPath(cr.mOptionManager.option.mHideArea);

                    cr.mMvLibManager.getRtpManager().startBackgroundHide(hideType, filter, density);
                }
            }
            else if (hideType == 2) {
                ThemeManager.setImageDrawable((ImageView) cr.findViewById(R.id.conf_menu_custom_button_123_hide_background_img), T.drawable.menu_custom_image_background);

                int index = mSetting.mHideImageID;
                EtcFileData data = cr.mEtcFileManager.etc_all.get(index);

                // When the stored index yields no file entry, the icon is still switched but no
                // hide is started.
                if (data != null) {
                    cr.mMvLibManager.getRtpManager().startBackgroundHide(hideType, data.path, 50);
                }
            }

        }

        if (cr.mOptionManager.option.bStickerUse) {
            Map<Integer, ViewGroup> map = custom_button_map;
            button = (CustomButton) map.get(MvLibManager.CUSTOM_BUTTON_STICKER);

            int stickerPosition = mSetting.mStickerID;
            // A sticker ID of 0 means no sticker, so nothing is looked up or started.
            if (stickerPosition != 0) {
                EtcFileData data = cr.mEtcFileManager.etc_all.get(stickerPosition);

                if (data != null) {
                    int scale = cr.mOptionManager.option.mStickerScaleRatio;
                    int position = cr.mOptionManager.option.mStickerYPosRatio;

                    // The sticker is not started while the face-to-face dialog is showing, even
                    // when the option and the file are both present.
                    if (!cr.ui.mFaceToFaceDialog.isShowing()) {
                        cr.mMvLibManager.getRtpManager().startSticker(data.path, scale, position);
                    }

                }
            }
        }

        ViewGroup button2 = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_AVATAR);
        int globalIndex = mSetting.mAvatarState;
        if(globalIndex == 1) {

            long avatarIndexID = mSetting.getAvatarFileID();
            EtcFileData data = cr.mEtcFileManager.etc_all.get(avatarIndexID);
        }
    }

    ViewGroup mContainer;
    /**
     * Reorders the buttons in the container to follow the iteration order of the manager's info
     * map. Each matched button is removed and re-added at the next index: with infos for IDs A, B
     * and C, A lands at 0, B at 1 and C at 2. Unmapped IDs are skipped without consuming an index,
     * and buttons absent from the map keep their relative order after the placed ones.
     */
    public void setViewAlign(){

        int index = 0;
        Map<Integer, CustomButtonInfo> map = cr.mCustomButtonManager.mCustomButtonInfos;
        for (Map.Entry<Integer,CustomButtonInfo > entry : map.entrySet()){
            CustomButtonInfo info = entry.getValue();
            int btnID = info.mCustomButtonID;
            ViewGroup button = custom_button_map.get(btnID);
            if (button != null){
                // The view is removed first because addView throws if the view already has a
                // parent.
                conf_menu_custom_button_container.removeView(button);
                conf_menu_custom_button_container.addView(button, index++);
            }
        }
    }

    /**
     * 시스템별 UI상태 설정
     */
    public void refresh() {
        // Nothing is refreshed until the local user is known.
        if (cr.me() == null) return;

        mShowBtnCount = 0;

        /**
         * 커스텀버튼별 사용안한다고 설정한 경우 무조건 죽여준다.
         */
        for (Map.Entry<Integer, ViewGroup> buttonRune : custom_button_map.entrySet()){
            int buttonID = buttonRune.getKey();
            ViewGroup btn = buttonRune.getValue();

            if (btn == null) continue;

            // Every button is hidden first. A button with no use option, or the presenter button
            // for a non-attender, is then skipped and stays hidden.
            setBtnVisible(btn, false);

            CustomButtonManager btnMgr = cr.mCustomButtonManager;
            Integer useOption = btnMgr.bCustomBtnUseMap.get(buttonID);

            if (useOption == null) continue;
                //  해당버튼이 프레젨터 일때
            if (btn.getId() == R.id.conf_menu_custom_button_102_presenter) {
                if (cr.me().isNotAttenderType()) continue;
            }

            // Visibility comes from the manager's state for this ID and use option. Enabled state
            // then comes separately from the button's auth, so a visible button without auth is
            // shown disabled at half opacity.
            boolean visible = btnMgr.getButtonState(buttonID, useOption);

            setBtnVisible(btn, visible);

            // This must follow setBtnVisible, because setBtnVisible has just set enabled and alpha
            // from visibility alone.
            boolean auth = btnMgr.getButtonAuth(buttonID);
            setBtnEnable(btn, auth); // 권한에 따라 처리
        }

        //  회의 시작/중단 버튼
        refreshConferenceBtn();
        //  셀프뷰 버튼
        refreshSelfViewBtn();
        //  타이머 버튼
        refreshPresentBtn();


        refreshWebBtn();

        // Runs last so that mShowBtnCount includes the buttons shown by the helper refreshers
        // above.
        cr.ui.setMenuFixedRight(cr.mOptionManager.option.isFixedRightBar(), mShowBtnCount);
    }

    /**
     *
     * @param viewGroup : 버튼 layout
     */
    void setBtnVisible(View viewGroup, boolean visible){
        // Applies text-only or icon-only mode from the option, then sets enabled to match
        // visibility. Showing a button restores full alpha and adds one to mShowBtnCount. The cast
        // requires a CustomButton whose img was set by setBtnID.
        if (viewGroup == null) return;

        CustomButton btn = (CustomButton) viewGroup;

        if (cr.mOptionManager.option.mTextButton_custom){
            btn.img.setVisibility(View.GONE);
            if (btn.Text != null) btn.Text.setVisibility(View.VISIBLE);
        } else {
            btn.img.setVisibility(View.VISIBLE);
            if (btn.Text != null) {
                btn.Text.setVisibility(View.GONE);
            }
        }

        btn.setEnabled(visible);    //  btn is CustomButton
        if (visible) {
            btn.setAlpha(1f);
            btn.setVisibility(View.VISIBLE);
            mShowBtnCount++;
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    public void setBtnEnable(View view, boolean enable) {
        // Disabled views are dimmed to 0.5 alpha and enabled views are restored to 1. This
        // replaces the enabled state and alpha that setBtnVisible set, which is why callers run it
        // afterwards.
        if (view == null) return;
        view.setEnabled(enable);
        if (enable) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.5f);
        }
    }

    //  회의 시작, 일시정지, 회의종료 팝업
    public void showConfStatePopup(int seq) {
        // seq 2, 3 and 4 select the start, pause and end questions. A server-provided system
        // string, when present, replaces the bundled string, and any other seq leaves the message
        // empty. Confirming sends conference option 8256 with seq as its value; the cancel
        // listener does nothing.
        String msg = "";
        // The dialog is created with an empty message, and the chosen text is applied afterwards
        // through setMessage.
        final CustomAlertDialog dialog = cr.showBaseAlertDialog(msg);

        switch (seq) {
            case 2:
                msg = cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_2); // ask_start
                if (cr.ui.mSystemResourceString != null) msg = cr.ui.mSystemResourceString.ask_start;
                break;
            case 3:
                msg = cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_100); // ask_pause
                if (cr.ui.mSystemResourceString != null) msg = cr.ui.mSystemResourceString.ask_pause;
                break;
            case 4:
                msg = cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_3); // ask_end
                if (cr.ui.mSystemResourceString != null) msg = cr.ui.mSystemResourceString.ask_end;
                break;
        }
        //-------------------------------------
        // 1. 메시지
        dialog.setMessage(msg);
        //-------------------------------------
        // 2. 동의 버튼
        dialog.setOkListener(di -> {
            cr.mMvLibManager.sendConfOption(8256, seq);
        });
        dialog.setOkText(cr.getString(R.string.LANG_YES));
        //-------------------------------------
        // 3. 취소 버튼
        dialog.setCancelListener(di -> {

        });
        dialog.setCancelText(cr.getString(R.string.LANG_NO));
        //-------------------------------------
        // 4. 완료
        dialog.show();
    }

    //  회의 시작/중단 버튼
    public void refreshConferenceBtn() {
        // Skipped until the connection reports that the conference is ready to start.
        if (!cr.mvConnect.bConfReadyStart) return;
        CustomButtonManager btnMgr = cr.mCustomButtonManager;

        ViewGroup start = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_CONF_START);
        ViewGroup end = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE);
        // True only when more than one user is in the room and the local user has start auth. For
        // example, when alone in the room it is false, so the default state below disables the
        // start button.
        boolean visible = cr.mRoom.getUserContainer().getTotalCount() > 1 & btnMgr.getButtonAuth(MvLibManager.CUSTOM_BUTTON_CONF_START);

        // Both buttons are reset to hidden, with start selected and pause not, before their use
        // states decide which ones to show.
        start.setSelected(true);
        end.setSelected(false);
        setBtnVisible(start, false);
        setBtnVisible(end, false);

        if (btnMgr.getButtonState(MvLibManager.CUSTOM_BUTTON_CONF_START, btnMgr.bCustomBtnUseMap.get(MvLibManager.CUSTOM_BUTTON_CONF_START))) {
            setBtnVisible(start, true);
            setBtnEnable(start, btnMgr.getButtonAuth(MvLibManager.CUSTOM_BUTTON_CONF_START));
        }

        if (btnMgr.getButtonState(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE, btnMgr.bCustomBtnUseMap.get(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE))) {
            setBtnVisible(end, true);
            setBtnEnable(end, btnMgr.getButtonAuth(MvLibManager.CUSTOM_BUTTON_CONF_PAUSE));
        }

        // CONF_STATE 2 keeps the selection as reset. State 3 also selects pause. Any other value
        // deselects start, enables it only when visible is true, and disables pause regardless of
        // its auth.
        switch (MvConstants.CONF_STATE) {
            case 2:
                break;
            case 3:
                end.setSelected(true);
                break;
            default:
                start.setSelected(false);
                setBtnEnable(start, visible);
                setBtnEnable(end, false);
                break;
        }
    }

    //  타이머 버튼
    public void refreshPresentBtn() {
        // Skipped until the conference is ready to start. The timer button is reset to selected
        // and hidden, then shown only if its use state allows it.
        if (!cr.mvConnect.bConfReadyStart) return;
        CustomButtonManager btnMgr = cr.mCustomButtonManager;
        View view = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_TIMER);
        view.setSelected(true);
        setBtnVisible(view, false);

        if (btnMgr.getButtonState(MvLibManager.CUSTOM_BUTTON_TIMER,btnMgr.bCustomBtnUseMap.get(MvLibManager.CUSTOM_BUTTON_TIMER))){
            setBtnVisible(view, true);
            setBtnEnable(view, btnMgr.getButtonAuth(MvLibManager.CUSTOM_BUTTON_TIMER));
        }

        // With the timer option off, the button stays selected. With it on, TIMER_STATE 1 keeps it
        // selected and every other value clears the selection.
        if (cr.mOptionManager.option.timerUse){
            switch (MvConstants.TIMER_STATE) {
                case 1:
                    view.setSelected(true);
                    break;
                case 2:
                    view.setSelected(false);
                    break;
                default:
                    view.setSelected(false);
                    break;
            }
        }
    }

    //  셀프뷰 버튼
    public void refreshSelfViewBtn() {
        // Waits for the ready-done flag, unlike the conference and timer refreshers, which wait
        // for ready-start.
        if (!cr.mvConnect.bConfReadyDone) return;
        CustomButtonManager btnMgr = cr.mCustomButtonManager;
        ViewGroup selfviewBtn = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_SELF_VIEW);
        boolean buttonState = btnMgr.getButtonState(MvLibManager.CUSTOM_BUTTON_SELF_VIEW, btnMgr.bCustomBtnUseMap.get(MvLibManager.CUSTOM_BUTTON_SELF_VIEW));
        boolean buttonSelected = selfviewBtn.isSelected();

        // If self view is on but the button is no longer allowed, the local video view is hidden
        // and the button is deselected, so the displayed state matches.
        if (buttonSelected && !buttonState){
            cr.ui.setLocalVideoViewVisibility(false);
            selfviewBtn.setSelected(false);
        }

        // Enabled follows the allowed state rather than auth, unlike the other buttons.
        setBtnEnable(selfviewBtn, buttonState);
    }

    //  촬영 버튼
    public void refreshCameraCaptureBtn() {
        // refresh does not call this method, so the capture button's enabled state follows the
        // participant count only after it is invoked.
        ViewGroup button = custom_button_map.get(MvLibManager.CUSTOM_BUTTON_CAMERA_CAPTURE);
        // 참가자가 2명일 때만 촬영 가능
        setBtnEnable(button, cr.mRoom.getUserContainer().getTotalCount() == 2);
    }

    public void refreshWebBtn() {
        int myUserType = cr.mRoom.getMyUserType();
        boolean bUse = false;

        // The web button is enabled if any configured entry matches: its userType is 0 or equals
        // the local user's type, and its authBit is 0 or is held by the local user. The loop stops
        // at the first match. An entry with both set to 0 enables the button for everyone, and an
        // empty list disables it.
        for(WebButton data : cr.mOptionManager.option.mWebButtonOption) {
            if ((data.userType == 0 || myUserType == data.userType) &&
                    (data.authBit == 0 || cr.mRoom.hasMyAuthBit(data.authBit))) {
                bUse = true;
                break;
            }
        }

        CustomButton Web = (CustomButton)custom_button_map.get(MvLibManager.CUSTOM_BUTTON_WEB);
        setBtnEnable(Web,bUse);
    }
}
