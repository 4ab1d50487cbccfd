package com.valbetro.mvlib;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valbetro.mvlib.interfaces.IMvLibListener;
import com.valbetro.mvlib.interfaces.IMvLibSignalListener;
import com.valbetro.mvlib.model.MvLibAuthInfo;
import com.valbetro.mvlib.model.MvLibBodaMessage;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvlib.model.MvLibNoteAnswer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one native instance at a time through mMvLibHandler, plus a single listener and a single
 * Handler. Callbacks from any thread end up on the Handler's thread. Wrapper calls run on whatever
 * thread invokes them.
 */
public class MvLib {
    /**
     * Message codes shared by the jniOn* methods, which set them as Message.what, and the switch
     * in mHandler, which maps them back to listener calls. Every value must stay distinct, or one
     * event would be delivered to the wrong callback. This first block covers 1000 to 1019.
     */
    private final int HANDLER_ON_OPEN_CONNECTION = 1000;
    private final int HANDLER_ON_CLOSED = HANDLER_ON_OPEN_CONNECTION+1;
    private final int HANDLER_ON_RECV_ERROR = HANDLER_ON_OPEN_CONNECTION+2;
    private final int HANDLER_ON_CONF_OPEN = HANDLER_ON_OPEN_CONNECTION+3;
    private final int HANDLER_ON_CONF_JOIN = HANDLER_ON_OPEN_CONNECTION+4;
    private final int HANDLER_ON_CONF_CLOSE = HANDLER_ON_OPEN_CONNECTION+5;
    private final int HANDLER_ON_BOARD_DATA = HANDLER_ON_OPEN_CONNECTION+6;
    private final int HANDLER_ON_BOARD_DRAW_DATA= HANDLER_ON_OPEN_CONNECTION+7;
    private final int HANDLER_ON_SHARE_DRAW_DATA= HANDLER_ON_OPEN_CONNECTION+8;
    private final int HANDLER_ON_VIEW_MODE      = HANDLER_ON_OPEN_CONNECTION+9;
    private final int HANDLER_ON_IMAGE_DATA     = HANDLER_ON_OPEN_CONNECTION+10;
    private final int HANDLER_ON_AGENDA_DRAW_DATA = HANDLER_ON_OPEN_CONNECTION+11;
    private final int HANDLER_ON_AUTH_INFO      = HANDLER_ON_OPEN_CONNECTION+12;
    private final int HANDLER_ON_CONF_ROLE_AUTH_INFO      = HANDLER_ON_OPEN_CONNECTION+13;
    private final int HANDLER_ON_CONF_USER_TYPE_AUTH_INFO = HANDLER_ON_OPEN_CONNECTION+14;
    private final int HANDLER_ON_CONF_READY     = HANDLER_ON_OPEN_CONNECTION+15;
    private final int HANDLER_ON_AGENDA_RESET   = HANDLER_ON_OPEN_CONNECTION+16;
    private final int HANDLER_ON_LIB_LOG        = HANDLER_ON_OPEN_CONNECTION+17;
    private final int HANDLER_ON_AUTO_LOG_READY    = HANDLER_ON_OPEN_CONNECTION+18;
    private final int HANDLER_ON_AUTO_LOG_COMPLETE = HANDLER_ON_OPEN_CONNECTION+19;

    /**
     * The second block starts at 1000 + 1011 = 2011, well clear of the first. 2020 is skipped, the
     * sequence then runs to 2092, and the join-confirm codes resume at 2100.
     */
    private final int HANDLER_ON_INFO_ROOMUSER  = HANDLER_ON_OPEN_CONNECTION+1011;
    private final int HANDLER_ON_CHANNEL_CHANGED= HANDLER_ON_OPEN_CONNECTION+1012;
    private final int HANDLER_ON_TEXT_CHAT      = HANDLER_ON_OPEN_CONNECTION+1013;
    private final int HANDLER_ON_CONF_QUIT      = HANDLER_ON_OPEN_CONNECTION+1014;
    private final int HANDLER_ON_SCREEN_SHARE_INFO = HANDLER_ON_OPEN_CONNECTION+1015;
    private final int HANDLER_ON_CONF_BANISH    = HANDLER_ON_OPEN_CONNECTION+1016;
    private final int HANDLER_ON_QUIT_ROOMUSER  = HANDLER_ON_OPEN_CONNECTION+1017;
    private final int HANDLER_ON_LOGIN_BANISH   = HANDLER_ON_OPEN_CONNECTION+1018;
    private final int HANDLER_ON_MEDIA_SHARE_INFO    = HANDLER_ON_OPEN_CONNECTION+1019;
    private final int HANDLER_ON_NETWORK_STATE = HANDLER_ON_OPEN_CONNECTION+1021;
    private final int HANDLER_ON_LAYOUT_TYPE_CHANGED = HANDLER_ON_OPEN_CONNECTION+1022;
    private final int HANDLER_ON_CALL_STATUS_INFO = HANDLER_ON_OPEN_CONNECTION+1023;
    private final int HANDLER_ON_SYSTEM_RESOURCE = HANDLER_ON_OPEN_CONNECTION+1024;
    private final int HANDLER_ON_USER_STATUS = HANDLER_ON_OPEN_CONNECTION+1025;
    private final int HANDLER_ON_BOARD_URL = HANDLER_ON_OPEN_CONNECTION+1026;
    private final int HANDLER_ON_DEVICE_INFO = HANDLER_ON_OPEN_CONNECTION+1027;
    private final int HANDLER_ON_WEB_PAGE = HANDLER_ON_OPEN_CONNECTION+1028;
    private final int HANDLER_ON_REMOTE_SETTING = HANDLER_ON_OPEN_CONNECTION+1029;
    private final int HANDLER_ON_RECONNECT_TRY = HANDLER_ON_OPEN_CONNECTION+1030;
    private final int HANDLER_ON_CONF_CREATE_TIME = HANDLER_ON_OPEN_CONNECTION+1031;
    private final int HANDLER_ON_ETC_FILE_LIST = HANDLER_ON_OPEN_CONNECTION+1032;
    private final int HANDLER_ON_TITLE_PWD_CHANGED = HANDLER_ON_OPEN_CONNECTION+1033;
    private final int HANDLER_ON_AUTH_CONTROL  = HANDLER_ON_OPEN_CONNECTION+1034;
    private final int HANDLER_ON_VAD_USER      = HANDLER_ON_OPEN_CONNECTION+1035;
    private final int HANDLER_ON_VAD_MODE      = HANDLER_ON_OPEN_CONNECTION+1036;
    private final int HANDLER_ON_ONE_VIDEO     = HANDLER_ON_OPEN_CONNECTION+1037;
    private final int HANDLER_ON_CONF_OPTION_STR = HANDLER_ON_OPEN_CONNECTION+1038;
    private final int HANDLER_ON_CONF_OPTION     = HANDLER_ON_OPEN_CONNECTION+1039;
    private final int HANDLER_ON_RECV_VIDEO_SIZE_CHANGED  = HANDLER_ON_OPEN_CONNECTION+1040;
    private final int HANDLER_ON_CONF_OPTION_ARRAY        = HANDLER_ON_OPEN_CONNECTION+1041;
    private final int HANDLER_ON_OPEN_WEB_PAGE            = HANDLER_ON_OPEN_CONNECTION+1042;
    private final int HANDLER_ON_NOTICE_MSG               = HANDLER_ON_OPEN_CONNECTION+1043;
    private final int HANDLER_ON_USER_OPTION              = HANDLER_ON_OPEN_CONNECTION+1044;
    private final int HANDLER_ON_CMD_EXTEND               = HANDLER_ON_OPEN_CONNECTION+1045;
    private final int HANDLER_ON_ETC_FILE_DOWNLOAD_STATE  = HANDLER_ON_OPEN_CONNECTION+1046;
    private final int HANDLER_ON_PACKET_DROP              = HANDLER_ON_OPEN_CONNECTION+1047;
    private final int HANDLER_ON_FLOW_SEND_STATE          = HANDLER_ON_OPEN_CONNECTION+1048;
    private final int HANDLER_ON_TRANS_MSG                = HANDLER_ON_OPEN_CONNECTION+1049;
    private final int HANDLER_ON_REQUEST_USER_OPTION      = HANDLER_ON_OPEN_CONNECTION+1050;
    private final int HANDLER_ON_RESPONSE_USER_OPTION     = HANDLER_ON_OPEN_CONNECTION+1051;
    private final int HANDLER_ON_SUPPORT_MV_CONF_TYPE     = HANDLER_ON_OPEN_CONNECTION+1052;
    private final int HANDLER_ON_CHANGE_VIDEO_QUALITY     = HANDLER_ON_OPEN_CONNECTION+1053;
    private final int HANDLER_ON_SUPPORT_VIDEO_QUALITY    = HANDLER_ON_OPEN_CONNECTION+1054;
    private final int HANDLER_ON_CONF_SERVER_RECORD       = HANDLER_ON_OPEN_CONNECTION+1055;
    private final int HANDLER_ON_CONF_SERVER_RECORD_PART  = HANDLER_ON_OPEN_CONNECTION+1056;
    private final int HANDLER_ON_BOARD_ORDER              = HANDLER_ON_OPEN_CONNECTION+1057;
    private final int HANDLER_ON_SECOND_VIDEO_SHARE       = HANDLER_ON_OPEN_CONNECTION+1058;
    private final int HANDLER_ON_CHANGE_USER_OPTION       = HANDLER_ON_OPEN_CONNECTION+1059;
    private final int HANDLER_ON_CUSTOM_BUTTON_INFO       = HANDLER_ON_OPEN_CONNECTION+1060;
    private final int HANDLER_ON_PEAKMETER_INFO           = HANDLER_ON_OPEN_CONNECTION+1061;
    private final int HANDLER_ON_CHANGED_ALIAS            = HANDLER_ON_OPEN_CONNECTION+1062;
    private final int HANDLER_ON_CHANGE_MIXING_INFO       = HANDLER_ON_OPEN_CONNECTION+1063;
    private final int HANDLER_ON_CONF_ROLE                = HANDLER_ON_OPEN_CONNECTION+1064;
    private final int HANDLER_ON_CONF_SEAT                = HANDLER_ON_OPEN_CONNECTION+1065;
    private final int HANDLER_ON_LOG_COLLECT_LASTFILE     = HANDLER_ON_OPEN_CONNECTION+1066;
    private final int HANDLER_ON_BOARD_ROTATE             = HANDLER_ON_OPEN_CONNECTION+1067;
    private final int HANDLER_ON_REFUSE_VIDEO             = HANDLER_ON_OPEN_CONNECTION+1068;
    private final int HANDLER_ON_MULTICAST_RESULT         = HANDLER_ON_OPEN_CONNECTION+1069;
    private final int HANDLER_ON_GROUP_JOIN               = HANDLER_ON_OPEN_CONNECTION+1070;
    private final int HANDLER_ON_CAPTION_INFO             = HANDLER_ON_OPEN_CONNECTION+1071;
    private final int HANDLER_ON_CAPTION_TEXT             = HANDLER_ON_OPEN_CONNECTION+1072;
    private final int HANDLER_ON_CAPTION_COMMAND          = HANDLER_ON_OPEN_CONNECTION+1073;
    private final int HANDLER_ON_TRANS_FILE_START_INFO    = HANDLER_ON_OPEN_CONNECTION+1074;
    private final int HANDLER_ON_TRANS_FILE_STATE         = HANDLER_ON_OPEN_CONNECTION+1075;
    private final int HANDLER_ON_AVATAR_ON                = HANDLER_ON_OPEN_CONNECTION+1076;
    private final int HANDLER_ON_PEN_STATE                = HANDLER_ON_OPEN_CONNECTION+1077;
    private final int HANDLER_ON_EXT_BODA_MESSAGE         = HANDLER_ON_OPEN_CONNECTION+1078;
    private final int HANDLER_ON_RES_USER_LOCK            = HANDLER_ON_OPEN_CONNECTION+1079;
    private final int HANDLER_ON_ETC_FILE_UPLOAD_STATE    = HANDLER_ON_OPEN_CONNECTION+1080;
    private final int HANDLER_ON_EXT_ACTION               = HANDLER_ON_OPEN_CONNECTION+1081;
    private final int HANDLER_ON_EXT_ACTION_INFO          = HANDLER_ON_OPEN_CONNECTION+1082;
    private final int HANDLER_ON_NOTE_PAGE                = HANDLER_ON_OPEN_CONNECTION+1083;
    private final int HANDLER_ON_NOTE_ZOOM                = HANDLER_ON_OPEN_CONNECTION+1084;
    private final int HANDLER_ON_NOTE_DRAW_DATA           = HANDLER_ON_OPEN_CONNECTION+1085;
    private final int HANDLER_ON_NOTE_ALL_DRAW_DATA       = HANDLER_ON_OPEN_CONNECTION+1086;
    private final int HANDLER_ON_NOTE_ANSWER              = HANDLER_ON_OPEN_CONNECTION+1087;
    private final int HANDLER_ON_NOTE_START_INFO          = HANDLER_ON_OPEN_CONNECTION+1088;
    private final int HANDLER_ON_NOTE_AGENDA_SOA          = HANDLER_ON_OPEN_CONNECTION+1089;
    private final int HANDLER_ON_NOTE_AGENDA_SOF          = HANDLER_ON_OPEN_CONNECTION+1090;
    private final int HANDLER_ON_NOTE_AGENDA_EOF          = HANDLER_ON_OPEN_CONNECTION+1091;
    private final int HANDLER_ON_NOTE_AGENDA_EOA          = HANDLER_ON_OPEN_CONNECTION+1092;
    /**
     * The join-confirm codes start at 1000 + 1100 = 2100, leaving 2093 to 2099 unassigned.
     */
    private final int HANDLER_ON_JOIN_CONFIRM_REQUEST     = HANDLER_ON_OPEN_CONNECTION+1100;
    private final int HANDLER_ON_JOIN_CONFIRM_ACCEPT      = HANDLER_ON_OPEN_CONNECTION+1101;
    private final int HANDLER_ON_JOIN_CONFIRM_REJECT      = HANDLER_ON_OPEN_CONNECTION+1102;
    private final int HANDLER_ON_JOIN_CONFIRM_DEFER       = HANDLER_ON_OPEN_CONNECTION+1103;
    private final int HANDLER_ON_JOIN_CONFIRM_FACE2FACE   = HANDLER_ON_OPEN_CONNECTION+1104;

    /**
     * Receives every decoded event. It is assigned only in the constructor, so the instance keeps
     * the same listener for its lifetime.
     */
    private IMvLibListener mIMvLibManagerListener;

    /**
     * Field initializers run before the constructor body, so this Handler is built on the thread
     * that constructs MvLib. The no-argument constructor binds it to that thread's Looper, which
     * must exist. Every listener callback then runs on that thread, whichever thread posted the
     * message.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void handleMessage(Message msg) {
            // With no listener, every message is consumed and dropped here. Nothing is kept for a
            // listener that might appear later.
            if (mIMvLibManagerListener == null)
                return;

            // Each case undoes the packing done in its jniOn* sender. Booleans travel as 0 or 1 in
            // arg1 or arg2, small ints sit in arg1 and arg2, and larger payloads come in obj as a
            // String, int[], long[], Object[] or raw HashMap. A code with no case is simply
            // ignored apart from the super call.
            switch (msg.what) {
                /* MV Core Events */
                case HANDLER_ON_LIB_LOG:
                    // arg1 carries the log level and obj the text that jniOnLibLog already
                    // decoded.
                    mIMvLibManagerListener.onLibLog(msg.arg1, (String)msg.obj);
                    break;

                case HANDLER_ON_AUTO_LOG_READY:
                    mIMvLibManagerListener.onAutoLogReady();
                    break;

                case HANDLER_ON_AUTO_LOG_COMPLETE:
                    mIMvLibManagerListener.onAutoLogComplete();
                    break;

                case HANDLER_ON_OPEN_CONNECTION:
                    // obj is the decoded connection text. This event carries no success flag.
                    mIMvLibManagerListener.onOpenConnection((String)msg.obj);
                    break;

                case HANDLER_ON_CLOSED:
                    mIMvLibManagerListener.onClosed();
                    break;

                case HANDLER_ON_RECV_ERROR:
                    // arg1 is the command and arg2 the error code, in the order jniOnRecvError
                    // stores them.
                    mIMvLibManagerListener.onRecvError(msg.arg1, msg.arg2);
                    break;

