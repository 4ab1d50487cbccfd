/*
 * Defines the set of callbacks through which events are delivered to an implementing class. Every
 * method is abstract and returns void, so an implementer must supply a body for each one, even an
 * empty one, and can hand nothing back to the caller. Payloads arrive mostly as plain strings,
 * with a few maps, arrays, byte data and numeric codes. The interface fixes no format for any of
 * them.
 */
package com.valbetro.mvlib.interfaces;

import com.valbetro.mvlib.model.MvLibExtendMsg;

import java.util.Map;

public interface IMvLibListener {
    void onViewMode(String viewMode);

    void onLayoutTypeChanged(String layoutType);

    void onUserDeviceInfo(String deviceInfo);

    void onMediaShareInfo(boolean isOn, String shareInfo);

    void onCustomButtonInfo(String buttonInfo);

    void onSystemResource(String resource);

    /**
     * Passes one option code with a long value and three int parameters; the signature alone does
     * not say which of these a given option uses.
     */
    void onConfOption(int option, long value, int param1, int param2, int param3);

    void onConfOptionStr(int option, String value);

    /**
     * The signature fixes no array length, so implementations should not assume a size.
     */
    void onConfOptionArray(int option, int[] values);

    void onConfCreateTime(String createTime);

    public void onCmdExtend(MvLibExtendMsg extendMsg);

    /**
     * Map values are typed Object, so implementations must cast each entry to the type they
     * expect, as also in onExtActionInfo, onExtBodaMessage, onBoardRotate and onImageData.
     */
    void onExtAction(Map<String, Object> data);

    void onExtActionInfo(Map<String, Object> data);

    public void onExtBodaMessage(Map<String,Object> data);

    void onTextChat(boolean isSuccess, String message);

    void onBoardUrl(String url);

    void onBoardOrder(boolean isSuccess, String order);

    void onOpenConnection(String info);

    void onOpenWebPage(String url);

    void onSecondVideoShare(boolean isOn, int userNum);

    void onOneVideo(boolean isOn, int userNum);

    void onVadMode(boolean isOn, int mode);

    void onPeakmeterInfo(int userNum, byte[] peakData);

    /**
     * Unlike the Object maps, values here are Integer. Unboxing the null returned for an absent
     * key throws NullPointerException.
     */
    void onChangeVideoQuality(Map<String, Integer> map);

    void onVadUser(int userNum);

    void onTransMsg(String message);

    void onChangedAlias(String alias);

    void onUserStatus(int userNum, int status, int value);

    void onCaptionText(String text);

    void onCaptionInfo(String info);

    void onUserOption(int userNum, int option, long value);

    void onScreenShareInfo(String info);

    void onInfoRoomUser(boolean isSuccess, String userInfo);

    void onQuitRoomUser(int userNum, int reason);

    void onAgendaReset();

    void onChannelChanged(boolean isSuccess, int userNum, int channel, int value);

    void onRecvFirstRtpVideo(int userNum, int channel, int type);

    void onRecvFirstRtpAudio(int userNum, int channel);

    void onRecvError(int errorType, int errorCode);

    void onPacketDrop(String info);

    void onCallStatusInfo(String info);

    void onRecvVideoSizeChanged(String info);

    void onAvatarOn(boolean isOn, int userNum);

    void onCameraStarted();

    void onNoteStartInfo(String info);

    void onNotePage(String page);

    void onTransFileStartInfo(String info);

    void onTransFileState(String state);

    void onEtcFileList(String fileList);

    /**
     * File ids are long, while states are plain int codes, matching onEtcFileUploadState.
     */
    void onEtcFileDownloadState(long fileId, int state);

    void onEtcFileUploadState(long fileId, int state);

    void onNoteAgendaSOA(String info);

    void onNoteAgendaEOA(String info);

    void onNoteAgendaSOF(String info);

    void onNoteAgendaEOF(String info);

    void onLoginBanish();

    void onConfSeat(String seat);

    void onConfRole(String role);

    void onConfBanish();

    /**
     * As in the other isSuccess callbacks, nothing in the signature ties the string to the flag,
     * so an implementation should handle any string with either value.
     */
    void onConfOpen(boolean isSuccess, String info);

    void onConfJoin(boolean isSuccess, String info);

    void onConfReady();

    void onGroupJoin(String info);

    void onChangeMixingInfo(int mixingType, boolean isOn);

    void onSupportVideoQuality(String quality);

    void onNoticeMsg(String message);

    void onSupportMvConfType(String confType);

    void onConfClose(int reason);

    void onConfServerRecord(String info);

    void onConfServerRecordPart(String info);

    void onResUserLock(String info);

    void onConfQuit();

    void onPenState(int userNum, boolean isOn, boolean value);

    void onWebPage(String url);

    void onBoardRotate(Map<String, Object> map);

    void onNoteZoom(String zoom);

    void onCameraDeviceError(int errorCode);

    void onAudioDeviceError(int errorCode);

    void onCaptionCommand(String command);

    void onAuthInfo(boolean isSuccess, int authType, String info);

    void onConfRoleAuthInfo(boolean isSuccess, String info);

    void onConfUserTypeAuthInfo(boolean isSuccess, String info);

    void onAgendaImageDrawData(boolean isSuccess, String data);

    void onImageData(boolean isSuccess, Map<String, Object> map);

    void onMulticastResult(int type, int result, boolean isSuccess, int param1, int param2, int[] values);

    void onJoinConfirmDefer();

    void onJoinConfirmAccept();

    void onJoinConfirmReject(String reason);

    void onJoinConfirmRequest(String info);

    void onJoinConfirmFace2Face();

    void onRefuseVideo(int userNum, boolean isRefused);

    void onLogCollectLastfile(String fileName);

    void onAutoLogReady();

    void onAutoLogComplete();

    void onLibLog(int level, String message);

    void onRemoteSetting(String setting);

    void onTitlePwdChanged(String info);

    void onReconnectTry(int tryCount, String info);


    /*
     * call back listener
     */
    void onFlowSendState(int sessionID);

    void onClosed();

    void onNetworkState(int netType);

    void onNoteAnswer(String answer);

    void onChangeUserOption(String option);

    /**
     * fileSetNum is a long here and in onNoteDrawData but an int in onShareDrawData. A set number
     * above 2147483647 can arrive only through the long-typed callbacks.
     */
    void onNoteAllDrawData(boolean isSuccess, long fileSetNum, int curagenda, String data);

    void onShareDrawData(boolean isSuccess, int fileSetNum, String data);

    /**
     * Has the same (userNum, option, long value) shape as onUserOption and onResponseUserOption.
     */
    void onRequestUserOption(int userNum, int option, long value);

    void onResponseUserOption(int userNum, int option, long value);

    void onBoardDrawData(boolean isSuccess, String data);

    void onNoteDrawData(boolean isSuccess, long fileSetNum, int curagenda, String data);

    void onBoardData(boolean isSuccess, String data);

    /**
     * The public modifier here and on a few other methods is redundant, since every interface
     * method is implicitly public.
     */
    public void onAuthControl(String authControl);

}
