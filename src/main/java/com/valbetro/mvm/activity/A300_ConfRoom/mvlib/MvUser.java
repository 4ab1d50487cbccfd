/*
 * Applies conference-user events from the media library to the room model (mRoom), the saved
 * settings (mSetting) and the conference UI. The events cover joins and leaves, group moves,
 * device states, roles, seats, authority, remote device settings, aliases and audio peak levels,
 * and most arrive as JSON strings. Most handlers look the user up by index in mRoom's user
 * container and return early when no user is found. A join goes through onInfoRoomUser, which
 * fills in auth, substitute-video, device and join-time data before procEnterUser registers the
 * user. When the joining user is me, onConfJoinCompleted then configures the RTP manager.
 * mIsFirstJoin is raised by onConfJoinCompleted and lowered by procConfRole, which passes it to
 * mRoom.setRole.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.InterpreterUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoom.MRS.MrsCallDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.McuManager;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.ConnectDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.connection.FaceToFace.FaceToFaceDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.device.DeviceInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.ChangedUserNameInfo;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.SubstituteInfo;
import com.valbetro.mvm.model.SystemResourceString;
import com.valbetro.mvm.model.auth.AuthInfo;
import com.valbetro.mvm.model.auth.UserAuthInfo;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.response.ConfRoleResponse;
import com.valbetro.mvm.response.ConfSeatResponse;
import com.valbetro.mvm.response.UserDeviceInfoResponse;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kr.co.telbelio.RtpManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MvUser extends MvLibPart {
    /**
     * True from onConfJoinCompleted until the end of the next procConfRole call that finds cr.me()
     * non-null. Only the role event handled in that window passes true to mRoom.setRole; any role
     * event clears it, not only set == 1.
     */
    public boolean mIsFirstJoin = false;

    public MvUser(A300_ConfRoomActivity cr) {
        super(cr);
    }

    /**
     * Handles both entering and leaving; the parsed ConfUser's isEnter() picks the branch. It
     * returns early when parsing yields null, when the library manager or its RTP manager is
     * missing, or when result is false. Both branches end by refreshing the status bar for the
     * user's channel, cleaning that user's personal messages and updating the user count.
     */
    public void onInfoRoomUser(boolean result, String strUser) {
        ConfUser cu = MVUtil.parseJsonData(strUser, ConfUser.class);
        if (cu == null) {
            return;
        }

        MvLibManager libManager = cr.mMvLibManager;
        if (libManager == null || libManager.getRtpManager() == null) {
            return;
        }

        if ( !result || strUser == null ) return;

        // In interpreter mode every user reported here, entering or leaving, has personal audio
        // rejection set before any other processing.
        if ( InterpreterUtil.getInstance(cr).isInterpreterMode() ) {
            cu.setPersonalRejectAudio( true );
        }

        // A name of the form "user|sales" becomes user name "user" and department "sales". Any
        // name containing a pipe turns on department display, even when the split gives one piece:
        // "user|" splits to ["user"] because trailing empty strings are dropped, so the name stays
        // unchanged.
        if (cu.getUserName().contains("|")) {
            String[] strArray = cu.getUserName().split("\\|");
            if (strArray != null && strArray.length > 1) {
                cu.setUserName(strArray[0]);
                cu.setDepartment(strArray[1]);
            }

            WebOption webOption = cr.mOptionManager.option;
            if (!webOption.bDepartmentUse) {
                webOption.bDepartmentUse = true;
            }
        }

        // The order matters: auth, substitute info, device states and the normalized join time are
        // set on cu before procEnterUser. procEnterUser checks authority for the join notice and
        // compares join times for the join timer.
        if (cu.isEnter()) {
            setEnterUserAuth(cu, strUser);
            setEnterUserVideoSubstitute(cu, strUser);
            setEnterUserDevice(cu);
            setEnterUserJoinTime(cu);
            procEnterUser(cu);

            if (cu.isMe()) {
                try {
                    // The flag is read from the raw JSON. A missing or JSON-null key means true. A
                    // parse failure is only printed and leaves the option as it was.
                    JSONObject json = new JSONObject(strUser);
                    if(json.isNull("isJoinConfirmRequired") == false) {
                        cr.logD("isJoinConfirmRequired !NULL=" + json.getBoolean("isJoinConfirmRequired"));
                        cr.mOptionManager.option.isJoinConfirmRequired = json.getBoolean("isJoinConfirmRequired");
                    }
                    else {
                        cr.logD("isJoinConfirmRequired NULL");
                        cr.mOptionManager.option.isJoinConfirmRequired = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These steps run after procEnterUser, so mRoom already holds me when the alias
                // text and join completion use it.
                mRoom.setMyUserType(cu.getUserType());
                ui.mSettingLayerAdt.mDisplayAdt.setAliasText(mRoom.getDisplayName(cu));

                onConfJoinCompleted(cu);

                // recall with user setting view after joinCompleted
                ui.mSettingLayerAdt.mDisplayAdt.loadWithoutSetting();
            } else {
                // A file id of 0 means no avatar. Only ids absent from etc_all get a new avatar
                // entry, numbered one past the current etc_avatar size, and a download request.
                long avatar_fileId = cu.getAvatarFileID();
                if (avatar_fileId != 0) {
                    if (cr.mEtcFileManager.etc_all.get(avatar_fileId) == null) {
                        EtcFileData etcFile = cr.mEtcFileManager.makeAvatarEtcFileData(avatar_fileId, (cr.mEtcFileManager.etc_avatar.size() + 1), String.valueOf(avatar_fileId));
                        cr.mEtcFileManager.addMap(etcFile);
                        mMvLibManager.sendRequestFileDownload(avatar_fileId);
                    }
                }

                cr.noteManager.doJoinedConfUser(cu);
            }
        } else {
            // The leave notice needs three things: chat notices enabled, the user is not me, and
            // the user holds authority 16399. Join notices in procEnterUser use the same authority
            // check.
            if (mOptionManager.option.bChatNoticeShow &&
                    cu.isNotMe() &&
                    mRoom.hasAuthOfUser(cu, 16399) == true
            ) {
                cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_LEAVE_USER, mRoom.getDisplayName(cu)), cu.getGroupNo());
            }

            // If the leaving user was sharing a screen, both screen-share flags on the activity
            // are reset.
            if (cu.isScreenShare()) {
                cr.mScreenShareStart = false;
                cr.mScreenSecondShareStart = false;
            }

            // Open connection and face-to-face dialogs are told about other users leaving; my own
            // leave skips them.
            if (cu.isNotMe()) {
                ConnectDialog connectDialog = cr.ui.mConnectDialog;
                if (connectDialog != null) {
                    connectDialog.doLeaveConfUser(cu);
                }

                FaceToFaceDialog faceToFaceDialog = cr.ui.mFaceToFaceDialog;
                if (faceToFaceDialog != null) {
                    faceToFaceDialog.doLeaveConfUser(cu);
                }

                cr.noteManager.doQuittedConfUser(cu);
            }

            procLeaveUser(cu);

            // If the single-video view shows this user's index, it is stopped. If it shows someone
            // else, nothing is changed for this user. Only when the single-video view is off is
            // the user removed from the status bar. mRoom.leave comes last, after these UI steps.
            if (ui.mStatusBarLayer.bShowOneVideo) {
                if (cu.getUserIndex() == ui.mStatusBarLayer.mShowOneVideoUserIndex) {
                    ui.mStatusBarLayer.stopOneVideo(true);
                }
            } else {
                ui.mStatusBarLayer.removeUser(cu);
            }
            mRoom.leave(cu.getUserIndex());
        }

        ui.mStatusBarLayer.updateStatusbar(cu.getChannel());

        cr.mPersonalMsgManager.cleanMessage(cu);

        ui.updateUserCountUI();
    }

    /**
     * Unknown users and unchanged states are ignored, so the status bar only redraws on a real
     * change. For my own index, personal menu button 121's selected state is also synced.
     */
    public void onAvatarOn(boolean on, int userIndex) {
        final ConfUser cu = cr.mRoom.getUserContainer().getUser(userIndex);
        if (cu == null) {
            TraceLog.w("onAvatarOn ignore. reason : user not found. userIndex = " + userIndex);
            return;
        }

        if (cu.isAvatarOn() == on) {
            TraceLog.t("onAvatarOn ignore. reason : Avatar state same. isOn = " + on);
            return;
        }

        cu.setAvatarOn(on);
        ui.mStatusBarLayer.updateStatusbar(cu.getChannel());
        if (userIndex == cr.me().getUserIndex()) {
            cr.ui.getPersonalMenuButton(121).setSelected(on);
        }
    }

    /**
     * Moves a user between the main group (group 0) and subgroups. layoutId and viewMode are read
     * only for validation: getInt throws if either is missing, so the whole event is logged and
     * dropped.
     */
    public void onGroupJoin(String data) {

        try {
            JSONObject json = new JSONObject(data);
            int joinUserIndex = json.getInt("userIndex");
            int joinGroupNo = json.getInt("groupNo");
            int joinGroupChannel = json.getInt("groupChannel");
            json.getInt("layoutId");
            json.getInt("viewMode");

            ConfUser cu = mRoom.getUserContainer().getUser(joinUserIndex);
            if (cu == null)
                return;

            // Moving from group 2 to group 3 calls leaveSubGroup and then enterSubGroup(cu, 3,
            // channel). Moving from the main group to a subgroup skips the leave step. Group 0
            // only leaves.
            if (joinGroupNo == 0) {
                mRoom.leaveSubGroup(cu);
            } else {
                if (cu.isMainGroup() == false) {
                    mRoom.leaveSubGroup(cu);
                }
                mRoom.enterSubGroup(cu, joinGroupNo, joinGroupChannel);
            }

            if (cu.isMe()) {
                // For me, the status bar's seat list is swapped for the seat container of my new
                // group number, and the agenda is reset.
                ui.mStatusBarLayer.mConfSeatList =  mRoom.mSeatContainerMap.get(cu.getGroupNo()).getConfSeatList();
                ui.notifyStatusBarChange();
                ui.mDocListManager.agendaReset(true);
            } else {
                ui.notifyStatusBarChange();
            }

            cr.mConfUserListAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.exceptionLog(this, "onGroupJoin", e);
        }
    }

    /**
     * Device state 4 is ignored outright. A state equal to the stored one is skipped before mRoom
     * is updated. Device type 1 refreshes my own mic button, the face-to-face dialog's mic button
     * and the device items. Type 0 refreshes the other party's view in a showing face-to-face
     * dialog. Other types only update mRoom.
     */
    public void onUserDeviceInfo(String data) {
        final UserDeviceInfoResponse resp = MVUtil.parseJsonData(data, UserDeviceInfoResponse.class);
        TraceLog.lib(resp.toString());

        if(resp.getDeviceState() == 4) return;

        final ConfUser confUser = mRoom.getUserContainer().getUser(resp.getUserIndex());
        if (confUser == null) {
            return;
        }

        int deviceState = confUser.getDeviceState(resp.getDeviceType());
        if (deviceState == resp.getDeviceState()) {
            // 이전과 상태가 같을 경우 UI 업데이트 하지 않음.
            return;
        }
        mRoom.updateUserDeviceInfo(resp.getUserIndex(), resp.getDeviceType(), resp.getDeviceState());

        switch (resp.getDeviceType()) {
        case 1:
            if (confUser.isMe()) {
                ui.mDeviceBtnMic.setSelected(confUser.isMicOn());
                if (ui.mFaceToFaceDialog != null && ui.mFaceToFaceDialog.isShowing()) {
                    ui.mFaceToFaceDialog.refreshMicBtn(confUser.isMicOn());
                }
                ui.refreshDeviceItems();
            }
            break;

        case 0:
            if (ui.mFaceToFaceDialog.isShowing()) {
                ui.mFaceToFaceDialog.refreshYourView();
            }
            break;
        }
    }

    /**
     * Status 6 is the only status that also stores absentReason; for other statuses the previous
     * away reason is kept.
     */
    public void onUserStatus(int userIndex, int userStatus, int absentReason) {
        final ConfUser targetUser = mRoom.getUserContainer().getUser(userIndex);
        if (targetUser == null) {
            return;
        }

        targetUser.setUserStatus(userStatus);
        if (userStatus == 6) {
            targetUser.setAwayReason(absentReason);
        }

        if (!ui.mFaceToFaceDialog.isShowing() ||
                ui.mFaceToFaceDialog.mTargetUser == null ||
                ui.mFaceToFaceDialog.mTargetUser.getUserIndex() != userIndex ) {

            if(cr.me().isMainGroup()) {
                ui.mStatusBarLayer.updateStatusbar(targetUser.getChannel());

            } else {
                if(cr.me().getGroupNo() == targetUser.getGroupNo()) {
                    ui.mStatusBarLayer.updateStatusbar(targetUser.getGroupChannel());
                }
            }

            cr.mConfUserListAdapter.notifyDataSetChanged();

        } else {
            ui.mFaceToFaceDialog.refreshYourView();
        }
    }

    public void onConfRole(String data) {
        ConfRoleResponse response = MVUtil.parseJsonData(data, ConfRoleResponse.class);
        TraceLog.lib("data = " + response);
        if (response == null) {
            TraceLog.w("CONF_ROLE : response data is null");
            return;
        }
        // Per the log text, userIndex 65535 marks an invalid value, and such role events are
        // dropped.
        if (response.userIndex == 65535) {
            TraceLog.w("CONF_ROLE : userIndex is INVALID_VALUE, data = " + response.toString());
            return;
        }

        procConfRole(response);
    }

    /**
     * Each seat entry is skipped when it fails to parse, has RoleType.NONE or has channel 0xFFFF.
     * Set values 1, 2 and 4 mark the user's seat fixed; any other value clears it.
     * procConfSeatResponse still runs when the user is unknown. A JSON error partway through stops
     * the remaining entries and skips the multi-room reload.
     */
    public void onConfSeat(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray array = json.getJSONArray("seat");
            for (int i = 0; i < array.length(); i++) {
                ConfSeatResponse response = MVUtil.parseJsonData(array.getJSONObject(i), ConfSeatResponse.class);
                TraceLog.lib("data = " + response);
                if (response == null) {
                    continue;
                }
                if (response.getType() == RoleType.NONE) {
                    continue;
                }
                if (response.channel == 0xFFFF) {
                    continue;
                }

                ConfUser cu = mRoom.getUserContainer().getUser(response.userID);
                if (cu != null) {
                    if (response.set == 1 || response.set == 2 || response.set == 4) {
                        cu.setIsFixedSeat(true);

                    } else {
                        cu.setIsFixedSeat(false);
                    }
                }

                procConfSeatResponse(response);
            }
            ui.mSettingLayerAdt.mMultiRoomAdt.load();
        } catch (JSONException e) {
            Log.exceptionLog(this, "onConfSeat", e);
        }
    }

    public void onRemoteSetting(String data) {

        // Remote setting messages are ignored entirely while MvConstants reports a pause.
        if (MvConstants.isPause()) return;

        DeviceInfo info = MVUtil.parseJsonData(data, DeviceInfo.class);
        int msgType = info.getMsgType();

        RtpManager rtpManager = mMvLibManager.getRtpManager();
        if (rtpManager == null) {
            return;
        }

        if (msgType == 0) // request
        {
            int controlUserIndex = info.getControlUserIndex();
            int targetUserIndex = info.getTargetUserIndex();

            int nSpkVolume = rtpManager.getSpkVolume(0);
            int nMicVolume = rtpManager.getMicVolume(0);

            boolean bIsPauseVideo = (cr.me().isCamOn() == false);
            boolean bIsMicOff = (cr.me().isMicOn() == false);
            boolean bIsSpkOff = (cr.me().isSpkOn() == false);

            // The volumes are capped but not raised: a speaker volume of 120 is sent as 100, while
            // 40 stays 40.
            if (nSpkVolume > 100) {
                nSpkVolume = 100;
            }

            if (nMicVolume > 100) {
                nMicVolume = 100;
            }

            mMvLibManager.sendRemoteSetting(controlUserIndex, targetUserIndex, nSpkVolume, nMicVolume, bIsSpkOff, bIsMicOff, bIsPauseVideo, 10);

            if (mOptionManager.option.bChatNoticeShow) {
                ConfUser user = mRoom.getUserContainer().getUser(controlUserIndex);
                if (user != null) {
                    cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_REMOTE_DEVICE, mRoom.getDisplayName(user)), user.getGroupNo());
                }
            }

        } else if (msgType == 2) // response
        {
            int nMicVolume = info.getMicVolume();
            int nSpkVolume = info.getSpkVolume();

            // Each volume is applied only when it differs from the saved one. It is then saved,
            // pushed to RTP channel 0 and shown on its slider, so a change to both volumes saves
            // twice.
            if (nMicVolume != mSetting.getMicVolume()) {
                mSetting.setMicVolume(nMicVolume);
                mSetting.saveDefaultData();
                cr.mMvLibManager.getRtpManager().setMicVolume(0, nMicVolume);
                cr.ui.mSettingLayerAdt.mDeviceAdt.mMicBar.setProgress(cr.mSetting.getMicVolume());
            }

            if (nSpkVolume != mSetting.getSpeakerVolume()) {
                mSetting.setSpeakerVolume(nSpkVolume);
                mSetting.saveDefaultData();
                cr.mMvLibManager.getRtpManager().setSpkVolume(0, nSpkVolume);
                cr.ui.mSettingLayerAdt.mDeviceAdt.mSpeakerBar.setProgress(cr.mSetting.getSpeakerVolume());
            }

            // The pause flags are inverted into on-states. The device manager is called only where
            // the state differs from mine, using 0 for the camera, 1 for the mic and 2 for the
            // speaker, the same pairing as the request branch above.
            final boolean isCamOn = !info.isPauseVideo();
            final boolean isMicOn = !info.isPauseMic();
            final boolean isSpkOn = !info.isPauseSpk();

            if (isCamOn != cr.me().isCamOn()) {
                cr.mDeviceManager.set(0, isCamOn);
            }

            if (isMicOn != cr.me().isMicOn()) {
                cr.mDeviceManager.set(1, isMicOn);
            }

            if (isSpkOn != cr.me().isSpkOn()) {
                cr.mDeviceManager.set(2, isSpkOn);
            }
        }
    }

    public void onAuthInfo(boolean result, int type, String param) {
        final UserAuthInfo userAuthInfo = MVUtil.parseJsonData(param, UserAuthInfo.class);
        if (userAuthInfo == null) {
            return;
        }

        // The user is looked up in the main container first, then in the temporary container of
        // users without channel auth. If neither holds the index, the event is dropped.
        ConfUser cu = mRoom.getUserContainer().getUser(userAuthInfo.getUserIndex());
        if (cu == null) {
            cu = mRoom.mTempContainerNoChannelAuth.getUser(userAuthInfo.getUserIndex());
            if (cu == null) {
                return;
            }
        }

        // Index 65535, when a user with that index is found, is applied to my own auth just like
        // my own index. Another user's auth returns right after procAuthInfoForOther, so the mode,
        // mic and stamp steps below only follow my own auth.
        if (userAuthInfo.getUserIndex() == 65535) {
            updateAuthInfo(type, userAuthInfo);

        } else if (cu.isMe() == false ) {
            procAuthInfoForOther(type, cu, userAuthInfo);
            return;

        } else {
            updateAuthInfo(type, userAuthInfo);
        }

        // Without authority 16391 the mode buttons are disabled, unless the mode is 0 or 1. In
        // mode 1 the canvas re-reads my authority.
        if (mRoom.hasMyAuth(16391) == false &&
                cr.mMode != 0 &&
                cr.mMode != 1) {
            ui.disableModeBtns();
        }

        if (cr.mMode == 1) {
            ui.mCanvasFragment.updateWithAuth();
        }

        // The saved mic setting is resynced from mRoom's view of me, and the device manager is
        // flagged that the mic changed.
        if (mSetting.isMicOn() != mRoom.getMe().isMicOn()) {
            mSetting.setMicOn(mRoom.getMe().isMicOn());
            cr.mDeviceManager.setMicChanged(true);
        }

        //stamp Auth change...
        if ( mRoom.hasMyAuth(16384) && mOptionManager.option.bStampUse) {
            // This only turns stamp use on; losing the authority does not turn it off here.
            ui.mCanvasFragment.setStampUse(true);
        }
    }

    /**
     * deviceType 0 controls my camera and 1 my mic; other types do nothing. "isOn" is expected as
     * a string, and Boolean.parseBoolean gives true only for "true" in any letter case.
     */
    public void onAuthControl(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int deviceType = json.getInt("deviceType");
            boolean bDeviceOn = true;

            switch (deviceType) {
            case 0:
                bDeviceOn = Boolean.parseBoolean((String) json.get("isOn"));
                if (json.has("userIndex")) {
                    int userIndex = json.getInt("userIndex");
                    // A command addressed to index 65535 is ignored when my role is RoleType.진행자,
                    // RoleType.부진행자 or RoleType.VIP. Commands without a userIndex always apply.
                    if (userIndex == 65535
                            && (
                                    cr.mRoom.getMyRole() == RoleType.진행자 ||
                                        cr.mRoom.getMyRole() == RoleType.부진행자 ||
                                        cr.mRoom.getMyRole() == RoleType.VIP )
                    ) {
                        return;
                    }
                }

                // Turning the camera on saves camera status 1, sets camera mode 1 and resumes
                // video sending. Turning it off uses 2 for both and pauses sending.
                if(bDeviceOn) {
                    mSetting.setCameraStatus( 1 );
                    mSetting.saveDefaultData();
                    cr.setCameraMode(1);
                    mMvLibManager.pauseSendVideo(false);
                } else {
                    mSetting.setCameraStatus( 2 );
                    mSetting.saveDefaultData();
                    cr.setCameraMode(2);
                    mMvLibManager.pauseSendVideo(true);
                }

                break;

            case 1:
                bDeviceOn = Boolean.parseBoolean((String) json.get("isOn"));
                if (json.has("userIndex")) {
                    int userIndex = json.getInt("userIndex");
                    if (userIndex == 65535
                            && (
                                        cr.mRoom.getMyRole() == RoleType.진행자 ||
                                            cr.mRoom.getMyRole() == RoleType.부진행자 ||
                                            cr.mRoom.getMyRole() == RoleType.VIP )
                    ) {
                        return;
                    }
                }

                // mRoom's mic state is updated only when my mic device is available, using 0 for
                // on and 1 for off.
                if (mRoom.getMe().isDeviceAvailable(deviceType)) {
                    //devicestate update data
                    mRoom.getMe().updateUserDeviceInfo(deviceType, bDeviceOn ? 0 : 1);
                    ui.mStatusBarLayer.updateMicInfoUI(mRoom.getMe());
                }

                mSetting.setMicOn(bDeviceOn);
                ui.mDeviceBtnMic.setSelected(bDeviceOn);
                mMvLibManager.pauseSendAudio(!mRoom.hasMyAuth(16399) || !mSetting.isMicOn());
                ui.refreshDeviceItems();
                break;
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "onAuthControl", e);
        }
    }

    /**
     * audioData holds 3 bytes per user: a 2-byte little-endian user index, then one volume byte.
     * For i = 1, bytes 3 and 4 give the index and byte 5 the volume; index bytes 0x05, 0x00 give
     * index 5. userCount must not exceed audioData.length / 3.
     */
    public void onPeakmeterInfo(int userCount, byte[] audioData) {
        for (int i = 0; i < userCount; i++) {
            byte[] tempUserIndex = new byte[2];
            System.arraycopy(audioData, i * 3, tempUserIndex, 0, 2);

            ByteBuffer bb = ByteBuffer.wrap(tempUserIndex);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            int userIndex = bb.getShort();

            byte volumeData = Array.getByte(audioData, 3 * i + 2);
            try {
                ConfUser user = mRoom.getUserContainer().getUser(userIndex);
                if (user == null) {
                    continue;
                }

                // The user's peak meter detector turns each volume sample into mic-on evidence,
                // which is passed to the peak meter dialog.
                boolean micOnEvidence = user.mPeakMeterDetector.update(volumeData);
                ui.showPeakMeterDialog(user, micOnEvidence);
                // The meter targets the user's group channel by default. In mode 0, a layout with
                // my channel maps my channel's users to 65534, and a layout with yours maps to
                // 65533. If both checks match, 65533 wins because it is applied last.
                int subScreenId = user.getChannelByGroup();

                if (cr.mMode == 0) {
                    LayoutManager layoutManager = cr.mLayoutManager;
                    boolean bHasMyScreen = layoutManager.getLayoutInfo(layoutManager.mLayoutID).hasMyChannel();
                    boolean bHasYourScreen = layoutManager.getLayoutInfo(layoutManager.mLayoutID).hasYourChannel();
                    if (bHasMyScreen && mRoom.getMe() != null && mRoom.getMe().getChannel() == user.getChannel()) {
                        subScreenId = 65534;
                    }
                    if (bHasYourScreen && mRoom.getYou() != null && mRoom.getYou().getChannel() == user.getChannel()) {
                        subScreenId = 65533;
                    }
                }

                ui.mStatusBarLayer.updatePeakMeter(subScreenId, volumeData);

                // volumeData is a signed byte, so only raw values 1 to 127 count as speaking. A
                // user with the mic off is always stored as not speaking. The list redraws only
                // when the stored voice state actually changes.
                if (mOptionManager.option.bIndicateSpeakerOnUserList) {
                    boolean isSpeaking = volumeData > 0;
                    if (user.isVoiceState != isSpeaking) {

                        boolean bOldVoiceState = user.isVoiceState;

                        if (user.isMicOn()) {
                            user.isVoiceState = isSpeaking;
                        } else {
                            user.isVoiceState = false;
                        }

                        if (bOldVoiceState != user.isVoiceState) {
                            cr.mConfUserListAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } catch (NullPointerException e) {
                Log.exceptionLog(this, "onPeakmeterInfo", e);
            }
        }
    }

    /**
     * Unlike onInfoRoomUser, the new name is stored as given, without a "name|department" split.
     * Status bar refresh follows the same group rules as onUserStatus.
     */
    public void onChangedAlias(String strUser) {
        if (strUser == null) {
            return;
        }

        final ChangedUserNameInfo changedUserNameInfo = MVUtil.parseJsonData(strUser, ChangedUserNameInfo.class);
        if (changedUserNameInfo == null) {
            return;
        }

        final ConfUser confUser = mRoom.getUserContainer().getUser(changedUserNameInfo.getUserIndex());
        if (confUser == null) {
            return;
        }

        confUser.setUserName(changedUserNameInfo.getUserName());

        cr.mConfUserListAdapter.notifyDataSetChanged();

        if (cr.me().isMainGroup()) {
            ui.mStatusBarLayer.updateStatusbar(confUser.getChannel());

        } else {
            if (cr.me().getGroupNo() == confUser.getGroupNo()) {
                ui.mStatusBarLayer.updateStatusbar(confUser.getGroupChannel());
            }
        }

        if (confUser.isMe()) {
            ui.mSettingLayerAdt.mDisplayAdt.setAliasText(confUser.getUserName());
        }
    }

    /**
     * The status bar refreshes only when the user shares my group, using the group channel. The
     * toast is always shown and is formatted with the user's main channel number.
     */
    public void onRefuseVideo(int userIndex, boolean refused) {
        ConfUser cu = cr.mRoom.getUserContainer().getUser(userIndex);
        if (cu == null) return;

        cu.setRefuse(refused);

        if (cr.myGroupNo() == cu.getGroupNo()) {
            int channel = cu.getChannelByGroup();
            ui.mStatusBarLayer.updateStatusbar(channel);
        }

        if (refused) {
            cr.showConferenceToast(getString(R.string.LANG_MSG_RECV_VIDEO_BLOCK, cu.getChannel()));
        } else {
            cr.showConferenceToast(getString(R.string.LANG_MSG_RECV_VIDEO_UNBLOCK, cu.getChannel()));
        }
    }

    //proc join user
    protected void procEnterUser(ConfUser cu) {
        // Called by onInfoRoomUser after the auth, device and join-time fields are filled in; a
        // null user is ignored.
        if (cu == null) {
            return;
        }

        cr.logI("join user : " + cu.getUserID() + ", ch : " + cu.getChannel() + ", index : " + cu.getUserIndex());

        // mRoom.enter registers the user before anything else. Other users are then marked
        // accepted, and interpreter audio is started if the user's channel needs it.
        mRoom.enter(cu);

        if (cu.isNotMe()) {
            cu.setAcceptState(ConfUser.CONFIRM_STATE.ACCEPT);
        }

        InterpreterUtil.getInstance(cr).sendOnAudioIfIncludeInterpreterChannel(cu, cu.getChannel());

        WebOption webOption = mOptionManager.option;
        // For me, the notice uses a default name, replaced by the system resource name when one is
        // loaded, and needs my authority 16399. For others it needs their own 16399 authority and
        // uses their display name.
        if (webOption != null && webOption.bChatNoticeShow) {
            if (cu.isMe()) {
                String name = getString(R.string.LANG_MULTIROOM_DEFAULT_STRING_1);
                SystemResourceString mSystemInfoString = ui.mSystemResourceString;
                if (mSystemInfoString != null) {
                    name = mSystemInfoString.name;
                }

                if (mRoom.hasMyAuth(16399)) {
                    cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_JOIN_ME, name), cu.getGroupNo());
                }
            } else {
                if (mRoom.hasAuthOfUser(cu, 16399)) {
                    cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_JOIN_USER, mRoom.getDisplayName(cu)), cu.getGroupNo());
                }
            }
        }

        if (SiteOptions.Room.SHOW_BOX_JOIN) {
            // Both times are parsed from the zero-padded strings set by setEnterUserJoinTime. The
            // join timer starts only for other users who joined after me.
            long myJoinTime = MVUtil.parseTime(mRoom.getMe().getJoinTime());
            long userJoinTime = MVUtil.parseTime(cu.getJoinTime());

        	if (cu.isNotMe() && myJoinTime < userJoinTime) {
                ui.mStatusBarLayer.startJoinTimer(cu.getChannel());
            }
        }

        // Users of client type 7 update the MRS call dialog, with true on entry; procLeaveUser
        // sends false for the same type.
        if (cu.getClientType() == 7) {
            MrsCallDialog mrsCallDialog = ui.mMrsCallDialog;
            if (mrsCallDialog != null) {
                mrsCallDialog.updateMrsCallInfo(true, cu.getUserName());
            }
        }
    }

    /**
     * The raw authInfo object is kept on the user and also parsed into base auth. A missing key
     * logs the error and leaves the auth unchanged.
     */
    public void setEnterUserAuth(ConfUser cu, String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            cu.authInfo = json.getJSONObject("authInfo");

            AuthInfo authInfo = MVUtil.parseJsonData(cu.authInfo, AuthInfo.class);
            cu.setBaseAuth(authInfo);

        } catch (JSONException e) {
            cr.logE("setEnterUserAuth json parsing exception : " + e.getMessage());
        }
    }

    /**
     * The comma list needs at least 13 fields. Fields 0 to 7, 11 and 12 are used, and 8 to 10 are
     * skipped. For "1,2,3,4,5,6,7,8,0,0,0,9,10", end is 9 and maxCount 10. A non-numeric used
     * field aborts before setSubstitute, so nothing is applied.
     */
    public void setEnterUserVideoSubstitute(ConfUser cu, String strData) {
        try {
            JSONObject json = new JSONObject(strData);
            if (json.has("videoSubstituteFileId")) {
                String[] info = json.getString("videoSubstituteFileId").split(",");
                if (info.length >= 13) {
                    SubstituteInfo substituteInfo = new SubstituteInfo();
                    substituteInfo.noCam = Integer.parseInt(info[0]);
                    substituteInfo.camStop = Integer.parseInt(info[1]);
                    substituteInfo.camAway = Integer.parseInt(info[2]);
                    substituteInfo.avatar = Integer.parseInt(info[3]);
                    substituteInfo.refuse = Integer.parseInt(info[4]);
                    substituteInfo.reject = Integer.parseInt(info[5]);
                    substituteInfo.subGroup = Integer.parseInt(info[6]);
                    substituteInfo.castOption = Integer.parseInt(info[7]);
                    substituteInfo.end = Integer.parseInt(info[11]);
                    substituteInfo.maxCount = Integer.parseInt(info[12]);
                    cu.setSubstitute(substituteInfo);
                }
            }
        } catch (JSONException e) {
            cr.logE("setEnterUserVideoSubstitute json parsing exception : " + e.getMessage());
        } catch (NumberFormatException e) {
            cr.logE("setEnterUserVideoSubstitute number parsing exception : " + e.getMessage());
        }
    }

    /**
     * Device types 0, 1 and 3 take the user's video, audio and second-video states, while type 2
     * always starts at 1.
     */
    public void setEnterUserDevice(ConfUser cu) {
        Map<Integer, Integer> stateMap = new HashMap<>();
        stateMap.put(0, cu.getVideoState());
        stateMap.put(1, cu.getAudioState());
        stateMap.put(2, 1);
        stateMap.put(3, cu.getSecondVideoState());

        mRoom.initUserDeviceInfo(cu, stateMap);
    }

    /**
     * Rewrites the join time from unpadded fields to zero-padded ones. For example, a month of 1
     * becomes 01, and a second of 7 becomes 07, keeping every time string the same width. A parse
     * failure leaves the original string in place.
     */
    public void setEnterUserJoinTime(ConfUser cu) {
        try {
            FastDateFormat origin = FastDateFormat.getInstance("yyyy/M/d-H:m:s");
            Date date = origin.parse(cu.getJoinTime());

            FastDateFormat target = FastDateFormat.getInstance("yyyy/MM/dd-HH:mm:ss");
            cu.setJoinTime(target.format(date));

        } catch (ParseException e) {
            Log.exceptionLog(this, "onInfoRoomUser date", e);
        }
    }

    //proc leave user
    protected void procLeaveUser(ConfUser cu) {
        // Personal messages are cleared for the leaving user before the MRS dialog update;
        // onInfoRoomUser then calls mRoom.leave.
        cr.mPersonalMsgManager.leaveUser(cu);

        if (cu.getClientType() == 7) {
            MrsCallDialog mrsCallDialog = ui.mMrsCallDialog;
            if (mrsCallDialog != null) {
                mrsCallDialog.updateMrsCallInfo(false, cu.getUserName());
            }
        }
    }

    /**
     * Auth type 3 replaces the other user's base auth, and type 4 shows the request dialog. Other
     * types are ignored.
     */
    private void procAuthInfoForOther(int authType, ConfUser user, UserAuthInfo authInfo) {

        switch (authType) {
            case 3: {
                user.setBaseAuth(authInfo);
                break;
            }
            case 4: {
                ui.showRequestAuthDialog(authType, authInfo);
                break;
            }
        }
    }

    /**
     * Same switch as procAuthInfoForOther, but type 3 updates my own base auth and then refreshes
     * the UI that depends on my auth.
     */
    private void updateAuthInfo(int authType, UserAuthInfo authInfo) {
        switch (authType) {
            case 3: {
                mRoom.getMe().setBaseAuth(authInfo);
                cr.updateUIAboutMyAuth();
                break;
            }
            case 4: {
                ui.showRequestAuthDialog(authType, authInfo);
                break;
            }
        }
    }

    /**
     * Does nothing without an RTP manager. It records the join time, applies the saved volumes to
     * RTP channel 0, forces landscape orientation, shows the room layout and sets mIsFirstJoin. It
     * then sets peak-meter delivery from the site option, runs MCU invitations and resets the pen
     * state when the join response enables the pen.
     */
    private void onConfJoinCompleted(ConfUser cu) {
        MvLibManager libManager = mMvLibManager;
        if (libManager == null || libManager.getRtpManager() == null) {
            return;
        }

        cr.mConfTime.mConferenceJoinTime = System.currentTimeMillis();

        mMvLibManager.getRtpManager().setMicVolume(0, mSetting.getMicVolume());
        mMvLibManager.getRtpManager().setSpkVolume(0, mSetting.getSpeakerVolume());
        ui.mWebShareFragment.setMargin(0, 0);
        mMvLibManager.getRtpManager().setOrientation(RtpManager.eOrientationType.eOrientationLandscapeRight);
        cr.findViewById(R.id.conference_room_layout).setVisibility(View.VISIBLE);
        // The size listener is set to an empty lambda, so size changes are received and ignored.
        mMvLibManager.getRtpManager().setSizeChangedListener((nChannelIndex, nWidth, nHeight) -> {
        });

        mIsFirstJoin = true;


        mMvLibManager.getRtpManager().setKeepPreviewSizeRatio(false);
        mMvLibManager.setPeakmeterInfo(SiteOptions.Room.SHOW_PEAKMETER);

        cr.checkNeedReturnPresider();

        cr.notifyMyInfoChanged();

        // MCU call 처리..
        procConfInfoEx();
        if(mRoom.mJoinResponse.isNeoPenUse()) {
            mMvLibManager.sendPenState(false, false);
        }
    }

    public void processAvatar(ConfUser me) {
        WebOption webOption = cr.mOptionManager.option;

        // upload the custom avatar images
        if (cr.mEtcFileManager.getCustomImageList(7).length > 0) {
            for (String fileName : cr.mEtcFileManager.getCustomImageList(7)) {
                String filePath = MvConstants.CUSTOM_AVATAR_PATH + fileName;
                cr.mvSetup.sendRequestFileUpload(7, filePath, fileName, false);
            }
        }

        SparseArray<Integer> avatarStateJoin = webOption.mAvatarStateJoin;
        // If no avatar join state exists for my user type, the avatar is turned off with file id
        // 0, saved and the method returns. In that case me is not updated and nothing is sent.
        if (avatarStateJoin == null || avatarStateJoin.get(cr.me().getUserType(), null) == null) {
            mSetting.mAvatarState = 0;
            mSetting.setAvatarFileID(0L);
            mSetting.saveHideData();
            return;
        }

        int joinState = webOption.mAvatarStateJoin.get(cr.me().getUserType());
        // State 0 always turns the avatar off. State 1 picks the first avatar entry only when the
        // saved file id is unknown to etc_all; otherwise the saved state is kept. State 2 keeps a
        // known saved avatar and turns an unknown one off.
        switch (joinState) {
            case 0:
                mSetting.mAvatarState = 0;
                mSetting.setAvatarFileID(0L);
                break;

            case 1:
                if (cr.mEtcFileManager.etc_all.get(mSetting.getAvatarFileID()) == null) {
                    LongSparseArray<EtcFileData> etcAvatar = cr.mEtcFileManager.etc_avatar;
                    if (etcAvatar != null && etcAvatar.size() > 0) {
                        EtcFileData avatarData = cr.mEtcFileManager.etc_avatar.valueAt(0);
                        if (avatarData != null) {
                            mSetting.mAvatarState = 1;
                            mSetting.setAvatarFileID(avatarData.getfileID());
                        }
                    }
                }
                break;

            case 2:
                if (cr.mEtcFileManager.etc_all.get(mSetting.getAvatarFileID()) == null) {
                    mSetting.mAvatarState = 0;
                    mSetting.setAvatarFileID(0L);
                }
                break;
        }

        mSetting.saveHideData();
        me.setAvatarOn(mSetting.mAvatarState == 1);
        me.setAvatarFileID(mSetting.getAvatarFileID());
        // Only state 1 announces the avatar. Option code 16512 carries the avatar file id, and my
        // status bar channel is refreshed.
        if (mSetting.mAvatarState == 1) {
            cr.mMvLibManager.sendAvatarOn(true);
            cr.mMvLibManager.sendUserOption(me.getUserIndex(), 16512, mSetting.getAvatarFileID());
            ui.mStatusBarLayer.updateStatusbar(me.getChannelByGroup());
        }
    }

    private void procConfInfoEx() {
        // A new McuManager replaces any previous one on every call, even when there is no extra
        // conference info.
        cr.mMcuManger = new McuManager(mMvLibManager);
        if (StringUtils.isEmpty(cr.mWebParam.getConfInfoEx())) return;
        try {
            Map<String, JSONObject> confInfos = MVUtil.parseConfInfoEx(cr.mWebParam.getConfInfoEx());

            for (Map.Entry<String, JSONObject> entry: confInfos.entrySet()) {
                String confInfoContainer = entry.getKey();
                JSONObject confInfoExJson = entry.getValue();

                if (confInfoContainer.equals("EXT_INVITE")) {
                    // For EXT_INVITE entries, if the raw string is a JSON object with a "uri" key,
                    // that whole object is used instead of the parsed entry. One MCU call is made
                    // per EXT_INVITE entry.
                    if (cr.mWebParam.getConfInfoEx().charAt(0) == '{') {
                        JSONObject originJson = new JSONObject(cr.mWebParam.getConfInfoEx());
                        if (originJson.has("uri")) {
                            confInfoExJson = originJson;
                        }
                    }
                    cr.mMcuManger.callMCU(confInfoExJson, cr.mWebParam);
                }
            }
        } catch (JSONException e) {
            Log.exceptionLog(this, "procConfInfoEx", e);
        }
    }

   /**
    * set 0 clears the role type. set 1 clears it and then assigns it to the user, passing
    * mIsFirstJoin. For RoleType.발표자, set 2 shows the request dialog and set 3 shows a denial
    * alert. The role changes in mRoom happen even when the user is unknown; the steps after the
    * null check need the user.
    */
   public void procConfRole(ConfRoleResponse response) {
        if (cr.me() == null) {
            return;
        }

        ConfUser confUser = mRoom.getUserContainer().getUser(response.userIndex);

        if(response.set == 0) {
            mRoom.unsetRole(response.getType());
        }
        else {
            if (response.getType() == RoleType.발표자) {
                if (response.set == 2) {
                    showRoleSpeakDialog(confUser);
                } else if (response.set == 3) {
                    cr.showBaseAlertDialog(getString(R.string.LANG_REQ_AUTH_DENY, getString(R.string.LANG_PRESENTER)));
                }
            }


            if (response.set == 1) {
                mRoom.unsetRole(response.getType());
                mRoom.setRole(response.userIndex, response.getType(), mIsFirstJoin);
            }
        }

        if (confUser == null) {
            TraceLog.w("confUser is null..");
            return;
        }

        // A RoleType.진행자 event about another user notifies the open face-to-face and connect
        // dialogs, whatever the set value.
        if(RoleType.진행자 == response.getType() && confUser.isNotMe()) {
            final FaceToFaceDialog faceToFaceDialog = cr.ui.mFaceToFaceDialog;
            if(faceToFaceDialog != null) {
                faceToFaceDialog.doJoinPresider(confUser);
            }

            final ConnectDialog connectDialog = cr.ui.mConnectDialog;
            if(connectDialog != null) {
                connectDialog.doJoinPresider(confUser);
            }
        }

        // Notices are posted only for set 1 (assigned) and set 0 (released).
        if (mOptionManager.option.bChatNoticeShow) {
            if (response.set == 1) {
                cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_SET_ROLE,
                        mRoom.getDisplayName(confUser),
                        response.getType().getName()), confUser.getGroupNo());
            } else if (response.set == 0) {
                cr.mChatManager.addChatNoticeMessage(getString(R.string.LANG_MSG_RELEASE_ROLE,
                        mRoom.getDisplayName(confUser),
                        response.getType().getName()), confUser.getGroupNo());
            }
        }

        // With bPresenterWithMic on, becoming RoleType.발표자 saves my mic state and forces the mic
        // on, and release restores it. A RoleType.발표자 event about someone else also restores a
        // saved state, for example when the role passes to another user.
        if (confUser.isMe() && response.getType() == RoleType.발표자 && mOptionManager.option.bPresenterWithMic == true) {
            if (response.set == 1) {
                mSetting.mIsMicStateSave = true;
                mSetting.mMicStateOnPresenter = mSetting.isMicOn();
                cr.mDeviceManager.set(1, true);
            } else if(response.set == 0) {
                if (mSetting.mIsMicStateSave == true) {
                    mSetting.mIsMicStateSave = false;
                    cr.mDeviceManager.set(1, mSetting.mMicStateOnPresenter);
                }
            }
		} else if(confUser.isMe() == false && response.getType() == RoleType.발표자 && mSetting.mIsMicStateSave == true) {
			mSetting.mIsMicStateSave = false;
			cr.mDeviceManager.set(1, mSetting.mMicStateOnPresenter);
		}

        // cr.me() was already checked on entry, so this always clears mIsFirstJoin after the first
        // handled role event.
        if (cr.me() != null) {
            mIsFirstJoin = false;
            if (confUser.isMe()) {
                cr.notifyMyInfoChanged();
            }
        }
    }

    private void procConfSeatResponse(ConfSeatResponse confSeatResponse)
    {
        mRoom.getUserContainer().getUser(confSeatResponse.userID);

        // The RoleType.발표자 seat channel is copied into the options, and set 0 resets it to 0.
        if (confSeatResponse.getType() == RoleType.발표자)
        {
            if(confSeatResponse.set == 0)
                mOptionManager.option.mPresenterChannel = 0;
            else
                mOptionManager.option.mPresenterChannel = confSeatResponse.channel;
        }

        // set 1 sets the fixed seat, 0 unsets it and 2 changes it. Sets 3 and 4 unset and then set
        // again, fully replacing the seat. Other values do nothing.
        switch (confSeatResponse.set)
        {
            case 1 :
                mRoom.setFixedSeat(confSeatResponse);
                break;

            case 0 :
                mRoom.unsetFixedSeat(confSeatResponse);
                break;

            case 2 :
                mRoom.changeFixedSeat(confSeatResponse);
                break;

            case 3 :
            case 4 :
                mRoom.unsetFixedSeat(confSeatResponse);
                mRoom.setFixedSeat(confSeatResponse);
                break;

            default :
                break;
        }
    }

    void showRoleSpeakDialog(ConfUser cu) {
        if(cu == null) return;

        // customOptionMap key 12 decides whether accepting only dismisses the dialog or also
        // grants the role.
        final boolean talkManual = cr.mOptionManager.option.customOptionMap.get(12);

        final String msg = cr.getString(R.string.LANG_REQ_PRESENTER, mRoom.getDisplayName(cu));
        cr.mMessageAlarmManager.show(
                8226, msg,
                null,
                dialogInterface -> {
                    // On accept, unless that option is on, RoleType.발표자 is granted to the user
                    // with set 1, target 65535 and the user's channel.
                    if ( !talkManual && cu != null ) {
                        cr.mMvLibManager.sendConfRole(cu.getUserIndex(),
                                65535, cu.getChannel(),
                                RoleType.발표자.getValue(), 1);
                    }

                    dialogInterface.dismiss();
                },
                dialogInterface -> {
                    if ( cu != null ) {
                        // Rejecting sends set 3, the value procConfRole shows as a denial alert.
                        cr.mMvLibManager.sendConfRole(
                                cu.getUserIndex(), 65535,
                                cu.getChannel(), RoleType.발표자.getValue(),
                                3
                        );
                    }

                    dialogInterface.dismiss();
                }
        );
    }
}
