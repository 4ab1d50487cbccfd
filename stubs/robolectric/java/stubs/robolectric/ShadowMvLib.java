/*
 * Stand-in for the native conference engine mv_lib behind com.valbetro.mvlib.MvLib, used under
 * Robolectric. Each native method of MvLib is handed to the conference server's stand-in
 * (ConfServerStub, ConfDocsStub), which answers through this MvLib's own jniOn* methods. Calls
 * that only set the engine up (paths, logging, targets, pauses that no one else sees) are kept
 * as settings of the connection.
 * Register in robolectric.properties: shadows=stubs.robolectric.ShadowMvLib
 */
package stubs.robolectric;

import com.google.gson.JsonObject;
import com.valbetro.mvlib.MvLib;
import com.valbetro.mvlib.model.MvLibAuthInfo;
import com.valbetro.mvlib.model.MvLibBodaMessage;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvlib.model.MvLibNoteAnswer;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = MvLib.class, isInAndroidSdk = false)
public class ShadowMvLib {

    /** The audio codec of the conference: type (payload), sample rate, packet time (ms), frames. */
    private static final int[] AUDIO_CODEC = {0, 8000, 20, 160};

    @RealObject
    private MvLib realLib;

    private static ConfServerStub server() {
        return ConfServerStub.current();
    }

    private static ConfDocsStub docs() {
        return ConfServerStub.current().docs;
    }

    // ---------------------------------------------------------------- instance and connection

    @Implementation
    protected int nativeMvLibCreate() {
        return server().create(realLib);
    }

    /** The engine's own loop: the stand-in answers at each call instead. */
    @Implementation
    protected void nativeMainThread(int mvLibHandler) {
    }

    @Implementation
    protected void nativeMvLibDelete(int mvLibHandler) {
        server().close(mvLibHandler);
    }

    /** No signal is ever raised. */
    @Implementation
    protected int nativeMvLibCheckSignal() {
        return 0;
    }

    @Implementation
    protected void nativeMvLibResetSignal(boolean handled) {
    }

    @Implementation
    protected void nativeMvLibSetDomainMode(int mvLibHandler, String domain, String extension) {
        server().setting(mvLibHandler, "domain", domain + "/" + extension);
    }

    @Implementation
    protected void nativeMvLibSetCustomizeInfo(int mvLibHandler, int siteID, int appMode) {
        server().setting(mvLibHandler, "customizeInfo", siteID + "/" + appMode);
    }

    @Implementation
    protected void nativeMvLibSetAgendaPath(int mvLibHandler, byte[] filepath, int length) {
        server().setting(mvLibHandler, "agendaPath", new String(filepath, 0, length, StandardCharsets.UTF_8));
    }

    @Implementation
    protected void nativeMvLibSetDownloadPath(int mvLibHandler, byte[] path, int length) {
        server().setDownloadPath(mvLibHandler, new String(path, 0, length, StandardCharsets.UTF_8));
    }

    @Implementation
    protected void nativeMvLibOpenConnection(int mvLibHandler, int clientType, String cpsAddress, int cpsPort,
                                             int specVersion, int revVersion, String wifiLocalAddr) {
        server().setting(mvLibHandler, "localAddress", wifiLocalAddr);
        server().openConnection(mvLibHandler, clientType, cpsAddress, cpsPort, specVersion, revVersion);
    }

    @Implementation
    protected void nativeMvLibHangUp(int mvLibHandler) {
        server().hangUp(mvLibHandler);
    }

    @Implementation
    protected void nativeMvLibLogout(int mvLibHandler) {
        server().close(mvLibHandler);
    }

    @Implementation
    protected void nativeMvLibRequestRoomIndex(int mvLibHandler, String logId) {
        server().setting(mvLibHandler, "logId", logId);
    }

    // ---------------------------------------------------------------- logging (settings only)

    @Implementation
    protected void nativeMvLibSetLogPath(String logPath, int logLevel) {
    }

    @Implementation
    protected void nativeMvLibSetLogLevel(int logLevel) {
    }

    @Implementation
    protected void nativeMvLibUseUDPLogger(boolean use, String ip, int port) {
    }

    @Implementation
    protected String nativeMvLibGetErrorString(int code) {
        return "CPS-" + code;
    }