                case HANDLER_ON_CONF_OPEN:
                    // Only arg1 == 1 counts as success. jniOnConfOpen writes exactly 0 or 1, so
                    // the test is exact.
                    mIMvLibManagerListener.onConfOpen(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_JOIN:
                    mIMvLibManagerListener.onConfJoin(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_CLOSE:
                    // The close error code arrives unchanged in arg1, and there is no obj.
                    mIMvLibManagerListener.onConfClose(msg.arg1);
                    break;

                case HANDLER_ON_BOARD_DATA:
                    mIMvLibManagerListener.onBoardData(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_BOARD_DRAW_DATA:
                    mIMvLibManagerListener.onBoardDrawData(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_SHARE_DRAW_DATA:
                    // The success flag is in arg1, and arg2 carries the drawMode passed to
                    // jniOnShareDrawData.
                    mIMvLibManagerListener.onShareDrawData(msg.arg1 == 1, msg.arg2, (String)msg.obj);
                    break;

                case HANDLER_ON_VIEW_MODE:
                    mIMvLibManagerListener.onViewMode((String)msg.obj);
                    break;

                case HANDLER_ON_IMAGE_DATA:
                    // The raw HashMap comes from jniOnAgendaImageData with the keys data (byte[]),
                    // length, agenda and rotateType. The unchecked raw cast here is one reason for
                    // the warning suppression on handleMessage.
                    HashMap map = (HashMap)msg.obj;
                     mIMvLibManagerListener.onImageData(msg.arg1 == 1, map);
                    break;

                case HANDLER_ON_AGENDA_DRAW_DATA:
                    mIMvLibManagerListener.onAgendaImageDrawData(msg.arg1 == 1, (String) msg.obj);
                    break;

                case HANDLER_ON_AUTH_INFO:
                    // Reached only when jniOnAuthInfo saw an originalCmd other than 0 or 1. arg2
                    // passes that command number on, so the listener can tell which request the
                    // answer belongs to.
                    mIMvLibManagerListener.onAuthInfo(msg.arg1 == 1, msg.arg2, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_ROLE_AUTH_INFO:
                    // Commands 0 and 1 each have their own code, so these two callbacks get no
                    // command number. The code already identifies it.
                    mIMvLibManagerListener.onConfRoleAuthInfo(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_USER_TYPE_AUTH_INFO:
                    mIMvLibManagerListener.onConfUserTypeAuthInfo(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_READY:
                    mIMvLibManagerListener.onConfReady();
                    break;

                case HANDLER_ON_AGENDA_RESET:
                    mIMvLibManagerListener.onAgendaReset();
                    break;

                /* Live Mv Events */
                case HANDLER_ON_INFO_ROOMUSER:
                    // The success flag in arg1 and the decoded room-user text come from
                    // jniOnInfoRoomUser.
                    mIMvLibManagerListener.onInfoRoomUser(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_CHANNEL_CHANGED:
                    // An int[3] from jniOnChannelChanged: index 0 is fromUserIndex, 1 is
                    // toChannelIndex and 2 is groupNo. Reordering either side would swap the
                    // arguments silently.
                    int[] condition = (int[]) msg.obj;
                    mIMvLibManagerListener.onChannelChanged(msg.arg1 == 1,condition[0],condition[1], condition[2]);
                    break;

                case HANDLER_ON_TEXT_CHAT:
                    mIMvLibManagerListener.onTextChat(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_QUIT_ROOMUSER:
                    // Both values are plain ints: arg1 is the user index and arg2 the reason.
                    mIMvLibManagerListener.onQuitRoomUser(msg.arg1, msg.arg2);
                    break;

                case HANDLER_ON_CONF_QUIT:
                    mIMvLibManagerListener.onConfQuit();
                    break;

                case HANDLER_ON_SCREEN_SHARE_INFO:
                    mIMvLibManagerListener.onScreenShareInfo((String)msg.obj);
                    break;

                case HANDLER_ON_CONF_BANISH:
                    mIMvLibManagerListener.onConfBanish();
                    break;

                case HANDLER_ON_LOGIN_BANISH:
                    mIMvLibManagerListener.onLoginBanish();
                    break;

                case HANDLER_ON_MEDIA_SHARE_INFO:
                    mIMvLibManagerListener.onMediaShareInfo(msg.arg1 == 1, (String)msg.obj);
                    break;

                case HANDLER_ON_NETWORK_STATE:
                    mIMvLibManagerListener.onNetworkState(msg.arg1);
                    break;

                case HANDLER_ON_LAYOUT_TYPE_CHANGED:
                    mIMvLibManagerListener.onLayoutTypeChanged((String)msg.obj);
                    break;

                case HANDLER_ON_CALL_STATUS_INFO:
                    mIMvLibManagerListener.onCallStatusInfo((String)msg.obj);
                    break;

                case HANDLER_ON_SYSTEM_RESOURCE:
                    mIMvLibManagerListener.onSystemResource((String)msg.obj);
                    break;

                case HANDLER_ON_USER_STATUS:
                    // An int[3] from jniOnUserStatus holding userIndex, userStatus and reason in
                    // that order. The array is cast once for each element instead of being held in
                    // a local.
                    mIMvLibManagerListener.onUserStatus(((int[])msg.obj)[0] , ((int[])msg.obj)[1], ((int[])msg.obj)[2]);
                    break;

                case HANDLER_ON_BOARD_URL:
                    mIMvLibManagerListener.onBoardUrl((String)msg.obj);
                    break;

                case HANDLER_ON_DEVICE_INFO:
                    mIMvLibManagerListener.onUserDeviceInfo((String)msg.obj);
                    break;

                case HANDLER_ON_WEB_PAGE:
                    mIMvLibManagerListener.onWebPage((String)msg.obj);
                    break;

                case HANDLER_ON_REMOTE_SETTING:
                    mIMvLibManagerListener.onRemoteSetting((String)msg.obj);
                    break;

                case HANDLER_ON_RECONNECT_TRY:
                    // arg1 holds the retry count and obj the decoded address text.
                    mIMvLibManagerListener.onReconnectTry(msg.arg1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_CREATE_TIME:
                    mIMvLibManagerListener.onConfCreateTime((String)msg.obj);
                    break;

                case HANDLER_ON_ETC_FILE_LIST:
                    mIMvLibManagerListener.onEtcFileList((String)msg.obj);
                    break;

                case HANDLER_ON_TITLE_PWD_CHANGED:
                    mIMvLibManagerListener.onTitlePwdChanged((String)msg.obj);
                    break;

                case HANDLER_ON_AUTH_CONTROL:
                    mIMvLibManagerListener.onAuthControl((String)msg.obj);
                    break;

                case HANDLER_ON_VAD_USER:
                    mIMvLibManagerListener.onVadUser(msg.arg1);
                    break;

                case HANDLER_ON_VAD_MODE:
                    // arg1 holds useVad as 0 or 1, and arg2 the VAD position, unchanged.
                    mIMvLibManagerListener.onVadMode(msg.arg1 == 1, msg.arg2);
                    break;

                case HANDLER_ON_ONE_VIDEO:
                    // arg1 holds isStart as 0 or 1, and arg2 the user index.
                    mIMvLibManagerListener.onOneVideo(msg.arg1 == 1, msg.arg2);
                    break;

                case HANDLER_ON_CONF_OPTION_STR:
                    // The option type comes in arg1 and the decoded option text in obj.
                    mIMvLibManagerListener.onConfOptionStr(msg.arg1, (String)msg.obj);
                    break;

                case HANDLER_ON_CONF_OPTION:
                    // A long[5] from jniOnConfOption. Index 1 was masked to its unsigned value
                    // there, but each (int) cast here restores the original bits. A value of -1
                    // travels as 4294967295 and reaches the listener as -1 again.
                    mIMvLibManagerListener.onConfOption((int)(((long[])msg.obj)[0]) , (int)(((long[])msg.obj)[1]), (int)(((long[])msg.obj)[2]), (int)(((long[])msg.obj)[3]), (int)(((long[])msg.obj)[4]));
                    break;

                case HANDLER_ON_RECV_VIDEO_SIZE_CHANGED:
                    mIMvLibManagerListener.onRecvVideoSizeChanged((String)msg.obj);
                    break;

                case HANDLER_ON_CONF_OPTION_ARRAY:
                    // The int[] is the same array object jniOnConfOptionArray received; it was
                    // never copied on the way.
                    mIMvLibManagerListener.onConfOptionArray(msg.arg1, (int[])msg.obj);
                    break;

                case HANDLER_ON_OPEN_WEB_PAGE:
                    mIMvLibManagerListener.onOpenWebPage((String)msg.obj);
                    break;

                case HANDLER_ON_NOTICE_MSG:
                    mIMvLibManagerListener.onNoticeMsg((String)msg.obj);
                    break;

                case HANDLER_ON_USER_OPTION:
                    // A long[3] from jniOnUserOption. The first two entries are narrowed back to
                    // int, but the third stays a long, so the listener sees the value as unsigned:
                    // a native -2 arrives as 4294967294.
                    mIMvLibManagerListener.onUserOption((int)(((long[])msg.obj)[0]) , (int)(((long[])msg.obj)[1]), ((long[])msg.obj)[2]);
                    break;

                case HANDLER_ON_CMD_EXTEND:
                    // The MvLibExtendMsg was already filled in by jniOnCmdExtend, so it is passed
                    // on as is.
                    mIMvLibManagerListener.onCmdExtend((MvLibExtendMsg)msg.obj);
                    break;

                case HANDLER_ON_ETC_FILE_DOWNLOAD_STATE:
                    // arg1 holds the file ID as a signed int. Masking with 0xffffffffL after
                    // widening reads it as unsigned 32-bit: -1 becomes 4294967295, and
                    // non-negative IDs are unchanged.
                    mIMvLibManagerListener.onEtcFileDownloadState(msg.arg1&0x00000000ffffffffL, msg.arg2);
                    break;

                case HANDLER_ON_PACKET_DROP:
                    mIMvLibManagerListener.onPacketDrop((String)msg.obj);
                    break;

                case HANDLER_ON_FLOW_SEND_STATE:
                    mIMvLibManagerListener.onFlowSendState(msg.arg1);
                    break;

                case HANDLER_ON_TRANS_MSG:
                    mIMvLibManagerListener.onTransMsg((String)msg.obj);
                    break;

                case HANDLER_ON_REQUEST_USER_OPTION:
                    // Same long[3] layout as HANDLER_ON_USER_OPTION, with an unsigned long value
                    // in slot 2.
                    mIMvLibManagerListener.onRequestUserOption((int)(((long[])msg.obj)[0]) , (int)(((long[])msg.obj)[1]), ((long[])msg.obj)[2]);
                    break;

                case HANDLER_ON_RESPONSE_USER_OPTION:
                    // Same long[3] layout again: two narrowed ints and an unsigned long value.
                    mIMvLibManagerListener.onResponseUserOption((int)(((long[])msg.obj)[0]) , (int)(((long[])msg.obj)[1]), ((long[])msg.obj)[2]);
                    break;

                case HANDLER_ON_SUPPORT_MV_CONF_TYPE:
                    mIMvLibManagerListener.onSupportMvConfType((String)msg.obj);
                    break;

                case HANDLER_ON_CHANGE_VIDEO_QUALITY:
                    HashMap mapQuality = (HashMap) msg.obj;
                    // A Map of Integers from jniOnChangeVideoQuality. It holds the send size,
                    // frame rate and bitrate, plus the capture size chosen there.
                    mIMvLibManagerListener.onChangeVideoQuality(mapQuality);
                    break;

                case HANDLER_ON_SUPPORT_VIDEO_QUALITY:
                    mIMvLibManagerListener.onSupportVideoQuality((String)msg.obj);
                    break;

                case HANDLER_ON_CONF_SERVER_RECORD:
                    mIMvLibManagerListener.onConfServerRecord((String)msg.obj);
                    break;

                case HANDLER_ON_CONF_SERVER_RECORD_PART:
                    mIMvLibManagerListener.onConfServerRecord((String)msg.obj);
                    break;

                case HANDLER_ON_BOARD_ORDER:
                    // The success flag and the decoded agenda text come from jniOnBoardOrder.
                    mIMvLibManagerListener.onBoardOrder(msg.arg1 == 1,(String)msg.obj);
                    break;

                case HANDLER_ON_SECOND_VIDEO_SHARE:
                    // Only arg1 == 1 counts as started. jniOnSecondVideoShare copies the native
                    // int unchanged, so a value such as 2 arrives as false.
                    mIMvLibManagerListener.onSecondVideoShare(msg.arg1 == 1, msg.arg2);
                    break;

                case HANDLER_ON_CHANGE_USER_OPTION:
                    mIMvLibManagerListener.onChangeUserOption((String)msg.obj);
                    break;

                case HANDLER_ON_CUSTOM_BUTTON_INFO:
                    mIMvLibManagerListener.onCustomButtonInfo((String)msg.obj);
                    break;

                case HANDLER_ON_PEAKMETER_INFO:
                    // arg1 is the peak count and obj is a copy of the meter bytes. This message
                    // only exists when the native buffer was non-empty.
                    mIMvLibManagerListener.onPeakmeterInfo(msg.arg1 , (byte[])msg.obj);
                    break;

                case HANDLER_ON_CHANGED_ALIAS:
                    mIMvLibManagerListener.onChangedAlias((String)msg.obj);
                    break;

                case HANDLER_ON_CHANGE_MIXING_INFO:
                    // Here arg2 becomes true for any nonzero value, unlike the == 1 tests used
                    // elsewhere, so an isOn of 2 counts as on.
                    mIMvLibManagerListener.onChangeMixingInfo(msg.arg1 , msg.arg2 == 0 ? false : true);
                    break;

                case HANDLER_ON_CONF_ROLE:
                    mIMvLibManagerListener.onConfRole((String)msg.obj);
                    break;

                case HANDLER_ON_CONF_SEAT:
                    mIMvLibManagerListener.onConfSeat((String)msg.obj);
                    break;

                case HANDLER_ON_LOG_COLLECT_LASTFILE:
                    mIMvLibManagerListener.onLogCollectLastfile((String)msg.obj);
                    break;

                case HANDLER_ON_BOARD_ROTATE:
                    // The HashMap from jniOnBoardRotate has the keys agenda, rotateType, left,
                    // top, right, bottom and a Boolean isFolder.
                    mIMvLibManagerListener.onBoardRotate((HashMap)msg.obj);
                    break;

                case HANDLER_ON_REFUSE_VIDEO:
                    // arg1 is the user index. arg2 is read as nonzero = true, so any nonzero
                    // isRefuse from native means refused.
                    mIMvLibManagerListener.onRefuseVideo(msg.arg1, msg.arg2 == 0 ? false : true);
                    break;

                case HANDLER_ON_MULTICAST_RESULT:
                    // An Object[2] from jniOnMulticastResult. Element 0 is an int[5] of isSuccess,
                    // castCmd, isStart, castKind and targetType. Element 1 is the target user
                    // index array as received.
                    Object[] objMulticast = (Object[])msg.obj;
                    int[] multiOption = (int[])objMulticast[0];
                    int[] multiUserIndex = (int[])objMulticast[1];

                    // Only isStart at index 2 becomes a boolean, through != 0. isSuccess at index
                    // 0 stays an int for the listener to interpret.
                    mIMvLibManagerListener.onMulticastResult(multiOption[0],
                            multiOption[1], multiOption[2] != 0, multiOption[3],
                            multiOption[4], multiUserIndex);
                    break;

                case HANDLER_ON_GROUP_JOIN:
                    mIMvLibManagerListener.onGroupJoin((String)msg.obj);
                    break;

                case HANDLER_ON_CAPTION_INFO:
                    mIMvLibManagerListener.onCaptionInfo((String)msg.obj);
                    break;

                case HANDLER_ON_CAPTION_TEXT:
                    mIMvLibManagerListener.onCaptionText((String)msg.obj);
                    break;

                case HANDLER_ON_CAPTION_COMMAND:
                    mIMvLibManagerListener.onCaptionCommand((String)msg.obj);
                    break;

                case HANDLER_ON_TRANS_FILE_START_INFO:
                    mIMvLibManagerListener.onTransFileStartInfo((String)msg.obj);
                    break;

                case HANDLER_ON_TRANS_FILE_STATE:
                    mIMvLibManagerListener.onTransFileState((String)msg.obj);
                    break;

                case HANDLER_ON_AVATAR_ON:
                    // Only arg1 == 1 means on. jniOnAvatarOn copies the native int unchanged, so
                    // any other value arrives as false.
                    mIMvLibManagerListener.onAvatarOn(msg.arg1 == 1, msg.arg2);
                    break;

                case HANDLER_ON_PEN_STATE:
                    // An int[3] from jniOnPenState. The exist and connect entries become booleans
                    // through != 0, and the user index stays an int.
                    mIMvLibManagerListener.onPenState(((int[])msg.obj)[0] , ((int[])msg.obj)[1] != 0, ((int[])msg.obj)[2] != 0);
                    break;

                case HANDLER_ON_EXT_BODA_MESSAGE:
                    // This is the map with boda_message and ext_data, or null when
                    // jniOnExtBodaMessage received a null message. Casting a null obj passes null
                    // straight through.
                    mIMvLibManagerListener.onExtBodaMessage((HashMap) msg.obj);
                    break;

                case HANDLER_ON_RES_USER_LOCK:
                    mIMvLibManagerListener.onResUserLock((String) msg.obj);
                    break;

                case HANDLER_ON_ETC_FILE_UPLOAD_STATE:
                    // The upload state uses the same unsigned widening of arg1 as the download
                    // state: 4294967295 stands for a file ID stored as -1.
                    mIMvLibManagerListener.onEtcFileUploadState(msg.arg1&0x00000000ffffffffL, msg.arg2);
                    break;

                case HANDLER_ON_EXT_ACTION:
                    // The map with action_info and ext_data, or null when jniOnExtAction got a
                    // null actionInfo.
                    mIMvLibManagerListener.onExtAction((HashMap) msg.obj);
                    break;

                case HANDLER_ON_EXT_ACTION_INFO:
                    // Same map shape and null rule as HANDLER_ON_EXT_ACTION, filled by
                    // jniOnExtActionInfo.
                    mIMvLibManagerListener.onExtActionInfo((HashMap) msg.obj);
                    break;

                case HANDLER_ON_NOTE_PAGE:
                    mIMvLibManagerListener.onNotePage((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_ZOOM:
                    mIMvLibManagerListener.onNoteZoom((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_DRAW_DATA:
                    // An Object[2] from jniOnNoteDrawData: an int[2] of noteID and
                    // noteAgendaNumber, followed by the decoded draw data string.
                    Object[] objNoteDraw = (Object[])msg.obj;
                    int[] noteID = (int[])objNoteDraw[0];
                    String drawDataStr = (String)objNoteDraw[1];
                    mIMvLibManagerListener.onNoteDrawData(msg.arg1 == 1, noteID[0], noteID[1], drawDataStr);
                    break;

                case HANDLER_ON_NOTE_ALL_DRAW_DATA:
                    // Same Object[2] layout as HANDLER_ON_NOTE_DRAW_DATA, filled by
                    // jniOnNoteAllDrawData.
                    Object[] objNoteAllDraw = (Object[])msg.obj;
                    int[] noteAllID = (int[])objNoteAllDraw[0];
                    String drawAllDataStr = (String)objNoteAllDraw[1];

                    mIMvLibManagerListener.onNoteAllDrawData(msg.arg1 == 1, noteAllID[0], noteAllID[1], drawAllDataStr);
                    break;

                case HANDLER_ON_NOTE_ANSWER:
                    mIMvLibManagerListener.onNoteAnswer((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_START_INFO:
                    mIMvLibManagerListener.onNoteStartInfo((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_AGENDA_SOA:
                    // The four agenda markers SOA, SOF, EOF and EOA each carry one decoded string,
                    // posted in the order the jniOnNoteAgenda* methods are called.
                    mIMvLibManagerListener.onNoteAgendaSOA((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_AGENDA_SOF:
                    mIMvLibManagerListener.onNoteAgendaSOF((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_AGENDA_EOF:
                    mIMvLibManagerListener.onNoteAgendaEOF((String)msg.obj);
                    break;

                case HANDLER_ON_NOTE_AGENDA_EOA:
                    mIMvLibManagerListener.onNoteAgendaEOA((String)msg.obj);
                    break;

                // Request and reject carry decoded text. Accept, defer and face-to-face carry no
                // payload at all.
                case HANDLER_ON_JOIN_CONFIRM_REQUEST:
                    mIMvLibManagerListener.onJoinConfirmRequest((String)msg.obj);
                    break;

                case HANDLER_ON_JOIN_CONFIRM_ACCEPT:
                    mIMvLibManagerListener.onJoinConfirmAccept();
                    break;

                case HANDLER_ON_JOIN_CONFIRM_REJECT:
                    mIMvLibManagerListener.onJoinConfirmReject((String)msg.obj);
                    break;

                case HANDLER_ON_JOIN_CONFIRM_DEFER:
                    mIMvLibManagerListener.onJoinConfirmDefer();
                    break;

                case HANDLER_ON_JOIN_CONFIRM_FACE2FACE:
                    mIMvLibManagerListener.onJoinConfirmFace2Face();
                    break;
            }
            // The default Handler.handleMessage does nothing. This call runs for matched and
            // unmatched codes alike and only has an effect if a subclass overrides it.
            super.handleMessage(msg);
        }
    };

    /**
     * Every trace line in this class goes through here under the tag mvlib, at debug level.
     */
    private void log(String message) {
        Log.d("mvlib", message);
    }

    /**
     * Stores the event listener and starts the signal thread only when a signal listener is given.
     * It does not create the native instance; mvLibCreate does that.
     */
    public MvLib(IMvLibListener mvLibManagerListener, final IMvLibSignalListener mvLibSignalListener) {
        mIMvLibManagerListener = mvLibManagerListener;

        if (mvLibSignalListener != null) {
            // Polls nativeMvLibCheckSignal every 10 ms until it returns a positive number. It then
            // asks the listener whether it handled that signal, reports the answer through
            // nativeMvLibResetSignal and ends. Zero or negative results keep it polling, so this
            // thread handles at most one signal.
            Thread $SignalCatchThread = new Thread() {
                @Override
                public void run() {
                    while (true) {
                        int signo = nativeMvLibCheckSignal();
                        if (signo > 0) {
                            // Starts as true, so native is told the signal was handled unless
                            // CatchSignal returns false.
                            boolean $Handled = true;
                            if (mvLibSignalListener != null)
                                $Handled = mvLibSignalListener.CatchSignal(signo);

                            // Must come after CatchSignal so native gets the listener's verdict.
                            // The return after it ends the thread for good.
                            nativeMvLibResetSignal($Handled);
                            return;
                        }

                        // An interrupt only prints a stack trace and the loop keeps polling, so
                        // interrupting this thread does not stop it.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            $SignalCatchThread.start();
        }
    }

    /**
     * The native instance handle from nativeMvLibCreate; 0 means none exists. Most wrappers test
     * it and return early with a log line and a default result when it is 0.
     */
    private int mMvLibHandler = 0;

    static {
        // Runs once when the class is initialized, before any constructor. If the library cannot
        // be loaded, class initialization fails and none of the native methods below can be
        // reached.
        System.loadLibrary("mv_lib");
    }

    /**
     * Decodes the log bytes twice, once for the local trace and once for the message, each time
     * with the platform default charset. The level rides in arg1.
     */
    public void jniOnLibLog(int level, byte[] log) {
        log("jniOnLibLog. level:" + level + ", log:" + new String(log));

        Message m = new Message();
        m.what = HANDLER_ON_LIB_LOG;
        m.arg1 = level;
        m.obj = new String(log);
        mHandler.sendMessage(m);
    }

    /**
     * Has no payload, so an empty message with only the code is enough.
     */
    public void jnionAutoLogReady() {
        log("jnionAutoLogReady.");

        mHandler.sendEmptyMessage(HANDLER_ON_AUTO_LOG_READY);
    }

    public void jnionAutoLogComplete() {
        log("jnionAutoLogComplete.");

        mHandler.sendEmptyMessage(HANDLER_ON_AUTO_LOG_COMPLETE);
    }

    /**
     * The bytes are decoded into a String before posting, so the listener never holds the byte
     * array passed in.
     */
    public void jniOnOpenConnection(byte[] message) {
        log("jniOpenConnection.");

        Message m = new Message();
        m.what = HANDLER_ON_OPEN_CONNECTION;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * An empty message; the close event itself is the information.
     */
    public void jniOnClosed() {
        log("jniOnClosed.");

        mHandler.sendEmptyMessage(HANDLER_ON_CLOSED);
    }

    /**
     * Message has no boolean field, so success is encoded as 1 or 0 in arg1. The handler's == 1
     * test turns it back into a boolean.
     */
    public void jniOnConfOpen(boolean success, byte[] message) {
        log("jniOnConfOpen. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_CONF_OPEN;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The view mode arrives as bytes and leaves as a decoded String, with no flag.
     */
    public void jniOnViewMode(byte[] message) {
        log("jniOnViewMode.");

        Message m = new Message();
        m.what = HANDLER_ON_VIEW_MODE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Same success-in-arg1 and text-in-obj packing as jniOnConfOpen, under its own code.
     */
    public void jniOnConfJoin(boolean success, byte[] message) {
        log("jniOnConfJoin. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_CONF_JOIN;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The error code goes into arg1 unchanged, and obj stays null.
     */
    public void jniOnConfClose(int errorCode) {
        log("jniOnConfClose. " + errorCode);

        Message m = new Message();
        m.what = HANDLER_ON_CONF_CLOSE;
        m.arg1 = errorCode;
        mHandler.sendMessage(m);
    }

    /**
     * Carries the success flag and the decoded agenda, which onBoardOrder receives as a boolean
     * and a String.
     */
    public void jniOnBoardOrder(boolean success, byte[] agenda) {
        log("jniOnBoardOrder. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_BOARD_ORDER;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(agenda);
        mHandler.sendMessage(m);
    }

    /**
     * Seven values do not fit in arg1 and arg2, so they go into a HashMap. The agenda is decoded,
     * the rectangle and rotateType are boxed Integers, and isFolder becomes a Boolean with 0 =
     * false and any other value = true.
     */
    public void jniOnBoardRotate(byte[] agenda, int rotateType, int left, int top, int right, int bottom, int isFolder) {
        log("jniOnBoardRotate. ");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("agenda", new String(agenda));
        map.put("rotateType", rotateType);
        map.put("left", left);
        map.put("top", top);
        map.put("right", right);
        map.put("bottom", bottom);
        map.put("isFolder", isFolder == 0 ? false : true);

        Message m = new Message();
        m.what = HANDLER_ON_BOARD_ROTATE;
        m.obj = map;
        mHandler.sendMessage(m);
    }

    /**
     * Same success-plus-text packing, under HANDLER_ON_BOARD_DATA.
     */
    public void jniOnBoardData(boolean success, byte[] message) {
        log("jniOnBoardData. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_BOARD_DATA;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Same packing for board draw data. The text is decoded once, for the message only.
     */
    public void jniOnBoardDrawData(boolean success, byte[] message) {
        log("jniOnBoardDrawData. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_BOARD_DRAW_DATA;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Uses both int slots: arg1 for success as 0 or 1, and arg2 for drawMode unchanged.
     */
    public void jniOnShareDrawData(boolean success, int drawMode, byte[] message) {
        log("jniOnShareDrawData. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_SHARE_DRAW_DATA;
        m.arg1 = success == false ? 0 : 1;
        m.arg2 = drawMode;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Agenda draw data follows the success-plus-text pattern. onAgendaImageDrawData receives it.
     */
    public void jniOnAgendaDrawData(boolean success, byte[] message) {
        log("jniOnAgendaDrawData. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_AGENDA_DRAW_DATA;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * No payload; only the reset code is posted.
     */
    public void jniOnAgendaReset() {
        log("jniOnAgendaReset.");

        mHandler.sendEmptyMessage(HANDLER_ON_AGENDA_RESET);
    }

    /**
     * Room-user information, posted as a success flag plus decoded text.
     */
    public void jniOnInfoRoomUser(boolean success, byte[] message) {
        log("jniOnInfoRoomUser. " + success);

        Message m = new Message();
        m.what = HANDLER_ON_INFO_ROOMUSER;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Two ints fit in arg1 and arg2, so no obj is needed.
     */
    public void jniOnQuitRoomUser(int userIndex, int reason) {
        log("jniOnQuitRoomUser. userIndex:" + userIndex + ", reason:" + reason);

        Message m = new Message();
        m.what = HANDLER_ON_QUIT_ROOMUSER;
        m.arg1 = userIndex;
        m.arg2 = reason;
        mHandler.sendMessage(m);
    }

    /**
     * An empty message; onConfQuit takes no arguments.
     */
    public void jniOnConfQuit() {
        log("jniOnConfQuit.");

        mHandler.sendEmptyMessage(HANDLER_ON_CONF_QUIT);
    }

    /**
     * Routes by originalCmd. 0 goes to HANDLER_ON_CONF_ROLE_AUTH_INFO, 1 to
     * HANDLER_ON_CONF_USER_TYPE_AUTH_INFO, and any other value, such as 5, to
     * HANDLER_ON_AUTH_INFO, the only one of the three whose handler case passes arg2 on.
     */
    public void jniOnAuthInfo(boolean success, int originalCmd, byte[] message) {
        log("jniOnAuthInfo. " + success);

        Message m = new Message();

        switch (originalCmd) {
            case 0:
                m.what = HANDLER_ON_CONF_ROLE_AUTH_INFO;
                break;

            case 1:
                m.what = HANDLER_ON_CONF_USER_TYPE_AUTH_INFO;
                break;

            default:
                m.what = HANDLER_ON_AUTH_INFO;
                break;
        }
        // Set for every branch. arg2 is filled even for commands 0 and 1, where the handler
        // ignores it.
        m.arg1 = success == false ? 0 : 1;
        m.arg2 = originalCmd;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Writes no log line. The imagedata array goes into the map as the same object that was passed
     * in, not a copy. length travels as its own entry next to it, and rotateType and the decoded
     * agenda complete the map.
     */
    public void jniOnAgendaImageData(boolean success, byte[] agenda, byte[] imagedata, int length, int rotateType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("data", imagedata);
        map.put("length", length);
        map.put("agenda", new String(agenda));
        map.put("rotateType", rotateType);

        Message m = new Message();
        m.what = HANDLER_ON_IMAGE_DATA;
        m.arg1 = success == false ? 0 : 1;
        m.obj = map;
        mHandler.sendMessage(m);
    }

    /**
     * Three ints exceed arg1 and arg2, so they go into an int[] whose order the handler relies on.
     * Success still uses arg1.
     */
    public void jniOnChannelChanged(boolean success, int fromUserIndex, int toChannelIndex, int groupNo) {
        int[] condition = new int[3];
        condition[0] = fromUserIndex;
        condition[1] = toChannelIndex;
        condition[2] = groupNo;

        Message m = new Message();
        m.what = HANDLER_ON_CHANNEL_CHANGED;
        m.arg1 = success == false ? 0 : 1;
        m.obj = condition;
        mHandler.sendMessage(m);
    }

    /**
     * Posts chat text without logging it. The bytes are decoded with the platform default charset.
     */
    public void jniOnTextChat(boolean success, byte[] message) {

        Message m = new Message();
        m.what = HANDLER_ON_TEXT_CHAT;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Screen-share information carries only decoded text, with no success flag.
     */
    public void jniOnScreenShareInfo(byte[] message) {
        log("jniOnScreenShareInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_SCREEN_SHARE_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Posts without logging and without a payload.
     */
    public void jniOnConfBanish() {
        mHandler.sendEmptyMessage(HANDLER_ON_CONF_BANISH);
    }

    /**
     * Message.obtain takes a pooled Message that already targets mHandler and has its code set.
     * sendMessage then queues it like the freshly built messages elsewhere.
     */
    public void jniOnLayoutTypeChanged(byte[] message) {
        log("jniOnLayoutTypeChanged.");

        Message m = Message.obtain(mHandler, HANDLER_ON_LAYOUT_TYPE_CHANGED);
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Like jniOnConfBanish, it posts an empty message without logging.
     */
    public void jniOnLoginBanish() {
        mHandler.sendEmptyMessage(HANDLER_ON_LOGIN_BANISH);
    }

    /**
     * Posts without logging: the success flag in arg1 and the decoded media-share text in obj.
     */
    public void jniOnMediaShareInfo(boolean success, byte[] message) {
        Message m = new Message();
        m.what = HANDLER_ON_MEDIA_SHARE_INFO;
        m.arg1 = success == false ? 0 : 1;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The network state int goes through arg1 unchanged.
     */
    public void jniOnNetworkState(int state) {
        Message m = new Message();
        m.what = HANDLER_ON_NETWORK_STATE;
        m.arg1 = state;
        mHandler.sendMessage(m);
    }

    /**
     * Call status text is decoded and posted without a log line.
     */
    public void jniOnCallStatusInfo(byte[] message) {
        Message m = new Message();
        m.what = HANDLER_ON_CALL_STATUS_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The URL bytes are decoded into a String for onBoardUrl.
     */
    public void jniOnBoardUrl(byte[] url) {
        Message m = new Message();
        m.what = HANDLER_ON_BOARD_URL;
        m.obj = new String(url);
        mHandler.sendMessage(m);
    }

    /**
     * Device information is decoded and posted without logging.
     */
    public void jniOnUserDeviceInfo(byte[] message) {
        Message m = new Message();
        m.what = HANDLER_ON_DEVICE_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Remote setting text goes into obj. No flag or int is attached.
     */
    public void jniOnRemoteSetting(byte[] message) {
        Message m = new Message();
        m.what = HANDLER_ON_REMOTE_SETTING;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The try count is in arg1 and the decoded address in obj. No log line is written here.
     */
    public void jniOnReconnectTrying(int tryCount, byte[] address) {
        Message m = new Message();
        m.what = HANDLER_ON_RECONNECT_TRY;
        m.arg1 = tryCount;
        m.obj = new String(address);
        mHandler.sendMessage(m);
    }

    /**
     * Decodes startTime twice, once for the trace and once for the message.
     */
    public void jniOnConfCreateTime(byte[] startTime) {
        log("jniOnConfCreateTime. startTime:" + new String(startTime));

        Message m = new Message();
        m.what = HANDLER_ON_CONF_CREATE_TIME;
        m.obj = new String(startTime);
        mHandler.sendMessage(m);
    }

    /**
     * The trace line includes the full decoded text, so whatever the title and password payload
     * holds reaches the debug log.
     */
    public void jniOnTitlePwdChanged(byte[] message) {
        log("jniOnTitlePwdChanged. " + new String(message));

        Message m = new Message();
        m.what = HANDLER_ON_TITLE_PWD_CHANGED;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Logs the decoded payload as well as posting it.
     */
    public void jniOnAuthControl(byte[] message) {
        log("jniOnAuthControl. " + new String(message));

        Message m = new Message();
        m.what = HANDLER_ON_AUTH_CONTROL;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * A single int in arg1; the handler hands it to onVadUser.
     */
    public void jniOnVadUser(int userIndex) {
        log("jniOnVadUser. " + userIndex);

        Message m = new Message();
        m.what = HANDLER_ON_VAD_USER;
        m.arg1 = userIndex;
        mHandler.sendMessage(m);
    }

    /**
     * useVad becomes 0 or 1 in arg1, and the position stays in arg2.
     */
    public void jniOnVadMode(boolean useVad, int vadPosition) {
        log("jniOnVadMode. " + useVad);

        Message m = new Message();
        m.what = HANDLER_ON_VAD_MODE;
        m.arg1 = useVad == false ? 0 : 1;
        m.arg2 = vadPosition;
        mHandler.sendMessage(m);
    }

    /**
     * isStart becomes 0 or 1 in arg1, and the user index goes in arg2.
     */
    public void jniOnOneVideo(boolean isStart, int userIndex) {
        log("jniOnOneVideo. isStart:" + isStart + ", userIndex:" + userIndex);

        Message m = new Message();
        m.what = HANDLER_ON_ONE_VIDEO;
        m.arg1 = isStart == false ? 0 : 1;
        m.arg2 = userIndex;
        mHandler.sendMessage(m);
    }

    /**
     * Web page text, decoded into obj.
     */
    public void jniOnWebPage(byte[] message) {
        log("jniOnWebPage.");

        Message m = new Message();
        m.what = HANDLER_ON_WEB_PAGE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Uses the same decode-and-post pattern as jniOnWebPage, but with its own code, so
     * onOpenWebPage is called instead.
     */
    public void jniOnOpenWebPage(byte[] message) {
        log("jniOnOpenWebPage.");

        Message m = new Message();
        m.what = HANDLER_ON_OPEN_WEB_PAGE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Unlike the other plain text callbacks, this one checks for a null array. A null message
     * leaves obj null, so onEtcFileList receives null.
     */
    public void jniOnEtcFileList(byte[] message) {
        log("jniOnEtcFileList.");

        Message m = new Message();
        m.what = HANDLER_ON_ETC_FILE_LIST;
        if (message != null)
            m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * fileID is stored as a signed int in arg1. The handler widens it as unsigned, so IDs above
     * 2147483647 reach the listener intact.
     */
    public void jniOnEtcFileDownloadState(int fileID, int state) {
        log("jniOnEtcFileDownloadState. fileID:" + fileID + ", state:" + state);

        Message m = new Message();
        m.what = HANDLER_ON_ETC_FILE_DOWNLOAD_STATE;
        m.arg1 = fileID;
        m.arg2 = state;
        mHandler.sendMessage(m);
    }

    /**
     * Same arg1 and arg2 layout as the download state, read the same unsigned way on the handler
     * side.
     */
    public void jniOnEtcFileUploadState(int fileID, int state) {
        log("jniOnEtcFileUploadState. fileID:" + fileID + ", state:" + state);

        Message m = new Message();
        m.what = HANDLER_ON_ETC_FILE_UPLOAD_STATE;
        m.arg1 = fileID;
        m.arg2 = state;
        mHandler.sendMessage(m);
    }

    /**
     * Decodes once and uses the same String for both the trace and the message.
     */
    public void jniOnRecvVideoSizeChanged(byte[] message) {
        String data = new String(message);
        log("jniOnRecvVideoSizeChanged. data:" + data);

        Message m = new Message();
        m.what = HANDLER_ON_RECV_VIDEO_SIZE_CHANGED;
        m.obj = data;
        mHandler.sendMessage(m);
    }

    /**
     * Copies the native fields one-to-one into a new MvLibExtendMsg. isString decides whether data
     * becomes mStrData (decoded text) or mBinData (a fresh byte copy). A null or empty data array
     * leaves both unset.
     */
    public void jniOnCmdExtend(boolean isExcept, boolean isSave, boolean isString,
                               int castType, int recvType, int senderUserIndex, int extCmd, byte[] data) {
        log("jniOnCmdExtend.");

        MvLibExtendMsg extendMsg = new MvLibExtendMsg();
        extendMsg.mExcept = isExcept;
        extendMsg.mSave = isSave;
        extendMsg.mString = isString;
        extendMsg.mCastType = castType;
        extendMsg.mRecvType = recvType;
        extendMsg.mSendUserIndex = senderUserIndex;
        extendMsg.mExtCMD = extCmd;

        if (data != null && data.length > 0) {
            if (isString) {
                extendMsg.mStrData = new String(data);
            } else {
                // The copy keeps the posted message apart from the array passed in, so later
                // changes to that buffer cannot alter what the listener reads.
                extendMsg.mBinData = new byte[data.length];
                System.arraycopy(data, 0, extendMsg.mBinData, 0, data.length);
            }
        }

        Message m = new Message();
        m.what = HANDLER_ON_CMD_EXTEND;
        m.obj = extendMsg;
        mHandler.sendMessage(m);
    }

    /**
     * Wraps the action text and the optional extra bytes in a map under action_info and ext_data.
     * A null actionInfo still posts a message, with obj null. An empty or null extData is stored
     * as a null ext_data entry, not an empty array.
     */
    public void jniOnExtAction(byte[] actionInfo, byte[] extData) {
        log("jniOnExtAction.");

        Message m = new Message();
        m.what = HANDLER_ON_EXT_ACTION;
        if (actionInfo != null) {
            String strActionInfo = new String(actionInfo);
            byte[] ext_data = null;
            if (extData != null && extData.length > 0) {
                ext_data = new byte[extData.length];
                System.arraycopy(extData, 0, ext_data, 0, extData.length);
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("action_info", strActionInfo);
            map.put("ext_data", ext_data);

            m.obj = map;
        }
        mHandler.sendMessage(m);
    }

    /**
     * Uses the same packing and null rules as jniOnExtAction. Only the message code differs, which
     * sends it to onExtActionInfo.
     */
    public void jniOnExtActionInfo(byte[] actionInfo, byte[] extData) {
        log("jniOnExtActionInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_EXT_ACTION_INFO;
        if (actionInfo != null) {
            String strActionInfo = new String(actionInfo);
            byte[] ext_data = null;
            if (extData != null && extData.length > 0) {
                ext_data = new byte[extData.length];
                System.arraycopy(extData, 0, ext_data, 0, extData.length);
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("action_info", strActionInfo);
            map.put("ext_data", ext_data);

            m.obj = map;
        }
        mHandler.sendMessage(m);
    }

    /**
     * Uses the keys boda_message and ext_data, with the same rules as the action callbacks. A null
     * message posts obj null, and extData is copied only when it is non-empty.
     */
    public void jniOnExtBodaMessage(byte[] bodaMessage, byte[] extData) {
        log("jniOnExtBodaMessage.");

        Message m = new Message();
        m.what = HANDLER_ON_EXT_BODA_MESSAGE;
        if (bodaMessage != null) {
            String strBodaMessage = new String(bodaMessage);
            byte[] ext_data = null;
            if (extData != null && extData.length > 0) {
                ext_data = new byte[extData.length];
                System.arraycopy(extData, 0, ext_data, 0, extData.length);
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("boda_message", strBodaMessage);
            map.put("ext_data", ext_data);

            m.obj = map;
        }
        mHandler.sendMessage(m);
    }

    /**
     * A notice message, decoded and posted.
     */
    public void jniOnNoticeMsg(byte[] message) {
        log("jniOnNoticeMsg.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTICE_MSG;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The transferred message text is decoded into obj.
     */
    public void jniOnTransMsg(byte[] message) {
        log("jniOnTransMsg.");

        Message m = new Message();
        m.what = HANDLER_ON_TRANS_MSG;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Packet-drop information arrives as text and is passed on as a String.
     */
    public void jniOnPacketDrop(byte[] message) {
        log("jniOnPacketDrop.");

        Message m = new Message();
        m.what = HANDLER_ON_PACKET_DROP;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The flow send state int goes in arg1.
     */
    public void jniOnFlowSendState(int state) {
        log("jniOnFlowSendState. " + state);

        Message m = new Message();
        m.what = HANDLER_ON_FLOW_SEND_STATE;
        m.arg1 = state;
        mHandler.sendMessage(m);
    }

    /**
     * Supported conference types arrive as text and are decoded for the listener.
     */
    public void jniOnSupportMvConfType(byte[] message) {
        log("jniOnSupportMvConfType.");

        Message m = new Message();
        m.what = HANDLER_ON_SUPPORT_MV_CONF_TYPE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The changed user option is decoded text, unlike the long[] form used by the other
     * user-option callbacks.
     */
    public void jniOnChangeUserOption(byte[] message) {
        log("jniOnChangeUserOption.");

        Message m = new Message();
        m.what = HANDLER_ON_CHANGE_USER_OPTION;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Writes no log line. An empty buffer means nothing is posted at all. A non-empty one is
     * copied first, so the listener gets its own array.
     */
    public void jniOnPeakmeterInfo(int peakCount, byte[] buffer) {
        Message m = new Message();
        m.what = HANDLER_ON_PEAKMETER_INFO;
        m.arg1 = peakCount;

        if (buffer.length > 0) {
            byte[] array = new byte[buffer.length];
            System.arraycopy(buffer, 0, array, 0, array.length);

            m.obj = array;
            mHandler.sendMessage(m);
        }
    }

    /**
     * The new alias is decoded into a String.
     */
    public void jniOnChangedAlias(byte[] alias) {
        log("jniOnChangedAlias.");

        Message m = new Message();
        m.what = HANDLER_ON_CHANGED_ALIAS;
        m.obj = new String(alias);
        mHandler.sendMessage(m);
    }

    /**
     * isOn stays a raw int in arg2. The handler later treats any nonzero value as on.
     */
    public void jniOnChangeMixingInfo(int mixerLevel, int isOn) {
        log("jniOnChangeMixerInfo. mixerLevel:" + mixerLevel + ", isOn:" + isOn);

        Message m = new Message();
        m.what = HANDLER_ON_CHANGE_MIXING_INFO;
        m.arg1 = mixerLevel;
        m.arg2 = isOn;
        mHandler.sendMessage(m);
    }

    /**
     * Role information, decoded and posted.
     */
    public void jniOnConfRole(byte[] message) {
        log("jniOnConfRole.");

        Message m = new Message();
        m.what = HANDLER_ON_CONF_ROLE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Seat information, decoded and posted in the same way.
     */
    public void jniOnConfSeat(byte[] message) {
        log("jniOnConfSeat.");

        Message m = new Message();
        m.what = HANDLER_ON_CONF_SEAT;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The last collected log file name is decoded into obj.
     */
    public void jniOnLogCollectLastfile(byte[] fileName) {
        log("jniOnLogCollect.");

        Message m = new Message();
        m.what = HANDLER_ON_LOG_COLLECT_LASTFILE;
        m.obj = new String(fileName);
        mHandler.sendMessage(m);
    }

    /**
     * Packs three values into a long[] so the third can be masked to its unsigned 32-bit value: 5
     * stays 5, and -1 becomes 4294967295. userIndex and optionType widen with their sign and are
     * cast back to int in the handler.
     */
    public void jniOnRequestUserOption(int userIndex,int optionType, int value) {
        log("jniOnRequestUserOption. userIndex:" + userIndex
                + ", optionType:" + optionType
                + ", value:" + value);

        long[] valueArray = { userIndex, optionType, value & 0x00000000ffffffffL };
        Message m = new Message();
        m.what = HANDLER_ON_REQUEST_USER_OPTION;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * Same long[3] layout and unsigned masking as jniOnRequestUserOption, under the response code.
     */
    public void jniOnResponseUserOption(int userIndex,int optionType, int value) {
        log("jniOnResponseUserOption. userIndex:" + userIndex
                + ", optionType:" + optionType
                + ", value:" + value);

        long[] valueArray = { userIndex, optionType, value & 0x00000000ffffffffL };
        Message m = new Message();
        m.what = HANDLER_ON_RESPONSE_USER_OPTION;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * Same long[3] layout again, so all three user-option events reach the listener in one shape.
     */
    public void jniOnUserOption(int userIndex,int optionType, int value) {
        log("jniOnUserOption. userIndex:" + userIndex
                + ", optionType:" + optionType
                + ", value:" + value);

        long[] valueArray = { userIndex, optionType, value & 0x00000000ffffffffL };
        Message m = new Message();
        m.what = HANDLER_ON_USER_OPTION;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * Five values exceed arg1 and arg2, so they travel as a long[5]. Only value at index 1 is
     * masked, and the handler narrows all five back to int.
     */
    public void jniOnConfOption(int optionType, int value, int etc, int senderUserIndex, int groupNo) {
        log("jniOnConfOption. optionType:" + optionType + ", value:" + value + ", etc:" + etc + ", senderUserIndex:" + senderUserIndex + ", groupNo:" + groupNo);

        long[] valueArray = { optionType, value & 0x00000000ffffffffL, etc, senderUserIndex, groupNo };
        Message m = new Message();
        m.what = HANDLER_ON_CONF_OPTION;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * The option type goes in arg1 and the decoded option text in obj.
     */
    public void jniOnConfOptionStr(int optionType, byte[] optionStr) {
        log("jniOnConfOptionStr. optionType:" + optionType);

        Message m = new Message();
        m.what = HANDLER_ON_CONF_OPTION_STR;
        m.arg1 = optionType;
        m.obj = new String(optionStr);
        mHandler.sendMessage(m);
    }

    /**
     * values is posted as the same array object, with no copy, so the listener gets exactly the
     * int[] passed here.
     */
    public void jniOnConfOptionArray(int optionType, int[] values) {
        log("jniOnConfOptionArray. optionType:" + optionType);

        Message m = new Message();
        m.what = HANDLER_ON_CONF_OPTION_ARRAY;
        m.arg1 = optionType;
        m.obj = values;
        mHandler.sendMessage(m);
    }

    /**
     * Derives a capture size from the send size: 640x480 unless the width exceeds 640 or the
     * height exceeds 512, in which case 1280x720. For example, 640x480 keeps 640x480, 800x600
     * picks 1280x720, and 640x520 also picks 1280x720 because of the height test alone.
     */
    public void jniOnChangeVideoQuality(int sendWidth, int sendHeight, int framerate, int bitrate) {
        log("jniOnChangeVideoQuality. size:" + sendWidth + "x" + sendHeight + ", framerate:" + framerate + ", bitrate:" + bitrate);

        int capturing_width = 640;
        int capturing_height = 480;
        if (sendWidth > 640 || sendHeight > 512) {
            capturing_width = 1280;
            capturing_height = 720;
        }

        // The listener reads this map by the keys send_width, send_height, framerate, bitrate,
        // capture_width and capture_height.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("send_width", sendWidth);
        map.put("send_height", sendHeight);
        map.put("framerate", framerate);
        map.put("bitrate", bitrate);

        map.put("capture_width", capturing_width);
        map.put("capture_height", capturing_height);

        Message m = new Message();
        m.what = HANDLER_ON_CHANGE_VIDEO_QUALITY;
        m.obj = map;
        mHandler.sendMessage(m);
    }

    /**
     * The supported video quality text is decoded and posted.
     */
    public void jniOnSupportVideoQuality(byte[] optionStr) {
        log("jniOnSupportVideoQuality.");

        Message m = new Message();
        m.what = HANDLER_ON_SUPPORT_VIDEO_QUALITY;
        m.obj = new String(optionStr);
        mHandler.sendMessage(m);
    }

    /**
     * Server record information, as decoded text.
     */
    public void jniOnConfServerRecord(byte[] optionStr) {
        log("jniOnConfServerRecord.");

        Message m = new Message();
        m.what = HANDLER_ON_CONF_SERVER_RECORD;
        m.obj = new String(optionStr);
        mHandler.sendMessage(m);
    }

    /**
     * Partial record information uses its own message code and the same text packing.
     */
    public void jniOnConfServerRecordPart(byte[] optionStr) {
        log("jniOnConfServerRecordPart.");

        Message m = new Message();
        m.what = HANDLER_ON_CONF_SERVER_RECORD_PART;
        m.obj = new String(optionStr);
        mHandler.sendMessage(m);
    }

    /**
     * Caption information, decoded into obj.
     */
    public void jniOnCaptionInfo(byte[] message) {
        log("jniOnCaptionInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_CAPTION_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Caption text is decoded and posted under its own code.
     */
    public void jniOnCaptionText(byte[] message) {
        log("jniOnCaptionText.");

        Message m = new Message();
        m.what = HANDLER_ON_CAPTION_TEXT;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * A caption command, also posted as plain decoded text.
     */
    public void jniOnCaptionCommand(byte[] message) {
        log("jniOnCaptionCommand.");

        Message m = new Message();
        m.what = HANDLER_ON_CAPTION_COMMAND;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * System resource information goes to onSystemResource as a String.
     */
    public void jniOnSystemResource(byte[] message) {
        log("jniOnSystemResource.");

        Message m = new Message();
        m.what = HANDLER_ON_SYSTEM_RESOURCE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * isStart is passed as the raw int. The handler treats only exactly 1 as started.
     */
    public void jniOnSecondVideoShare(int isStart, int userIndex) {
        log("jniOnSecondVideoShare. isStart:" + isStart + ", userIndex:" + userIndex);

        Message m = new Message();
        m.what = HANDLER_ON_SECOND_VIDEO_SHARE;
        m.arg1 = isStart;
        m.arg2 = userIndex;
        mHandler.sendMessage(m);
    }

    /**
     * isOn is passed as the raw int. The handler's == 1 test decides the boolean.
     */
    public void jniOnAvatarOn(int isOn, int userIndex) {
        log("jniOnSecondVideoShare. isOn:" + isOn + ", userIndex:" + userIndex);

        Message m = new Message();
        m.what = HANDLER_ON_AVATAR_ON;
        m.arg1 = isOn;
        m.arg2 = userIndex;
        mHandler.sendMessage(m);
    }

    /**
     * Three ints go into an int[] in the order userIndex, isExist, isConnect. The handler turns
     * the last two into booleans.
     */
    public void jniOnPenState(int userIndex, int isExist, int isConnect) {
        log("jniOnSecondVideoShare. userIndex:" + userIndex + ", isExist:" + isExist + ", isConnect:" + isConnect);

        int[] valueArray = { userIndex, isExist, isConnect };
        Message m = new Message();
        m.what = HANDLER_ON_PEN_STATE;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * Custom button information is decoded into a String.
     */
    public void jniOnCustomButtonInfo(byte[] info) {
        log("jniOnCustomButtonInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_CUSTOM_BUTTON_INFO;
        m.obj = new String(info);
        mHandler.sendMessage(m);
    }

    /**
     * An empty ready message; it carries no state.
     */
    public void jniOnConfReady() {
        log("jniOnConfReady.");

        mHandler.sendEmptyMessage(HANDLER_ON_CONF_READY);
    }

    /**
     * The command goes in arg1 and the error code in arg2. Both are logged first.
     */
    public void jniOnRecvError(int cmd, int errorCode) {
        log("jniOnRecvError. cmd:" + cmd + ", errorCode:" + errorCode);

        Message m = new Message();
        m.what = HANDLER_ON_RECV_ERROR;
        m.arg1 = cmd;
        m.arg2 = errorCode;
        mHandler.sendMessage(m);
    }

    /**
     * isRefuse stays a raw int in arg2. The handler maps nonzero to true.
     */
    public void jniOnRefuseVideo(int userIndex, int isRefuse) {
        log("jniOnRefuseVideo. userIndex:" + userIndex + ", isRefuse:" + isRefuse);

        Message m = new Message();
        m.what = HANDLER_ON_REFUSE_VIDEO;
        m.arg1 = userIndex;
        m.arg2 = isRefuse;
        mHandler.sendMessage(m);
    }

    /**
     * Group join text, decoded and posted.
     */
    public void jniOnGroupJoin(byte[] message) {
        log("jniOnGroupJoin.");

        Message m = new Message();
        m.what = HANDLER_ON_GROUP_JOIN;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Nests an int[5] and the target array inside an Object[] so all six values travel in one
     * Message. targetUserIndex is posted as the same array object.
     */
    public void jniOnMulticastResult(int isSuccess, int castCmd, int isStart, int castKind, int targetType, int[] targetUserIndex) {
        log("jniOnMulticastResult.");

        int[] intArray = { isSuccess, castCmd, isStart, castKind, targetType};
        Object[] objResultArray = { intArray, targetUserIndex };
        Message m = new Message();
        m.what = HANDLER_ON_MULTICAST_RESULT;
        m.obj = objResultArray;
        mHandler.sendMessage(m);
    }

    /**
     * File transfer start information, decoded into a String.
     */
    public void jniOnTransFileStartInfo(byte[] message) {
        log("jniOnTransFileStartInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_TRANS_FILE_START_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * File transfer state, likewise decoded text.
     */
    public void jniOnTransFileState(byte[] message) {
        log("jniOnTransFileState.");

        Message m = new Message();
        m.what = HANDLER_ON_TRANS_FILE_STATE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The request text goes to onJoinConfirmRequest.
     */
    public void jniOnJoinConfirmRequest(byte[] message) {
        log("jniOnJoinConfirmRequest.");

        Message m = new Message();
        m.what = HANDLER_ON_JOIN_CONFIRM_REQUEST;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The reason bytes are decoded so onJoinConfirmReject receives text.
     */
    public void jniOnJoinConfirmReject(byte[] reason) {
        log("jniOnJoinConfirmReject.");

        Message m = new Message();
        m.what = HANDLER_ON_JOIN_CONFIRM_REJECT;
        m.obj = new String(reason);
        mHandler.sendMessage(m);
    }

    /**
     * No payload; the accept event is carried by the code alone.
     */
    public void jniOnJoinConfirmAccept() {
        log("jniOnJoinConfirmAccept.");

        mHandler.sendEmptyMessage(HANDLER_ON_JOIN_CONFIRM_ACCEPT);
    }

    /**
     * An empty message for the defer answer.
     */
    public void jniOnJoinConfirmDefer() {
        log("jniOnJoinConfirmDefer.");

        mHandler.sendEmptyMessage(HANDLER_ON_JOIN_CONFIRM_DEFER);
    }

    /**
     * An empty message for the face-to-face answer.
     */
    public void jniOnJoinConfirmFace2Face() {
        log("jniOnJoinConfirmFace2Face.");

        mHandler.sendEmptyMessage(HANDLER_ON_JOIN_CONFIRM_FACE2FACE);
    }

    /**
     * Three ints go into an int[] in the order the handler reads them: userIndex, userStatus,
     * reason.
     */
    public void jniOnUserStatus(int userIndex, int userStatus, int reason) {
        log("jniOnUserStatus. userIndex:" + userIndex + ", userStatus:" + userStatus + ", reason:" + reason);

        int[] valueArray = { userIndex, userStatus, reason };
        Message m = new Message();
        m.what = HANDLER_ON_USER_STATUS;
        m.obj = valueArray;
        mHandler.sendMessage(m);
    }

    /**
     * Note page information, decoded into obj.
     */
    public void jniOnNotePage(byte[] message) {
        log("jniOnNotePage.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_PAGE;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The user lock response is decoded and posted.
     */
    public void jniOnResUserLock(byte[] message) {
        log("jniOnResUserLock.");

        Message m = new Message();
        m.what = HANDLER_ON_RES_USER_LOCK;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Note zoom information, decoded into obj.
     */
    public void jniOnNoteZoom(byte[] message) {
        log("jniOnNoteZoom. ");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_ZOOM;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * success is encoded with success == true ? 1 : 0, which gives the same 0/1 result as the
     * other callbacks. noteID and noteAgendaNumber go in an int[2] that sits inside an Object[]
     * with the decoded data.
     */
    public void jniOnNoteDrawData(boolean success, int noteID, int noteAgendaNumber, byte[] data) {
        log("jniOnNoteDrawData. " + success);

        int[] noteIDArray = { noteID, noteAgendaNumber };
        String strData = new String(data);
        Object[] zobjectArray = { noteIDArray, strData };

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_DRAW_DATA;
        m.arg1 = success == true ? 1 : 0;
        m.obj = zobjectArray;
        mHandler.sendMessage(m);
    }

    /**
     * Same Object[2] packing as jniOnNoteDrawData, under the code for all of a page's draw data.
     */
    public void jniOnNoteAllDrawData(boolean success, int noteID, int noteAgendaNumber, byte[] data) {
        log("jniOnNoteAllDrawData. " + success);
        int[] noteIDArray = { noteID, noteAgendaNumber };
        String strData = new String(data);
        Object[] zobjectArray = { noteIDArray, strData };

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_ALL_DRAW_DATA;
        m.arg1 = success == true ? 1 : 0;
        m.obj = zobjectArray;
        mHandler.sendMessage(m);
    }

    /**
     * The note answer arrives as bytes and is passed on as decoded text.
     */
    public void jniOnNoteAnswer(byte[] message) {
        log("jniOnNoteAnswer.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_ANSWER;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Note start information, decoded into a String.
     */
    public void jniOnNoteStartInfo(byte[] message) {
        log("jniOnNoteStartInfo.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_START_INFO;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Marks the start of a note agenda sequence; its text is decoded and posted.
     */
    public void jniOnNoteAgendaSOA(byte[] message) {
        log("jniOnNoteAgendaSOA.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_AGENDA_SOA;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The SOF marker text is posted in call order, like the other agenda markers.
     */
    public void jniOnNoteAgendaSOF(byte[] message) {
        log("jniOnNoteAgendaSOF.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_AGENDA_SOF;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The EOF marker text, decoded and posted.
     */
    public void jniOnNoteAgendaEOF(byte[] message) {
        log("jniOnNoteAgendaEOF.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_AGENDA_EOF;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * The EOA marker closes the sequence the SOA callback opened, with its own decoded text.
     */
    public void jniOnNoteAgendaEOA(byte[] message) {
        log("jniOnNoteAgendaEOA.");

        Message m = new Message();
        m.what = HANDLER_ON_NOTE_AGENDA_EOA;
        m.obj = new String(message);
        mHandler.sendMessage(m);
    }

    /**
     * Creates the native instance at most once. While mMvLibHandler is nonzero, a second call logs
     * and returns, leaving the existing instance and its thread in place. Otherwise it stores the
     * new handle, then starts a thread that hands that handle to nativeMainThread.
     */
    public void mvLibCreate() {
        if (mMvLibHandler != 0) {
            log("mvLibCreate. already been created.");
            return;
        }
        mMvLibHandler = nativeMvLibCreate();

        // nativeMainThread runs on its own thread, so this method returns at once. The thread
        // uses the handle captured here, after it has been assigned above.
        final int mainThreadHandler = mMvLibHandler;
        Thread threadMainThread = new Thread() {
            @Override
            public void run() {
                nativeMainThread(mainThreadHandler);
            }
        };
        // MAX_PRIORITY asks the scheduler to favour this native main loop over other Java threads
        // in the process.
        threadMainThread.setPriority(Thread.MAX_PRIORITY);
        threadMainThread.start();

        log("mvLibCreate. " + mMvLibHandler);
    }

    /**
     * Deletes the native instance and resets the handle to 0. Later calls then hit their
     * not-created guards, and mvLibCreate is allowed to run again. Nothing on the Java side
     * touches the thread that mvLibCreate started.
     */
    public void mvLibDelete() {
        if (mMvLibHandler == 0) {
            log("mvLibDelete. not created.");
            return;
        }
        nativeMvLibDelete(mMvLibHandler);
        // The handle is cleared only after the native delete returns, so it is still nonzero while
        // that call runs.
        mMvLibHandler = 0;
        log("mvLibDelete");
    }

    /**
     * When mvLibCreate has not run, this does nothing except write a log line, so calling too
     * early raises no error.
     */
    public void setDomainMode(String domain, String extension) {
        if (mMvLibHandler == 0) {
            log("setDomainMode. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("setDomainMode. domain:" + domain + ", extension:" + extension);
        nativeMvLibSetDomainMode(mMvLibHandler, domain, extension);
    }

    /**
     * Logs the server, port and version as specVersion.revVersion before handing everything to
     * native. The method returns void, so no connection result comes back from this call.
     */
    public void openConnection(int clientType, String cpsAddress, int cpsPort, int specVersion, int revVersion, String wifiLocalAddr) {
        if (mMvLibHandler == 0) {
            log("openConnection. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("openConnection. clientType:" + clientType + ", server:" + cpsAddress + ", port:" + cpsPort + ", SpecVersion:" + specVersion + "." + revVersion + ", wifiLocalAddr:" + wifiLocalAddr);
        nativeMvLibOpenConnection(mMvLibHandler, clientType, cpsAddress, cpsPort,
                specVersion, revVersion, wifiLocalAddr);
    }

    /**
     * Forwards all seventeen arguments to nativeMvLibConfOpen in the same order. The log line
     * leaves out userName, authenticode, templateNumber and the bandup, forceBanish, isReconnect
     * and useSecondIP flags.
     */
    public void confOpen(String userID, String userName, String confCode, int cpsIndex,
                         int authenticode, int groupCode, int departNo, String langType, boolean isJoin, int userType, int templateNumber, boolean bandup, boolean forceBanish, boolean isReconnect, boolean useSecondIP, String title, String options) {
        if (mMvLibHandler == 0) {
            log("confOpen. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("confOpen. userID: " + userID + ", groupCode:" + groupCode + ", cpsIndex:" + cpsIndex + ", isJoin:" + isJoin + ", departNo:" + departNo + ", confCode:" + confCode + ", langType:" + langType + ", userType:" + userType + ", title: " + title + ", options: " + options);
        nativeMvLibConfOpen(mMvLibHandler, userID, userName, confCode, cpsIndex, authenticode, groupCode, departNo, langType,
                isJoin, userType, templateNumber, bandup, forceBanish, isReconnect, useSecondIP, title, options);
    }

    /**
     * The argument order differs from confOpen: forceBanish and isReconnect come before userType,
     * and roomPwd takes the place of title. roomPwd is not written to the log.
     */
    public void confJoin(String userID, String userName, String confCode, int cpsIndex,
                         int authenticode, int groupCode, int departNo, String langType, boolean forceBanish, boolean isReconnect, int userType, boolean useSecondIP, String roomPwd, String options) {
        if (mMvLibHandler == 0) {
            log("confJoin. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("confJoin. userID: " + userID + ", userName: " + userName + ", groupCode:" + groupCode + ", departNo:" + departNo + ", cpsIndex:" + cpsIndex + ", forceBanish:" + forceBanish + ", confCode:" + confCode + ", langType:" + langType + ", userType:" + userType + ", options: " + options);
        nativeMvLibConfJoin(mMvLibHandler, userID, userName, confCode, cpsIndex, authenticode, groupCode, departNo, langType,
                forceBanish, isReconnect, userType, useSecondIP, roomPwd, options);
    }

    /**
     * userPasswd is passed to native but kept out of the log line, which prints only userID,
     * userName, groupCode and confCode.
     */
    public void confClose(String userID, String userName, String userPasswd, int groupCode,
                          String confCode, int authenticode) {
        if (mMvLibHandler == 0) {
            log("confClose. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("confClose. userID: " + userID + ", userName: " + userName + "groupCode: " + groupCode + "confCode: " + confCode);
        nativeMvLibConfClose(mMvLibHandler, userID, userName, userPasswd, groupCode, confCode, authenticode);
    }

    /**
     * Rejects a null or empty agenda before reaching native, so no request is made for an empty
     * name.
     */
    public void getAgendaImageData(String agenda) {
        if (mMvLibHandler == 0) {
            log("getAgendaImageData. mvLib not created. call mvLibCreate first.");
            return;
        }
        if (agenda == null || agenda.isEmpty() == true) {
            log("getAgendaImageData. agenda is null or empty.");
            return;
        }
        log("getAgendaImageData. agenda:" + agenda);
        nativeGetAgendaImageData(mMvLibHandler, agenda);
    }

    /**
     * baseAgenda and agendaSet pass straight through, without the null and empty checks that
     * getAgendaImageData applies.
     */
    public void sendBoardOrder(String baseAgenda, boolean isNext, int baseLevel, int sourceLevel, String[] agendaSet) {
        if (mMvLibHandler == 0) {
            log("sendBoardOrder. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardOrder(mMvLibHandler, baseAgenda, isNext, baseLevel, sourceLevel, agendaSet);
    }

    /**
     * Takes the same fields that jniOnBoardRotate delivers, with isFolder as a real boolean
     * instead of an int.
     */
    public void sendBoardRotate(String agenda, int rotateType, int left, int top, int right, int bottom, boolean isFolder) {
        if (mMvLibHandler == 0) {
            log("sendBoardRotate. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardRotate(mMvLibHandler, agenda, rotateType, left, top, right, bottom, isFolder);
    }

    /**
     * The agenda name is forwarded as given; no null or empty check applies here.
     */
    public void sendBoardSel(String agenda) {
        if (mMvLibHandler == 0) {
            log("sendBoardSel. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardSel(mMvLibHandler, agenda);
    }

    /**
     * Forwards the agenda to delete with no check beyond the handle guard.
     */
    public void sendBoardDel(String agenda) {
        if (mMvLibHandler == 0) {
            log("sendBoardDel. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardDel(mMvLibHandler, agenda);
    }

    /**
     * Takes nothing but the handle.
     */
    public void sendBoardAgendaReset() {
        if (mMvLibHandler == 0) {
            log("sendBoardAgendaReset. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardAgendaReset(mMvLibHandler);
    }

    /**
     * Takes nothing but the handle.
     */
    public void sendBoardUnlock() {
        if (mMvLibHandler == 0) {
            log("sendBoardAgendaReset. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardUnlock(mMvLibHandler);
    }

    /**
     * The new title and folder are sent alongside the agenda, each passed through unchanged.
     */
    public void sendBoardRename(String agenda, String title, String folder) {
        if (mMvLibHandler == 0) {
            log("sendBoardRename. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardRename(mMvLibHandler, agenda, title, folder);
    }

    /**
     * A null or empty URL is logged and dropped before the native call.
     */
    public void sendBoardUrl(String url) {
        if (mMvLibHandler == 0) {
            log("sendBoardUrl. mvLib not created. call mvLibCreate first.");
            return;
        }
        if (url == null || url.isEmpty() == true) {
            log("sendBoardUrl. url is null or empty.");
            return;
        }

        nativeMvLibSendBoardUrl(mMvLibHandler, url);
    }

    /**
     * Sends the four rectangle edges as separate ints in left, top, right, bottom order.
     */
    public void sendBoardZoom(int left, int top, int right, int bottom) {
        if (mMvLibHandler == 0) {
            log("sendBoardZoom. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendBoardZoom(mMvLibHandler, left, top, right, bottom);
    }

    /**
     * The image path and title go to native with no existence or null checks.
     */
    public void uploadImage(String agenda, String path, String title) {
        if (mMvLibHandler == 0) {
            log("uploadImage. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibUploadImage(mMvLibHandler, agenda, path, title);
    }

    /**
     * A null agenda is replaced by an empty string, so native always receives an agenda string.
     * folder and fileSet are passed unchecked.
     */
    public void uploadDocument(String agenda, String folder, int fileType, String[] fileSet) {
        if (mMvLibHandler == 0) {
            log("uploadDocument. mvLib not created. call mvLibCreate first.");
            return;
        }
        if (agenda == null)
            agenda = "";

        nativeMvLibUploadDocument(mMvLibHandler, agenda, folder, fileType, fileSet);
    }

    /**
     * Cancels through the handle alone; no upload identifier is passed.
     */
    public void cancelUploadImage() {
        if (mMvLibHandler == 0) {
            log("cancelUploadImage. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibUploadImageCancel(mMvLibHandler);
    }

    /**
     * The whiteboard title is forwarded as is.
     */
    public void sendAddWhiteBoard(String title) {
        if (mMvLibHandler == 0) {
            log("sendAddWhiteBoard. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendAddWhiteBoard(mMvLibHandler, title);
    }

    /**
     * Sends the agenda, title and file type together for sharing.
     */
    public void sendPageShare(String agenda, String title, int fileType) {
        if (mMvLibHandler == 0) {
            log("sendPageShare. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendPageShare(mMvLibHandler, agenda, title, fileType);
    }

    /**
     * Uses the same null and empty guard as getAgendaImageData before asking native for draw data.
     */
    public void getAgendaDrawData(String agenda) {
        if (mMvLibHandler == 0) {
            log("getAgendaDrawData. mvLib not created. call mvLibCreate first.");
            return;
        }
        if (agenda == null || agenda.isEmpty() == true) {
            log("getAgendaDrawData. agenda is null or empty.");
            return;
        }

        log("getAgendaDrawData. agenda:" + agenda);
        nativeGetAgendaDrawData(mMvLibHandler, agenda);
    }

    /**
     * The log line does not list the agendas, and the array is passed through unchecked.
     */
    public void removeDrawData(String[] agenda) {
        if (mMvLibHandler == 0) {
            log("removeDrawData. mvLib not created. call mvLibCreate first.");
            return;
        }

        log("removeDrawData");
        nativeMvLibRemoveDrawData(mMvLibHandler, agenda);
    }

    /**
     * All drawing parameters pass unchanged. pointCount is supplied separately from points, and
     * nothing here compares it with points.length.
     */
    public void sendBoardDrawData(String agenda, int drawType, boolean isBrush, int thickness, int pointCount,
                                  byte[] color, int figureType, int[][] points,
                                  int fontSize, String text, String fontName,
                                  boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold) {
        if (mMvLibHandler == 0) {
            log("sendBoardDrawData. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibBoardDrawData(mMvLibHandler, agenda, drawType, isBrush, thickness, pointCount,
                color, figureType, points,
                fontSize, text, fontName,
                isItalic, isUnderLine, isStrikeOut, isShow, isBold);
    }

    /**
     * Same parameter set as sendBoardDrawData, except that drawMode takes the place of the agenda.
     */
    public void sendShareDrawData(int drawMode, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points, int fontSize, String text, String fontName,
                                  boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold) {
        if (mMvLibHandler == 0) {
            log("sendShareDrawData. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibShareDrawData(mMvLibHandler, drawMode, drawType, isBrush, thickness, pointCount, color, figureType, points, fontSize, text, fontName,
                isItalic, isUnderLine, isStrikeOut, isShow, isBold);
    }

    /**
     * Passes the user index and reason as plain ints.
     */
    public void sendQuitRoomUser(int userIndex, int reason) {
        if (mMvLibHandler == 0) {
            log("sendQuitRoomUser. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendQuitRoomUser(mMvLibHandler, userIndex, reason);
    }

    /**
     * The view mode int is forwarded unchanged.
     */
    public void sendViewMode(int viewMode) {
        if (mMvLibHandler == 0) {
            log("sendViewMode. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendViewMode(mMvLibHandler, viewMode);
    }

    /**
     * Null or empty text is logged and dropped, so no chat line is sent for it.
     */
    public void sendTextChat(String text, int langType, int color) {
        if (mMvLibHandler == 0) {
            log("sendTextChat. mvLib not created. call mvLibCreate first.");
            return;
        }
        if (text == null || text.isEmpty() == true) {
            log("sendTextChat. text is null or empty.");
            return;
        }

        nativeMvLibTextChat(mMvLibHandler, text, langType, color);
    }

    /**
     * isStart and the user index go to native together.
     */
    public void sendOneVideo(boolean isStart, int userIndex) {
        if (mMvLibHandler == 0) {
            log("sendOneVideo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeSendOneVideo(mMvLibHandler, isStart, userIndex);
    }

    /**
     * A single start/stop flag; there is no user index.
     */
    public void sendScreenShareInfo(boolean isStart) {
        if (mMvLibHandler == 0) {
            log("sendScreenShareInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeSendScreenShareInfo(mMvLibHandler, isStart);
    }

    /**
     * The MvLibAuthInfo object itself is handed to native along with cmd.
     */
    public void sendAuthInfo(int cmd, MvLibAuthInfo authInfo) {
        if (mMvLibHandler == 0) {
            log("sendAuthInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendAuthInfo(mMvLibHandler, cmd, authInfo);
    }

    /**
     * Combines the user, device type and on/off flag in one call.
     */
    public void sendAuthControl(int userIndex, int deviceType, boolean isOn) {
        if (mMvLibHandler == 0) {
            log("sendAuthControl. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendAuthControl(mMvLibHandler, userIndex, deviceType, isOn);
    }

    /**
     * All five notice fields pass through unchanged.
     */
    public void sendNoticeMsg(int msgType, int roomIndex, int groupCode, String userID, String msg) {
        if (mMvLibHandler == 0) {
            log("sendNoticeMsg. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendNoticeMsg(mMvLibHandler, msgType, roomIndex, groupCode, userID, msg);
    }

    /**
     * The receiver index and message text go directly to native.
     */
    public void sendTransMsg(int receiverUserIndex, String msg) {
        if (mMvLibHandler == 0) {
            log("sendTransMsg. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendTransMsg(mMvLibHandler, receiverUserIndex, msg);
    }

    /**
     * Takes a single user index.
     */
    public void sendConfBanish(int userIndex) {
        if (mMvLibHandler == 0) {
            log("sendConfBanish. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfBanish(mMvLibHandler, userIndex);
    }

    /**
     * Unlike sendConfBanish, this takes a reason and an array of targets.
     */
    public void sendUserBanish(int reason, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendUserBanish. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendUserBanish(mMvLibHandler, reason, targetUserIndex);
    }

    /**
     * The new title is passed as given.
     */
    public void sendConfTitle(String confTitle) {
        if (mMvLibHandler == 0) {
            log("sendConfTitle. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfTitle(mMvLibHandler, confTitle);
    }

    /**
     * The password is passed to native and never logged.
     */
    public void sendConfPassword(String confPwd) {
        if (mMvLibHandler == 0) {
            log("sendConfPassword. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfPassword(mMvLibHandler, confPwd);
    }

    /**
     * All eight remote settings go to native in the order received.
     */
    public void sendRemoteSetting(int controlUserIndex, int targetUserIndex, int spkVolume, int micVolume, boolean isPauseSpk, boolean isPauseMic, boolean isPauseVideo, int framerate) {
        if (mMvLibHandler == 0) {
            log("sendRemoteSetting. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendRemoteSetting(mMvLibHandler, controlUserIndex, targetUserIndex, spkVolume, micVolume, isPauseSpk, isPauseMic, isPauseVideo, framerate);
    }

    /**
     * Logs before and after the native call. A trying line without a matching end line in the log
     * therefore shows the native hang-up never returned.
     */
    public void mvLibHangUp() {
        if (mMvLibHandler == 0) {
            log("mvLibHangUp. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("mvLibHangUp. trying.");
        nativeMvLibHangUp(mMvLibHandler);
        log("mvLibHangUp. end.");
    }

    /**
     * Uses the same trying/end logging as mvLibHangUp, around the logout call.
     */
    public void mvLibLogout() {
        if (mMvLibHandler == 0) {
            log("mvLibLogout. mvLib not created. call mvLibCreate first.");
            return;
        }
        log("mvLibLogout. trying.");
        nativeMvLibLogout(mMvLibHandler);
        log("mvLibLogout. end.");
    }

    /**
     * Takes no arguments beyond the handle.
     */
    public void sendUserReady() {
        if (mMvLibHandler == 0) {
            log("sendUserReady. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendUserReady(mMvLibHandler);
    }

    /**
     * Passes siteID and appMode through as plain ints.
     */
    public void setCustomizeInfo(int siteID, int appMode) {
        if (mMvLibHandler == 0) {
            log("setCustomizeInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSetCustomizeInfo(mMvLibHandler, siteID, appMode);
    }

    /**
     * Converts the path to bytes with the platform default charset and passes their count as the
     * length. For a UTF-8 path "é" the length is 2, not the String length 1. path must be
     * non-null, since getBytes is called on it.
     */
    public void setAgendaPath(String path) {
        if (mMvLibHandler == 0) {
            log("setAgendaPath. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSetAgendaPath(mMvLibHandler, path.getBytes(), path.getBytes().length);
    }

    /**
     * Byte conversion and length rule as in setAgendaPath, applied to the download path.
     */
    public void setDownloadPath(String path) {
        if (mMvLibHandler == 0) {
            log("setDownloadPath. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSetDownloadPath(mMvLibHandler, path.getBytes(), path.getBytes().length);
    }

    /**
     * A single start flag switches call status reporting.
     */
    public void setCallStatusInfo(boolean isStart) {
        if (mMvLibHandler == 0) {
            log("setCallStatusInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSetCallStatusInfo(mMvLibHandler, isStart);
    }

    /**
     * A single start flag switches peak meter reporting.
     */
    public void setPeakmeterInfo(boolean isStart) {
        if (mMvLibHandler == 0) {
            log("setPeakmeterInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSetPeakmeterInfo(mMvLibHandler, isStart);
    }

    /**
     * Pauses or resumes outgoing audio with one flag.
     */
    public void pauseSendAudio(boolean isPause) {
        if (mMvLibHandler == 0) {
            log("pauseSendAudio. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativePauseSendAudio(mMvLibHandler, isPause);
    }

    /**
     * Pauses or resumes outgoing video.
     */
    public void pauseSendVideo(boolean isPause) {
        if (mMvLibHandler == 0) {
            log("pauseSendVideo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativePauseSendVideo(mMvLibHandler, isPause);
    }

    /**
     * Pauses or resumes incoming audio.
     */
    public void pauseRecvAudio(boolean isPause) {
        if (mMvLibHandler == 0) {
            log("pauseRecvAudio. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativePauseRecvAudio(mMvLibHandler, isPause);
    }

    /**
     * Pauses or resumes incoming video.
     */
    public void pauseRecvVideo(boolean isPause) {
        if (mMvLibHandler == 0) {
            log("pauseRecvVideo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativePauseRecvVideo(mMvLibHandler, isPause);
    }

    /**
     * Sends the avatar on/off flag.
     */
    public void sendAvatarOn(boolean isOn) {
        if (mMvLibHandler == 0) {
            log("sendAvatarOn. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeSendAvatarOn(mMvLibHandler, isOn);
    }

    /**
     * Sends both pen flags in one call.
     */
    public void sendPenState(boolean isExist, boolean isConnect) {
        if (mMvLibHandler == 0) {
            log("sendPenState. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeSendPenState(mMvLibHandler, isExist, isConnect);
    }

    /**
     * isFront selects the camera direction passed to native.
     */
    public void changeCameraDirection(boolean isFront) {
        if (mMvLibHandler == 0) {
            log("changeCameraDirection. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeChangeCameraDirection(mMvLibHandler, isFront);
    }

    /**
     * Unlike most wrappers there is no zero check, so mMvLibHandler is passed as is, 0 included.
     * The ByteBuffer reaches native as a plain Object.
     */
    public void linkMvLibNRtp(ByteBuffer rtpHandle) {
        nativeLinkMvLibRtp(mMvLibHandler, rtpHandle);
    }

    /**
     * Same unguarded pass-through as linkMvLibNRtp.
     */
    public void unlinkMvLibNRtp(ByteBuffer rtpHandle) {
        nativeUnlinkMvLibRtp(mMvLibHandler, rtpHandle);
    }

    /**
     * Also skips the zero check and passes externalId straight on.
     */
    public void requestIFrame(int externalId) {
        nativeRequestIFrame(mMvLibHandler, externalId);
    }

    /**
     * Returns false when no instance exists, so false covers both that case and any false result
     * from native.
     */
    public boolean sendRequestUserOption(int userIndex, int optionType, int value) {
        if (mMvLibHandler == 0) {
            log("sendRequestUserOption. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendRequestUserOption(mMvLibHandler, userIndex, optionType, value);
    }

    /**
     * Returns false early in the same way, otherwise the native result.
     */
    public boolean sendResponseUserOption(int userIndex, int optionType, int value) {
        if (mMvLibHandler == 0) {
            log("sendResponseUserOption. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendResponseUserOption(mMvLibHandler, userIndex, optionType, value);
    }

    /**
     * Takes value as a long, unlike the request and response variants, which take an int.
     */
    public boolean sendUserOption(int userIndex, int optionType, long value) {
        if (mMvLibHandler == 0) {
            log("sendUserOption. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendUserOption(mMvLibHandler, userIndex, optionType, value);
    }

    /**
     * The string form of a user option, with the same false-when-not-created rule.
     */
    public boolean sendUserOptionStr(int userIndex, int optionType, String strValue) {
        if (mMvLibHandler == 0) {
            log("sendUserOptionStr. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendUserOptionStr(mMvLibHandler, userIndex, optionType, strValue);
    }

    /**
     * Converts the native int[] to decimal strings, and null from native gives null. For
     * optionType 128 with value {3, 0, 7}, the array gets length 4, slots 0 to 2 become "3", "0",
     * "7", and the invite URL fills slot 3. If the URL is null, that slot stays null.
     */
    public String[] getSystemOptionArray(int optionType) {
        if (mMvLibHandler == 0) {
            log("getSystemOption. mvLib not created. call mvLibCreate first.");
            return null;
        }
        int[] value = nativeMvLibGetSystemOptionArray(mMvLibHandler, optionType);
        String[] returnValue = null;
        if (value != null) {
            int nReturnValueLength = value.length;
            String strInviteUrl = null;
            // option type 128 also carries the invite URL as the last element
            if (optionType == 128) {
                ++nReturnValueLength;
                strInviteUrl = nativeMvLibGetSystemInviteUrl(mMvLibHandler);
            }

            returnValue = new String[nReturnValueLength];
            for (int idx = 0; idx < value.length; idx++) {
                returnValue[idx] = String.valueOf(value[idx]);
            }
            // The pre-decrement turns the extended length back into the last index, for example 4
            // into 3.
            if (strInviteUrl != null)
                returnValue[--nReturnValueLength] = strInviteUrl;
        }

        return returnValue;
    }

    /**
     * Returns the native array directly, or null when no instance exists.
     */
    public int[] getConfOptionArray(int optionType) {
        if (mMvLibHandler == 0) {
            log("getConfOption. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetConfOptionArray(mMvLibHandler, optionType);
    }

    /**
     * Returns false when not created, otherwise native's result.
     */
    public boolean sendConfOption(int optionType, int value, int etc) {
        if (mMvLibHandler == 0) {
            log("sendConfOption. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendConfOption(mMvLibHandler, optionType, value, etc);
    }

    /**
     * Sends a whole int array for one option type, with the same false-when-not-created rule.
     */
    public boolean sendConfOptions(int optionType, int[] values) {
        if (mMvLibHandler == 0) {
            log("sendConfOptions. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendConfOptions(mMvLibHandler, optionType, values);
    }

    /**
     * Sends the option as a string value.
     */
    public boolean sendConfOptionStr(int optionType, String strValue) {
        if (mMvLibHandler == 0) {
            log("sendConfOptionStr. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendConfOptionStr(mMvLibHandler, optionType, strValue);
    }

    /**
     * Returns a fixed 72 when no native instance exists, without asking native.
     */
    public int getMaxChannelCount() {
        if (mMvLibHandler == 0) {
            log("getMaxChannelCount. mvLib not created. call mvLibCreate first.");
            return 72;
        }

        return nativeGetMaxChannelCount(mMvLibHandler);
    }

    /**
     * Returns a fixed 11 when no native instance exists.
     */
    public int getMaxLeftVideoCount() {
        if (mMvLibHandler == 0) {
            log("getMaxLeftVideoCount. mvLib not created. call mvLibCreate first.");
            return 11;
        }

        return nativeGetMaxLeftVideoCount(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getUseScrollLayout() {
        if (mMvLibHandler == 0) {
            log("getUseScrollLayout. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeGetUseScrollLayout(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getUseOriginalRatio() {
        if (mMvLibHandler == 0) {
            log("getUseOriginalRatio. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeGetUseOriginalRatio(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getUseAsyncVideo() {
        if (mMvLibHandler == 0) {
            log("getUseAsyncVideo. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeGetUseAsyncVideo(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getUseAsyncLeft() {
        if (mMvLibHandler == 0) {
            log("getUseAsyncLeft. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeGetUseAsyncLeft(mMvLibHandler);
    }

    /**
     * Returns 0 when not created, which callers cannot tell apart from a native reading of 0.
     */
    public int getPeakmeter(int userIndex) {
        if (mMvLibHandler == 0) {
            log("getPeakmeter. mvLib not created. call mvLibCreate first.");
            return 0;
        }

        return nativeGetPeakmeter(mMvLibHandler, userIndex);
    }

    /**
     * The MvLibExtendMsg object is passed to native as it is.
     */
    public void sendCmdExtend(MvLibExtendMsg extendMsg) {
        if (mMvLibHandler == 0) {
            log("sendCmdExtend. mvLib not created. call mvLibCreate first.");
            return;
        }

        nativeMvLibSendCmdExtend(mMvLibHandler, extendMsg);
    }

    /**
     * Forwards extData and the target array without copying or checks.
     */
    public void sendExtAction(int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendExtAction. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendExtAction(mMvLibHandler, actionWhat, actionHow, reqUserIndex, actionUserIndex, extData, targetUserIndex);
    }

    /**
     * Takes the same arguments as sendExtAction but calls the info variant in native.
     */
    public void sendExtActionInfo(int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendExtActionInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendExtActionInfo(mMvLibHandler, actionWhat, actionHow, reqUserIndex, actionUserIndex, extData, targetUserIndex);
    }

    /**
     * The MvLibBodaMessage object, the extra bytes and the targets go to native together.
     */
    public void sendExtBodaMessage(MvLibBodaMessage bodaMsg, byte[] extData, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendExtBodaMessage. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendExtBodaMessage(mMvLibHandler, bodaMsg, extData, targetUserIndex);
    }

    /**
     * Passes the user and the destination channel as ints.
     */
    public void sendChannelChange(int fromUserIndex, int toChannel) {
        if (mMvLibHandler == 0) {
            log("sendChannelChange. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendChannelChange(mMvLibHandler, fromUserIndex, toChannel);
    }

    /**
     * Sets a single layout type.
     */
    public void sendVideoLayout(int layoutType) {
        if (mMvLibHandler == 0) {
            log("sendVideoLayout. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendVideoLayout(mMvLibHandler, layoutType);
    }

    /**
     * Adds a user type to the layout request.
     */
    public void sendAsyncVideoLayout(int layoutType, int userType) {
        if (mMvLibHandler == 0) {
            log("sendAsyncVideoLayout. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendAsyncVideoLayout(mMvLibHandler, layoutType, userType);
    }

    /**
     * Passes the left video type as an int.
     */
    public void sendLeftVideoType(int leftVideoType) {
        if (mMvLibHandler == 0) {
            log("sendLeftVideoType. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendLeftVideoType(mMvLibHandler, leftVideoType);
    }

    /**
     * A single flag for rejecting incoming video.
     */
    public void sendRejectRecvVideo(boolean isReject) {
        if (mMvLibHandler == 0) {
            log("sendRejectRecvVideo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendRejectRecvVideo(mMvLibHandler, isReject);
    }

    /**
     * A single flag for rejecting incoming audio.
     */
    public void sendRejectRecvAudio(boolean isReject) {
        if (mMvLibHandler == 0) {
            log("sendRejectRecvAudio. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendRejectRecvAudio(mMvLibHandler, isReject);
    }

    /**
     * The room index and reason go to native as plain ints.
     */
    public void sendConfDelete(int roomIndex, int reason) {
        if (mMvLibHandler == 0) {
            log("sendConfDelete. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfDelete(mMvLibHandler, roomIndex, reason);
    }

    /**
     * The user index and new alias text are forwarded together.
     */
    public void sendChangeAlias(int userIndex, String alias) {
        if (mMvLibHandler == 0) {
            log("sendChangeAlias. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendChangeAlias(mMvLibHandler, userIndex, alias);
    }

    /**
     * Sends the level with a real boolean, while jniOnChangeMixingInfo receives the flag as an
     * int.
     */
    public void sendChangeMixingInfo(int mixerLevel, boolean isOn) {
        if (mMvLibHandler == 0) {
            log("sendChangeMixingInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendChangeMixingInfo(mMvLibHandler, mixerLevel, isOn);
    }

    /**
     * Passes the display name, URI and requested channel.
     */
    public void sendMrsCall(String displayName, String uri, int reqChannel) {
        if (mMvLibHandler == 0) {
            log("sendMrsCall. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendMrsCall(mMvLibHandler, displayName, uri, reqChannel);
    }

    /**
     * Adds rsvId, empNum and mode to the fields used by sendMrsCall.
     */
    public void sendMcuCall(String displayName, String uri, int reqChannel, String rsvId, String empNum, String mode) {
        if (mMvLibHandler == 0) {
            log("sendMcuCall. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendMcuCall(mMvLibHandler, displayName, uri, reqChannel, rsvId, empNum, mode);
    }

    /**
     * isSet is an int here, not a boolean, and is passed as given.
     */
    public void sendConfRole(int userIndex, int reqUserIndex, int channel, int type, int isSet) {
        if (mMvLibHandler == 0) {
            log("sendConfRole. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfRole(mMvLibHandler, userIndex, reqUserIndex, channel, type, isSet);
    }

    /**
     * Reorders the arguments for native: type moves after userName, giving channel, userID,
     * userName, type, isSet, as nativeMvLibSendConfSeat declares.
     */
    public void sendConfSeat(int channel, int type, String userID, String userName, int isSet) {
        if (mMvLibHandler == 0) {
            log("sendConfSeat. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfSeat(mMvLibHandler, channel, userID, userName, type, isSet);
    }

    /**
     * Returns false when not created, otherwise native's answer for the log file send.
     */
    public boolean sendLogFile(String[] logFiles, boolean is_auto_collect) {
        if (mMvLibHandler == 0) {
            log("sendLogFile. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendLogFile(mMvLibHandler, logFiles, is_auto_collect);
    }

    /**
     * The path and name go to native separately.
     */
    public void sendDocConvertFile(String filePath, String fileName) {
        if (mMvLibHandler == 0) {
            log("sendDocConvertFile. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendDocConvertFile(mMvLibHandler, filePath, fileName);
    }

    /**
     * Passes the title and request type.
     */
    public void sendDocDownloadRequest(String title, int reqType) {
        if (mMvLibHandler == 0) {
            log("sendDocDownloadRqeust. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendDocDownloadRequest(mMvLibHandler, title, reqType);
    }

    /**
     * Takes nothing but the handle.
     */
    public void sendMediaShareStop() {
        if (mMvLibHandler == 0) {
            log("sendMediaShareStop. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendMediaShareStop(mMvLibHandler);
    }

    /**
     * Sends one quality level as an int.
     */
    public void sendConfVideoQuality(int level) {
        if (mMvLibHandler == 0) {
            log("sendConfVideoQuality. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfVideoQuality(mMvLibHandler, level);
    }

    /**
     * A single start/stop flag for server recording.
     */
    public void sendConfServerRecord(boolean isStart) {
        if (mMvLibHandler == 0) {
            log("sendConfServerRecord. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfServerRecord(mMvLibHandler, isStart);
    }

    /**
     * Adds a record type to the start/stop flag.
     */
    public void sendConfServerRecordPart(boolean isStart, int recordType) {
        if (mMvLibHandler == 0) {
            log("sendConfServerRecordPart. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendConfServerRecordPart(mMvLibHandler, isStart, recordType);
    }

    /**
     * The user index and group number go together.
     */
    public void sendGroupJoin(int userIndex, int groupNo) {
        if (mMvLibHandler == 0) {
            log("sendGroupJoin. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendGroupJoin(mMvLibHandler, userIndex, groupNo);
    }

    /**
     * Four ints identify the target, its group, the data type and the monitoring user.
     */
    public void sendMonitoringInfo(int targetUserIndex, int targetGroupNo, int dataType, int monitoringUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendMonitoringInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendMonitoringInfo(mMvLibHandler, targetUserIndex, targetGroupNo, dataType, monitoringUserIndex);
    }

    /**
     * The same fields that jniOnMulticastResult later reports, with isStart as a boolean.
     */
    public void sendMulticastInfo(int castCmd, boolean isStart, int castKind, int targetType, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendMulticastInfo. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendMulticastInfo(mMvLibHandler, castCmd, isStart, castKind, targetType, targetUserIndex);
    }

    /**
     * Masks the native long to its low 32 bits, so the ID is in 0 to 4294967295; a native -1L
     * comes back as 4294967295. Returns 0 when not created, which callers cannot tell apart from a
     * native result of 0.
     */
    public long sendTransFileStartInfo(String filePath, String orgFileName, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendTransFileStartInfo. mvLib not created. call mvLibCreate first.");
            return 0;
        }
        return nativeMvLibSendTransFileStartInfo(mMvLibHandler, filePath, orgFileName, targetUserIndex) & 0x00000000ffffffffL;
    }

    /**
     * Uses the same 32-bit masking and the same 0 result when no instance exists.
     */
    public long sendRequestFileUpload(int filetype, String filePath, String orgFileName) {
        if (mMvLibHandler == 0) {
            log("sendRequestFileUpload. mvLib not created. call mvLibCreate first.");
            return 0;
        }
        return nativeMvLibSendRequestFileUpload(mMvLibHandler, filetype, filePath, orgFileName) & 0x00000000ffffffffL;
    }

    /**
     * Takes the ID as a long, matching the unsigned values the two file-start methods return.
     */
    public void sendTransFileCancel(long fileId) {
        if (mMvLibHandler == 0) {
            log("sendTransFileCancel. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendTransFileCancel(mMvLibHandler, fileId);
    }

    /**
     * Passes the long file ID unchanged.
     */
    public void sendRequestFileDownload(long fileId) {
        if (mMvLibHandler == 0) {
            log("sendRequestFileDownload. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendRequestFileDownload(mMvLibHandler, fileId);
    }

    /**
     * Sends the request to the given target indices.
     */
    public void sendJoinConfirmRequest(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendJoinConfirmRequest. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendJoinConfirmRequest(mMvLibHandler, targetUserIndex);
    }

    /**
     * The accept goes to the same kind of target array.
     */
    public void sendJoinConfirmAccept(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendJoinConfirmAccept. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendJoinConfirmAccept(mMvLibHandler, targetUserIndex);
    }

    /**
     * Adds a reason string to the target array.
     */
    public void sendJoinConfirmReject(int[] targetUserIndex, String reason) {
        if (mMvLibHandler == 0) {
            log("sendJoinConfirmReject. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendJoinConfirmReject(mMvLibHandler, targetUserIndex, reason);
    }

    /**
     * Sends a defer answer to the targets.
     */
    public void sendJoinConfirmDefer(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendJoinConfirmDefer. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendJoinConfirmDefer(mMvLibHandler, targetUserIndex);
    }

    /**
     * Sends a face-to-face answer to the targets.
     */
    public void sendJoinConfirmFace2Face(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendJoinConfirmFace2Face. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendJoinConfirmFace2Face(mMvLibHandler, targetUserIndex);
    }

    /**
     * The same three fields that jniOnUserStatus reports.
     */
    public void sendUserStatus(int userIndex, int userStatus, int reason) {
        if (mMvLibHandler == 0) {
            log("sendUserStatus. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendUserStatus(mMvLibHandler, userIndex, userStatus, reason);
    }

    /**
     * All ten web page fields pass through in order.
     */
    public void sendWebPage(int pageType, int recvUserIndex, int windowWidth, int windowHeight, boolean needUserId, boolean needUserName, boolean needConfCode, boolean needTitle, String url, boolean recvIncludeMe) {
        if (mMvLibHandler == 0) {
            log("sendWebPage. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendWebPage(mMvLibHandler, pageType, recvUserIndex, windowWidth, windowHeight, needUserId, needUserName, needConfCode, needTitle, url, recvIncludeMe);
    }

    /**
     * duplicate and browserType come first, then the window size, the title, the URL and the
     * include-me flag.
     */
    public void sendOpenWebPage(boolean duplicate, int browserType, int windowWidth, int windowHeight, String title, String url, boolean recvIncludeMe) {
        if (mMvLibHandler == 0) {
            log("sendOpenWebPage. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendOpenWebPage(mMvLibHandler, duplicate, browserType, windowWidth, windowHeight, title, url, recvIncludeMe);
    }

    /**
     * Takes nothing but the handle.
     */
    public void sendAsyncLayoutInfoRequest() {
        if (mMvLibHandler == 0) {
            log("sendAsyncLayoutInfoRequest. mvLib not created. call mvLibCreate first.");
            return;
        }
        nativeMvLibSendAsyncLayoutInfoRequest(mMvLibHandler);
    }

    /**
     * Returns false when not created, otherwise native's result.
     */
    public boolean sendNoteShareAllPage(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteShareAllPage. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendNoteShareAllPage(mMvLibHandler, targetUserIndex);
    }

    /**
     * noteID is a long here, while the note draw callbacks deliver it as an int.
     */
    public boolean sendNoteSharePage(long noteID, int noteAgendaNumber, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteSharePage. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendNoteSharePage(mMvLibHandler, noteID, noteAgendaNumber, targetUserIndex);
    }

    /**
     * Page size and targets go with the note ID and agenda number.
     */
    public boolean sendNotePage(long noteID, int noteAgendaNumber, int width, int height, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNotePage. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendNotePage(mMvLibHandler, noteID, noteAgendaNumber, width, height, targetUserIndex);
    }

    /**
     * Sends the zoom rectangle for one note page to the targets.
     */
    public boolean sendNoteZoom(long noteID, int noteAgendaNumber, int left, int top, int right, int bottom, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteZoom. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendNoteZoom(mMvLibHandler, noteID, noteAgendaNumber, left, top, right, bottom, targetUserIndex);
    }

    /**
     * Same draw fields as sendBoardDrawData, addressed by note ID and agenda number plus a target
     * array. The result comes back as a boolean.
     */
    public boolean sendNoteDrawData(long noteID, int noteAgendaNumber, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points,
                                    int fontSize, String text, String fontName, boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteDrawData. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibNoteDrawData(mMvLibHandler, noteID, noteAgendaNumber, drawType, isBrush, thickness, pointCount, color, figureType, points,
                fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold, targetUserIndex);
    }

    /**
     * Returns void, so only the callbacks can deliver the draw data this asks for.
     */
    public void getNoteDrawData(long noteID, int noteAgendaNumber) {
        if (mMvLibHandler == 0) {
            log("getNoteDrawData. mvLib not created. call mvLibCreate first.");
            return;
        }

        nativeMvLibGetNoteDrawData(mMvLibHandler, noteID, noteAgendaNumber);
    }

    /**
     * Passes the MvLibNoteAnswer object and the targets.
     */
    public boolean sendNoteAnswer(MvLibNoteAnswer noteAnswer, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteAnswer. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibSendNoteAnswer(mMvLibHandler, noteAnswer, targetUserIndex);
    }

    /**
     * Uses the same MvLibNoteAnswer type as sendNoteAnswer, but for start information.
     */
    public boolean sendNoteStartInfo(MvLibNoteAnswer noteAnswer, int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("sendNoteStartInfo. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendNoteStartInfo(mMvLibHandler, noteAnswer, targetUserIndex);
    }

    /**
     * Resets the note state for one user index.
     */
    public void noteReset(int userIndex) {
        if (mMvLibHandler == 0) {
            log("noteReset. mvLib not created. call mvLibCreate first.");
            return;
        }

        nativeMvLibNoteReset(mMvLibHandler, userIndex);
    }

    /**
     * Returns false when not created, otherwise native's save result.
     */
    public boolean saveNoteFile(String savePath) {
        if (mMvLibHandler == 0) {
            log("saveNoteFile. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSaveNoteFile(mMvLibHandler, savePath);
    }

    /**
     * Returns false early when not created, like the other boolean wrappers.
     */
    public boolean sendReqUserLock(int lockType, boolean isLock) {
        if (mMvLibHandler == 0) {
            log("noteReset. mvLib not created. call mvLibCreate first.");
            return false;
        }
        return nativeMvLibSendReqUserLock(mMvLibHandler, lockType, isLock);
    }

    /**
     * Returns null when not created, otherwise the native string.
     */
    public String getOpenerID() {
        if (mMvLibHandler == 0) {
            log("getOpenerID. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetOpenerID(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getMcuMode() {
        if (mMvLibHandler == 0) {
            log("getMcuMode. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibGetMcuMode(mMvLibHandler);
    }

    /**
     * Defaults to false before mvLibCreate.
     */
    public boolean getP2PMode() {
        if (mMvLibHandler == 0) {
            log("getP2PMode. mvLib not created. call mvLibCreate first.");
            return false;
        }

        return nativeMvLibGetP2PMode(mMvLibHandler);
    }

    /**
     * Returns 0 when not created.
     */
    public int getConfVideoWidth() {
        if (mMvLibHandler == 0) {
            log("getConfVideoWidth. mvLib not created. call mvLibCreate first.");
            return 0;
        }

        return nativeMvLibGetConfVideoWidth(mMvLibHandler);
    }

    /**
     * Returns 0 when not created.
     */
    public int getConfVideoHeight() {
        if (mMvLibHandler == 0) {
            log("getConfVideoHeight. mvLib not created. call mvLibCreate first.");
            return 0;
        }

        return nativeMvLibGetConfVideoHeight(mMvLibHandler);
    }

    /**
     * Returns null when not created, otherwise the native array.
     */
    public int[] getDesktopVideoQuality() {
        if (mMvLibHandler == 0) {
            log("getDesktopVideoQuality. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetDesktopVideoQuality(mMvLibHandler);
    }

    /**
     * Returns null when not created.
     */
    public int[] getMediaVideoQuality() {
        if (mMvLibHandler == 0) {
            log("getMediaVideoQuality. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetMediaVideoQuality(mMvLibHandler);
    }

    /**
     * Returns null when not created.
     */
    public int[] getDocumentVideoQuality() {
        if (mMvLibHandler == 0) {
            log("getDocumentVideoQuality. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetDocumentVideoQuality(mMvLibHandler);
    }

    /**
     * Returns null when not created.
     */
    public int[] getWebVideoQuality() {
        if (mMvLibHandler == 0) {
            log("getWebVideoQuality. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetWebVideoQuality(mMvLibHandler);
    }

    /**
     * Returns null when not created.
     */
    public int[] getAudioCodecInfo() {
        if (mMvLibHandler == 0) {
            log("getAudioCodecInfo. mvLib not created. call mvLibCreate first.");
            return null;
        }

        return nativeMvLibGetAudioCodecInfo(mMvLibHandler);
    }

    /**
     * An empty array is sent as null with length 0, so native never receives a zero-length array
     * object. A non-empty array goes with its length. targetUserIndex must be non-null, since its
     * length is read.
     */
    public void setConfVideoTarget(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("setConfVideoTarget. mvLib not created. call mvLibCreate first.");
            return;
        }

        if (targetUserIndex.length > 0)
            nativeMvLibSetConfVideoTarget(mMvLibHandler, targetUserIndex.length, targetUserIndex);
        else
            nativeMvLibSetConfVideoTarget(mMvLibHandler, targetUserIndex.length, null);
    }

    /**
     * Same empty-to-null rule as setConfVideoTarget, applied to conference audio.
     */
    public void setConfAudioTarget(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("setConfAudioTarget. mvLib not created. call mvLibCreate first.");
            return;
        }

        if (targetUserIndex.length > 0)
            nativeMvLibSetConfAudioTarget(mMvLibHandler, targetUserIndex.length, targetUserIndex);
        else
            nativeMvLibSetConfAudioTarget(mMvLibHandler, targetUserIndex.length, null);
    }

    /**
     * Same empty-to-null rule, for shared video.
     */
    public void setShareVideoTarget(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("setShareVideoTarget. mvLib not created. call mvLibCreate first.");
            return;
        }

        if (targetUserIndex.length > 0)
            nativeMvLibSetShareVideoTarget(mMvLibHandler, targetUserIndex.length, targetUserIndex);
        else
            nativeMvLibSetShareVideoTarget(mMvLibHandler, targetUserIndex.length, null);
    }

    /**
     * Same empty-to-null rule, for shared audio.
     */
    public void setShareAudioTarget(int[] targetUserIndex) {
        if (mMvLibHandler == 0) {
            log("setShareAudioTarget. mvLib not created. call mvLibCreate first.");
            return;
        }

        if (targetUserIndex.length > 0)
            nativeMvLibSetShareAudioTarget(mMvLibHandler, targetUserIndex.length, targetUserIndex);
        else
            nativeMvLibSetShareAudioTarget(mMvLibHandler, targetUserIndex.length, null);
    }

    /**
     * Needs no native instance, since no handle is passed, so it can be called before mvLibCreate.
     */
    public void setLogPath(String logPath, int logLevel) {
        nativeMvLibSetLogPath(logPath, logLevel);
    }

    /**
     * Also takes no handle and works with or without a native instance.
     */
    public void setLogLevel(int logLevel) {
        nativeMvLibSetLogLevel(logLevel);
    }

    /**
     * Looks up text for an error code without a handle, so it works before mvLibCreate.
     */
    public String getErrorString(int errorCode) {
        return nativeMvLibGetErrorString(errorCode);
    }

    /**
     * Called only from the thread that mvLibCreate starts.
     */
    private native void nativeMainThread(int mvLibHandler);

    private native void nativeChangeCameraDirection(int mvLibHandler, boolean isFront);

    /**
     * Declared with Object, so the ByteBuffer passed by linkMvLibNRtp arrives as an untyped
     * reference.
     */
    private native void nativeLinkMvLibRtp(int mvLibHandler, Object rtpHandle);

    private native void nativeUnlinkMvLibRtp(int mvLibHandler, Object rtpHandle);

    private native void nativeRequestIFrame(int mvLibHandler, int externalId);

    private native void nativePauseSendVideo(int mvLibHandler, boolean pause);

    private native void nativePauseSendAudio(int mvLibHandler, boolean pause);

    private native void nativePauseRecvAudio(int mvLibHandler, boolean pause);

    private native void nativePauseRecvVideo(int mvLibHandler, boolean pause);

    private native void nativeSendAvatarOn(int mvLibHandler, boolean on);

    private native void nativeSendPenState(int mvLibHandler, boolean exist, boolean connect);

    /**
     * Its result becomes mMvLibHandler, where 0 means no instance.
     */
    private native int nativeMvLibCreate();

    private native void nativeMvLibDelete(int mvLibHandler);

    private native void nativeMvLibSendAuthInfo(int mvLibHandler, int cmd, MvLibAuthInfo authInfo);

    private native void nativeMvLibSendAuthControl(int mvLibHandler, int userIndex, int deviceType, boolean isOn);

    private native void nativeMvLibConfClose(int mvLibHandler, String userID, String userName, String userPasswd, int groupCode, String confCode, int authenticode);

    private native void nativeGetAgendaImageData(int mvLibHandler, String agenda);

    private native void nativeGetAgendaDrawData(int mvLibHandler, String agenda);

    private native void nativeMvLibSendBoardOrder(int mvLibHandler, String baseAgenda, boolean isNext, int baseLevel, int sourceLevel, String[] agendaSet);

    /**
     * Takes no handle, so the signal thread can poll it before any native instance exists.
     */
    private native int nativeMvLibCheckSignal();

    private native void nativeMvLibSendBoardRotate(int mvLibHandler, String agenda, int rotateType, int left, int top, int right, int bottom, boolean isFolder);

    /**
     * Receives the listener's handled verdict after a positive signal.
     */
    private native void nativeMvLibResetSignal(boolean handled);

    private native void nativeMvLibSendBoardSel(int mvLibHandler, String agenda);

    private native void nativeMvLibSendBoardDel(int mvLibHandler, String agenda);

    private native void nativeMvLibSendBoardAgendaReset(int mvLibHandler);

    private native void nativeSendOneVideo(int mvLibHandler, boolean isStart, int userIndex);

    private native void nativeSendScreenShareInfo(int mvLibHandler, boolean isStart);

    private native void nativeMvLibRequestRoomIndex(int mvLibHandler, String logId);

    private native void nativeMvLibConfJoin(int mvLibHandler, String userID, String userName, String confCode, int cpsIndex, int authenticode, int groupCode, int departNo, String langType, boolean forceBanish, boolean isReconnect, int userType, boolean useSecondIP, String roomPwd, String options);

    private native void nativeMvLibConfOpen(int mvLibHandler, String userID, String userName, String confCode, int cpsIndex, int authenticode, int groupCode, int departNo, String langType, boolean isJoin, int userType, int templateNumber, boolean bandup, boolean forceBanish, boolean isReconnect, boolean useSecondIP, String title, String options);

    private native void nativeMvLibHangUp(int mvLibHandler);

    private native void nativeMvLibLogout(int mvLibHandler);

    private native void nativeMvLibOpenConnection(int mvLibHandler, int clientType, String cpsAddress, int cpsPort,
                                                  int specVersion, int revVersion, String wifiLocalAddr);

    private native void nativeMvLibSetDomainMode(int mvLibHandler, String domain, String extension);

    private native void nativeMvLibSetCustomizeInfo(int mvLibHandler, int siteID, int appMode);

    /**
     * The length is the byte count computed by setAgendaPath, not a character count.
     */
    private native void nativeMvLibSetAgendaPath(int mvLibHandler, byte[] filepath, int length);

    private native void nativeMvLibSendUserReady(int mvLibHandler);

    private native boolean nativeMvLibSendLogFile(int mvLibHandler, String[] logFiles, boolean autoCollect);

    private native void nativeMvLibSetCallStatusInfo(int mvLibHandler, boolean set);

    private native void nativeMvLibSetPeakmeterInfo(int mvLibHandler, boolean set);

    private native void nativeMvLibTextChat(int mvLibHandler, String text, int langType, int color);

    private native void nativeMvLibSendAddWhiteBoard(int mvLibHandler, String title);

    private native void nativeMvLibSendLeftVideoType(int mvLibHandler, int leftVideoType);

    private native void nativeMvLibSendRequestFileDownload(int mvLibHandler, long fileID);

    private native boolean nativeMvLibSendNoteAnswer(int mvLibHandler, MvLibNoteAnswer noteAnswer, int[] targetUserIndex);

    private native boolean nativeMvLibSendNoteStartInfo(int mvLibHandler, MvLibNoteAnswer noteAnswer, int[] targetUserIndex);

    private native void nativeMvLibGetNoteDrawData(int mvLibHandler, long noteID, int noteAgendaNumber);

    private native boolean nativeMvLibSendNotePage(int mvLibHandler, long noteID, int noteAgendaNumber, int width, int height, int[] targetUserIndex);

    private native boolean nativeMvLibSendNoteZoom(int mvLibHandler, long noteID, int noteAgendaNumber, int left, int top, int right, int bottom, int[] targetUserIndex);

    private native boolean nativeMvLibNoteDrawData(int mvLibHandler, long noteID, int noteAgendaNumber, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points, int fontSize, String text, String fontName, boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold, int[] targetUserIndex);

    private native boolean nativeMvLibSendNoteSharePage(int mvLibHandler, long noteID, int noteAgendaNumber, int[] targetUserIndex);

    private native boolean nativeMvLibSendNoteShareAllPage(int mvLibHandler, int[] targetUserIndex);

    private native boolean nativeMvLibSaveNoteFile(int mvLibHandler, String path);

    private native boolean nativeMvLibSendReqUserLock(int mvLibHandler, int lockType, boolean isLock);

    /**
     * Receives the byte array and byte count that setDownloadPath builds.
     */
    private native void nativeMvLibSetDownloadPath(int mvLibHandler, byte[] path, int length);

    /**
     * Supplies the extra last element that getSystemOptionArray adds for option type 128.
     */
    private native String nativeMvLibGetSystemInviteUrl(int mvLibHandler);

    private native void nativeMvLibNoteReset(int mvLibHandler, int userIndex);

    private native void nativeMvLibSendPageShare(int mvLibHandler, String agenda, String title, int fileType);

    private native void nativeMvLibSendWebPage(int mvLibHandler, int pageType, int recvUserIndex, int windowWidth, int windowHeight, boolean needUserId, boolean needUserName, boolean needConfCode, boolean needTitle, String url, boolean recvIncludeMe);

    private native void nativeMvLibSendBoardUrl(int mvLibHandler, String url);

    private native void nativeMvLibSendOpenWebPage(int mvLibHandler, boolean duplicate, int browserType, int windowWidth, int windowHeight, String title,
                                                   String url, boolean recvIncludeMe);

    private native void nativeMvLibSendAsyncLayoutInfoRequest(int mvLibHandler);

    private native void nativeMvLibSendTransMsg(int mvLibHandler, int receiverUserIndex, String msg);

    private native int[] nativeMvLibGetConfOptionArray(int mvLibHandler, int optionType);

    private native String nativeMvLibGetErrorString(int code);

    private native int[] nativeMvLibGetSystemOptionArray(int mvLibHandler, int optionType);

    private native void nativeMvLibUseUDPLogger(boolean use, String ip, int port);

    private native void nativeMvLibSetLogPath(String logPath, int logLevel);

    private native void nativeMvLibSetLogLevel(int logLevel);

    private native void nativeMvLibSendCmdExtend(int mvLibHandler, MvLibExtendMsg extendMsg);

    private native void nativeMvLibSendExtAction(int mvLibHandler, int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex);

    private native void nativeMvLibSendExtActionInfo(int mvLibHandler, int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex);

    private native void nativeMvLibSendExtBodaMessage(int mvLibHandler, MvLibBodaMessage bodaMsg, byte[] extData, int[] targetUserIndex);

    private native boolean nativeMvLibSendRequestUserOption(int mvLibHandler, int userIndex, int optionType, int optionValue);

    private native boolean nativeMvLibSendResponseUserOption(int mvLibHandler, int userIndex, int optionType, int optionValue);

    private native boolean nativeMvLibSendUserOption(int mvLibHandler, int userIndex, int optionType, long optionValue);

    private native boolean nativeMvLibSendUserOptionStr(int mvLibHandler, int userIndex, int optionType, String optionStr);

    private native boolean nativeMvLibSendConfOption(int mvLibHandler, int optionType, int optionValue, int etc);

    private native boolean nativeMvLibSendConfOptions(int mvLibHandler, int optionType, int[] optionValues);

    private native boolean nativeMvLibSendConfOptionStr(int mvLibHandler, int optionType, String optionStr);

    private native int[] nativeMvLibGetAudioCodecInfo(int mvLibHandler);

    private native void nativeMvLibRemoveDrawData(int mvLibHandler, String[] agendaList);

    private native void nativeMvLibSendGroupJoin(int mvLibHandler, int userIndex, int groupNo);

    private native void nativeMvLibSendMonitoringInfo(int mvLibHandler, int targetUserIndex, int targetGroupNo, int dataType, int monitoringUserIndex);

    private native void nativeMvLibSendMulticastInfo(int mvLibHandler, int castCmd, boolean isStart, int castKind, int targetType, int[] targetUserIndex);

    /**
     * Returns a long that sendTransFileStartInfo masks to 32 bits.
     */
    private native long nativeMvLibSendTransFileStartInfo(int mvLibHandler, String filePath, String orgFileName, int[] targetUserIndex);

    /**
     * Also returns a long that the wrapper masks to 32 bits.
     */
    private native long nativeMvLibSendRequestFileUpload(int mvLibHandler, int fileType, String filePath, String orgFileName);

    private native void nativeMvLibSendConfBanish(int mvLibHandler, int userIndex);

    private native void nativeMvLibSendTransFileCancel(int mvLibHandler, long fileId);

    private native boolean nativeMvLibGetMcuMode(int mvLibHandler);

    private native boolean nativeMvLibGetP2PMode(int mvLibHandler);

    /**
     * The declared order puts type after userName, which sendConfSeat follows when it reorders its
     * own arguments.
     */
    private native void nativeMvLibSendConfSeat(int mvLibHandler, int channel, String userID, String userName, int type, int isSet);

    private native void nativeMvLibSendMcuCall(int mvLibHandler, String displayName, String uri, int reqChannel, String rsvId, String empNum, String mode);

    private native void nativeMvLibSendBoardUnlock(int mvLibHandler);

    private native void nativeMvLibSendBoardRename(int handler, String agenda, String title, String folder);

    private native void nativeMvLibSendRejectRecvAudio(int handler, boolean reject);

    private native void nativeMvLibSendRejectRecvVideo(int handler, boolean reject);

    private native void nativeMvLibSendBoardZoom(int handler, int left, int top, int right, int bottom);

    private native void nativeMvLibSendNoticeMsg(int handler, int msgType, int roomIndex, int groupCode, String userID, String msg);

    private native void nativeMvLibUploadImage(int handler, String agenda, String path, String title);

    private native void nativeMvLibBoardDrawData(int handler, String agenda, int drawType, boolean isBrush, int thickness, int pointCount,
                                                 byte[] color, int figureType, int[][] points,
                                                 int fontSize, String text, String fontName,
                                                 boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold);

    private native void nativeMvLibUploadDocument(int handler, String agenda, String folder, int fileType, String[] fileSet);

    private native void nativeMvLibSendUserBanish(int handler, int reason, int[] targetUserIndex);

    private native void nativeMvLibUploadImageCancel(int handler);

    private native void nativeMvLibSendQuitRoomUser(int handler, int userIndex, int reason);

    private native void nativeMvLibShareDrawData(int handler, int drawMode, int drawType, boolean isBrush, int thickness, int pointCount,
                                                 byte[] color, int figureType, int[][] points,
                                                 int fontSize, String text, String fontName,
                                                 boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold);

    /**
     * length is 0 whenever target is null, as the wrappers arrange.
     */
    private native void nativeMvLibSetConfVideoTarget(int handler, int length, int[] target);
    private native void nativeMvLibSetConfAudioTarget(int handler, int length, int[] target);

    /**
     * Same length-and-array contract as the conference target setters.
     */
    private native void nativeMvLibSetShareVideoTarget(int handler, int length, int[] target);
    private native void nativeMvLibSetShareAudioTarget(int handler, int length, int[] target);

    /**
     * Only reached once a handle exists; before that, getMaxChannelCount returns its fixed
     * fallback.
     */
    private native int nativeGetMaxChannelCount(int mvLibHandler);

    private native int nativeGetMaxLeftVideoCount(int mvLibHandler);

    private native int nativeGetPeakmeter(int mvLibHandler, int userIndex);

    private native boolean nativeGetUseAsyncLeft(int mvLibHandler);

    private native boolean nativeGetUseAsyncVideo(int mvLibHandler);

    private native boolean nativeGetUseOriginalRatio(int mvLibHandler);

    private native boolean nativeGetUseScrollLayout(int mvLibHandler);

    private native int nativeMvLibGetConfVideoHeight(int mvLibHandler);

    private native int nativeMvLibGetConfVideoWidth(int mvLibHandler);

    private native int[] nativeMvLibGetDesktopVideoQuality(int mvLibHandler);

    private native int[] nativeMvLibGetDocumentVideoQuality(int mvLibHandler);

    private native int[] nativeMvLibGetMediaVideoQuality(int mvLibHandler);

    private native int[] nativeMvLibGetWebVideoQuality(int mvLibHandler);

    /**
     * Its String result is returned unchanged by getOpenerID.
     */
    private native String nativeMvLibGetOpenerID(int mvLibHandler);

    private native void nativeMvLibSendAsyncVideoLayout(int mvLibHandler, int layoutType, int userType);

    private native void nativeMvLibSendChangeAlias(int mvLibHandler, int userIndex, String alias);

    private native void nativeMvLibSendChangeMixingInfo(int mvLibHandler, int mixerLevel, boolean isOn);

    private native void nativeMvLibSendChannelChange(int mvLibHandler, int fromUserIndex, int toChannel);

    private native void nativeMvLibSendConfDelete(int mvLibHandler, int roomIndex, int reason);

    private native void nativeMvLibSendConfPassword(int mvLibHandler, String confPwd);

    private native void nativeMvLibSendConfRole(int mvLibHandler, int userIndex, int reqUserIndex, int channel, int type, int isSet);

    private native void nativeMvLibSendConfServerRecord(int mvLibHandler, boolean isStart);

    private native void nativeMvLibSendConfServerRecordPart(int mvLibHandler, boolean isStart, int recordType);

    private native void nativeMvLibSendConfTitle(int mvLibHandler, String confTitle);

    private native void nativeMvLibSendConfVideoQuality(int mvLibHandler, int level);

    private native void nativeMvLibSendDocConvertFile(int mvLibHandler, String filePath, String fileName);

    private native void nativeMvLibSendDocDownloadRequest(int mvLibHandler, String title, int reqType);

    private native void nativeMvLibSendJoinConfirmAccept(int mvLibHandler, int[] targetUserIndex);

    private native void nativeMvLibSendJoinConfirmDefer(int mvLibHandler, int[] targetUserIndex);

    private native void nativeMvLibSendJoinConfirmFace2Face(int mvLibHandler, int[] targetUserIndex);

    private native void nativeMvLibSendJoinConfirmReject(int mvLibHandler, int[] targetUserIndex, String reason);

    private native void nativeMvLibSendJoinConfirmRequest(int mvLibHandler, int[] targetUserIndex);

    private native void nativeMvLibSendMediaShareStop(int mvLibHandler);

    private native void nativeMvLibSendMrsCall(int mvLibHandler, String displayName, String uri, int reqChannel);

    private native void nativeMvLibSendRemoteSetting(int mvLibHandler, int controlUserIndex, int targetUserIndex, int spkVolume, int micVolume, boolean isPauseSpk, boolean isPauseMic, boolean isPauseVideo, int framerate);

    private native void nativeMvLibSendUserStatus(int mvLibHandler, int userIndex, int userStatus, int reason);

    private native void nativeMvLibSendVideoLayout(int mvLibHandler, int layoutType);

    /**
     * Takes the view mode that sendViewMode forwards.
     */
    private native void nativeMvLibSendViewMode(int mvLibHandler, int viewMode);

}
