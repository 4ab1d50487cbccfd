/*
 * Connects the conference screen to the media library, and turns the library's callbacks into room
 * state, dialogs and exits. onOpenConnection reads the shared field mRoomOpenType and then calls
 * confJoin, confOpen or confClose. confOpen and confJoin fill their parameters through makeParam.
 * The library answers through onConfOpen or onConfJoin, and later onConfReady, which runs
 * checkJoinState and the join-confirm exchange. The public flags bForceLogin, bConfBanished,
 * bExitManually and bJoinRejected are set before exitConf(false) in the banish and reject paths,
 * so that a later onClosed returns without offering a reconnect.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.MvManagerSingleton;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvlib.model.MvLibCloseParam;
import com.valbetro.mvlib.model.MvLibJoinParam;
import com.valbetro.mvlib.model.MvLibOpenParam;
import com.valbetro.mvlib.model.MvLibParam;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.SecureDRM;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.dialog.NoticeMsgDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.status.CallInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.status.CallInfoFragment;
import com.valbetro.mvm.activity.A300_ConfRoom.time.ConfRemainAlarm;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.manager.ErrorMsgManager;
import com.valbetro.mvm.manager.MvProtocolVersionManager;
import com.valbetro.mvm.manager.RoomTimerManager;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.net.MvRequest;
import com.valbetro.mvm.net.callback.AsyncCallBack;
import com.valbetro.mvm.response.ConfJoinResponse;
import com.valbetro.mvm.response.OpenConnectionResponse;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MvConnect extends MvLibPart {

    /**
     * One-shot and static, so it is shared by all instances: onOpenConnection reads it, clears it
     * and passes the old value as the force-login argument of the next open or join.
     */
    public static boolean bNeedForceLogin = false;

    /**
     * Set by onLoginBanish; any of these four flags being true makes onClosed return early.
     */
    public boolean bForceLogin = false;
    public boolean bConfBanished = false;
    public boolean bExitManually = false;
    public boolean bJoinRejected = false;
    /**
     * Set only at the end of onConfReady when the local user is known; bConfReadyStart is set on
     * entry even when that user is missing.
     */
    public boolean bConfReadyDone;
    public boolean bConfReadyStart;

    public boolean bReconnect;//서버 연결 끊음 이후 다시 연결한경우 true
    /**
     * Set by onClosed when the app is paused, so the reconnect popup can be shown later instead of
     * while in the background.
     */
    public boolean bNeedReconnectPopup;
    /**
     * Copied from the open or join response.
     */
    public boolean bBridge;

    /**
     * Running totals for the object's lifetime; each onCallStatusInfo adds its rates divided by
     * 8192, and nothing here resets them.
     */
    private float mTotalBandWidthUp = 0;
    private float mTotalBandWidthDown = 0;

    public MvConnect(A300_ConfRoomActivity activity) {
        super(activity);
    }

    /**
     * Parses the response and records its protocol version before checking success, so the version
     * is stored even on failure. On success the open type picks the request: 1 joins, 0 opens, 3
     * closes the room and shows an uncancelable dialog that exits. Other values send nothing. On
     * failure, error code 0 shows the reconnect popup on the UI thread, 111 sends the user to the
     * Play Store and exits, and any other code shows an error dialog.
     */
    public void onOpenConnection(String data){
        OpenConnectionResponse res = MVUtil.parseJsonData(data, OpenConnectionResponse.class);

        MvProtocolVersionManager.getInstance().SetVersion(res);
        cr.logI(MvProtocolVersionManager.getInstance().toString());

        if (res.isSuccess) {
            int userType = cr.mWebParam.getUserType();
            mRoom.setMyUserType(userType);
            // The static flag is copied before it is cleared, so only this one request carries the
            // force-login request.
            boolean isNeedToForceLogin = bNeedForceLogin;
            if (bNeedForceLogin) {
                bNeedForceLogin = false;
            }
            if (cr.mRoomOpenType == 1) {
                confJoin(cr.mWebParam.getConfcode(), userType, isNeedToForceLogin);
                cr.refreshVideoWithSize();
            } else if (cr.mRoomOpenType == 0) {
                confOpen(cr.mWebParam.getConfcode(), isNeedToForceLogin);
                cr.refreshVideoWithSize();
            } else if (cr.mRoomOpenType == 3) {//룸 닫기
                confClose(cr.mWebParam.getConfcode());
                cr.showBaseAlertDialog(cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5), dialog -> {
                    cr.exitConf(true);
                }, null).setCancelable(false);
            }
        } else {
            TraceLog.e("OPEN_CONNECTION : " + ErrorMsgManager.getErrorMsg(cr, res.errorCode));
            if (res.errorCode == 0) {
                cr.runOnUiThread(() -> ui.showReconnectPopup());
            } else if (res.errorCode == 111) {
                cr.showBaseAlertDialog(ErrorMsgManager.getErrorMsg(cr, res.errorCode), dialog -> {
                    cr.goPlayStoreAndExitApp();
                }, null).setCancelable(false);
            } else {
                ui.showErrDialog(ErrorMsgManager.getErrorMsg(cr, res.errorCode));
            }
        }
    }

    /**
     * Replaces every hyphen with a space; for example "12-30-45" is stored as "12 30 45".
     */
    public void onConfCreateTime(String time) {
        cr.mRoom.mCreateTime = time.replace("-", " ");
    }

    /**
     * The bridge flag, elapsed time and protocol version are taken from the response before
     * success is checked. On failure, procOpenJoinError chooses the dialog. On success, the
     * wrong-password flag is cleared and the web server is told that the conference was created.
     */
    public void onConfOpen(boolean isSuccess, String data) {

        ConfJoinResponse confJoinResp = MVUtil.parseJsonData(data, ConfJoinResponse.class);

        bBridge = confJoinResp.isBridge;
        cr.mConfTime.setElapsedTime(confJoinResp.elapsedTime);
        MvProtocolVersionManager.getInstance().SetVersion(confJoinResp);
        cr.logI(MvProtocolVersionManager.getInstance().toString());

        if (!isSuccess) {
            procOpenJoinError(confJoinResp);
        } else {
            cr.bWrongPassword = false;
            sendConfCreated();
        }
    }

    /**
     * On success, applies the response to the room: timer state, conference times, join-confirm
     * type, template settings, web options, pen service, note mode and secure-share handling. The
     * room password is cleared once it has been accepted.
     */
    public void onConfJoin(boolean isSuccess, String data) {

        ConfJoinResponse confJoinResp = MVUtil.parseJsonData(data, ConfJoinResponse.class);

        MvProtocolVersionManager.getInstance().SetVersion(confJoinResp);
        cr.logI(MvProtocolVersionManager.getInstance().toString());

        if (!isSuccess) {
            procOpenJoinError(confJoinResp);
        } else {

            // 회의실 내 타이머 상속
            try {
                // The raw JSON is parsed a second time because the timer fields are read by key. A
                // missing timerState, timerNo, timerTotalTime or timerElapsedTime throws
                // JSONException, which is only printed, and skips the rest of the timer setup.
                JSONObject json = new JSONObject(data);
                if (!json.isNull("timerUse")){
                    mOptionManager.option.timerUse = json.getInt("timerUse") == 1 ? true : false;
                    if (mOptionManager.option.timerUse){
                        MvConstants.TIMER_STATE = json.getInt("timerState");
                        RoomTimerManager.timerNo = json.getInt("timerNo");
                        RoomTimerManager.timerTotalTime = json.getInt("timerTotalTime");
                        RoomTimerManager.timerElapsedTime = json.getInt("timerElapsedTime");
                        // The stored value becomes total minus elapsed; for example a total of 600
                        // and an elapsed value of 150 give 450, which is what the timer receives.
                        RoomTimerManager.timerElapsedTime = RoomTimerManager.timerTotalTime - RoomTimerManager.timerElapsedTime;
                        cr.mBodaTimer.setTimerElapsedTime(RoomTimerManager.timerElapsedTime);
                        // State 1 starts the timer running; state 2 only shows the time text,
                        // without starting it.
                        if (MvConstants.TIMER_STATE == 1){
                            cr.mBodaTimer.startTimer();
                        }else if (MvConstants.TIMER_STATE == 2){
                            cr.mBodaTimer.setElapsedTimeText();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            cr.logD("response.elapsedTime = " + confJoinResp.elapsedTime);
            cr.logD("response.estimatedEndTime = " + confJoinResp.estimatedEndTime);

            cr.mConfTime.setElapsedTime(confJoinResp.elapsedTime);
            cr.mConfTime.setConfEndTime(confJoinResp.estimatedEndTime);
            bBridge = confJoinResp.isBridge;
            mOptionManager.option.mJoinAfterConfirm = confJoinResp.joinAfterConfirmType;
            cr.bWrongPassword = false;
            cr.mSetting.mRoomPw = "";
            mRoom.mJoinResponse = confJoinResp;

            mRoom.setGroupCount(confJoinResp.groupCount);
            mRoom.setRoomType(confJoinResp.mRoomType);
            // The template key is the group code and template ID joined by an underscore. The
            // default data, the template and then all template data are loaded in that order,
            // before the display adapter reloads.
            String templateKey = confJoinResp.groupCode + "_" + confJoinResp.templateID;
            cr.mSetting.setTemplateKey(templateKey);
            cr.mSetting.loadDefaultData();
            cr.mSetting.loadTemplate();
            cr.mSetting.loadTemplateDataAll();
            ui.mSettingLayerAdt.mDisplayAdt.load();
            cr.mvSetup.mFirstPresiderID = confJoinResp.firstPresiderID;

            cr.mOptionManager.updateWebOption();

            if (confJoinResp.isNeoPenUse() && cr.mNeoPenManager != null) {
                cr.mNeoPenManager.StartService();
            }

            cr.noteManager.initComponent();

            cr.noteManager.noteQuestionSolveMode = confJoinResp.noteMode;
            SecureDRM.setOption(cr.mOptionManager.option);
            // When secure mode 16 is available, received video is paused and the status bar views
            // are refreshed.
            if (SecureDRM.isSecureAvailable(16)){
                cr.mMvLibManager.pauseRecvVideo(true);
                cr.ui.mStatusBarLayer.updateAllViews();
            }

        }
    }

    /**
     * Runs once the room is ready. If the local user is not known yet, it only logs. Otherwise it
     * starts the conference clock, loads custom buttons and canvas settings, lays out the UI and
     * menus, and shows the join notice if one is set. The join check and a video refresh come
     * after that.
     */
    public void onConfReady(){
        bConfReadyStart = true;
        boolean isMobileMode = false;
        ConfUser me = cr.me();
        WebOption option = mOptionManager.option;
        if (me == null) {
            TraceLog.f("CONF_READY my data is null..");
        } else {
            cr.mConfTime.startTimer();
            cr.mConfTime.syncElapsedTime();
            cr.mCustomButtonManager.loadCustomButtonState();

            // For site 5 in window mode 1, the fixed video and share lists are cleared and the
            // window state is saved, and then the mode is set back to 0.
            if (MvConstants.SITE_ID() == 5 && mOptionManager.option.mWindowMode == 1) {
                mSetting.setVideoModeFixList("");
                mSetting.setShareModeFixList("");
                mSetting.saveWindowState();

                mOptionManager.option.mWindowMode = 0;

            }

            ui.mCanvasFragment.checkSettingData();
            ui.mNoteCanvasFragment.checkSettingData();
            ui.loadChatTranslateUI(option);

            // Mode 0 is passed to loadLeftLayout as mobile mode.
            if (cr.mMode == 0){
                isMobileMode = true;
            }
            cr.loadLeftLayout(isMobileMode);

            ui.setMenuFixedTopBottom(option.isFixedTopBar(), option.isFixedBottomBar());

            if (mOptionManager.option.bSelfViewWhenJoin){
                ui.setLocalVideoViewVisibility(true);

                // The self-view button is marked used and selected only if that custom button is
                // configured.
                if (cr.mCustomButtonManager.mCustomButtonInfos.containsKey(MvLibManager.CUSTOM_BUTTON_SELF_VIEW)) {
                    cr.mCustomButtonManager.bCustomBtnUseMap.put(MvLibManager.CUSTOM_BUTTON_SELF_VIEW,1);
                    ui.mCustomButtonAdapter.custom_button_map.get(MvLibManager.CUSTOM_BUTTON_SELF_VIEW).setSelected(true);
                }
            }

            ui.mSettingLayerAdt.mCustomAdt.refresh();
            ui.mCustomButtonAdapter.refresh();

            ui.mBannerUtil.loadUrl();

            ui.mSettingLayerAdt.refresh();

            // 입장 공지 설정에 따른 표시
            if (cr.mOptionManager.option.mJoinNoticeType == 2 &&
                    StringUtils.isNotEmpty(cr.mOptionManager.option.mJoinNoticeContent)){
                cr.mMessageBoxManager.show(900, cr.mOptionManager.option.mJoinNoticeContent, dialog -> {
                    dialog.dismiss();
                    checkJoinState();
                }, dialog -> { // negative - 취소 버튼
                    cr.ui.mConnectDialog.setText(cr.getString(R.string.LANG_CLOSE_CONF, ""));

                    cr.mHandler.post(() -> {
                        dialog.dismiss();
                        cr.exitConf(true);
                    });
                });
            }else{
                checkJoinState();
            }

            // The video refresh is posted to the handler, so it runs after the rest of this
            // method.
            cr.mHandler.post(()->{
                cr.refreshVideo(0);
            });

            bConfReadyDone = true;
        }
    }

    /**
     * Stores the host's decision on the local user and acts on it. Accept posts handler message
     * 100 and closes the face-to-face dialog. Reject sets bJoinRejected before exiting, so
     * onClosed does nothing afterwards. Defer mutes outgoing audio. Face-to-face opens the video
     * dialog, or switches it to the face-to-face type.
     */
    public void onJoinConfirmResponse(ConfUser.CONFIRM_STATE confirmState){

        if (cr.me() == null){
            return;
        }

        cr.me().setAcceptState(confirmState);
        switch (confirmState){
            case ACCEPT:
                Log.d("SHMV","onJoinConfirmResponse accept");
                // The same delayed message 100 that checkJoinState posts on every path where the
                // user is let in.
                cr.mHandler.sendEmptyMessageDelayed(100, 100);
                if (ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.dismiss();
                }
                if(NoticeMsgDialog.isWait()){
                    ui.mNoticeDialog.show();
                }
                break;
            case REJECT:
                Log.d("SHMV","onJoinConfirmResponse reject");
                if (ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.dismiss();
                }
                bJoinRejected = true;
                cr.exitConf(false);
                // exitConf(false) runs first, and exitConf(true) runs again only when the
                // rejection dialog is confirmed.
                cr.showBaseAlertDialog(getString(R.string.LANG_JOIN_CONFIRM_REJECT), dialog -> {
                    cr.exitConf(true);
                }, null);
                break;
            case DEFER:
                Log.d("SHMV","onJoinConfirmResponse defer");
                cr.mMvLibManager.pauseSendAudio(true);
                if (ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.setType(FaceToFaceDialog.JoinType.ATTENDER_DEFER, cr.mRoom.getRoleUser(RoleType.진행자));
                }
                break;
            case FACE2FACE:
                // The first face-to-face round sets up the devices through the dialog; later
                // rounds make outgoing video follow device 0 and outgoing audio follow the
                // dialog's mic switch.
                if (ui.mFaceToFaceDialog.isFirst) {
                    ui.mFaceToFaceDialog.setFirstDevice();
                } else {
                    cr.mMvLibManager.pauseSendVideo(!cr.mRoom.getMe().isDeviceOn(0));
                    cr.mMvLibManager.pauseSendAudio(!ui.mFaceToFaceDialog.isMicOn());
                }
                Log.d("SHMV","onJoinConfirmResponse f2f");
                if (ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.setType(FaceToFaceDialog.JoinType.ATTENDER_F2F, cr.mRoom.getRoleUser(RoleType.진행자));
                } else {
                    ui.mFaceToFaceDialog.show(FaceToFaceDialog.JoinType.ATTENDER_F2F, cr.mRoom.getRoleUser(RoleType.진행자));
                }
                break;
        }
    }

    /**
     * Adds a user who is asking to join. An empty or unparsable payload is ignored. If a user with
     * the same ID is already listed, that entry leaves first. If the face-to-face dialog was aimed
     * at it, face-to-face is sent again to the new index and the dialog is retargeted. The accept
     * state is reset to INVALID_VALUE, and rights, substitute image and devices are parsed from
     * the same JSON before the user enters.
     */
    public void onJoinConfirmRequest(String data){
        if (data == null || data.isEmpty()) return;
        ConfUser userData = MVUtil.parseJsonData(data, ConfUser.class);
        TraceLog.lib("data = " + userData);
        if (userData == null) return;
        ConfUser findUser = mRoom.getUserContainer().getUser(userData.getUserID());
        if (findUser != null){
            mRoom.leave(findUser.getUserIndex());
            if (ui.mFaceToFaceDialog.mTargetUser != null && ui.mFaceToFaceDialog.mTargetUser.getUserIndex() == findUser.getUserIndex()){
                mMvLibManager.sendJoinConfirmFace2Face(new int[]{userData.getUserIndex()});
                ui.mFaceToFaceDialog.mTargetUser = userData;
            }
        }
        userData.setAcceptState(ConfUser.CONFIRM_STATE.INVALID_VALUE);
        cr.mvUser.setEnterUserAuth(userData, data);//입장한 유저의 권한 파싱
        cr.mvUser.setEnterUserVideoSubstitute(userData, data);//입장한 유저의 대체이미지
        cr.mvUser.setEnterUserDevice(userData);//입장한 유저의 장치상태
        mRoom.enter(userData);
        cr.mConfUserListAdapter.notifyDataSetChanged();
    }

    /**
     * The reason text is not used; every reject goes through the REJECT case.
     */
    public void onJoinConfirmReject(String reason){
        onJoinConfirmResponse(ConfUser.CONFIRM_STATE.REJECT);
    }

    public void onJoinConfirmAccept(){
        onJoinConfirmResponse(ConfUser.CONFIRM_STATE.ACCEPT);
    }

    public void onJoinConfirmDefer(){
        onJoinConfirmResponse(ConfUser.CONFIRM_STATE.DEFER);
    }

    public void onJoinConfirmFace2Face(){
        onJoinConfirmResponse(ConfUser.CONFIRM_STATE.FACE2FACE);
    }

    /**
     * Shows the error message, and parseRecvErrorExitConf decides the exit only after the dialog
     * is confirmed.
     */
    public void onRecvError(int cmd, int errorCode) {

        TraceLog.e("RECV_ERROR : " + ErrorMsgManager.getErrorMsg(cr, errorCode));
        cr.showBaseAlertDialog(ErrorMsgManager.getErrorMsg(cr, errorCode), dialog -> {
            cr.parseRecvErrorExitConf(errorCode);
        }, null);
    }

    /**
     * bConfBanished is set before exitConf(false), so a following onClosed returns early.
     * Confirming the dialog calls exitConf(true).
     */
    public void onConfBanish(){
        bConfBanished = true;
        cr.exitConf(false);
        cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_BANISH), dialog -> {
            cr.exitConf(true);
        }, null);
    }

    /**
     * Like onConfBanish, but sets bForceLogin, adds the login-banish text, and sets result 100
     * before the final exit.
     */
    public void onLoginBanish() {
        cr.logD("cps onLoginBanish");
        bForceLogin = true;
        cr.exitConf(false);
        String str = cr.getString(R.string.LANG_MSG_BANISH) + " (" + cr.getString(R.string.LANG_MSG_LOGIN_BANISH) + ")";
        cr.showBaseAlertDialog(str, dialog -> {
            cr.setResult(100);
            cr.exitConf(true);
        }, null);
    }

    public void onCheckForceLogin(){
        ui.showForceLoginDialog();
    }

    /**
     * A count of 0xffff is ignored. A count of 60 or more leaves the conference; for example 59
     * still shows the connecting dialog of type 0, and 60 exits.
     */
    public void onReconnectTry(int triedCount, String serverIp){
        if(triedCount != 0xffff) {
            if (triedCount >= 60) {
                cr.exitConf(true);
            } else {
                ui.mConnectDialog.show();
                ui.mConnectDialog.setType(0);
            }
        }
    }

    /**
     * Handles an unexpected close. If one of the exit flags is set, it does nothing. Otherwise it
     * leaves the conference, removes the local user from the room, and either shows the reconnect
     * popup on the UI thread or, while paused, sets bNeedReconnectPopup.
     */
    public void onClosed() {

        if (bForceLogin || bConfBanished || bExitManually || bJoinRejected) return;

        cr.exitConf(false);
        if (mRoom.getMe() != null) {
            mRoom.leave(mRoom.getMe().getUserIndex());
        }
        if (MvConstants.isPause()) {
            TraceLog.d("CONF_CLOSED", TraceLog.LogEventType.MV_LIB, "app state = pause");
            bNeedReconnectPopup = true;
        } else {
            cr.runOnUiThread(() -> ui.showReconnectPopup());
        }
    }

    /**
     * exitConf(false) always runs, but the closing dialog is skipped while the remaining-time
     * alarm dialog is showing. The server's end text is used when present, otherwise the default
     * text.
     */
    public void onConfClose(int errorCode){
        cr.exitConf(false);

        ConfRemainAlarm alarm = cr.mConfTime.mConfRemainAlarm;
        if (alarm != null && alarm.remainAlarmDialog != null && alarm.remainAlarmDialog.isShowing())
            return;

        String result = cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5);
        if (ui.mSystemResourceString != null) {
            result = ui.mSystemResourceString.end;
        }
        cr.showBaseAlertDialog(result, dialog -> {
            cr.exitConf(true);
        }, null);
    }

    /**
     * Reason 121 banishes the local user unless they hold right 16388. A valid index that is not
     * the local user's (or any index while the local user is unknown) removes that user, may post
     * a leave notice in chat, and clears any pending confirm dialogs for them. Otherwise the local
     * user was removed: reasons 22 and 120 show the banish message, and any other reason sets
     * bConfBanished and shows the end message.
     */
    public void onQuitRoomUser(int userIndex, int reason){
        if (reason == 121){
            if (!cr.mRoom.hasMyAuth(16388)){
                onConfBanish();
            }
        }else if (userIndex != 0xffff && (cr.me() == null || cr.me().getUserIndex() != userIndex)){
            ConfUser user = cr.mRoom.leave(userIndex);

            if (user != null){
                // A leave notice is added only when the user held right 16399 and chat notices are
                // enabled.
                if (mRoom.hasAuthOfUser(user, 16399) && mOptionManager.option.bChatNoticeShow) {
                    cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_LEAVE_USER, cr.mRoom.getDisplayName(user)), user.getGroupNo());
                }
            }
            quitUserHideJoinConfirmDialog(userIndex);
            quitUserHideFaceToFaceDialog(userIndex);
        }else{
            if (reason == 22 || reason == 120){
                onConfBanish();
            }else{
                bConfBanished = true;
                cr.exitConf(false);
                String str = cr.getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_5);
                if (ui.mSystemResourceString != null) {
                    str = ui.mSystemResourceString.end;
                }
                cr.showBaseAlertDialog(str, dialog -> {
                    cr.exitConf(true);
                }, null);
            }
        }
    }

    /**
     * Sums the four send rates and the four receive rates from the status JSON. Each getter must
     * return a numeric string, or Float.parseFloat throws. The sums are added to the totals
     * divided by 8192; for example a send sum of 16384 adds 2.0. The call-info panel gets the
     * current and total values only while its button is selected.
     */
    public void onCallStatusInfo(String data) {
        CallInfo callInfo = MVUtil.parseJsonData(data, CallInfo.class);
        if (mMvLibManager != null) {
            if (mMvLibManager.getRtpManager() != null) {
                float up   = Float.parseFloat(callInfo.getAudioSendBandwidth())
                        + Float.parseFloat(callInfo.getShareAudioSendBandwidth())
                        + Float.parseFloat(callInfo.getVideoSendBandwidth())
                        + Float.parseFloat(callInfo.getShareVideoSendBandwidth());
                float down = Float.parseFloat(callInfo.getAudioRecvBandwidth())
                        + Float.parseFloat(callInfo.getShareAudioRecvBandwidth())
                        + Float.parseFloat(callInfo.getVideoRecvBandwidth())
                        + Float.parseFloat(callInfo.getShareVideoRecvBandwidth());
                mTotalBandWidthUp += up / 8192;
                mTotalBandWidthDown += down / 8192;
                CallInfoFragment callInfoFragment = ui.mCallInfoFragment;
                if (callInfoFragment != null) {
                    callInfoFragment.getHardWareInfo();
                    if (ui.mBtnCallInfo.isSelected()) {
                        // Modes 2 and 5 check the received video size for channel 1; other modes
                        // check the video mixer size. Both only log when the size is missing.
                        if (cr.mMode == 2 || cr.mMode == 5) {
                            ui.mCallInfoFragment.setvalue(callInfo.getVideoCodecName(),
                                    callInfo.getAudioCodecName(),
                                    Integer.parseInt(callInfo.getSendFramerate()),
                                    up, down, mTotalBandWidthUp, mTotalBandWidthDown);
                            if (mMvLibManager.getRtpManager().getRecvVideoSize(1) == null) {
                                cr.logE("getRecvVideoSize. handler not prepared. createRtpManager call first.");
                            }
                        }else{
                            ui.mCallInfoFragment.setvalue(callInfo.getVideoCodecName(),
                                    callInfo.getAudioCodecName(),
                                    Integer.parseInt(callInfo.getSendFramerate()),
                                    up, down, mTotalBandWidthUp, mTotalBandWidthDown);
                            if (mMvLibManager.getRtpManager().getVideoMixerSize() == null) {
                                cr.logE("getVideoMixerSize. handler not prepared. createRtpManager call first.");
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The keys userIndex, cmd and isDrop must all be present; a missing key throws JSONException,
     * which is logged and skips the rest. The drop toast is shown before the user lookup, so it
     * appears even for an unknown index, which then returns without a state change.
     */
    public void onPacketDrop(String param){
        try {
            JSONObject json = new JSONObject(param);
            int userIndex = Integer.parseInt(json.getString("userIndex"));
            json.getString("cmd");
            boolean isDrop = json.getBoolean("isDrop");
            if (isDrop){
                // Uses the board-download wording while the data up/down dialog is open, and the
                // general video-drop wording otherwise.
                if (ui.mDataUpDownDialog.isShowing()){
                    cr.showConferenceToast(getString(R.string.LANG_BOARD_DOWNLOAD_VIDEO_PACKET_DROP));
                }else{
                    cr.showConferenceToast(getString(R.string.LANG_OPERATION_SUB_STATE_VIDEO_DROP));
                }

            }

            ConfUser user = mRoom.mUserContainer.getUser(userIndex);
            if (user == null) return;
            user.setPacketDropState(isDrop);
            cr.runOnUiThread(() -> {
                ui.mStatusBarLayer.setPacketDropState(user.getChannelByGroup(), isDrop);
                ui.mCallInfoFragment.setPacketDrop(isDrop, isDrop);
            });
        } catch (JSONException e) { Log.exceptionLog(this, "onPacketDrop", e); }
    }

    /**
     * Passes the same state to the call-info button image and the call-info fragment.
     */
    public void onFlowSendState(int state){
        ui.setCallInfoBtnImage(state);
        ui.mCallInfoFragment.setFlowSendState(state);
    }

    /**
     * Fills the fields that open and join share on the object it is given, and returns that same
     * object, so callers can cast the result back to their own type. Capture is fixed at 640x480
     * and 10 fps. A non-null group code must parse as an int. The reconnect flag comes from
     * bReconnect.
     */
    private MvLibParam makeParam(MvLibParam param, String confCode, boolean forceLogin){
        param.mCaptureWidth = 640;
        param.mCaptureHeight = 480;

        param.mFrameRate = 10;

        param.mLocalViewParent = ui.mLocalVideoView;
        param.mPeerViewParent = ui.mRemoteVideoView;
        param.mMediaViewParent  = ui.mMediaView;

        if("65535".equals(confCode)) {
            param.mConfCode = confCode;
        }
        param.mUserID = cr.mWebParam.getUserid();
        param.mUserName = cr.mWebParam.getUserName();
        param.mPasswd = cr.mWebParam.getUserpwd();
        param.mDepartNo = cr.mWebParam.getDepartNo();
        if(cr.mWebParam.getGroupcode() != null) {
            param.mGroupCode = Integer.parseInt(cr.mWebParam.getGroupcode());
        }
        param.mConfCode = confCode;
        param.mAuthenticode = cr.mWebParam.getCompanyAuthKey();
        param.mUseVoiceCallMode = true;
        param.mUseEchoCancel = SiteOptions.App.USE_ECHO_CANCEL;
        param.mPauseStartMic = true;

        param.mForceBanish = forceLogin;
        param.mCpsIndex = cr.mWebParam.getCpsIndex();

        param.mLangType = MvApplication.getSystemLanguage();

        if (cr.mWebParam.getSecondIp() != null) {
            param.mUseSecondIP = cr.mWebParam.getSecondIp().equals("1");
        }

        // The device model HL105 turns off the front camera and preview mirroring.
        if(android.os.Build.MODEL.equals("HL105")) {
            param.mFrontCamUse = false;
            param.mPreviewMirror = false;
        }
        param.mVideoMixerParam.mBgColor = ThemeManager.getInstance().getColor(T.color.MODE_BACK);

        // These client options can be replaced by confOpen when a conference option is set.
        param.mOptions = cr.mWebParam.getClientOption(mSetting);

        param.mIsReconnect = bReconnect;

        return param;
    }

    /**
     * Adds the open-only fields: user type, title, join check, template number (which must be
     * numeric if present) and the conference option. Nothing is sent when the manager reference
     * has been cleared, for example after logoutServer.
     */
    public void confOpen(String confCode, boolean forceLogin){
        TraceLog.t("confOpen confCode = " + confCode + ", isForceLogin = " + forceLogin);
        MvLibOpenParam param = (MvLibOpenParam) makeParam(new MvLibOpenParam(), confCode, forceLogin);

        param.mUserType = cr.mWebParam.getUserType();
        param.mTitle = cr.mWebParam.getConftitle();
        param.mIsJoin = cr.mWebParam.getJoinCheck() != 0;
        if (StringUtils.isNotEmpty(cr.mWebParam.getTemplateNm())){
            param.mTemplateNumber = Integer.parseInt(cr.mWebParam.getTemplateNm());
        }

        if (StringUtils.isNotEmpty(cr.mWebParam.getConfOption())){
            param.mOptions = cr.mWebParam.getConfOption();
        }

        if (mMvLibManager != null)
            mMvLibManager.confOpen(param);
    }

    /**
     * The room password is sent only when it is not empty; onConfJoin clears it after a successful
     * join.
     */
    public void confJoin(String confCode, int userType, boolean forceLogin){
        TraceLog.t("confJoin confCode = " + confCode + ", isForceLogin = " + forceLogin);
        MvLibJoinParam param = (MvLibJoinParam) makeParam(new MvLibJoinParam(), confCode, forceLogin);

        param.mUserType = userType;

        if(StringUtils.isNotEmpty(cr.mSetting.mRoomPw)) {
            param.mRoomPwd = cr.mSetting.mRoomPw;
        }

        if(mMvLibManager != null)
            mMvLibManager.confJoin(param);
    }

    /**
     * Builds the close parameters directly, without makeParam. Here the group code is parsed only
     * when it is neither null nor empty.
     */
    public void confClose(String confCode){

        TraceLog.t("confClose confCode = " + confCode);
        MvLibCloseParam param = new MvLibCloseParam();
        param.mUserID = cr.mWebParam.getUserid();
        param.mUserName = cr.mWebParam.getUserName();
        param.mPasswd = cr.mWebParam.getUserpwd();
        param.mConfCode = confCode;
        param.mAuthenticode = cr.mWebParam.getCompanyAuthKey();
        if(cr.mWebParam.getGroupcode() != null && !cr.mWebParam.getGroupcode().isEmpty()) {
            param.mGroupCode = Integer.parseInt(cr.mWebParam.getGroupcode());
        }
        mMvLibManager.confClose(param);
    }

    /**
     * Logs out the shared manager only if it exists, and clears both references, so later confOpen
     * and confJoin calls send nothing.
     */
    public void logoutServer(){
        if(!MvManagerSingleton.isNull()) {
            TraceLog.i("CONF EXIT");
            MvManagerSingleton.logout();
            cr.mMvLibManager = null;
            mMvLibManager = null;
        }
    }

    /**
     * The force-login dialog comes before any error code. For code 1309, logging out first
     * releases the library before the password is asked for again. Code 111 leads to the Play
     * Store. Any other code shows the message, and on confirmation the app exits when started from
     * a scheme link, or the conference is left otherwise.
     */
    private void procOpenJoinError(ConfJoinResponse response) {

        if (response == null) return;

        if (response.needToShowDialogForForceLogin()){
            ui.showForceLoginDialog();
        }else {
            TraceLog.e("OPEN_JOIN : " + ErrorMsgManager.getErrorMsg(cr, response.mErrorCode));

            if (response.mErrorCode == 1309){//비밀번호가 틀릴때
                logoutServer();
                ui.showInputPasswordDialog();
            }else if (response.mErrorCode == 111){
                cr.showBaseAlertDialog(ErrorMsgManager.getErrorMsg(cr, response.mErrorCode), dialog -> {
                    cr.goPlayStoreAndExitApp();
                }, null).setCancelable(false);
            }else{
                cr.showBaseAlertDialog(ErrorMsgManager.getErrorMsg(cr.getApplicationContext(), response.mErrorCode), dialog -> {
                    if (cr.mWebParam.isScheme()) {
                        cr.ExitApp();
                    } else {
                        cr.exitConf(true);
                    }
                }, null);
            }
        }
    }

    /**
     * Posts the group code, user ID and conference code to the web server's create-complete
     * endpoint. Errors are only logged, and a success reply is not used.
     */
    private void sendConfCreated(){
        List<NameValuePair> data = new ArrayList<>();

        data.add(new BasicNameValuePair("groupcode", cr.mWebParam.getGroupcode()));
        data.add(new BasicNameValuePair("userId", cr.mWebParam.getUserid()));
        data.add(new BasicNameValuePair("confcode", cr.mWebParam.getConfcode()));

        MvRequest.getInstance().request(cr.mSetting.mWebServerInputUrl, "rest/api/conference/create/complete.json", data, new AsyncCallBack<Object>(){
            @Override
            public void onError(Object errData) {
                cr.logI("confCreated error : " + errData.toString());
            }

            @Override
            public void call(Object objData) {

            }
        }, null);
    }

    /**
     * Decides whether the local user may enter at once or must wait for the host. If no
     * confirmation is required, or the user is the RoleType.진행자 holder, is of user type 4 or 5, or
     * is a rejoining user whose type maps to 1, handler message 100 is posted after 100 ms.
     * Otherwise the simple mode sends a request to the host, if there is one, and switches the
     * connecting dialog to type 1, while the video mode opens the face-to-face dialog. Any other
     * mode also lets the user in.
     */
    private void checkJoinState(){
        boolean usePass = false;

        if (cr.mOptionManager.option.mJoinConfirmRejoinDirectUserType != null && cr.me().isRejoin()){
            usePass = cr.mOptionManager.option.mJoinConfirmRejoinDirectUserType.get(cr.me().getUserType()) == 1;
        }

        if (!cr.mOptionManager.option.isJoinConfirmRequired){
            cr.mHandler.sendEmptyMessageDelayed(100, 100);
        }else{
            ConfUser presenter = cr.mRoom.getRoleUser(RoleType.진행자);
            if (cr.mRoom.getMyRole() == RoleType.진행자
                    || cr.me().getUserType() == 4
                    || cr.me().getUserType() == 5
                    || usePass){// 자신이 진행자 / 사용자 유형 4, 5 / 재입장 바로 허용이면 허락확인 무시
                cr.mHandler.sendEmptyMessageDelayed(100, 100);
            }else{
                if (mOptionManager.option.isJoinConfirmSimple()){// 일반
                    if (presenter != null) {
                        mMvLibManager.sendJoinConfirmRequest(new int[]{presenter.getUserIndex()});
                    }
                    ui.mConnectDialog.setType(1);
                }else if (mOptionManager.option.isJoinConfirmVideo()){// 화상대면
                    ui.mFaceToFaceDialog.show(FaceToFaceDialog.JoinType.ATTENDER_DEFER, cr.mRoom.getRoleUser(RoleType.진행자));
                }else{
                    cr.mHandler.sendEmptyMessageDelayed(100, 100);
                }
            }
        }
    }

    /**
     * The confirm dialog's object lists the user indexes still waiting. Only the first match is
     * handled: a defer is sent for it, and either its entry is removed or, if it was the last one,
     * the dialogs close and a cancel notice is shown. For example, with the list [5, 9] and index
     * 9, a defer goes to 9 and the list becomes [5].
     */
    private void quitUserHideJoinConfirmDialog(int userIndex) {
        if (cr.ui.mJoinConfirmDialog.isShowing() && cr.ui.mJoinConfirmDialog.getObject() instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList<Object>) cr.ui.mJoinConfirmDialog.getObject();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Integer && (Integer) list.get(i) == userIndex) {
                    cr.mMvLibManager.sendJoinConfirmDefer(new int[]{userIndex});
                    if (list.size() == 1){
                        if (cr.ui.mJoinConfirmReasonDialog.isShowing())
                            cr.ui.mJoinConfirmReasonDialog.dismiss();
                        cr.ui.mJoinConfirmDialog.dismiss();
                        cr.showBaseAlertDialog(cr.getString(R.string.LANG_JOIN_USER_CANCEL));
                    }else{
                        list.remove(i);
                    }
                    return;
                }
            }

        }
    }

    /**
     * Only when the face-to-face dialog is aimed at the leaving user: a defer is sent for them,
     * both dialogs close, and the cancel notice is shown.
     */
    private void quitUserHideFaceToFaceDialog(int userIndex) {
        if (cr.ui.mFaceToFaceDialog.isShowing() && cr.ui.mFaceToFaceDialog.mTargetUser != null && cr.ui.mFaceToFaceDialog.mTargetUser.getUserIndex() == userIndex) {
            cr.mMvLibManager.sendJoinConfirmDefer(new int[]{userIndex});
            if (cr.ui.mJoinConfirmReasonDialog.isShowing())
                cr.ui.mJoinConfirmReasonDialog.dismiss();
            cr.ui.mFaceToFaceDialog.dismiss();
            cr.showBaseAlertDialog(cr.getString(R.string.LANG_JOIN_USER_CANCEL));
        }
    }
}