    // ---------------------------------------------------------------- conference

    @Implementation
    protected void nativeMvLibConfOpen(int mvLibHandler, String userID, String userName, String confCode, int cpsIndex,
                                       int authenticode, int groupCode, int departNo, String langType, boolean isJoin,
                                       int userType, int templateNumber, boolean bandup, boolean forceBanish,
                                       boolean isReconnect, boolean useSecondIP, String title, String options) {
        server().confOpen(mvLibHandler, userID, userName, confCode, groupCode, departNo, isJoin, userType,
                templateNumber, forceBanish, title, options);
    }

    @Implementation
    protected void nativeMvLibConfJoin(int mvLibHandler, String userID, String userName, String confCode, int cpsIndex,
                                       int authenticode, int groupCode, int departNo, String langType,
                                       boolean forceBanish, boolean isReconnect, int userType, boolean useSecondIP,
                                       String roomPwd, String options) {
        server().confJoin(mvLibHandler, userID, userName, confCode, departNo, forceBanish, userType, roomPwd);
    }

    @Implementation
    protected void nativeMvLibConfClose(int mvLibHandler, String userID, String userName, String userPasswd,
                                        int groupCode, String confCode, int authenticode) {
        server().confClose(mvLibHandler, userID, confCode);
    }

    @Implementation
    protected void nativeMvLibSendConfDelete(int mvLibHandler, int roomIndex, int reason) {
        server().confDelete(mvLibHandler, roomIndex, reason);
    }

    @Implementation
    protected void nativeMvLibSendUserReady(int mvLibHandler) {
        server().userReady(mvLibHandler);
    }

    @Implementation
    protected void nativeMvLibSendUserStatus(int mvLibHandler, int userIndex, int userStatus, int reason) {
        server().userStatus(mvLibHandler, userIndex, userStatus, reason);
    }

    @Implementation
    protected void nativeMvLibSendQuitRoomUser(int handler, int userIndex, int reason) {
        server().quitRoomUser(handler, userIndex, reason);
    }

