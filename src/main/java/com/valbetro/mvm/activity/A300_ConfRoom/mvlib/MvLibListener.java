/*
 * Receives the conferencing library's callbacks through IMvLibListener and passes each one on to a
 * conference-room handler. Most callbacks go to one of seven handler objects (connect, setup,
 * option, user, document, process, note), usually after a TraceLog line with the arguments. A few
 * act on the activity directly: orientation, mixer level and the message alarm manager. Several
 * callbacks only log. The handler fields are null until setListeners copies them from the
 * activity, so setListeners must run after the activity has built its handlers and before the
 * library delivers callbacks; a forward reached earlier throws NullPointerException.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvlib.interfaces.IMvLibListener;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.entity.NoteZoomEntity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class MvLibListener implements IMvLibListener{

    /**
     * Activity given to the constructor. Besides supplying the handler references, its logD,
     * setPhoneRtpOrientation, mConfRoomConfig and mMessageAlarmManager are used directly by some
     * callbacks.
     */
    A300_ConfRoomActivity cr;
    /**
     * Handler references stay null until setListeners fills them; each callback section below
     * forwards to one of them.
     */
    MvConnect mvConnect;
    MvSetup mvSetup;
    MvUser mvUser;
    MvOption mvOption;
    MvDocument mvDocument;
    MvProcess mvProcess;
    MvNote mvNote;

    /**
     * Stores only the activity. Reading the handlers is left to setListeners, so constructing this
     * listener puts no ordering demand on the activity's handler setup.
     */
    public MvLibListener(A300_ConfRoomActivity confRoomActivity){
        cr = confRoomActivity;
    }

    /**
     * Copies the activity's current handler references once. If the activity later swaps in a new
     * handler object, this listener keeps calling the old one until setListeners is called again.
     */
    public void setListeners(){
        mvConnect = cr.mvConnect;
        mvDocument = cr.mvDocument;
        mvOption = cr.mvOption;
        mvProcess = cr.mvProcess;
        mvSetup = cr.mvSetup;
        mvUser = cr.mvUser;
        mvNote = cr.mvNote;
    }

    @Override
    public void onLibLog(int level, String data) {
        // The library's log level passes straight through to the level-taking TraceLog.lib
        // overload, so level filtering is left to TraceLog.
        TraceLog.lib(level,data);
    }

    @Override
    public void onOpenConnection(String data) {
        TraceLog.lib("data = " + data);
        // Connection, join-confirmation, banish, reconnect and close events from here down all go
        // to mvConnect unchanged.
        mvConnect.onOpenConnection(data);
    }

    @Override
    public void onConfOpen(boolean isSuccess, String data) {
        TraceLog.lib("success = " + isSuccess + ", data = " + data);
        mvConnect.onConfOpen(isSuccess, data);
    }

    @Override
    public void onConfJoin(boolean isSuccess, String data) {
        TraceLog.lib("success = " + isSuccess + ", data = " + data);
        mvConnect.onConfJoin(isSuccess, data);
    }

    @Override
    public void onConfReady() {
        // An empty message is logged, so the trace entry records only that the callback fired.
        TraceLog.lib("");

        mvConnect.onConfReady();

    }

    @Override
    public void onJoinConfirmRequest(String data) {
        TraceLog.lib("data = " + data);
        mvConnect.onJoinConfirmRequest(data);
    }

    @Override
    public void onJoinConfirmReject(String data) {
        TraceLog.lib("data = " + data);
        mvConnect.onJoinConfirmReject(data);
    }

    @Override
    public void onJoinConfirmAccept() {
        TraceLog.lib("");
        mvConnect.onJoinConfirmAccept();
    }

    @Override
    public void onJoinConfirmDefer() {
        TraceLog.lib("");
        mvConnect.onJoinConfirmDefer();
    }

    @Override
    public void onJoinConfirmFace2Face() {
        TraceLog.lib("");
        mvConnect.onJoinConfirmFace2Face();
    }

    @Override
    public void onRecvError(int cmd, int errorCode) {
        TraceLog.lib("cmd = " + cmd + ", errorCode = " + errorCode);
        mvConnect.onRecvError(cmd, errorCode);
    }

    @Override
    public void onConfBanish() {
        TraceLog.lib("");
        mvConnect.onConfBanish();
    }

    @Override
    public void onLoginBanish() {
        TraceLog.lib("");
        mvConnect.onLoginBanish();
    }

    @Override
    public void onReconnectTry(int tryCount, String address) {
        TraceLog.lib("tryCount = " + tryCount + ", address = " + address);
        mvConnect.onReconnectTry(tryCount, address);
    }

    @Override
    public void onClosed() {
        TraceLog.lib("");
        mvConnect.onClosed();
    }

    @Override
    public void onConfClose(int errorCode) {
        TraceLog.lib("errorCode = " + errorCode);
        mvConnect.onConfClose(errorCode);
    }

    @Override
    public void onConfQuit() {
        // Quitting is only logged and never reaches mvConnect, unlike onConfClose, which forwards
        // its error code.
        TraceLog.lib("");
    }

    @Override
    public void onQuitRoomUser(int userIndex, int reason) {
        TraceLog.lib("userIndex = " + userIndex + ", reason = " + reason);
        mvConnect.onQuitRoomUser(userIndex, reason);
    }

    @Override
    public void onCallStatusInfo(String data) {
        // Forwarded without a trace line, so call status data does not appear in the library log.
        mvConnect.onCallStatusInfo(data);
    }

    @Override
    public void onNetworkState(int state) {
        // Network state changes are only logged; no handler sees them.
        TraceLog.lib("state = " + state);
    }

    @Override
    public void onPacketDrop(String data) {

        TraceLog.lib("data = " + data);
        mvConnect.onPacketDrop(data);
    }

    @Override
    public void onFlowSendState(int percent) {
        // Uses the activity's logD instead of TraceLog, so this entry goes through the activity's
        // debug logging.
        cr.logD("===>>   onFlowSendState START = percent = " + percent);
        mvConnect.onFlowSendState(percent);
    }

    /*******************************************************************************************************************
     * MvSetup
     *    MvSetup 는 회의 옵션등을 설정하는 타입
     ******************************************************************************************************************/
    @Override
    public void onConfRoleAuthInfo(boolean isSuccess, String data) {
        // Role authorization results are forwarded without logging, while the user-type variant
        // below logs first.
        mvSetup.onConfRoleAuthInfo(isSuccess, data);
    }

    @Override
    public void onConfUserTypeAuthInfo(boolean isSuccess, String data) {
        TraceLog.lib("success = " + isSuccess + ", data = " + data);
        mvSetup.onConfUserTypeAuthInfo(isSuccess, data);
    }

    @Override
    public void onCustomButtonInfo(String data) {
        TraceLog.lib("data = " + data);
        mvSetup.onCustomButtonInfo(data);
    }

    @Override
    public void onSupportMvConfType(String data) {
        cr.logD("onSupportMvConfType data = " + data);
        mvSetup.onSupportMvConfType(data);
    }

    @Override
    public void onSupportVideoQuality(String data) {
        mvSetup.onSupportVideoQuality(data);
    }

    @Override
    public void onConfCreateTime(String data) {

        TraceLog.lib("createTime = " + data);
        // Although it sits in the MvSetup section, the creation time goes to mvConnect.
        mvConnect.onConfCreateTime(data);
    }

    @Override
    public void onTitlePwdChanged(String data) {
        mvSetup.onTitlePwdChanged(data);
    }

    @Override
    public void onSystemResource(String data) {
        cr.logD("===>>   onSystemResource START = data = " + data);
        mvSetup.onSystemResource(data);
    }

    @Override
    public void onTransFileStartInfo(String data) {
        TraceLog.lib("data = " + data);
        mvSetup.onTransFileStartInfo(data);
    }

    @Override
    public void onTransFileState(String data) {
        cr.logD("onTransFileState data = " + data);
        mvSetup.onTransFileState(data);
    }

    @Override
    public void onMulticastResult(int code, int castCmd, boolean isStart, int castKind, int targetType, int[] targetUserIndex) {
        // Arrays.toString renders the target index array's contents, or "null" when the library
        // passes no array, so the log line cannot fail on a null array.
        TraceLog.lib("code = "+code+", castCmd = "+castCmd+", isStart = "+isStart+", castKind = "+castKind+", targetType = "+targetType+", targetUserIndex = "+ Arrays.toString(targetUserIndex));
        mvSetup.onMulticastResult(code, castCmd, isStart, castKind, targetType, targetUserIndex);
    }

    @Override
    public void onEtcFileList(String data) {
        TraceLog.lib("data = " + data);
        mvSetup.onEtcFileList(data);
    }

    @Override
    public void onEtcFileDownloadState(long fileId, int stateCode) {
        cr.logD("onEtcFileDownloadState fileID = " + fileId + " , state = " + stateCode);
        mvSetup.onEtcFileDownloadState(fileId, stateCode);
    }

    @Override
    public void onEtcFileUploadState(long fileId, int stateCode) {
        mvSetup.onEtcFileUploadState(fileId, stateCode);
    }

    @Override
    public void onChangeVideoQuality(Map<String, Integer> data) {
        // The quality map is turned into JSON only for the log line and is not forwarded to any
        // handler.
        TraceLog.lib("quality = " + MVUtil.parseObjectToJson(data));
    }

    /*******************************************************************************************************************
     * MvOption
     *    MvOption 회의에 대한 설정을 변경하는 타입
     *    ex) VideoOn, audioOn ...
     ******************************************************************************************************************/
    @Override
    public void onConfOption(int optionType, long value, int etc, int senderUserIndex, int sendGroupNo) {
        // The option log shows the name from MVUtil.getOptionName followed by the raw number in
        // parentheses, so an option that gets no useful name is still identifiable by its code.
        TraceLog.lib("optionType = " + MVUtil.getOptionName(optionType) + " ("+ optionType +"), value = " + value
                + ", etc = " + etc + ", senderUserIndex = " + senderUserIndex + ", sendGroupNo = " + sendGroupNo);
        mvOption.onConfOption(optionType, value, etc, senderUserIndex, sendGroupNo);
    }

    @Override
    public void onConfOptionArray(int optionType, int[] values) {
        // Array-valued options are logged element by element through Arrays.toString, then
        // forwarded with the same option type.
        TraceLog.lib("optionType = " + MVUtil.getOptionName(optionType) + " ("+ optionType +"), values = " + Arrays.toString(values));
        mvOption.onConfOptionArray(optionType, values);
    }

    @Override
    public void onConfOptionStr(int optionType, String value) {
        TraceLog.lib("optionType = " + MVUtil.getOptionName(optionType) + " ("+ optionType +"), value = " + value);
        mvOption.onConfOptionStr(optionType, value);
    }

    @Override
    public void onUserOption(int userIndex, int optionType, long value) {
        // Per-user options carry the user index first, followed by the same name-and-number
        // rendering used for conference options.
        TraceLog.lib("userIndex = "+userIndex + ", optionType = " + MVUtil.getOptionName(optionType) + " ("+ optionType +"), value = " + value);
        mvOption.onUserOption(userIndex, optionType, value);
    }

    @Override
    public void onChangeUserOption(String data) {
        // Changed user option data is only logged; mvOption receives per-user changes through
        // onUserOption and the request/response callbacks instead.
        TraceLog.lib("data = " + data);
    }

    @Override
    public void onRequestUserOption(int userIndex, int optionType, long value) {
        // Requests and responses for user options are forwarded without logging.
        mvOption.onRequestUserOption(userIndex, optionType, value);
    }

    @Override
    public void onResponseUserOption(int userIndex, int optionType, long value) {
        mvOption.onResponseUserOption(userIndex, optionType, value);
    }

    @Override
    public void onExtAction(Map<String, Object> map) {
        TraceLog.lib("data = " + map);
        // The library's extension action maps onto mvOption.onExtStart, a differently named
        // method, while onExtActionInfo keeps its name.
        mvOption.onExtStart(map);
    }

    @Override
    public void onExtActionInfo(Map<String, Object> map) {
        TraceLog.lib("data = " + map);
       mvOption.onExtActionInfo(map);

    }


    /*******************************************************************************************************************
     * MvUser
     *    MvUser 사용자의 상태 또는 다른 사용자에게 변경된 상태 정보를 받는 타입
     ******************************************************************************************************************/
    @Override
    public void onInfoRoomUser(boolean isSuccess, String data) {
        TraceLog.lib("success = " + isSuccess + ", data = " + data);
        // User state events from here down go to mvUser, each with its success flag or user index
        // unchanged.
        mvUser.onInfoRoomUser(isSuccess, data);
    }

    @Override
    public void onAvatarOn(boolean isOn, int userIndex) {
        TraceLog.lib("isOn = " + isOn + ", userIndex = " + userIndex);
        mvUser.onAvatarOn(isOn, userIndex);
    }

    @Override
    public void onPenState(int userIndex, boolean isExist, boolean isConnect) {
        // Pen existence and connection state are only logged, not forwarded.
        TraceLog.lib("userIndex = "+userIndex + ", isExist : "+ isExist + ", isConnect : " + isConnect);
    }

    @Override
    public void onGroupJoin(String data) {
        TraceLog.lib("data = " + data);
        mvUser.onGroupJoin(data);
    }

    @Override
    public void onUserDeviceInfo(String data) {
        // Device information, role and seat data are forwarded without logging.
        mvUser.onUserDeviceInfo(data);
    }

    @Override
    public void onUserStatus(int userIndex, int userStatus, int reason) {
        TraceLog.lib("userIndex = "+userIndex + ", userStatus = "+ userStatus + ", reason = " + reason);
        mvUser.onUserStatus(userIndex, userStatus, reason);
    }

    @Override
    public void onConfRole(String data) {
        mvUser.onConfRole(data);
    }

    @Override
    public void onConfSeat(String data) {
        mvUser.onConfSeat(data);
    }

    @Override
    public void onChangedAlias(String data) {
        TraceLog.lib("data = " + data);
        mvUser.onChangedAlias(data);
    }

    @Override
    public void onRemoteSetting(String data) {
        TraceLog.lib("data = " + data);
        mvUser.onRemoteSetting(data);
    }

    @Override
    public void onAuthInfo(boolean isSuccess, int authType, String data) {
        TraceLog.lib("success = " + isSuccess + ", cmd = "+authType+", data = " + data);
        mvUser.onAuthInfo(isSuccess, authType, data);
    }

    @Override
    public void onAuthControl(String data) {
        TraceLog.lib("data = " + data);
        mvUser.onAuthControl(data);
    }

    @Override
    public void onPeakmeterInfo(int length, byte[] peakmeterData) {
        // Peak meter data is forwarded with its separate length and is not logged, since it
        // arrives as a raw byte array.
        mvUser.onPeakmeterInfo(length, peakmeterData);
    }

    @Override
    public void onRefuseVideo(int userIndex, boolean isRefuse) {
        TraceLog.lib("userIndex = " + userIndex + ", isRefuse = " + isRefuse);
        mvUser.onRefuseVideo(userIndex, isRefuse);
    }

    /*******************************************************************************************************************
     * MvDocument
     *    MvDocument agenda 또는 칠판과 관련된 타입
     ******************************************************************************************************************/
    @Override
    public void onBoardData(boolean isSuccess, String data) {
        // Board and board-draw data go to mvDocument without a trace line. Share-draw data, by
        // contrast, is logged with its draw mode.
        mvDocument.onBoardData(isSuccess, data);
    }

    @Override
    public void onBoardDrawData(boolean isSuccess, String data) {
        mvDocument.onBoardDrawData(isSuccess, data);
    }

    @Override
    public void onShareDrawData(boolean isSuccess, int drawMode, String data) {
        TraceLog.lib("success = "+isSuccess+", drawMode = "+drawMode+", data = "+data);
        mvDocument.onShareDrawData(isSuccess, drawMode, data);
    }

    @Override
    public void onImageData(boolean isSuccess, Map<String, Object> data) {
        // Only the success flag is logged; the image map itself is not written to the trace.
        TraceLog.lib("success = "+isSuccess);
        mvDocument.onImageData(isSuccess, data);
    }

    @Override
    public void onAgendaImageDrawData(boolean isSuccess, String data) {
        mvDocument.onAgendaImageDrawData(isSuccess, data);
    }

    @Override
    public void onBoardOrder(boolean isSuccess, String data) {
        TraceLog.lib("success = " + isSuccess + ", data = " + data);
        mvDocument.onBoardOrder(isSuccess, data);
    }

    @Override
    public void onBoardRotate(Map<String, Object> map) {
        // Wrapping the map in a JSONObject gives the log line JSON formatting instead of the map's
        // own toString.
        TraceLog.lib("data = " + new JSONObject(map));
        mvDocument.onBoardRotate(map);
    }

    @Override
    public void onAgendaReset() {

        TraceLog.lib("");
        mvDocument.onAgendaReset();
    }

    @Override
    public void onCmdExtend(final MvLibExtendMsg msg) {
        // The message fields are read for the log line before forwarding, so a null msg would
        // throw here rather than reaching mvProcess.
        TraceLog.lib(
                "mSendUserIndex:"+ msg.mSendUserIndex +" mExtCMD:"+ msg.mExtCMD +" mStrData:"+msg.mStrData);
        // Extended commands are handled by mvProcess even though this callback sits in the
        // MvDocument section.
        mvProcess.onCmdExtend(msg);
    }

    @Override
    public void onRecvFirstRtpVideo(int channel, int width, int height) {
        TraceLog.lib("channel = "+channel+", width = "+width+", height = "+height);

        // The first received video frame triggers the activity's orientation setup; channel and
        // frame size are only logged.
        cr.setPhoneRtpOrientation();
    }

    @Override
    public void onRecvFirstRtpAudio(int channel, int length) {
        // The first audio packet is only logged.
        TraceLog.lib("channel = "+channel+", length = "+length);
    }

    /*******************************************************************************************************************
     * MvProcess
     ******************************************************************************************************************/
    @Override
    public void onLogCollectLastfile(String filePath) {
        TraceLog.lib("data = " + filePath);
        // Session events from here down, including layout, chat, sharing, web page, voice
        // activity, recording, caption and auto-log events, go to mvProcess.
        mvProcess.onLogCollectLastfile(filePath);
    }

    @Override
    public void onViewMode(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onViewMode(data);



    }

    @Override
    public void onLayoutTypeChanged(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onLayoutTypeChanged(data);
    }

    @Override
    public void onChannelChanged(boolean isSuccess, int fromUserIndex, int toChannel, int groupNo) {
        TraceLog.lib("success = "+isSuccess+", fromUserIndex = "+fromUserIndex+", toChannel = "+toChannel+", groupNo = "+groupNo);
        mvProcess.onChannelChanged(isSuccess, fromUserIndex, toChannel, groupNo);

    }

    @Override
    public void onTextChat(boolean success, String data) {
        TraceLog.lib("success = " + success + ", data = " + data);
        mvProcess.onTextChat(success, data);

    }

    @Override
    public void onScreenShareInfo(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onScreenShareInfo(data);

    }

    @Override
    public void onSecondVideoShare(boolean success, int userIndex) {
        TraceLog.lib("success = " + success + ", userIndex = " + userIndex);
        mvProcess.onSecondVideoShare(success, userIndex);
    }

    @Override
    public void onMediaShareInfo(boolean success, String data) {
        // Media share info is logged through the activity's logD rather than TraceLog.
        cr.logD("onMediaShareInfo success = " + success + ", data = " + data);
        mvProcess.onMediaShareInfo(success, data);
    }

    @Override
    public void onBoardUrl(String data) {
        TraceLog.lib("url = " + data);
        mvProcess.onBoardUrl(data);
    }

    @Override
    public void onWebPage(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onWebPage(data);
    }

    @Override
    public void onOpenWebPage(String data) {
        TraceLog.lib("jsonStr = " + data);
        mvProcess.onOpenWebPage(data);
    }

    @Override
    public void onVadUser(int userIndex) {
        TraceLog.lib("userIndex = " + userIndex);
        mvProcess.onVadUser(userIndex);
    }

    @Override
    public void onVadMode(boolean isOnVadMode, int vadChannel) {
        TraceLog.lib("isVadMode = " + isOnVadMode + ", vadChannel = " + vadChannel);
        mvProcess.onVadMode(isOnVadMode, vadChannel);
    }

    @Override
    public void onRecvVideoSizeChanged(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onRecvVideoSizeChanged(data);
    }

    @Override
    public void onNoticeMsg(String data) {
        TraceLog.lib("msg = " + data);
        mvProcess.onNoticeMsg(data);
    }

    @Override
    public void onTransMsg(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onTransMsg(data);
    }

    @Override
    public void onAudioDeviceError(int errorCode) {
        // Audio and camera device errors and the camera start notice are only logged; no handler
        // reacts to them.
        TraceLog.lib("errorCode = " + errorCode);
    }

    @Override
    public void onCameraDeviceError(int errorCode) {
        TraceLog.lib("errorCode = " + errorCode);
    }

    @Override
    public void onCameraStarted() {
        TraceLog.lib("");
    }

    @Override
    public void onChangeMixingInfo(int volume, boolean isStart) {
        // Only the volume is stored, as the mixer level in the activity's room config. The isStart
        // flag is ignored, and nothing is logged.
        cr.mConfRoomConfig.setMixerLevel(volume);
    }
    @Override
    public void onConfServerRecord(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onConfServerRecord(data);
    }

    @Override
    public void onConfServerRecordPart(String data) {
        TraceLog.lib("data = " + data);
        mvProcess.onConfServerRecordPart(data);
    }

    @Override
    public void onCaptionInfo(String data) {
        // Caption callbacks log through the activity's logD with a START marker before forwarding.
        cr.logD("===>>   onCaptionInfo START : data = " + data);
        mvProcess.onCaptionInfo(data);
    }

    @Override
    public void onCaptionText(String data) {
        cr.logD("===>>   onCaptionText START : data = " + data);
        mvProcess.onCaptionText(data);
    }

    @Override
    public void onCaptionCommand(String data) {
        cr.logD("===>>   onCaptionCommand START : data = " + data);
        mvProcess.onCaptionCommand(data);
    }

    @Override
    public void onOneVideo(boolean isStart, int userIndex) {
        TraceLog.lib("isStart = " + isStart + ", userIndex = " + userIndex);
        mvProcess.onOneVideo(isStart, userIndex);
    }

    @Override
    public void onAutoLogReady() {
        TraceLog.lib("");
        mvProcess.onAutoLogReady();
    }

    @Override
    public void onAutoLogComplete() {
        TraceLog.lib("");
        mvProcess.onAutoLogComplete();
    }

    @Override
    public void onNotePage(String data) {
        TraceLog.lib("jsonStr : " + data);
        // Note events from here down go to mvNote.
        mvNote.onNotePage(data);
    }

    @Override
    public void onNoteZoom(String data) {
        TraceLog.lib(data);
        // The zoom JSON is parsed into a NoteZoomEntity, and its note id, agenda number and left,
        // top, right and bottom edges are passed to mvNote as six separate arguments.
        NoteZoomEntity entity = MVUtil.parseJsonData(data, NoteZoomEntity.class);
        mvNote.onNoteZoom(entity.getNoteID(),entity.getNoteAgendaNumber(),entity.getLeft(),entity.getTop(),entity.getRight(),entity.getBottom());
    }
    @Override
    public void onNoteAllDrawData(boolean success, long noteID, int noteAgendaNumber, String data) {
        // The note data string is left out of this log line; only the flag and identifiers are
        // written.
        TraceLog.lib("success = " + success + ", noteID = " + noteID + ", noteAgendaNumber = " + noteAgendaNumber);
        mvNote.onNoteAllDrawData(success,noteID,noteAgendaNumber,data);
    }


    @Override
    public void onNoteDrawData(boolean isSuccess, long noteID, int noteAgendaNumber, String data) {
        TraceLog.lib("success: " + isSuccess + ", noteAgendaNumber: " + noteAgendaNumber + ", noteID: " + noteID + ", data: " + data);
        // The agenda number is logged but not passed on; mvNote.onNoteDrawData receives only the
        // success flag, note id and data.
        mvNote.onNoteDrawData(isSuccess, noteID, data);
    }

    @Override
    public void onNoteAnswer(String data) {
        TraceLog.lib("jsonStr : " + data);
        // Note answers arrive at mvNote.onExtNoteAnswer, a differently named method.
        mvNote.onExtNoteAnswer(data);
    }
    @Override
    public void onNoteStartInfo(String data) {
        TraceLog.lib("jsonStr : " + data);
        mvNote.onNoteStartInfo(data);
    }

    @Override
    public void onNoteAgendaSOA(String data) {
        TraceLog.lib(data);
        // The four agenda-boundary callbacks share mvNote.onNoteBoardData and are told apart by
        // the first argument: 0 here, then 1, 2 and 3 in the next three callbacks.
        mvNote.onNoteBoardData(0, data);
    }

    @Override
    public void onNoteAgendaSOF(String data) {
        TraceLog.lib(data);
        // Stage code 1 in the shared note board handler.
        mvNote.onNoteBoardData(1, data);
    }

    @Override
    public void onNoteAgendaEOF(String data) {
        TraceLog.lib(data);
        // Stage code 2 in the shared note board handler.
        mvNote.onNoteBoardData(2, data);
    }

    @Override
    public void onNoteAgendaEOA(String data) {
        TraceLog.lib(data);
        // Stage code 3, the last of the four codes passed to onNoteBoardData.
        mvNote.onNoteBoardData(3, data);
    }

    @Override
    public void onExtBodaMessage(Map<String, Object> data) {
        TraceLog.lib("data = " + data);
        // This message map goes to the activity's message alarm manager, not to one of the seven
        // handlers.
        cr.mMessageAlarmManager.onExtBodaMessage(data);
    }

    @Override
    public void onResUserLock(String data) {
        TraceLog.lib(data);
        // User lock responses are handled by mvNote.
        mvNote.onResUserLock(data);
    }

}