    @Implementation
    protected void nativeMvLibSendUserBanish(int handler, int reason, int[] targetUserIndex) {
        server().userBanish(handler, reason, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendConfBanish(int mvLibHandler, int userIndex) {
        server().userBanish(mvLibHandler, ConfServerStub.QUIT_PRESIDER_BANISH, new int[]{userIndex});
    }

    @Implementation
    protected void nativeMvLibSendConfTitle(int mvLibHandler, String confTitle) {
        server().titlePassword(mvLibHandler, confTitle, null);
    }

    @Implementation
    protected void nativeMvLibSendConfPassword(int mvLibHandler, String confPwd) {
        server().titlePassword(mvLibHandler, null, confPwd);
    }

    @Implementation
    protected String nativeMvLibGetOpenerID(int mvLibHandler) {
        return server().openerId(mvLibHandler);
    }

    // ---------------------------------------------------------------- join confirmation

    @Implementation
    protected void nativeMvLibSendJoinConfirmRequest(int mvLibHandler, int[] targetUserIndex) {
        server().joinConfirm(mvLibHandler, "request", targetUserIndex, null);
    }

    @Implementation
    protected void nativeMvLibSendJoinConfirmAccept(int mvLibHandler, int[] targetUserIndex) {
        server().joinConfirm(mvLibHandler, "accept", targetUserIndex, null);
    }

    @Implementation
    protected void nativeMvLibSendJoinConfirmReject(int mvLibHandler, int[] targetUserIndex, String reason) {
        server().joinConfirm(mvLibHandler, "reject", targetUserIndex, reason);
    }

    @Implementation
    protected void nativeMvLibSendJoinConfirmDefer(int mvLibHandler, int[] targetUserIndex) {
        server().joinConfirm(mvLibHandler, "defer", targetUserIndex, null);
    }

    @Implementation
    protected void nativeMvLibSendJoinConfirmFace2Face(int mvLibHandler, int[] targetUserIndex) {
        server().joinConfirm(mvLibHandler, "face2face", targetUserIndex, null);
    }

    // ---------------------------------------------------------------- media and devices

    @Implementation
    protected void nativePauseSendAudio(int mvLibHandler, boolean pause) {
        server().pauseSend(mvLibHandler, 1, pause);
    }

    @Implementation
    protected void nativePauseSendVideo(int mvLibHandler, boolean pause) {
        server().pauseSend(mvLibHandler, 0, pause);
    }

    @Implementation
    protected void nativePauseRecvAudio(int mvLibHandler, boolean pause) {
        server().setting(mvLibHandler, "pauseRecvAudio", pause);
    }

    @Implementation
    protected void nativePauseRecvVideo(int mvLibHandler, boolean pause) {
        server().setting(mvLibHandler, "pauseRecvVideo", pause);
    }

    @Implementation
    protected void nativeMvLibSendRejectRecvAudio(int handler, boolean reject) {
        server().setting(handler, "rejectRecvAudio", reject);
    }

    @Implementation
    protected void nativeMvLibSendRejectRecvVideo(int handler, boolean reject) {
        server().setting(handler, "rejectRecvVideo", reject);
    }

    @Implementation
    protected void nativeChangeCameraDirection(int mvLibHandler, boolean isFront) {
        server().setting(mvLibHandler, "frontCamera", isFront);
    }

    @Implementation
    protected void nativeLinkMvLibRtp(int mvLibHandler, Object rtpHandle) {
        server().setting(mvLibHandler, "rtp", rtpHandle);
    }

    @Implementation
    protected void nativeUnlinkMvLibRtp(int mvLibHandler, Object rtpHandle) {
        server().setting(mvLibHandler, "rtp", null);
    }

    @Implementation
    protected void nativeRequestIFrame(int mvLibHandler, int externalId) {
    }

    @Implementation
    protected void nativeSendAvatarOn(int mvLibHandler, boolean on) {
        server().avatarOn(mvLibHandler, on);
    }

    @Implementation
    protected void nativeSendPenState(int mvLibHandler, boolean exist, boolean connect) {
        server().penState(mvLibHandler, exist, connect);
    }

    @Implementation
    protected void nativeSendOneVideo(int mvLibHandler, boolean isStart, int userIndex) {
        server().oneVideo(mvLibHandler, isStart, userIndex);
    }

    @Implementation
    protected void nativeSendScreenShareInfo(int mvLibHandler, boolean isStart) {
        server().screenShareInfo(mvLibHandler, isStart);
    }

    @Implementation
    protected void nativeMvLibSendMediaShareStop(int mvLibHandler) {
        server().mediaShareStop(mvLibHandler);
    }

    @Implementation
    protected void nativeMvLibSetCallStatusInfo(int mvLibHandler, boolean set) {
        server().callStatusInfo(mvLibHandler, set);
    }

    @Implementation
    protected void nativeMvLibSetPeakmeterInfo(int mvLibHandler, boolean set) {
        server().setting(mvLibHandler, "peakmeter", set);
    }

    /** No sound passes through the stand-in: every level is 0. */
    @Implementation
    protected int nativeGetPeakmeter(int mvLibHandler, int userIndex) {
        return 0;
    }

    @Implementation
    protected void nativeMvLibSendRemoteSetting(int mvLibHandler, int controlUserIndex, int targetUserIndex,
                                                int spkVolume, int micVolume, boolean isPauseSpk, boolean isPauseMic,
                                                boolean isPauseVideo, int framerate) {
        server().remoteSetting(mvLibHandler, controlUserIndex, targetUserIndex, spkVolume, micVolume, isPauseSpk,
                isPauseMic, isPauseVideo, framerate);
    }

    @Implementation
    protected void nativeMvLibSendAuthControl(int mvLibHandler, int userIndex, int deviceType, boolean isOn) {
        server().authControl(mvLibHandler, userIndex, deviceType, isOn);
    }

    @Implementation
    protected void nativeMvLibSendAuthInfo(int mvLibHandler, int cmd, MvLibAuthInfo authInfo) {
        server().authInfo(mvLibHandler, cmd, authInfo);
    }

    @Implementation
    protected void nativeMvLibSetConfVideoTarget(int handler, int length, int[] target) {
        server().setting(handler, "confVideoTarget", target);
    }

    @Implementation
    protected void nativeMvLibSetConfAudioTarget(int handler, int length, int[] target) {
        server().setting(handler, "confAudioTarget", target);
    }

    @Implementation
    protected void nativeMvLibSetShareVideoTarget(int handler, int length, int[] target) {
        server().setting(handler, "shareVideoTarget", target);
    }

    @Implementation
    protected void nativeMvLibSetShareAudioTarget(int handler, int length, int[] target) {
        server().setting(handler, "shareAudioTarget", target);
    }

    @Implementation
    protected void nativeMvLibSendMonitoringInfo(int mvLibHandler, int targetUserIndex, int targetGroupNo,
                                                 int dataType, int monitoringUserIndex) {
        server().setting(mvLibHandler, "monitoring",
                new int[]{targetUserIndex, targetGroupNo, dataType, monitoringUserIndex});
    }

    @Implementation
    protected void nativeMvLibSendMulticastInfo(int mvLibHandler, int castCmd, boolean isStart, int castKind,
                                                int targetType, int[] targetUserIndex) {
        server().multicastInfo(mvLibHandler, castCmd, isStart, castKind, targetType, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendChangeMixingInfo(int mvLibHandler, int mixerLevel, boolean isOn) {
        server().changeMixingInfo(mvLibHandler, mixerLevel, isOn);
    }

    @Implementation
    protected void nativeMvLibSendConfVideoQuality(int mvLibHandler, int level) {
        server().confOption(mvLibHandler, 4256, level, 0xffff);
    }

    /** No MCU or room system sits behind the stand-in: the call is only recorded. */
    @Implementation
    protected void nativeMvLibSendMrsCall(int mvLibHandler, String displayName, String uri, int reqChannel) {
        server().setting(mvLibHandler, "mrsCall", uri);
    }

    @Implementation
    protected void nativeMvLibSendMcuCall(int mvLibHandler, String displayName, String uri, int reqChannel,
                                          String rsvId, String empNum, String mode) {
        server().setting(mvLibHandler, "mcuCall", uri);
    }

    // ---------------------------------------------------------------- engine values

    @Implementation
    protected int[] nativeMvLibGetAudioCodecInfo(int mvLibHandler) {
        return AUDIO_CODEC.clone();
    }

    @Implementation
    protected int nativeGetMaxChannelCount(int mvLibHandler) {
        return ConfServerStub.GRID_LAYOUTS[ConfServerStub.GRID_LAYOUTS.length - 1];
    }

    @Implementation
    protected int nativeGetMaxLeftVideoCount(int mvLibHandler) {
        return 11;
    }

    @Implementation
    protected boolean nativeGetUseScrollLayout(int mvLibHandler) {
        return server().roomOption(mvLibHandler, 4192, 3);
    }

    @Implementation
    protected boolean nativeGetUseAsyncVideo(int mvLibHandler) {
        return server().roomOption(mvLibHandler, 4192, 0);
    }

    @Implementation
    protected boolean nativeGetUseAsyncLeft(int mvLibHandler) {
        return server().roomOption(mvLibHandler, 4208, 0);
    }

    /** The grid layouts keep no original ratio. */
    @Implementation
    protected boolean nativeGetUseOriginalRatio(int mvLibHandler) {
        return false;
    }

    @Implementation
    protected boolean nativeMvLibGetMcuMode(int mvLibHandler) {
        return server().roomOption(mvLibHandler, 4720, 1);
    }

    /** Media goes through the server, never peer to peer. */
    @Implementation
    protected boolean nativeMvLibGetP2PMode(int mvLibHandler) {
        return false;
    }

    @Implementation
    protected int nativeMvLibGetConfVideoWidth(int mvLibHandler) {
        return ConfServerStub.VIDEO_WIDTH;
    }

    @Implementation
    protected int nativeMvLibGetConfVideoHeight(int mvLibHandler) {
        return ConfServerStub.VIDEO_HEIGHT;
    }

    @Implementation
    protected int[] nativeMvLibGetDesktopVideoQuality(int mvLibHandler) {
        return server().videoQuality(mvLibHandler, 4320);
    }

    @Implementation
    protected int[] nativeMvLibGetDocumentVideoQuality(int mvLibHandler) {
        return server().videoQuality(mvLibHandler, 4272);
    }

    @Implementation
    protected int[] nativeMvLibGetMediaVideoQuality(int mvLibHandler) {
        return server().videoQuality(mvLibHandler, 4288);
    }

    @Implementation
    protected int[] nativeMvLibGetWebVideoQuality(int mvLibHandler) {
        return server().videoQuality(mvLibHandler, 4304);
    }

    /** The system options the server's administrator set (none unless a test sets them). */
    @Implementation
    protected int[] nativeMvLibGetSystemOptionArray(int mvLibHandler, int optionType) {
        return server().systemOptionArray(optionType);
    }

    @Implementation
    protected String nativeMvLibGetSystemInviteUrl(int mvLibHandler) {
        return server().systemInviteUrl();
    }

    // ---------------------------------------------------------------- options

    @Implementation
    protected int[] nativeMvLibGetConfOptionArray(int mvLibHandler, int optionType) {
        return server().confOptionArray(mvLibHandler, optionType);
    }

    @Implementation
    protected boolean nativeMvLibSendConfOption(int mvLibHandler, int optionType, int optionValue, int etc) {
        return server().confOption(mvLibHandler, optionType, optionValue, etc);
    }

    @Implementation
    protected boolean nativeMvLibSendConfOptions(int mvLibHandler, int optionType, int[] optionValues) {
        return server().confOptions(mvLibHandler, optionType, optionValues);
    }

    @Implementation
    protected boolean nativeMvLibSendConfOptionStr(int mvLibHandler, int optionType, String optionStr) {
        return server().confOptionStr(mvLibHandler, optionType, optionStr);
    }

    @Implementation
    protected boolean nativeMvLibSendUserOption(int mvLibHandler, int userIndex, int optionType, long optionValue) {
        return server().userOption(mvLibHandler, userIndex, optionType, optionValue);
    }

    @Implementation
    protected boolean nativeMvLibSendUserOptionStr(int mvLibHandler, int userIndex, int optionType, String optionStr) {
        return server().userOptionStr(mvLibHandler, userIndex, optionType, optionStr);
    }

    @Implementation
    protected boolean nativeMvLibSendRequestUserOption(int mvLibHandler, int userIndex, int optionType, int optionValue) {
        return server().requestUserOption(mvLibHandler, userIndex, optionType, optionValue);
    }

    @Implementation
    protected boolean nativeMvLibSendResponseUserOption(int mvLibHandler, int userIndex, int optionType, int optionValue) {
        return server().responseUserOption(mvLibHandler, userIndex, optionType, optionValue);
    }

    // ---------------------------------------------------------------- view, layout, users

    @Implementation
    protected void nativeMvLibSendViewMode(int mvLibHandler, int viewMode) {
        server().viewMode(mvLibHandler, viewMode);
    }

    @Implementation
    protected void nativeMvLibSendVideoLayout(int mvLibHandler, int layoutType) {
        server().videoLayout(mvLibHandler, layoutType);
    }

    @Implementation
    protected void nativeMvLibSendAsyncVideoLayout(int mvLibHandler, int layoutType, int userType) {
        server().setting(mvLibHandler, "asyncVideoLayout", layoutType + "/" + userType);
    }

    @Implementation
    protected void nativeMvLibSendLeftVideoType(int mvLibHandler, int leftVideoType) {
        server().setting(mvLibHandler, "leftVideoType", leftVideoType);
    }

    @Implementation
    protected void nativeMvLibSendAsyncLayoutInfoRequest(int mvLibHandler) {
        server().asyncLayoutInfoRequest(mvLibHandler);
    }

    @Implementation
    protected void nativeMvLibSendChannelChange(int mvLibHandler, int fromUserIndex, int toChannel) {
        server().channelChange(mvLibHandler, fromUserIndex, toChannel);
    }

    @Implementation
    protected void nativeMvLibSendGroupJoin(int mvLibHandler, int userIndex, int groupNo) {
        server().groupJoin(mvLibHandler, userIndex, groupNo);
    }

    @Implementation
    protected void nativeMvLibSendChangeAlias(int mvLibHandler, int userIndex, String alias) {
        server().changeAlias(mvLibHandler, userIndex, alias);
    }

    @Implementation
    protected void nativeMvLibSendConfRole(int mvLibHandler, int userIndex, int reqUserIndex, int channel, int type,
                                           int isSet) {
        server().confRole(mvLibHandler, userIndex, reqUserIndex, channel, type, isSet);
    }

    @Implementation
    protected void nativeMvLibSendConfSeat(int mvLibHandler, int channel, String userID, String userName, int type,
                                           int isSet) {
        server().confSeat(mvLibHandler, channel, userID, userName, type, isSet);
    }

    @Implementation
    protected void nativeMvLibSendConfServerRecord(int mvLibHandler, boolean isStart) {
        server().serverRecord(mvLibHandler, isStart, -1);
    }

    @Implementation
    protected void nativeMvLibSendConfServerRecordPart(int mvLibHandler, boolean isStart, int recordType) {
        server().serverRecord(mvLibHandler, isStart, recordType);
    }

    // ---------------------------------------------------------------- messages

    @Implementation
    protected void nativeMvLibTextChat(int mvLibHandler, String text, int langType, int color) {
        server().textChat(mvLibHandler, text, langType, color);
    }

    @Implementation
    protected void nativeMvLibSendNoticeMsg(int handler, int msgType, int roomIndex, int groupCode, String userID,
                                            String msg) {
        server().noticeMsg(handler, msgType, userID, msg);
    }

    @Implementation
    protected void nativeMvLibSendTransMsg(int mvLibHandler, int receiverUserIndex, String msg) {
        server().transMsg(mvLibHandler, receiverUserIndex, msg);
    }

    @Implementation
    protected void nativeMvLibSendExtAction(int mvLibHandler, int actionWhat, int actionHow, int reqUserIndex,
                                            int actionUserIndex, byte[] extData, int[] targetUserIndex) {
        server().extAction(mvLibHandler, false, actionWhat, actionHow, reqUserIndex, actionUserIndex, extData,
                targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendExtActionInfo(int mvLibHandler, int actionWhat, int actionHow, int reqUserIndex,
                                                int actionUserIndex, byte[] extData, int[] targetUserIndex) {
        server().extAction(mvLibHandler, true, actionWhat, actionHow, reqUserIndex, actionUserIndex, extData,
                targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendExtBodaMessage(int mvLibHandler, MvLibBodaMessage bodaMsg, byte[] extData,
                                                 int[] targetUserIndex) {
        server().extBodaMessage(mvLibHandler, bodaMsg, extData, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendCmdExtend(int mvLibHandler, MvLibExtendMsg extendMsg) {
        server().cmdExtend(mvLibHandler, extendMsg);
    }

    @Implementation
    protected void nativeMvLibSendWebPage(int mvLibHandler, int pageType, int recvUserIndex, int windowWidth,
                                          int windowHeight, boolean needUserId, boolean needUserName,
                                          boolean needConfCode, boolean needTitle, String url, boolean recvIncludeMe) {
        server().webPage(mvLibHandler, pageType, recvUserIndex, windowWidth, windowHeight, needUserId, needUserName,
                needConfCode, needTitle, url, recvIncludeMe);
    }

    @Implementation
    protected void nativeMvLibSendOpenWebPage(int mvLibHandler, boolean duplicate, int browserType, int windowWidth,
                                              int windowHeight, String title, String url, boolean recvIncludeMe) {
        server().openWebPage(mvLibHandler, duplicate, browserType, windowWidth, windowHeight, title, url,
                recvIncludeMe);
    }

    @Implementation
    protected boolean nativeMvLibSendLogFile(int mvLibHandler, String[] logFiles, boolean autoCollect) {
        return server().logFile(mvLibHandler, logFiles, autoCollect);
    }

    // ---------------------------------------------------------------- files

    @Implementation
    protected long nativeMvLibSendTransFileStartInfo(int mvLibHandler, String filePath, String orgFileName,
                                                     int[] targetUserIndex) {
        return server().transFileStart(mvLibHandler, filePath, orgFileName, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibSendTransFileCancel(int mvLibHandler, long fileId) {
        server().transFileCancel(mvLibHandler, fileId);
    }

    @Implementation
    protected long nativeMvLibSendRequestFileUpload(int mvLibHandler, int fileType, String filePath,
                                                    String orgFileName) {
        return server().requestFileUpload(mvLibHandler, fileType, filePath, orgFileName);
    }

    @Implementation
    protected void nativeMvLibSendRequestFileDownload(int mvLibHandler, long fileID) {
        server().requestFileDownload(mvLibHandler, fileID);
    }

    // ---------------------------------------------------------------- documents and board

    @Implementation
    protected void nativeMvLibUploadImage(int handler, String agenda, String path, String title) {
        docs().uploadImage(handler, agenda, path, title);
    }

    @Implementation
    protected void nativeMvLibUploadDocument(int handler, String agenda, String folder, int fileType, String[] fileSet) {
        docs().uploadDocument(handler, agenda, folder, fileType, fileSet);
    }

    /** Uploads are finished at once, so there is nothing to cancel. */
    @Implementation
    protected void nativeMvLibUploadImageCancel(int handler) {
    }

    @Implementation
    protected void nativeMvLibSendAddWhiteBoard(int mvLibHandler, String title) {
        docs().addWhiteBoard(mvLibHandler, title);
    }

    @Implementation
    protected void nativeMvLibSendBoardSel(int mvLibHandler, String agenda) {
        docs().boardSel(mvLibHandler, agenda);
    }

    /** A page shared in page mode is followed like a selected page. */
    @Implementation
    protected void nativeMvLibSendPageShare(int mvLibHandler, String agenda, String title, int fileType) {
        docs().boardSel(mvLibHandler, agenda);
    }

    @Implementation
    protected void nativeMvLibSendBoardDel(int mvLibHandler, String agenda) {
        docs().boardDel(mvLibHandler, agenda);
    }

    @Implementation
    protected void nativeMvLibSendBoardAgendaReset(int mvLibHandler) {
        docs().agendaReset(mvLibHandler);
    }

    /** Boards are never left locked here, so there is nothing to unlock. */
    @Implementation
    protected void nativeMvLibSendBoardUnlock(int mvLibHandler) {
    }

    @Implementation
    protected void nativeMvLibSendBoardRename(int handler, String agenda, String title, String folder) {
        docs().boardRename(handler, agenda, title, folder);
    }

    @Implementation
    protected void nativeMvLibSendBoardOrder(int mvLibHandler, String baseAgenda, boolean isNext, int baseLevel,
                                             int sourceLevel, String[] agendaSet) {
        docs().boardOrder(mvLibHandler, baseAgenda, isNext, baseLevel, sourceLevel, agendaSet);
    }

    @Implementation
    protected void nativeMvLibSendBoardRotate(int mvLibHandler, String agenda, int rotateType, int left, int top,
                                              int right, int bottom, boolean isFolder) {
        docs().boardRotate(mvLibHandler, agenda, rotateType, left, top, right, bottom, isFolder);
    }

    @Implementation
    protected void nativeMvLibSendBoardZoom(int handler, int left, int top, int right, int bottom) {
        docs().boardZoom(handler, left, top, right, bottom);
    }

    @Implementation
    protected void nativeMvLibSendBoardUrl(int mvLibHandler, String url) {
        docs().boardUrl(mvLibHandler, url);
    }

    @Implementation
    protected void nativeMvLibBoardDrawData(int handler, String agenda, int drawType, boolean isBrush, int thickness,
                                            int pointCount, byte[] color, int figureType, int[][] points, int fontSize,
                                            String text, String fontName, boolean isItalic, boolean isUnderLine,
                                            boolean isStrikeOut, boolean isShow, boolean isBold) {
        docs().boardDrawData(handler, ConfDocsStub.drawJson(agenda, drawType, isBrush, thickness, pointCount, color,
                figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold));
    }

    @Implementation
    protected void nativeMvLibShareDrawData(int handler, int drawMode, int drawType, boolean isBrush, int thickness,
                                            int pointCount, byte[] color, int figureType, int[][] points, int fontSize,
                                            String text, String fontName, boolean isItalic, boolean isUnderLine,
                                            boolean isStrikeOut, boolean isShow, boolean isBold) {
        docs().shareDrawData(handler, drawMode, ConfDocsStub.drawJson("", drawType, isBrush, thickness, pointCount,
                color, figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold));
    }

    @Implementation
    protected void nativeMvLibRemoveDrawData(int mvLibHandler, String[] agendaList) {
        docs().removeDrawData(mvLibHandler, agendaList);
    }

    @Implementation
    protected void nativeGetAgendaImageData(int mvLibHandler, String agenda) {
        docs().imageData(mvLibHandler, agenda);
    }

    @Implementation
    protected void nativeGetAgendaDrawData(int mvLibHandler, String agenda) {
        docs().agendaDrawData(mvLibHandler, agenda);
    }

    @Implementation
    protected void nativeMvLibSendDocConvertFile(int mvLibHandler, String filePath, String fileName) {
        docs().docConvertFile(mvLibHandler, filePath, fileName);
    }

    @Implementation
    protected void nativeMvLibSendDocDownloadRequest(int mvLibHandler, String title, int reqType) {
        docs().docDownloadRequest(mvLibHandler, title, reqType);
    }

    // ---------------------------------------------------------------- pen notes

    @Implementation
    protected boolean nativeMvLibSendNotePage(int mvLibHandler, long noteID, int noteAgendaNumber, int width,
                                              int height, int[] targetUserIndex) {
        return docs().notePage(mvLibHandler, noteID, noteAgendaNumber, width, height, targetUserIndex);
    }

    @Implementation
    protected boolean nativeMvLibSendNoteZoom(int mvLibHandler, long noteID, int noteAgendaNumber, int left, int top,
                                              int right, int bottom, int[] targetUserIndex) {
        return docs().noteZoom(mvLibHandler, noteID, noteAgendaNumber, left, top, right, bottom, targetUserIndex);
    }

    @Implementation
    protected boolean nativeMvLibNoteDrawData(int mvLibHandler, long noteID, int noteAgendaNumber, int drawType,
                                              boolean isBrush, int thickness, int pointCount, byte[] color,
                                              int figureType, int[][] points, int fontSize, String text,
                                              String fontName, boolean isItalic, boolean isUnderLine,
                                              boolean isStrikeOut, boolean isShow, boolean isBold,
                                              int[] targetUserIndex) {
        JsonObject draw = ConfDocsStub.drawJson(noteID + "_" + noteAgendaNumber, drawType, isBrush, thickness,
                pointCount, color, figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut,
                isShow, isBold);
        return docs().noteDrawData(mvLibHandler, noteID, noteAgendaNumber, draw, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibGetNoteDrawData(int mvLibHandler, long noteID, int noteAgendaNumber) {
        docs().noteAllDrawData(mvLibHandler, noteID, noteAgendaNumber);
    }

    @Implementation
    protected boolean nativeMvLibSendNoteSharePage(int mvLibHandler, long noteID, int noteAgendaNumber,
                                                   int[] targetUserIndex) {
        return docs().noteShare(mvLibHandler, noteID, noteAgendaNumber, targetUserIndex);
    }

    @Implementation
    protected boolean nativeMvLibSendNoteShareAllPage(int mvLibHandler, int[] targetUserIndex) {
        return docs().noteShare(mvLibHandler, null, 0, targetUserIndex);
    }

    @Implementation
    protected boolean nativeMvLibSendNoteAnswer(int mvLibHandler, MvLibNoteAnswer noteAnswer, int[] targetUserIndex) {
        return docs().noteAnswer(mvLibHandler, false, noteAnswer, targetUserIndex);
    }

    @Implementation
    protected boolean nativeMvLibSendNoteStartInfo(int mvLibHandler, MvLibNoteAnswer noteAnswer,
                                                   int[] targetUserIndex) {
        return docs().noteAnswer(mvLibHandler, true, noteAnswer, targetUserIndex);
    }

    @Implementation
    protected void nativeMvLibNoteReset(int mvLibHandler, int userIndex) {
        docs().noteReset(mvLibHandler, userIndex);
    }

    @Implementation
    protected boolean nativeMvLibSaveNoteFile(int mvLibHandler, String path) {
        return docs().saveNoteFile(mvLibHandler, path);
    }

    @Implementation
    protected boolean nativeMvLibSendReqUserLock(int mvLibHandler, int lockType, boolean isLock) {
        return docs().reqUserLock(mvLibHandler, lockType, isLock);
    }
}
