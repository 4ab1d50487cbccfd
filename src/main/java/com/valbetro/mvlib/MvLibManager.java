/*
 * Wraps a conference signalling object (MvLib) and an RTP media engine (RtpManager) behind one
 * facade. The constructor gives MvLib an anonymous listener that logs and forwards most events to
 * the app's IMvLibListener. A few events act locally: a successful join starts RTP, room-user info
 * records the local user index, mixing and quality changes resize the video mixer, and a close
 * event tears everything down. Public methods mostly pass commands to MvLib, catching exceptions
 * or returning a default when MvLib is gone. Calls run in this order: construct, openConnection,
 * confOpen or confJoin (which store the MvLibParam that startRtp reads), then hangup, confEnd or
 * logout.
 */
package com.valbetro.mvlib;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.valbetro.mvlib.interfaces.IMvLibListener;
import com.valbetro.mvlib.interfaces.IMvLibSignalListener;
import com.valbetro.mvlib.model.MvLibAuthInfo;
import com.valbetro.mvlib.model.MvLibBodaMessage;
import com.valbetro.mvlib.model.MvLibCloseParam;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvlib.model.MvLibJoinParam;
import com.valbetro.mvlib.model.MvLibNoteAnswer;
import com.valbetro.mvlib.model.MvLibOpenParam;
import com.valbetro.mvlib.model.MvLibParam;
import com.valbetro.mvlib.utils.UtilsNetwork;

import java.util.Map;

import kr.co.telbelio.RtpManager;
import kr.co.telbelio.model.PreviewEncoderParam;
import kr.co.telbelio.model.RtpStartAudioParam;
import kr.co.telbelio.model.RtpStartPreviewParam;
import kr.co.telbelio.model.RtpStartVideoParam;
import kr.co.telbelio.model.interfaces.IRequestIFrameListener;
import kr.co.telbelio.model.interfaces.IRtpDeviceErrorListener;
import kr.co.telbelio.model.interfaces.IRtpFirstDataRecvListener;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Most of the body is public int codes that callers pass to, or compare with, the wrapper methods.
 * The wrapper's state and logic start at the listener field further down. Some code groups are
 * single bits that can be combined with OR.
 */
public class MvLibManager {

    @SuppressWarnings("unused")
    public static final int CONF_STATE_READY = 0;
    @SuppressWarnings("unused")
    public static final int CONF_STATE_OPEN = 1;
    @SuppressWarnings("unused")
    public static final int CONF_STATE_START = 2;
    @SuppressWarnings("unused")
    public static final int CONF_STATE_PAUSE = 3;
    @SuppressWarnings("unused")
    public static final int CONF_STATE_END = 4;
    @SuppressWarnings("unused")
    public static final int CONF_STATE_CLOSE = 5;

    @SuppressWarnings("unused")
    public static final int LAYOUT_TYPE_BUILTIN = 0;
    @SuppressWarnings("unused")
    public static final int LAYOUT_TYPE_CUSTOM = 1;
    @SuppressWarnings("unused")
    public static final int LAYOUT_TYPE_MCU = 2;
    @SuppressWarnings("unused")
    public static final int LAYOUT_TYPE_YOUR_CHANNEL = 0x0010;

    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_NOCAM = 0;// 카메라 장비 없음 혹은 이용불가
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_CAMSTOP = 1;// 카메라 영상 받기 설정
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_ABSENT = 2;// ABSENT 상태
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_AVATAR = 3;// 아바타
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_REFUSE = 4;// 화상 거부(알림)
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_REJECT = 5;// 화상 받기 거부
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_SUBGROUP = 6;// 다채널 상태
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_CASTOPTION = 7;// Multicast 제한
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_START = VIDEO_SUBSTITUTE_KIND_NOCAM;// 이 번호부터
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_END = 11;// 이 번호 전까지
    @SuppressWarnings("unused")
    public static final int VIDEO_SUBSTITUTE_KIND_MAX_COUNT = 12;

    /**
     * Each value serves as both the external RTP id and the external RTCP id of the conference or
     * share channel in startRtp. The two video ids are also what the I-frame request callbacks
     * hand back to mMvLib.requestIFrame, so MvLib can tell which video stream is being asked for.
     */
    private static final int VIDEO_EXTERNAL_MAIN_ID = 20000;
    private static final int VIDEO_EXTERNAL_SHARE_ID = 20001;
    private static final int AUDIO_EXTERNAL_MAIN_ID = 10000;
    private static final int AUDIO_EXTERNAL_SHARE_ID = 10001;

    /**
     * Channel numbers given to RtpManager. 0 carries conference audio and video. 1 carries share
     * audio and video, and mediaShareStart streams files into it. pauseSendVideo and the
     * pause-speaker step in startRtp pass a literal 0, which is this conference channel.
     */
    public static final int MV_RTP_CHANNEL_CONF = 0;
    public static final int MV_RTP_CHANNEL_SHARE = 1;

    public static final int MY_CHANNEL = 65534;
    public static final int YOUR_CHANNEL = 65533;

    public static final int CHAT_LANG_KR = 0;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_EN = 1;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_ZN_CN = 2;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_ZH = 3;
    public static final int CHAT_LANG_JA = 4;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_DE = 5;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_MS = 6;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_VI = 7;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_BN = 8;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_RU = 9;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_ES = 10;
    public static final int CHAT_LANG_AR = 11;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_IT = 12;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_ID = 13;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_TH = 14;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_TR = 15;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_FA = 16;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_PL = 17;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_PT = 18;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_FR = 19;
    @SuppressWarnings("unused")
    public static final int CHAT_LANG_HI = 20;

    public static final int JOIN_NOTICE_OFF = 0;
    public static final int JOIN_NOTICE_SHOW = 1;
    @SuppressWarnings("unused")
    public static final int JOIN_NOTICE_AGREE = 2;
    public static final int JOIN_CONFIRM_OFF = 0;
    public static final int JOIN_CONFIRM_SIMPLE = 1;
    public static final int JOIN_CONFIRM_VIDEO = 2;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_USER = 1;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_AUDIENCE = 2;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_ADMIN = 3;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_ADMIN_NO_CHANNEL = 4;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_OBSERVER = 5;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_MAIN_ROOM = 1000;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_SUB_ROOM = 1001;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_BACKUP_ROOM = 1002;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_CAST_ROOM = 1003;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_SERVER_RECORDER = 1004;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_USERDEFINED_B = 11;
    @SuppressWarnings("unused")
    public static final int USER_TYPE_USERDEFINED_E = 110;

    public static final int USER_JOIN_PANEL = 50;
    public static final int USER_JOIN_AUDIENCE = 60;

    public final static int USER_STATUS_INIT = 0;
    public final static int USER_STATUS_CONNECT = 1;
    @SuppressWarnings("unused")
    public final static int USER_STATUS_LOGIN = 2;
    @SuppressWarnings("unused")
    public final static int USER_STATUS_REDIRECTED = 3;
    public final static int USER_STATUS_WAIT_JOIN = 4;
    public final static int USER_STATUS_JOIN = 5;
    @SuppressWarnings("unused")
    public final static int USER_STATUS_ABSENT = 6;
    @SuppressWarnings("unused")
    public final static int USER_STATUS_BANISH = 8;
    @SuppressWarnings("unused")
    public final static int USER_STATUS_QUIT = 10;

    public static final int ABSENT_STATUS_NORMAL = 0;
    public static final int ABSENT_STATUS_JOIN_CONFIRM = 1;

    // user quit reason
    public static final int USER_QUIT_NORMAL = 100;
    public static final int USER_QUIT_NOT_ALLOWED_USER = 101;
    public static final int USER_QUIT_BEFORE_JOIN_CONFIRM = 102;
    public static final int USER_QUIT_REJECT_JOIN_CONFIRM = 103;
    public static final int USER_QUIT_BANISH = 110;
    @SuppressWarnings("unused")
    public static final int USER_QUIT_RECONNECT_BANISH = 111;
    /**
     * sendConfBanish sends this reason, 120, for its single target user.
     */
    public static final int USER_QUIT_PRESIDER_BANISH = 120;
    @SuppressWarnings("unused")
    public static final int USER_QUIT_PRESIDER_BANISH_ALL = 121;
    public static final int USER_QUIT_PERMANENT_BANISH = 122;
    @SuppressWarnings("unused")
    public static final int USER_QUIT_REDIRECT = 125;
    public static final int USER_QUIT_DISCONNECT = 130;

    @SuppressWarnings("unused")
    public static final int ECST_ATTENDER = 1;
    @SuppressWarnings("unused")
    public static final int ECST_VIP = 2;
    @SuppressWarnings("unused")
    public static final int ECST_PRESIDER = 3;
    @SuppressWarnings("unused")
    public static final int ECST_SUBPRESIDER = 4;
    @SuppressWarnings("unused")
    public static final int ECST_PRESENTER = 5;
    @SuppressWarnings("unused")
    public static final int ECST_VAD = 6;
    @SuppressWarnings("unused")
    public static final int ECST_AUDIENCE = 7;

    @SuppressWarnings("unused")
    public static final int DEVICE_TYPE_CAM = 0;
    @SuppressWarnings("unused")
    public static final int DEVICE_TYPE_MIC = 1;
    @SuppressWarnings("unused")
    public static final int DEVICE_TYPE_SPK = 2;
    @SuppressWarnings("unused")
    public static final int DEVICE_TYPE_SECOND = 3;

    // Conference Option
    public static final int ROOM_TYPE_MAIN = 0;
    @SuppressWarnings("unused")
    public static final int ROOM_TYPE_SUB = 1;
    @SuppressWarnings("unused")
    public static final int ROOM_TYPE_BACKUP = 2;
    @SuppressWarnings("unused")
    public static final int ROOM_TYPE_CAST = 3;
    @SuppressWarnings("unused")
    public static final int ROOM_TYPE_RECORD = 4;
    @SuppressWarnings("unused")
    public static final int ROOM_TYPE_BRIDGE = 5;

    public static final int ROOM_VIDEO_QUALITY_LOW = 0;
    public static final int ROOM_VIDEO_QUALITY_MIDDLE = 1;
    public static final int ROOM_VIDEO_QUALITY_HIGH = 2;

    public static final int DOWN_REQ_ALL = 0;           //전체 데이터 다운로드
    public static final int DOWN_REQ_DOCUMENT = 1;      //문서 데이터 다운로드
    public static final int DOWN_REQ_PAGE = 2;          //페이지 데이터 다운로드
    public static final int DOWN_REQ_WHITEBOARD = 3;    //화이트보드 데이터 다운로드

    public static final int CMD_BOARD_UNLOCK = 10;
    public static final int CMD_BOARD_LOCK = 1;
    public static final int CMD_BOARD_RDY = 20;
    public static final int CMD_BOARD_SOF = 30;
    public static final int CMD_BOARD_DAT = 31;
    public static final int CMD_BOARD_EOD = 32;
    public static final int CMD_BOARD_SEL = 50;
    public static final int CMD_BOARD_DEL = 40;
    public static final int CMD_BOARD_DRW = 60;
    public static final int CMD_BOARD_ZOOM = 81;
    public static final int CMD_BOARD_CANCEL = 82;
    public static final int CMD_BOARD_EBOOK = 90;
    public static final int CMD_BOARD_REQ_PAGE = 92;
    public static final int CMD_BOARD_SENDING = 1000;

    public static final int ACK_BOARD_LOCK = 2;

    public static final int NAK_BOARD_LOCK = 3;
    public static final int NAK_BOARD_LOCK_MAX_COUNT_OVER = 255;
    public static final int NAK_BOARD_SERVER_CONVERT_FAILED = 5;

    @SuppressWarnings("unused")
    public static final int INFO_BOARD_LOCK = 4;

    public static final int CMD_BOARD_AGENDA_ROTATE = 62;
    public static final int NAK_BOARD_AGENDA_ROTATE = 63;
    public static final int CMD_BOARD_PAGE_ROTATE = 58;
    public static final int NAK_BOARD_PAGE_ROTATE = 59;
    public static final int CMD_BOARD_RENAME = 56;
    public static final int NAK_BOARD_RENAME = 57;
    public static final int CMD_BOARD_ORDER = 53;
    public static final int NAK_BOARD_ORDER = 54;
    public static final int NAK_BOARD_EBOOK = 91;
    public static final int CMD_BOARD_URL = 70;
    public static final int CMD_BOARD_AGENDA_RESET = 250;
    public static final int CMD_BOARD_ADD_WHITEBOARD = 110;

    public static final int CMD_AGENDA_CANCEL = 1;
    public static final int CMD_AGENDA_DELETE = 2;
    public static final int CMD_AGENDA_REQUEST = 3;
    public static final int CMD_AGENDA_ORDER = 4;
    public static final int CMD_AGENDA_RENAME = 5;
    public static final int CMD_AGENDA_ROTATE = 6;

    public static final int E_NTT_USER_ID = 1;
    public static final int E_NTT_USER_NAME = 0;
    @SuppressWarnings("unused")
    public static final int E_NTT_ROLE_TYPE_NAME = 2;
    @SuppressWarnings("unused")
    public static final int E_NTT_DEPART_NAME = 4;
    @SuppressWarnings("unused")
    public static final int E_NTT_USER_TYPE_NAME = 3;

    @SuppressWarnings("unused")
    public static final int E_NCT_PATE_ROTATE = 0x0101;
    @SuppressWarnings("unused")
    public static final int E_NCT_PATE_DELETE = 0x0102;
    @SuppressWarnings("unused")
    public static final int E_NCT_PATE_MOVE = 0x0103;
    @SuppressWarnings("unused")
    public static final int E_NCT_AGENDA_ROTATE = 0x0201;
    @SuppressWarnings("unused")
    public static final int E_NCT_AGENDA_DELETE = 0x0202;
    @SuppressWarnings("unused")
    public static final int E_NCT_AGENDA_MOVE = 0x0203;

    public static final int START_BUTTON = 0;
    public static final int PAUSE_BUTTON = 1;
    public static final int PAUSE_OTHERS = 2;
    public static final int PAUSE_PRESIDER = 4;

    /**
     * Single-bit values, so several fit in one int: BOARD | WEB_SHARE is 1 + 4 = 5. NONE (0) means
     * no bit is set.
     */
    public static final int MOBILE_DRM_NONE = 0;
    public static final int MOBILE_DRM_BOARD = 1;
    public static final int MOBILE_DRM_MEDIA_SHARE = 2;
    public static final int MOBILE_DRM_WEB_SHARE = 4;
    public static final int MOBILE_DRM_DESKTOP_SHARE = 8;
    public static final int MOBILE_DRM_VIDEO_SHARE = 16;

    @SuppressWarnings("unused")
    public static final int VIEW_MODE_VIDEO = 0;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_DOC = 1;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_MEDIA = 2;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_WEB = 3;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_DESKTOP = 4;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_SECOND_VIDEO = 5;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_VIEW = 6;
    @SuppressWarnings("unused")
    public static final int VIEW_MODE_NOTE = 7;

    public static final int START_JOIN_FIRST = 0x0001;
    public static final int START_JOIN_SECOND = 0x0002;
    public static final int START_JOIN_PRESIDER = 0x0003;

    public static final int START_WHAT_PROCESS_MONITOR = 1;
    public static final int START_WHAT_DESKTOP_CAPTURE = 2;
    public static final int START_WHAT_QNA = 3;

    @SuppressWarnings("unused")
    public static final int CLOSE_END_BUTTON = 0;
    @SuppressWarnings("unused")
    public static final int CLOSE_QUIT_ALL = 1;
    @SuppressWarnings("unused")
    public static final int CLOSE_QUIT_OTHERS = 2;
    @SuppressWarnings("unused")
    public static final int CLOSE_QUIT_PRESIDER = 3;
    @SuppressWarnings("unused")
    public static final int CLOSE_QUIT_TIME = 4;

    // CONFERENCE CLOSE REASON
    public static final int CONFCLOSE_SHOTDOWN = 0;
    public static final int CONFCLOSE_NOUSER = 10;
    public static final int CONFCLOSE_ONLYOBSERVER = 11;
    public static final int CONFCLOSE_HOSTOUT = 12;
    public static final int CONFCLOSE_LICENSE = 13;
    public static final int CONFCLOSE_NOTALONEUSER = 14;
    public static final int CONFCLOSE_END_BUTTEN = 15;
    public static final int CONFCLOSE_BYADMIN = 20;
    public static final int CONFCLOSE_BYCREATOR = 21;
    public static final int CONFCLOSE_BYPRESIDER = 22;
    public static final int CONFCLOSE_BYREOPEN = 23;
    public static final int CONFCLOSE_BYSYSTEM = 24;
    public static final int CONFCLOSE_TIMEOUT = 30;
    public static final int CONFCLOSE_GLOBAL = 40;
    public static final int CONFCLOSE_MAINROOM_DISCONNECT = 41;

    public static final int CONFIRM_DENY_CONDITION_ALWAYS = 0;
    public static final int CONFIRM_DENY_CONDITION_CONF = 1;
    public static final int CONFIRM_DENY_CONDITION_TIMER = 2;
    public static final int CONFIRM_DENY_CONDITION_ALREADY_JOIN_USER_TYPE = 3;
    public static final int CONFIRM_DENY_METHOD_NONE = 0;
    public static final int CONFIRM_DENY_METHOD_QUIT_AUTO = 1;
    public static final int CONFIRM_DENY_METHOD_DISABLE_CONFIRM_BUTTON = 2;

    public static final int CC_CLEAR = 0xa1;
    public static final int CC_CHECK = 0xaa;
    public static final int CC_POINT = 0xa2;
    public static final int CC_SCROLL = 0xa3;
    public static final int CC_ERASE = 0xa4;
    public static final int CC_LINE = 0xa7;
    public static final int CC_LINE2 = 0xa9;
    public static final int CC_TEXT = 0xa5;
    public static final int CC_ZOOM = 0xa6;
    public static final int CC_URL = 0xa8;
    public static final int CC_FIGURE = 0xab;
    public static final int CC_LASER = 0xac;
    public static final int CC_UNDO = 0xad;
    public static final int CC_STAMP = 0xae;
    public static final int CC_CHG_TOOL = 0xaf;
    public static final int CC_ERASE2 = 0xb0;
    public static final int CC_BITMAP = 0xb1;

    public static final int CLIENT_TYPE_SERVER = 100;
    public static final int CLIENT_TYPE_CPS = 101;
    public static final int CLIENT_TYPE_MV_WIN = 1;
    public static final int CLIENT_TYPE_MV_MAC = 2;
    public static final int CLIENT_TYPE_MV_AOS = 3;
    public static final int CLIENT_TYPE_MV_AOS_TABLET = 4;
    public static final int CLIENT_TYPE_MV_IOS = 5;
    public static final int CLIENT_TYPE_MV_IOS_TABLET = 6;
    public static final int CLIENT_TYPE_MV_MRS = 7;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_LCPS = 103;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_TCPS = 102;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_MMS = 111;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_MRS = 112;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_RCPS = 104;
    public static final int CLIENT_TYPE_BCPS = 105;
    @SuppressWarnings("unused")
    public static final int CLIENT_TYPE_DCPS = 106;

    public static final int ACTION_HOW_STOP = 0;
    public static final int ACTION_HOW_START = 1;
    public static final int ACTION_HOW_PAUSE = 2;
    public static final int ACTION_WHAT_QNA = 0x0001;
    public static final int ACTION_WHAT_NOTE_SUBMIT = 0x0002;
    public static final int ACTION_WHAT_NOTE_SHARE = 0x0003;
    public static final int ACTION_WHAT_CAPTURE_DESKTOP = 0x0004;
    public static final int ACTION_WHAT_AVATAR = 0x0005;
    public static final int ACTION_PEN_SELECTVIEW_STATE = 0x0006;
    public static final int ACTION_WHAT_STICKER = 0x0007;
    public static final int ACTION_WHAT_DESKTOP_SHARE = 0x0008;

    /**
     * startRtp puts this value into mGopPeriod for both the conference and the share video
     * channel, so changing it affects both streams.
     */
    public static final int GOP_PERIOD = 20;

    public final static int TRANSFER_STATE_FAILED = 0;
    public final static int TRANSFER_STATE_COMPLETED = 1;
    public final static int TRANSFER_STATE_PROGRESSING = 2;
    public final static int TRANSFER_STATE_CANCELED = 3;

    public static final int TRANS_CMD_NONE = 0;
    public static final int TRANS_CMD_SENDER_CANCEL = 1;
    public static final int TRANS_CMD_RECEIVER_CANCEL = 2;
    public static final int TRANS_CMD_SYSTEM_ERROR = 3;

    public final static int FLOW_SEND_STATE_NONE = 0;
    public final static int FLOW_SEND_STATE_GOOD = 1;
    public final static int FLOW_SEND_STATE_BAD = 2;
    public final static int FLOW_SEND_STATE_WORST = 3;

    // External
    public static final int EXT_REQUEST_CONFIRM_JOIN = 1;

    @SuppressWarnings("unused")
    public static final int FILE_TYPE_DESKTOP_CAPTURE = 1;

    /**
     * STOP is zero and the others are distinct bits. A mask such as AUDIO | CHAT = 0x05 names two
     * kinds at once, and STOP names none.
     */
    public static final int MONITORING_STOP = 0x00;
    public static final int MONITORING_AUDIO = 0x01;
    public static final int MONITORING_VIDEO = 0x02;
    public static final int MONITORING_CHAT = 0x04;

    public static final int MULTICAST_KIND_RECEIVE_FROM = 3;
    public static final int MULTICAST_KIND_RECEIVE_INCLUDE = 4;
    public static final int MULTICAST_KIND_RECEIVE_EXCLUDE = 5;

    @SuppressWarnings("unused")
    public static final int DEVICE_STATE_NORMAL = 0;
    @SuppressWarnings("unused")
    public static final int DEVICE_STATE_STOP = 1;
    @SuppressWarnings("unused")
    public static final int DEVICE_STATE_NO = 2;

    @SuppressWarnings("unused")
    public static final int WEB_PAGE_QUIZ = 1;
    @SuppressWarnings("unused")
    public static final int WEB_PAGE_SIMPLE_QUIZ = 2;
    @SuppressWarnings("unused")
    public static final int WEB_PAGE_VOTE = 3;

    public static final int SERVER_RECORD_TYPE_MV = 0;
    public static final int SERVER_RECORD_TYPE_MP4 = 1;
    public static final int SERVER_RECORD_TYPE_MP4_CS = 2;

    public static final int TIMER_PROC_START_PRESENTER_MIC_OFF = 0x0001;
    public static final int TIMER_PROC_START_PRESENTER_MIC_ON = 0x0001;
    public static final int TIMER_PROC_START_QNA_START = 0x0002;
    public static final int TIMER_PROC_START_QNA_STOP = 0x0002;

    public static final int PRESENT_STATE_STOP = 0;
    public static final int PRESENT_STATE_START = 1;
    public static final int PRESENT_STATE_PAUSE = 2;
    public static final int PRESENT_TIME_DISPLAY_NORMAL = 0;
    public static final int PRESENT_TIME_DISPLAY_COUNTDOWN = 1;

    public static final int CMD_AUDIO = 0x8000;
    public static final int CMD_VIDEO = 0xC000;
    public static final int CMD_MSG_TRANS_FILE_START = 0x40A0;
    public static final int MSG_EVENT_TIMER = 16640;

    /**
     * TOAST, POPUP, CHAT and SOUND are 1, 2, 4 and 8, one bit each, so they can be combined.
     * DEFAULT shares its value with TOAST.
     */
    public static final int BMT_MSG_DEFAULT = 1;
    public static final int BMT_MSG_DEFAULT_TOAST = 1;
    public static final int BMT_MSG_DEFAULT_POPUP = 2;
    public static final int BMT_MSG_DEFAULT_CHAT = 4;
    public static final int BMT_MSG_DEFAULT_SOUND = 8;
    public static final int BMT_MSG_USER_CHAT = 256;
    public static final int BMT_MSG_USER_CHAT_CHAT = 276;
    public static final int BMT_MSG_USER_CHAT_PUBLIC = 290;
    public static final int BMT_MSG_USER_CHAT_PRIVATE = 306;
    public static final int BMT_MSG_USER_CHAT_STT = 324;
    public static final int BMT_MSG_USER_RESPONSE = 4096;
    public static final int BMT_MSG_USER_RESPONSE_JOIN_DEFER = 4114;
    public static final int BMT_MSG_USER_RESPONSE_JOIN_FACE2FACE = 4128;
    public static final int BMT_MSG_USER_RESPONSE_PRESENTER_REJECT = 4146;
    public static final int BMT_MSG_USER_RESPONSE_PROCESS_MONITOR = 4370;
    public static final int BMT_MSG_USER_REQUEST = 8192;
    public static final int BMT_MSG_USER_REQUEST_JOIN_CONFIRM = 8210;
    public static final int BMT_MSG_USER_REQUEST_PRESENTER_ROLE = 8226;
    public static final int BMT_MSG_EVENT = 16384;
    public static final int BMT_MSG_EVENT_CONF_START = 16400;
    public static final int BMT_MSG_EVENT_CONF_PAUSE = 16416;
    public static final int BMT_MSG_EVENT_CONF_GOTO = 16434;
    public static final int BMT_MSG_EVENT_CONF_STOP = 16450;
    public static final int BMT_MSG_EVENT_TIMER_START = 16658;
    public static final int BMT_MSG_EVENT_TIMER_PAUSE = 16674;
    public static final int BMT_MSG_EVENT_TIMER_GOTO = 16690;
    public static final int BMT_MSG_EVENT_TIMER_STOP = 16706;
    public static final int BMT_MSG_EVENT_SERVER_DOC_CONVERT_END = 28690;
    public static final int BMT_MSG_EVENT_SERVER_DOC_CONVERT_FAIL = 28706;
    public static final int BMT_SYS_CONF = 32768;
    public static final int BMT_SYS_CONF_QUIT = 32768;
    public static final int BMT_SYS_CONF_QUIT_USER = 32786;
    public static final int BMT_SYS_CONF_QUIT_PRISIDER_FIXED = 32802;
    public static final int BMT_SYS_CONF_QUIT_MANUAL_STOP = 32818;
    public static final int BMT_SYS_DEVICE_ = 49152;
    public static final int BMT_SYS_DEVICE_ON_MIC = 49170;
    public static final int BMT_SYS_DEVICE_ON_SPK = 49186;
    public static final int BMT_SYS_EVENT_ABSENT_CONFIRM = 61458;
    public static final int BMT_SYS_EVENT_SIMULATOR_JOIN_FAIL = 61474;

    public static final int BODA_MESSAGE_DEFAULT = 0;
    public static final int BODA_MESSAGE_ALARM_TOAST_MESSAGE = 0;
    public static final int BODA_MESSAGE_ALARM_MESSAGE_BOX = 1;
    public static final int BODA_MESSAGE_ALARM_CHATTING = 2;
    public static final int BODA_MESSAGE_ALARM_SOUND = 3;

    public static final int DOC_SHARE_FILE = 0;
    @SuppressWarnings("unused")
    public static final int DOC_SHARE_VIDEO = 1;
    @SuppressWarnings("unused")
    public static final int DOC_SHARE_PAGE = 2;
    @SuppressWarnings("unused")
    public static final int DOC_SHARE_LIST = 3;

    public static final int DOC_FILE_PPT = 0;
    public static final int DOC_FILE_DOC = 1;
    public static final int DOC_FILE_XLS = 2;
    public static final int DOC_FILE_PDF = 3;
    public static final int DOC_FILE_HWP = 4;
    public static final int DOC_FILE_TXT = 5;
    public static final int DOC_FILE_IMG = 6;
    public static final int DOC_FILE_UNKNOWN = 7;

    public static final int DOC_CONVERT_PRINT_ALL = 0;
    public static final int DOC_CONVERT_PRINT_PAGE = 1;
    public static final int DOC_CONVERT_AUTOMATION = 2;
    public static final int DOC_CONVERT_NONE = 3;
    public static final int DOC_CONVERT_SERVER = 4;

    public static final int ETC_FILE_PROHIBITED_WORD = 1;
    public static final int ETC_FILE_BACKGROUND = 2;
    public static final int ETC_FILE_STICKER = 3;
    public static final int ETC_FILE_STAMP = 4;
    public static final int ETC_FILE_SOUND_EFFECT = 5;
    public static final int ETC_FILE_CHAT_EMOTICON = 6;
    public static final int ETC_FILE_AVATAR = 7;
    public static final int ETC_FILE_UPLOAD_LOG = 8;
    public static final int ETC_FILE_UPLOAD_MP4_CS = 9;
    public static final int ETC_FILE_VIDEO_SUBSTITUTE = 10;
    public static final int ETC_FILE_UPLOAD_DOC = 11;
    public static final int ETC_FILE_TUTORIAL = 12;

    public static final int NOTE_CLASS_TYPE_CLASS = 0;
    public static final int NOTE_CLASS_TYPE_EXAM = 1;
    public static final int NOTE_CLASS_TYPE_HOMEWORK = 2;

    public static final int REQ_AUTH_TYPE_PRESIDER = 1;
    public static final int REQ_AUTH_TYPE_BOARD = 2;
    public static final int REQ_AUTH_TYPE_AUDIO = 3;
    public static final int REQ_AUTH_TYPE_SHARE = 4;
    public static final int REQ_AUTH_TYPE_SHARE_CONTROL = 5;
    public static final int REQ_AUTH_TYPE_MEDIASHARE = 6;
    public static final int REQ_AUTH_TYPE_CHATTING = 7;
    public static final int REQ_AUTH_TYPE_SUBPRESIDER = 8;

    public static final int BACKGROUND_HIDE_BLUR = 1;
    public static final int BACKGROUND_HIDE_IMAGE = 2;
    public static final int BACKGROUND_HIDE_CROMAKEY = 3;

    public static final int AVSET_MENU_CHAT = 0;
    public static final int AVSET_MENU_CAM = 1;
    public static final int AVSET_MENU_CAPTURE_SIZE = 2;
    public static final int AVSET_MENU_MIC = 3;
    public static final int AVSET_MENU_SPK = 4;
    public static final int AVSET_MENU_SERVER = 5;
    public static final int AVSET_MENU_CAM_SET = 6;
    public static final int AVSET_MENU_MIRROR = 7;
    public static final int AVSET_MENU_ROTATE = 8;
    public static final int AVSET_MENU_ECHO_CANCEL = 9;
    public static final int AVSET_MENU_SPK_TEST = 10;

    public static final int EXT_CMD_MOUSE = 200;
    public static final int EXT_CMD_KEYBOARD = 201;
    public static final int EXT_CMD_DESKTOP_PAUSE = 202;
    public static final int EXT_CMD_DESKTOP_PLAY = 203;
    public static final int EXT_CMD_SOUND = 300;
    public static final int EXT_CMD_MCU_PWD = 400;
    public static final int EXT_CMD_MCU_USER = 401;
    public static final int EXT_CMD_MCU_LAYOUT = 402;
    public static final int EXT_CMD_MCU_BFCP_START = 403;
    public static final int EXT_CMD_MCU_BFCP_STOP = 404;
    public static final int EXT_CMD_CHANGE_CAMERA = 501;
    public static final int EXT_CMD_CAPTURE_CAMERA = 502;
    public static final int EXT_CMD_BANNER_REFRESH = 600;

    public static final int CUSTOM_BUTTON_NOTICE = 1;
    public static final int CUSTOM_BUTTON_VIDEO_FLOATING = 10;
    public static final int CUSTOM_BUTTON_VIDEO_LAYOUT = 11;
    public static final int CUSTOM_BUTTON_CONF_START = 12;
    public static final int CUSTOM_BUTTON_CONF_PAUSE = 13;
    public static final int CUSTOM_BUTTON_AUTH_RECORED = 14;
    public static final int CUSTOM_BUTTON_CLIENT_RECORD = 100;
    public static final int CUSTOM_BUTTON_SERVER_RECORD = 101;
    public static final int CUSTOM_BUTTON_PRESENTER = 102;
    public static final int CUSTOM_BUTTON_AUDIENCE = 103;
    public static final int CUSTOM_BUTTON_CAPTION = 104;
    public static final int CUSTOM_BUTTON_PERSONAL_BOARD = 105;
    public static final int CUSTOM_BUTTON_SOUND_EFFECT = 106;
    public static final int CUSTOM_BUTTON_QUIZ = 107;
    public static final int CUSTOM_BUTTON_SELF_VIEW = 108;
    public static final int CUSTOM_BUTTON_DRAW_SAVE = 109;
    public static final int CUSTOM_BUTTON_DRAW_PRINT = 110;
    public static final int CUSTOM_BUTTON_DESKTOP_CAPTURE = 111;
    public static final int CUSTOM_BUTTON_VIDEO_BLOCK = 112;
    public static final int CUSTOM_BUTTON_MIC_OFF_ALL = 113;
    public static final int CUSTOM_BUTTON_CAMERA_CAPTURE = 114;
    public static final int CUSTOM_BUTTON_CAMERA_UPLOAD = 115;
    public static final int CUSTOM_BUTTON_AUDIO_SHARE = 116;
    public static final int CUSTOM_BUTTON_MCU_VIDEO_PASSWORD = 117;
    public static final int CUSTOM_BUTTON_CALL_HW_CODEC = 118;
    public static final int CUSTOM_BUTTON_SIMULATOR = 119;
    public static final int CUSTOM_BUTTON_BANNER_AD = 120;
    public static final int CUSTOM_BUTTON_AVATAR = 121;
    public static final int CUSTOM_BUTTON_STICKER = 122;
    public static final int CUSTOM_BUTTON_HIDE_BACKGROUND = 123;
    public static final int CUSTOM_BUTTON_INVITE = 124;
    public static final int CUSTOM_BUTTON_SIMPLE_QUIZ_ISSUE = 125;
    public static final int CUSTOM_BUTTON_SIMPLE_QUIZ_RESULT = 126;
    public static final int CUSTOM_BUTTON_VOTE_ISSUE = 127;
    public static final int CUSTOM_BUTTON_VOTE_RESULT = 128;
    public static final int CUSTOM_BUTTON_TIMER = 129;
    public static final int CUSTOM_BUTTON_SIMPLE_INVITE = 131;
    public static final int CUSTOM_BUTTON_WAIT_VIDEO = 132;
    public static final int CUSTOM_BUTTON_MODE_CAPTURE = 133;
    public static final int CUSTOM_BUTTON_DRM_TEST = 134;
    public static final int CUSTOM_BUTTON_QNA = 135;
    public static final int CUSTOM_BUTTON_STREAMING = 136;
    public static final int CUSTOM_BUTTON_WEB = 137;
    public static final int CUSTOM_BUTTON_LEFT_FIXED_OPEN = 138;
    public static final int CUSTOM_BUTTON_MV_PAUSE = 139;
    public static final int CUSTOM_BUTTON_MV_SPEED_UP = 140;

    public static final int CUSTOM_OPTION_HIDE_MESSAGE_LIST_BUTTON = 1;
    public static final int CUSTOM_OPTION_HIDE_ORDER_BY_CHANNEL_MENU = 2;
    public static final int CUSTOM_OPTION_HIDE_VIP_ROLE_MENU = 3;
    public static final int CUSTOM_OPTION_HIDE_FLIP_MY_VIDEO_HORIZONTAL = 4;
    public static final int CUSTOM_OPTION_HIDE_ROTATE_MY_VIDEO = 5;
    public static final int CUSTOM_OPTION_HIDE_SEAT_MENU = 6;
    public static final int CUSTOM_OPTION_HIDE_REMOVE_VIDEO_MENU = 7;
    public static final int CUSTOM_OPTION_HIDE_USER_MANAGE_MENU = 8;
    public static final int CUSTOM_OPTION_ORDER_ROLE_MENU = 9;
    public static final int CUSTOM_OPTION_ORDER_PRESENTER_MENU = 10;
    public static final int CUSTOM_OPTION_SHOW_CUSTOM_MENU_ON_DESKTOP_SHARE = 11;
    public static final int CUSTOM_OPTION_PRESENTER_CONFIRM_MANUAL = 12;
    public static final int CUSTOM_OPTION_HIDE_QNA_CLOSE = 13;
    public static final int CUSTOM_OPTION_REQ_DESKTOP_SHARE = 14;
    public static final int CUSTOM_OPTION_BOTTOM_MENU_DEVICE_SET = 15;
    public static final int CUSTOM_OPTION_CHAT_SEND_BUTTON = 16;
    /**
     * COUNT is one past the highest option value above (16), and the options start at 1. An array
     * of COUNT entries can therefore be indexed directly by option value, with slot 0 left free.
     */
    public static final int CUSTOM_OPTION_COUNT = 17;

    public static final int LEFT_VIDEO_TYPE_COUNT = 0;
    public static final int LEFT_VIDEO_TYPE_ARRAY = 1;
    public static final int LEFT_VIDEO_TYPE_LAYOUT = 2;

    /**
     * The three menu positions use bits 0 to 2, and every button flag below uses a single higher
     * bit. A position and any set of buttons therefore fit in one int: MENU_TYPE_TOP |
     * MENU_TYPE_BUTTON_CHAT is 0x1 | 0x1000 = 0x1001.
     */
    public static final int MENU_TYPE_TOP = 1;
    public static final int MENU_TYPE_BOTTOM = 2;
    public static final int MENU_TYPE_RIGHT = 4;

    public static final int MENU_TYPE_BUTTON_MAXIMIZE = 0x10;
    public static final int MENU_TYPE_BUTTON_MINIMIZE = 0x20;
    public static final int MENU_TYPE_BUTTON_CLOSE = 0x8;
    public static final int MENU_TYPE_BUTTON_CONF_TIME = 0x100;
    public static final int MENU_TYPE_BUTTON_CONF_TITLE = 0x200;
    public static final int MENU_TYPE_BUTTON_LOGO = 0x400;
    public static final int MENU_TYPE_BUTTON_USER_LIST = 0x800;
    public static final int MENU_TYPE_BUTTON_CHAT = 0x1000;
    public static final int MENU_TYPE_BUTTON_VIDEO = 0x2000;
    public static final int MENU_TYPE_BUTTON_DOC_LIST = 0x4000;
    public static final int MENU_TYPE_BUTTON_VIDEO_MODE = 0x8000;
    public static final int MENU_TYPE_BUTTON_DOC_MODE = 0x10000;
    public static final int MENU_TYPE_BUTTON_MEDIA_MODE = 0x20000;
    public static final int MENU_TYPE_BUTTON_WEB_MODE = 0x40000;
    public static final int MENU_TYPE_BUTTON_DESKTOP_MODE = 0x80000;
    public static final int MENU_TYPE_BUTTON_VIDEO2_MODE = 0x100000;
    public static final int MENU_TYPE_BUTTON_SPEAKER = 0x800000;
    public static final int MENU_TYPE_BUTTON_CAMERA = 0x200000;
    public static final int MENU_TYPE_BUTTON_MIC = 0x400000;
    public static final int MENU_TYPE_BUTTON_BANISH_ALL = 0x2000000;
    public static final int MENU_TYPE_BUTTON_SETTING = 0x1000000;
    public static final int MENU_TYPE_BUTTON_OPERATION_STATE = 0x40;
    public static final int MENU_TYPE_BUTTON_NOTIFY_CHAT = 0x80;

    // Conference Manage
    public static final int USER_LOCK_NOTE_AGENDA = 0x0001;

    /**
     * App-level listener that receives forwarded events. It is read at each callback rather than
     * captured, so setMvLibListener takes effect from the next event. The forwarding callbacks in
     * the constructor skip the call while it is null.
     */
    private IMvLibListener mIMvLibListener = null;
    /**
     * Android context used to build the RtpManager and to query the network state in
     * openConnection.
     */
    private Context mContext = null;

    /**
     * Signalling object, created once in the constructor. logout and confEnd delete it and set it
     * to null. After that, the null-guarded wrappers return their defaults. The try-wrapped ones
     * that skip the null check catch the resulting exception and print it.
     */
    private MvLib mMvLib = null;
    /**
     * Media engine. It stays null until startRtp builds it after a successful join. hangup and
     * confEnd stop it, delete it and set it back to null. startRtp returns early while it is set,
     * so a second join event does not create another engine.
     */
    private RtpManager mRtpManager = null;
    /**
     * Last parameter object passed to confOpen, confJoin or confClose. onConfJoin reads mNoRtp
     * from it. startRtp and onChangeVideoQuality read capture, encoder, bitrate, view-parent and
     * mixer settings from it. One of those three calls must therefore run before RTP can start.
     */
    private MvLibParam mMvLibParam = null;

    /**
     * Whether the server mixes video, as last reported by onChangeMixingInfo. While it is true,
     * every mixer-size calculation uses the conference video size instead of fitting the view's
     * aspect ratio.
     */
    private boolean mServerVideoMixing = false;
    /**
     * Size of the app's video view as given to changeVideoViewSize. startRtp sets it to 1280x720
     * when either side is still zero. It becomes the mixer size whenever the aspect-ratio fit is
     * skipped.
     */
    private int mVideoViewWidth = 0;
    private int mVideoViewHeight = 0;
    /**
     * Width divided by height of the view; only changeVideoViewSize sets it. While it stays 0, the
     * aspect-ratio fit is skipped and the mixer uses the raw view size.
     */
    private float mVideoViewRatio = 0;
    /**
     * Local user's index, taken from the room-user entry flagged isMyInfo. startRtp reads it once,
     * when it builds the RtpManager, as both the mixer's user index and the audio send SSRC.
     */
    private int mUserIndex = 0;
    /**
     * Client type stored by openConnection and handed to the RtpManager in startRtp. It stays 0 if
     * openConnection was never called.
     */
    private int mClientType = 0;

    /**
     * Same as the three-argument constructor, but MvLib receives null for the signal listener.
     */
    public MvLibManager(Context context, IMvLibListener listener){
        this(context, listener, null);
    }

    /**
     * Debug output under the tag mvlibmgr. Many callbacks log their raw JSON payloads through this
     * method.
     */
    private void log(String msg){
        Log.d("mvlibmgr", msg);
    }

    /**
     * Stores the context and listener, then builds the MvLib with an inner listener that bridges
     * its events to this object and the app. The signal listener is handed to MvLib untouched.
     */
    public MvLibManager(Context context, IMvLibListener listener, IMvLibSignalListener mvLibSignalListener) {
        mContext = context;
        mIMvLibListener = listener;
        // The inner listener is the path MvLib events take to the app. The join, room-user, mixing
        // and quality handlers do their local work before forwarding, so the app sees the updated
        // RtpManager and mixer state when it is called. onClosed does the reverse: it notifies
        // first, then tears down.
        mMvLib = new MvLib(new IMvLibListener() {
            @Override
            public void onLibLog(int logLevel, String logString) {
                // The null check runs at call time, so events that arrive while no app listener is
                // set are dropped, not queued.
                if(mIMvLibListener != null)
                    mIMvLibListener.onLibLog(logLevel, logString);
            }

            @Override
            public void onNetworkState(int state) {
                if(mIMvLibListener != null)
                    mIMvLibListener.onNetworkState(state);
            }

            @Override
            public void onAutoLogReady() {
                if(mIMvLibListener != null)
                    mIMvLibListener.onAutoLogReady();
            }

            @Override
            public void onAutoLogComplete() {
                if(mIMvLibListener != null)
                    mIMvLibListener.onAutoLogComplete();
            }

            @Override
            public void onOpenConnection(String jsonData) {
                log("########## onOpenConnection. result:" + jsonData + ", mMvLib:" + mMvLib);
                JSONParser parser = new JSONParser();
                boolean _result = false;
                int _cpsSpecVersion = 0;
                int _cpsRevisionVersion = 0;

                try{
                    Map parsed = (JSONObject)parser.parse(jsonData);

                    // isSuccess must be exactly the lowercase string "true" to count as success;
                    // "TRUE" counts as failure. Only malformed JSON is caught. A missing key makes
                    // compareTo or parseInt throw out of the callback.
                    String _temp = (String)parsed.get("isSuccess");
                    if (_temp.compareTo("true") == 0) {
                        _result = true;
                    }

                    _temp = (String)parsed.get("cpsSpecVersion");
                    _cpsSpecVersion = Integer.parseInt(_temp);
                    _temp = (String)parsed.get("cpsRevisionVersion");
                    _cpsRevisionVersion = Integer.parseInt(_temp);
                }catch(ParseException e){
                    e.printStackTrace();
                }

                // The raw JSON is what reaches the app, so the app does its own parsing of the
                // connection result.
                if(mIMvLibListener != null)
                    mIMvLibListener.onOpenConnection(jsonData);
            }

            @Override
            public void onConfOpen(boolean arg, String jsonData) {
                log("######### ConfOpenResult : " + jsonData);
                JSONParser parser = new JSONParser();
                boolean _result = false;
                int _errorCode = 0;

                try{
                    Map parsed = (JSONObject)parser.parse(jsonData);

                    // Same parsing rules as onOpenConnection. isSuccess and errorCode must be
                    // present as strings, or compareTo or parseInt throws past the ParseException
                    // catch.
                    String _temp = (String)parsed.get("isSuccess");
                    if (_temp.compareTo("true") == 0) {
                        _result = true;
                    }

                    _temp = (String)parsed.get("errorCode");
                    _errorCode = Integer.parseInt(_temp);
                }catch(ParseException e){
                    e.printStackTrace();
                }

                log("########## onConfOpen. isSuccess:" + _result + ", errorCode:" + _errorCode);

                // The flag passed on is the one parsed from isSuccess, not the arg MvLib supplied,
                // so the JSON decides what the app sees.
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfOpen(_result, jsonData);
            }

            @Override
            public void onConfJoin(boolean arg, String jsonData) {
                log("######### ConfJoinResult : " + jsonData);
                JSONParser parser = new JSONParser();
                boolean _result = false;
                String _confCode = "";
                int _groupNumber = 0;
                int _errorCode = 0;
                try{
                    Map parsed = (JSONObject)parser.parse(jsonData);

                    String _temp = (String)parsed.get("isSuccess");
                    if (_temp.compareTo("true") == 0) {
                        _result = true;
                    }

                    // roomIndex, confCode and errorCode are read only for the log line below.
                    // roomIndex and errorCode must be numeric strings, or parseInt throws.
                    _temp = (String)parsed.get("roomIndex");
                    _groupNumber = Integer.parseInt(_temp);

                    _confCode = (String)parsed.get("confCode");

                    _temp = (String)parsed.get("errorCode");
                    _errorCode = Integer.parseInt(_temp);
                }catch(ParseException e){
                    e.printStackTrace();
                }

                log("########## onConfJoin. isSuccess:" + _result + ", roomIndex:" + _groupNumber + ", confCode:" + _confCode
                        + ", errorCode: " + _errorCode);

                // RTP starts before the app is notified, so getRtpManager already returns the
                // engine when the app's onConfJoin runs, unless mNoRtp is set. mMvLibParam must be
                // non-null here, which holds once confJoin or confOpen has stored it. A failed
                // join starts nothing.
                if (_result) {
                    if(!mMvLibParam.mNoRtp){
                        startRtp();
                    }
                }

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfJoin(_result, jsonData);
            }

            @Override
            public void onConfClose(int errorCode) {
                log("########## onConfClose. enter.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfClose(errorCode);
            }

            @Override
            public void onClosed() {
                log("########## onClosed. enter.");
                // The app hears about the close before the teardown. confEnd then stops RTP and
                // deletes MvLib, and any exception from it is swallowed so the callback returns
                // normally. After this, every MvLib-backed method sees a null mMvLib.
                mIMvLibListener.onClosed();
                try {
                    confEnd();
                }catch(Exception e){
                }
                log("########## onClosed. exit.");
            }

            @Override
            public void onBoardOrder(boolean arg, String data) {
                log("########## onBoardOrder. arg:" + arg + ", data:" + data);

                if(mIMvLibListener != null)
                    mIMvLibListener.onBoardOrder(arg, data);
            }

            @Override
            public void onBoardRotate(Map<String, Object> data) {
                log("########## onBoardRotate. data:" + data);

                if(mIMvLibListener != null)
                    mIMvLibListener.onBoardRotate(data);
            }

            @Override
            public void onBoardData(boolean arg, String data) {
                log("########## onBoardData. arg:" + arg + ", data:" + data);

                if(mIMvLibListener != null)
                    mIMvLibListener.onBoardData(arg, data);
            }

            @Override
            public void onBoardDrawData(boolean arg, String data) {
                log("########## onDrawData. arg:" + arg);
                if(mIMvLibListener != null)
                    mIMvLibListener.onBoardDrawData(arg, data);
            }

            @Override
            public void onShareDrawData(boolean arg, int drawMode, String data) {
                log("########## onDrawData. arg:" + arg);
                if(mIMvLibListener != null)
                    mIMvLibListener.onShareDrawData(arg, drawMode, data);
            }

            @Override
            public void onViewMode(String jsonStr) {
                log("########## onViewMode. jsonStr:" + jsonStr);

                if(mIMvLibListener != null)
                    mIMvLibListener.onViewMode(jsonStr);
            }

            @Override
            public void onAgendaImageDrawData(boolean arg, String data) {
                log("########## onAgendaImageDrawData");
                if(mIMvLibListener != null)
                    mIMvLibListener.onAgendaImageDrawData(arg, data);
            }

            @Override
            public void onAgendaReset() {
                log("########## onAgendaReset");
                if(mIMvLibListener != null)
                    mIMvLibListener.onAgendaReset();
            }

            @Override
            public void onAuthInfo(boolean arg, int cmd, String data) {
                log("########## onAuthInfo. cmd: " + cmd + ", data: " + data);

                if(mIMvLibListener != null)
                    mIMvLibListener.onAuthInfo(arg, cmd, data);
            }

            @Override
            public void onConfRoleAuthInfo(boolean arg, String jsonStr) {
                log("########## onConfRoleAuthInfo: " + jsonStr);

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfRoleAuthInfo(arg, jsonStr);
            }

            @Override
            public void onConfUserTypeAuthInfo(boolean arg, String jsonStr) {
                log("########## onConfUserTypeAuthInfo: " + jsonStr);

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfUserTypeAuthInfo(arg, jsonStr);
            }

            @Override
            public void onConfReady() {
                log("########## onConfReady");

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfReady();
            }

            @Override
            public void onRecvError(int cmd, int reason) {
                log("########## onRecvError");

                if(mIMvLibListener != null)
                    mIMvLibListener.onRecvError(cmd, reason);
            }

            @Override
            public void onRefuseVideo(int id, boolean arg) {
                log("########## onRefuseVideo. userIndex:" + id + ", isRefuse:" + arg);

                if(mIMvLibListener != null)
                    mIMvLibListener.onRefuseVideo(id, arg);
            }

            @Override
            public void onInfoRoomUser(boolean arg, String jsonData) {
                // Besides forwarding the entry, the only local effect of this handler is capturing
                // the local user index.
                log("########## onInfoRoomUser. data:" + jsonData);

                // These defaults stand in for missing fields: -1 for index and channel, 0 for
                // isMyInfo, false for isEnter. isMyInfo is kept as an int flag, where 1 means the
                // entry describes the local user.
                int _userIndex = -1;
                int _channel = -1;
                int _isMyInfo = 0;
                boolean _isEnter = false;

                // The JSON is parsed only while an RtpManager exists. Without RTP, the entry goes
                // straight to the app and mUserIndex is left as it was.
                if(mRtpManager != null){
                    JSONParser parser = new JSONParser();

                    try{
                        String _temp;
                        Map parsed = (JSONObject)parser.parse(jsonData);
                        _temp = (String)parsed.get("isEnter");
                        log("addMixerRenderer in pending. _isEnter:" + _temp);
                        // Each field is checked for null before use, so a missing key only logs an
                        // error and keeps its default. A present but non-numeric userIndex,
                        // channel or userType still throws NumberFormatException, which the
                        // ParseException catch does not handle.
                        if (_temp != null) {
                            _isEnter = _temp.compareTo("true") == 0;
                        } else {
                            log("onInfoRoomUser. ERROR. no isEnter defined.");
                        }

                        _temp = (String)parsed.get("isMyInfo");
                        log("addMixerRenderer in pending. _isMyInfo:" + _temp);
                        if (_temp != null) {
                            if (_temp.compareTo("true") == 0) {
                                _isMyInfo = 1;
                            }
                        } else {
                            log("onInfoRoomUser. ERROR. no isMyInfo defined.");
                        }

                        _temp = (String)parsed.get("userIndex");
                        log("addMixerRenderer in pending. _userIndex:" + _temp);
                        if (_temp != null) {
                            _userIndex = Integer.parseInt(_temp);
                        } else {
                            log("onInfoRoomUser. ERROR. no userIndex defined.");
                        }

                        _temp = (String)parsed.get("channel");
                        log("addMixerRenderer in pending. _channel:" + _temp);
                        if (_temp != null) {
                            _channel = Integer.parseInt(_temp);
                        } else {
                            log("onInfoRoomUser. ERROR. no channel defined.");
                        }

                        _temp = (String)parsed.get("userType");
                        log("addMixerRenderer in pending. _userType:" + _temp);
                        if (_temp != null) {
                            Integer.parseInt(_temp);
                        } else {
                            log("onInfoRoomUser. ERROR. no userType defined.");
                        }
                    }catch(ParseException e){
                        e.printStackTrace();
                    }

                    // Only the local user's own entry updates mUserIndex; entries for other users
                    // leave it alone. Example: {"isMyInfo":"true","userIndex":"7"} sets it to 7,
                    // while the same entry without userIndex stores the default -1.
                    if (_isMyInfo == 1) {
                        mUserIndex = _userIndex;
                    }

                    log("########## isEnter:" + _isEnter + ", userIndex:" + _userIndex + ", channel:" + _channel);
                }

                if(mIMvLibListener != null) {
                    mIMvLibListener.onInfoRoomUser(arg, jsonData);
                }
            }

            @Override
            public void onQuitRoomUser(int id, int reason) {
                log("########## onQuitRoomUser. userIndex:" + id + ", reason:" + reason);
                if(mIMvLibListener != null)
                    mIMvLibListener.onQuitRoomUser(id, reason);
            }

            @Override
            public void onChannelChanged(boolean arg, int fromUserIndex, int toChannelIndex, int groupNo) {
                log("########## onChannelChanged. fromUserIndex:" + fromUserIndex + ", toChannelIndex:" + toChannelIndex + ", groupNo:" + groupNo);
                if(mIMvLibListener != null)
                    mIMvLibListener.onChannelChanged(arg, fromUserIndex, toChannelIndex, groupNo);
            }

            @Override
            public void onTextChat(boolean arg, String jsonStr) {
                log("########## onTextChat. ");
                if(mIMvLibListener != null)
                    mIMvLibListener.onTextChat(arg, jsonStr);
            }

            @Override
            public void onConfQuit() {
                log("########## onConfQuit");

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfQuit();
            }

            @Override
            public void onScreenShareInfo(String jsonStr) {
                log("########## onScreenShareInfo. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onScreenShareInfo(jsonStr);
            }

            @Override
            public void onConfBanish() {
                log("########## onConfBanish");

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfBanish();
            }

            @Override
            public void onLoginBanish() {
                log("########## onLoginBanish");

                if(mIMvLibListener != null)
                    mIMvLibListener.onLoginBanish();
            }

            @Override
            public void onMediaShareInfo(boolean arg, String jsonStr) {
                log("########## onMediaShareInfo. data:" + jsonStr);

                if(mIMvLibListener != null)
                    mIMvLibListener.onMediaShareInfo(arg, jsonStr);
            }

            @Override
            public void onCallStatusInfo(String jsonData) {
                if(mIMvLibListener != null)
                    mIMvLibListener.onCallStatusInfo(jsonData);
            }

            @Override
            public void onLayoutTypeChanged(String jsonData) {
                log("########## onLayoutTypeChanged. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onLayoutTypeChanged(jsonData);
            }

            @Override
            public void onBoardUrl(String url) {
                log("########## onBoardUrl. url: " + url);
                if(mIMvLibListener != null)
                    mIMvLibListener.onBoardUrl(url);
            }

            @Override
            public void onUserDeviceInfo(String jsonData) {
                log("########## onUserDeviceInfo. jsonStr: " + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onUserDeviceInfo(jsonData);
            }

            @Override
            public void onReconnectTry(int tryCount, String address) {
                log("########## onReconnectTry. tryCount: " + tryCount + ", addr: " + address);
                if(mIMvLibListener != null)
                    mIMvLibListener.onReconnectTry(tryCount, address);
            }

            @Override
            public void onConfCreateTime(String localtime) {
                log("########## onConfCreateTime. createTime: " + localtime);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfCreateTime(localtime);
            }

            @Override
            public void onRemoteSetting(String jsonData) {
                log("########## onRemoteSetting. jsonStr: " + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onRemoteSetting(jsonData);
            }

            @Override
            public void onTitlePwdChanged(String jsonData) {
                log("########## onTitlePwdChanged. jsonStr: " + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onTitlePwdChanged(jsonData);
            }

            @Override
            public void onAuthControl(String jsonData) {
                log("########## onAuthControl. jsonStr: " + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onAuthControl(jsonData);
            }


            @Override
            public void onVadUser(int userIndex) {
                log("########## onVadUser. userIndex: " + userIndex);
                if(mIMvLibListener != null)
                    mIMvLibListener.onVadUser(userIndex);
            }

            @Override
            public void onVadMode(boolean arg, int userIndex) {
                log("########## onVadMode. useVad: " + arg + ", vadChannel:" + userIndex);
                if(mIMvLibListener != null)
                    mIMvLibListener.onVadMode(arg, userIndex);
            }

            @Override
            public void onOneVideo(boolean arg, int userIndex) {
                log("########## onOneVideo. isStart: " + arg + ", userIndex:" + userIndex);
                if(mIMvLibListener != null)
                    mIMvLibListener.onOneVideo(arg, userIndex);
            }

            @Override
            public void onWebPage(String jsonStr) {
                log("########## onWebPage. jsonStr: " + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onWebPage(jsonStr);
            }

            @Override
            public void onOpenWebPage(String jsonStr) {
                log("########## onOpenWebPage. jsonStr: " + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onOpenWebPage(jsonStr);
            }

            @Override
            public void onEtcFileList(String jsonStr) {
                log("########## onEtcFileList. jsonStr: " + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onEtcFileList(jsonStr);
            }

            @Override
            public void onEtcFileDownloadState(long fileId, int result) {
                log("########## onEtcFileDownloadState. fileID: " + fileId + ", state:" + result);
                if(mIMvLibListener != null)
                    mIMvLibListener.onEtcFileDownloadState(fileId, result);
            }

            @Override
            public void onEtcFileUploadState(long fileId, int result) {
                log("########## onEtcFileUploadState. fileID: " + fileId + ", state:" + result);
                if(mIMvLibListener != null)
                    mIMvLibListener.onEtcFileUploadState(fileId, result);
            }

            @Override
            public void onRecvVideoSizeChanged(String jsonStr) {
                log("########## onRecvVideoSizeChanged. jsonStr: " + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onRecvVideoSizeChanged(jsonStr);
            }

            @Override
            public void onNoticeMsg(String jsonData) {
                log("########## onNoticeMsg.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoticeMsg(jsonData);
            }

            @Override
            public void onTransMsg(String jsonData) {
                log("########## onTransMsg.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onTransMsg(jsonData);
            }

            @Override
            public void onImageData(boolean arg, Map<String, Object> data) {
                log("########## onImageData. arg:" + arg);
                if(mIMvLibListener != null)
                    mIMvLibListener.onImageData(arg, data);
            }

            @Override
            public void onCmdExtend(MvLibExtendMsg extendData) {
                log("########## onCmdExtend.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onCmdExtend(extendData);
            }

            @Override
            public void onExtAction(Map<String, Object> extendData) {
                log("########## onExtAction.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onExtAction(extendData);
            }

            @Override
            public void onExtActionInfo(Map<String, Object> extendData) {
                log("########## onExtActionInfo.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onExtActionInfo(extendData);
            }

            @Override
            public void onFlowSendState( int state) {
                log("########## onFlowSendState. state:" + state);
                if(mIMvLibListener != null)
                    mIMvLibListener.onFlowSendState(state);
            }

            @Override
            public void onSupportMvConfType(String jsonData) {
                log("########## onSupportMvConfType. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onSupportMvConfType(jsonData);
            }

            @Override
            public void onChangeUserOption(String jsonData) {
                log("########## onChangeUserOption. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onChangeUserOption(jsonData);
            }

            @Override
            public void onPeakmeterInfo(int type, byte[] peak) {
                if(mIMvLibListener != null)
                    mIMvLibListener.onPeakmeterInfo(type, peak);
            }

            @Override
            public void onChangedAlias(String jsonData) {
                log("########## onChangedAlias. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onChangedAlias(jsonData);
            }

            @Override
            public void onChangeMixingInfo(int optionValue, boolean isMixing) {
                log("########## onChangeMixingInfo. mixerLevel:" + optionValue + ", isOn:" + isMixing);

                // The flag is stored before the resize, so later calls to changeVideoViewSize and
                // onChangeVideoQuality also use the new mixing state.
                mServerVideoMixing = isMixing;

                // The mixer size is chosen from two inputs: the conference video size that MvLib
                // reports and the stored view size.
                int _videoWidth = mMvLib.getConfVideoWidth();
                int _videoHeight = mMvLib.getConfVideoHeight();
                int _mixerWidth = mVideoViewWidth;
                int _mixerHeight = mVideoViewHeight;

                // With server mixing, the mixer takes the conference size as is, for example
                // 1280x720, whatever the view's shape.
                if (mServerVideoMixing) {
                    _mixerWidth = _videoWidth;
                    _mixerHeight = _videoHeight;
                }
                else {
                    // fit the view aspect ratio to the conference video width
                    if (_videoWidth > 0 && _videoHeight > 0 && mVideoViewRatio > 0.0f) {
                        // Example: an 800x600 view has ratio 1.3333. For a 1280x720 conference,
                        // ratioWidth is 720 * 1.3333 = 960 and fitRatio is 1280 / 960 = 1.3333, so
                        // the mixer becomes 1280x960: the conference width with the view's shape.
                        // A zero video size or an unset ratio skips this block and keeps the view
                        // size.
                        float _ratioWidth = _videoHeight * mVideoViewRatio;
                        // Truncating to int keeps the width a whole pixel count before fitRatio is
                        // derived from it. The later (int) casts drop tiny float excess, such as
                        // 960.00005 becoming 960.
                        _ratioWidth = (int)_ratioWidth;
                        float _fitRatio = _videoWidth / _ratioWidth;
                        _mixerHeight = (int)(_videoHeight * _fitRatio);
                        _mixerWidth = (int)(_ratioWidth * _fitRatio);
                    }
                }

                log("onChangeMixingInfo. ViewSize[" + mVideoViewWidth + "x" + mVideoViewHeight + "] " +
                        ", MixerSize[" + _mixerWidth + "x" + _mixerHeight + "] " +
                        ", VideoSize[" + _videoWidth + "x" + _videoHeight + "]");

                // Without an RtpManager, only the flag is kept, and the next resize path picks it
                // up. Unlike onChangeVideoQuality and changeVideoViewSize, this path neither
                // checks the original-ratio setting nor skips MCU mode.
                if(mRtpManager != null){
                    mRtpManager.changeMixerSize(_mixerWidth, _mixerHeight);
                }

                if(mIMvLibListener != null)
                    mIMvLibListener.onChangeMixingInfo(optionValue, isMixing);
            }

            @Override
            public void onConfRole(String jsonData) {
                log("########## onConfRole. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfRole(jsonData);
            }

            @Override
            public void onConfSeat(String jsonData) {
                log("########## onConfSeat. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfSeat(jsonData);
            }

            @Override
            public void onLogCollectLastfile(String key) {
                log("########## onLogCollectLastfile. data:" + key);
                if(mIMvLibListener != null)
                    mIMvLibListener.onLogCollectLastfile(key);
            }

            @Override
            public void onRequestUserOption(int userIndex, int optionType, long value) {
                log("########## onRequestUserOption. userIndex:" + userIndex + "optionType:" + optionType + ", value:" + value);
                if(mIMvLibListener != null)
                    mIMvLibListener.onRequestUserOption(userIndex, optionType, value);
            }

            @Override
            public void onResponseUserOption(int userIndex, int optionType, long value) {
                log("########## onResponseUserOption. userIndex:" + userIndex + "optionType:" + optionType + ", value:" + value);
                if(mIMvLibListener != null)
                    mIMvLibListener.onResponseUserOption(userIndex, optionType, value);
            }

            @Override
            public void onUserOption(int userIndex, int optionType, long value) {
                log("########## onUserOption. userIndex:" + userIndex + "optionType:" + optionType + ", value:" + value);
                if(mIMvLibListener != null)
                    mIMvLibListener.onUserOption(userIndex, optionType, value);
            }

            @Override
            public void onConfOption(int optionType, long optionValue, int optionValue2, int senderUserIndex, int senderGroupNo) {
                log("########## onConfOption. optionType:" + optionType + ", value:" + optionValue + ", etc:" + optionValue2
                        + ", senderUserIndex:" + senderUserIndex + ", senderGroupNo:" + senderGroupNo);

                if(mIMvLibListener != null)
                    mIMvLibListener.onConfOption(optionType, optionValue, optionValue2, senderUserIndex, senderGroupNo);
            }

            @Override
            public void onConfOptionStr(int optionType, String optionStr) {
                log("########## onConfOptionStr. optionType:" + optionType + ", optionStr:" + optionStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfOptionStr(optionType, optionStr);
            }

            @Override
            public void onConfOptionArray(int optionType, int[] optionValues) {
                log("########## onConfOptionArray. optionType:" + optionType);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfOptionArray(optionType, optionValues);
            }

            @Override
            public void onChangeVideoQuality(Map<String, Integer> dict) {
                // Handles a quality change in two steps: reconfigure the local encoder, then
                // resize the mixer. Both steps need an RtpManager, while the app is notified
                // either way.
                log("########## onChangeVideoQuality.");

                // A key missing from the map gives 0 for that value. A key present with a null
                // value would fail when it is unboxed to int.
                int _sendWidth = dict.containsKey("send_width") ? dict.get("send_width") : 0;
                int _sendHeight = dict.containsKey("send_height") ? dict.get("send_height") : 0;
                int _framerate = dict.containsKey("framerate") ? dict.get("framerate") : 0;
                int _bitrate = dict.containsKey("bitrate") ? dict.get("bitrate") : 0;
                int _captureWidth = dict.containsKey("capture_width") ? dict.get("capture_width") : 0;
                int _captureHeight = dict.containsKey("capture_height") ? dict.get("capture_height") : 0;

                if(mRtpManager != null){
                    // With a fixed encoder size, the send size, frame rate and bitrate from the
                    // map are ignored. The capture size, frame rate and bitrate from mMvLibParam
                    // are used instead, so the encoder keeps the values set at join.
                    if (mMvLibParam.mFixEncVideoSize) {
                        _sendWidth = mMvLibParam.mCaptureWidth;
                        _sendHeight = mMvLibParam.mCaptureHeight;
                        _framerate = mMvLibParam.mFrameRate;
                        _bitrate = mMvLibParam.mBitrate;
                    }

                    // The local encoder is updated first with the chosen send values. The last
                    // argument is always -1 from this path.
                    mRtpManager.changePreviewEncInfo(_sendWidth, _sendHeight, _framerate, _bitrate, -1);

                    boolean _useOriginalRatio = mMvLib.getUseOriginalRatio();
                    int _videoWidth = mMvLib.getConfVideoWidth();
                    int _videoHeight = mMvLib.getConfVideoHeight();
                    int _mixerWidth = mVideoViewWidth;
                    int _mixerHeight = mVideoViewHeight;

                    // Server mixing or the original-ratio setting make the mixer take the
                    // conference size. Otherwise the same aspect fit as in onChangeMixingInfo
                    // applies.
                    if (mServerVideoMixing || _useOriginalRatio) {
                        _mixerWidth = _videoWidth;
                        _mixerHeight = _videoHeight;
                    }
                    else {
                        if (_videoWidth > 0 && _videoHeight > 0 && mVideoViewRatio > 0.0f) {
                            float _ratioWidth = _videoHeight * mVideoViewRatio;
                            _ratioWidth = (int)_ratioWidth;
                            float _fitRatio = _videoWidth / _ratioWidth;
                            _mixerHeight = (int)(_videoHeight * _fitRatio);
                            _mixerWidth = (int)(_ratioWidth * _fitRatio);
                        }
                    }

                    log("onChangeVideoQuality. ViewSize[" + mVideoViewWidth + "x" + mVideoViewHeight + "] " +
                            ", MixerSize[" + _mixerWidth + "x" + _mixerHeight + "] " +
                            ", VideoSize[" + _videoWidth + "x" + _videoHeight + "]");
                    // In MCU mode, the mixer size is left unchanged even though the encoder was
                    // updated above.
                    if(mRtpManager != null && mMvLib.getMcuMode() != true){
                        mRtpManager.changeMixerSize(_mixerWidth, _mixerHeight);
                    }
                }

                // The app is notified even when no RtpManager exists; in that case nothing local
                // changed.
                if(mIMvLibListener != null)
                    mIMvLibListener.onChangeVideoQuality(dict);
            }

            @Override
            public void onSupportVideoQuality(String jsonData) {
                log("########## onSupportVideoQuality. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onSupportVideoQuality(jsonData);
            }

            @Override
            public void onConfServerRecord(String jsonData) {
                log("########## onConfServerRecord. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfServerRecord(jsonData);
            }

            @Override
            public void onConfServerRecordPart(String jsonData) {
                log("########## onConfServerRecordPart. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onConfServerRecordPart(jsonData);
            }

            @Override
            public void onCaptionInfo(String jsonStr) {
                log("########## onCaptionInfo. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onCaptionInfo(jsonStr);
            }

            @Override
            public void onCaptionText(String jsonStr) {
                log("########## onCaptionText. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onCaptionText(jsonStr);
            }

            @Override
            public void onCaptionCommand(String jsonStr) {
                log("########## onCaptionCommand. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onCaptionCommand(jsonStr);
            }

            @Override
            public void onPacketDrop(String jsonStr) {
                log("######### onPacketDrop. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onPacketDrop(jsonStr);
            }

            @Override
            public void onSystemResource(String jsonStr) {
                log("########## onSystemResource. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onSystemResource(jsonStr);
            }

            @Override
            public void onSecondVideoShare(boolean isStart, int userIndex) {
                log("########## onSecondVideoShare. isStart:" + isStart + ", userIndex:" + userIndex);
                if(mIMvLibListener != null)
                    mIMvLibListener.onSecondVideoShare(isStart, userIndex);
            }

            @Override
            public void onAvatarOn(boolean isOn, int index) {
                log("########## onAvatarOn. isOn:" + isOn + ", userIndex:" + index);
                if(mIMvLibListener != null)
                    mIMvLibListener.onAvatarOn(isOn, index);
            }

            @Override
            public void onPenState(int userIndex, boolean isExist, boolean isConnect) {
                log("########## onPenState. userIndex:" + userIndex + ", isExist:" + isExist + ", isConnect:" + isConnect);
                if(mIMvLibListener != null)
                    mIMvLibListener.onPenState(userIndex, isExist, isConnect);
            }

            @Override
            public void onCustomButtonInfo(String jsonStr) {
                log("########## onCustomButtonInfo. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onCustomButtonInfo(jsonStr);
            }

            @Override
            public void onGroupJoin(String jsonStr) {
                log("########## onGroupJoin. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onGroupJoin(jsonStr);
            }

            @Override
            public void onMulticastResult(int isSuccess, int castCmd, boolean isStart, int castKind, int targetType, int[] targetUserIndex) {
                log("########## onMulticastResult. isSuccess:" + isSuccess + ", castCmd:" + castCmd + ", isStart:" + isStart + ", castKind:" + castKind
                        + ", targetType:" + targetType);
                if(mIMvLibListener != null)
                    mIMvLibListener.onMulticastResult(isSuccess, castCmd, isStart, castKind, targetType, targetUserIndex);
            }

            @Override
            public void onTransFileStartInfo(String jsonData) {
                log("########## onTransFileStartInfo. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onTransFileStartInfo(jsonData);
            }

            @Override
            public void onTransFileState(String jsonData) {
                log("########## onTransFileState. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onTransFileState(jsonData);
            }

            @Override
            public void onJoinConfirmRequest(String jsonData) {
                log("########## onJoinConfirmRequest. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onJoinConfirmRequest(jsonData);
            }

            @Override
            public void onJoinConfirmReject(String reason) {
                log("########## onJoinConfirmResponse. reason:" + reason);
                if(mIMvLibListener != null)
                    mIMvLibListener.onJoinConfirmReject(reason);
            }

            @Override
            public void onJoinConfirmAccept() {
                log("########## onJoinConfirmAccept.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onJoinConfirmAccept();
            }

            @Override
            public void onJoinConfirmDefer() {
                log("########## onJoinConfirmDefer.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onJoinConfirmDefer();
            }

            @Override
            public void onJoinConfirmFace2Face() {
                log("########## onJoinConfirmFace2Face.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onJoinConfirmFace2Face();
            }

            @Override
            public void onUserStatus(int userIndex, int userStatus, int reason) {
                log("######### onUserStatus. userIndex:" + userIndex + ", userStatus:" + userStatus + ", reason:" + reason);
                if(mIMvLibListener != null){
                    mIMvLibListener.onUserStatus(userIndex, userStatus, reason);
                }
            }

            @Override
            public void onAudioDeviceError(int arg) {
                log("########## onAudioDeviceError. errCode:" + arg);
                if(mIMvLibListener != null)
                    mIMvLibListener.onAudioDeviceError(arg);
            }

            @Override
            public void onCameraDeviceError(int arg) {
                log("########## onCameraDeviceError. errCode:" + arg);
                if(mIMvLibListener != null)
                    mIMvLibListener.onCameraDeviceError(arg);
            }

            @Override
            public void onCameraStarted() {
                log("########## onCameraStarted.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onCameraStarted();
            }

            @Override
            public void onNotePage(String jsonStr) {
                log("########## onNotePage. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNotePage(jsonStr);
            }

            @Override
            public void onNoteZoom(String jsonStr) {
                log("########## onNoteZoom. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteZoom(jsonStr);
            }

            @Override
            public void onNoteDrawData(boolean arg, long noteID, int agenda, String data) {
                log("########## onNoteDrawData. arg:" + arg + ", noteID:" + noteID);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteDrawData(arg, noteID, agenda, data);
            }

            @Override
            public void onNoteAllDrawData(boolean arg, long noteID, int agenda, String data) {
                log("########## onNoteAllDrawData. arg:" + arg + ", noteID:" + noteID);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAllDrawData(arg, noteID, agenda, data);
            }

            @Override
            public void onNoteAnswer(String jsonStr) {
                log("########## onNoteAnswer. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAnswer(jsonStr);
            }

            @Override
            public void onNoteStartInfo(String jsonStr) {
                log("########## onNoteStartInfo. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteStartInfo(jsonStr);
            }

            @Override
            public void onNoteAgendaSOA(String jsonStr) {
                log("########## onNoteAgendaSOA. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAgendaSOA(jsonStr);
            }

            @Override
            public void onNoteAgendaSOF(String jsonStr) {
                log("########## onNoteAgendaSOF. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAgendaSOF(jsonStr);
            }

            @Override
            public void onNoteAgendaEOF(String jsonStr) {
                log("########## onNoteAgendaEOF. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAgendaEOF(jsonStr);
            }

            @Override
            public void onNoteAgendaEOA(String jsonStr) {
                log("########## onNoteAgendaEOA. data:" + jsonStr);
                if(mIMvLibListener != null)
                    mIMvLibListener.onNoteAgendaEOA(jsonStr);
            }

            @Override
            public void onExtBodaMessage(Map<String, Object> boda) {
                log("########## onExtBodaMessage.");
                if(mIMvLibListener != null)
                    mIMvLibListener.onExtBodaMessage(boda);
            }

            @Override
            public void onResUserLock(String jsonData) {
                log("########## onResUserLock. data:" + jsonData);
                if(mIMvLibListener != null)
                    mIMvLibListener.onResUserLock(jsonData);
            }

            // Left empty because first-packet events reach the app through the RtpManager listener
            // that startRtp installs, not through MvLib.
            @Override
            public void onRecvFirstRtpAudio(int channel, int length) {
            }

            @Override
            public void onRecvFirstRtpVideo(int channel, int width, int height) {
            }
        }, mvLibSignalListener);
        // mvLibCreate runs only after mMvLib is assigned, so any callback fired during creation
        // would already see the field. Handlers such as onChangeMixingInfo call mMvLib directly.
        mMvLib.mvLibCreate();
    }

    /**
     * Builds the RtpManager, then starts both audio channels, the camera preview, the conference
     * video channel with its mixer and the share video channel. Finally it links the engine's
     * handle to MvLib. Each start has its own try block, so a failing step is printed and the next
     * still runs. Called from onConfJoin on success, and it needs mMvLibParam set.
     */
    private void startRtp(){
        log("######### startRtp. mMvLib:" + mMvLib + ", reswidth:" + mMvLibParam.mCaptureWidth + ", resheight:" + mMvLibParam.mCaptureHeight + ", framerate:" + mMvLibParam.mFrameRate);
        // A missing MvLib or an existing engine ends the call, so repeated join events do not
        // build a second RtpManager.
        if (mMvLib == null) return;
        if (mRtpManager != null) return;

        // The first-data listener forwards first-packet events straight to the app. The
        // device-error listener turns camera and audio errors into app callbacks. Echo cancel,
        // native audio and voice-call mode come from mMvLibParam.
        mRtpManager = new RtpManager(mContext, null, new IRtpFirstDataRecvListener() {
            @Override
            public void onRecvFirstRtpAudio(int rtpChannel, int length) {
                mIMvLibListener.onRecvFirstRtpAudio(rtpChannel, length);
            }

            @Override
            public void onRecvFirstRtpVideo(int rtpChannel, int _videoWidth, int _videoHeight) {
                log("########## onRecvFirstRtpVideo. RTP_CHANNEL: " + rtpChannel + ", size: " + _videoWidth + "x" + _videoHeight);
                mIMvLibListener.onRecvFirstRtpVideo(rtpChannel, _videoWidth, _videoHeight);
            }
        }, new IRtpDeviceErrorListener() {
            @Override
            public void onCameraDeviceError(int arg) {
                // -1 reports a successful camera start
                if (arg == -1) {
                    mIMvLibListener.onCameraStarted();
                } else {
                    mIMvLibListener.onCameraDeviceError(arg);
                }
            }

            @Override
            public void onAudioDeviceError(int arg) {
                mIMvLibListener.onAudioDeviceError(arg);
            }

        }, mMvLibParam.mUseEchoCancel, mMvLibParam.mUseNativeAudio, mMvLibParam.mUseVoiceCallMode);
        // Client type and mixer user index are set before createRtpManager. They use whatever
        // openConnection and onInfoRoomUser had stored by then.
        mRtpManager.setClientType(mClientType);
        mRtpManager.setMixerUserIndex(mUserIndex);

        try{
            log("######### createRtpManager");
            mRtpManager.createRtpManager();
            // With mPauseStartSpk set, receive audio on channel 0, the conference channel, starts
            // paused.
            if(mMvLibParam.mPauseStartSpk)
                mRtpManager.setPauseRecvRtpAudio(0, true);
        }catch(Exception e){
            e.printStackTrace();
        }

        RtpStartAudioParam rtpStartAudioParams = new RtpStartAudioParam();
        // MvLib returns the audio codec as an int array read by position: [0] is both the codec
        // type and the payload index, [1] the sample rate, [2] the packet time and [3] the frame
        // count. The array needs at least four entries, and this read is outside any try block.
        int [] audiocodecInfo = mMvLib.getAudioCodecInfo();
        rtpStartAudioParams.mPTime = audiocodecInfo[2];
        rtpStartAudioParams.mSampleRate = audiocodecInfo[1];
        rtpStartAudioParams.mFrameCount = audiocodecInfo[3];
        rtpStartAudioParams.mCodecType = audiocodecInfo[0];
        rtpStartAudioParams.mPayloadIndex = audiocodecInfo[0];

        // Keep-alive, hole punching, ports and peer address are all zero, off or null. In external
        // mode, the stream is named by the external ids set below instead.
        rtpStartAudioParams.mKeepAliveTime = 0;
        rtpStartAudioParams.mHolePunchingUse = false;

        rtpStartAudioParams.mLocalRtpPort = 0;
        rtpStartAudioParams.mLocalRtcpPort = 0;
        rtpStartAudioParams.mPeerRtpPort = 0;
        rtpStartAudioParams.mPeerRtcpPort = 0;
        rtpStartAudioParams.mPeerAddress = null;

        rtpStartAudioParams.mUsePacketReordering = false;
        rtpStartAudioParams.mExternalMode = true;
        rtpStartAudioParams.mExternalRtp = AUDIO_EXTERNAL_MAIN_ID;
        rtpStartAudioParams.mExternalRtcp = AUDIO_EXTERNAL_MAIN_ID;
        // The local user index doubles as the audio send SSRC, so the SSRC is fixed at whatever
        // mUserIndex held when RTP started.
        rtpStartAudioParams.mSendSSRC = mUserIndex;
        rtpStartAudioParams.mDisableWhiteNoise = mMvLibParam.mDisableWhiteNoise;
        try{
            log("######### startRtpAudio 1");
            mRtpManager.startRtpAudio(MV_RTP_CHANNEL_CONF, rtpStartAudioParams);
        }catch(Exception e){
            e.printStackTrace();
        }

        // The same parameter object is reused for the share channel with only the external ids
        // changed. Share audio therefore gets the same codec, SSRC and other settings as
        // conference audio.
        rtpStartAudioParams.mExternalRtp = AUDIO_EXTERNAL_SHARE_ID;
        rtpStartAudioParams.mExternalRtcp = AUDIO_EXTERNAL_SHARE_ID;

        try{
            log("######### startRtpAudio 2");
            mRtpManager.startRtpAudio(MV_RTP_CHANNEL_SHARE, rtpStartAudioParams);
        }catch(Exception e){
            e.printStackTrace();
        }

        RtpStartPreviewParam rtpStartPreviewParams = new RtpStartPreviewParam();
        rtpStartPreviewParams.mParent = mMvLibParam.mLocalViewParent;
        rtpStartPreviewParams.mFrameRate = mMvLibParam.mFrameRate;
        rtpStartPreviewParams.mFrontCameraUse = mMvLibParam.mFrontCamUse;
        rtpStartPreviewParams.mCaptureWidth = mMvLibParam.mCaptureWidth;
        rtpStartPreviewParams.mCaptureHeight = mMvLibParam.mCaptureHeight;
        rtpStartPreviewParams.mPreviewFullScreen = mMvLibParam.mPreviewFullScreen;
        rtpStartPreviewParams.mPreviewMirror = mMvLibParam.mPreviewMirror;
        // The encoder param is fetched by reference from the preview param. Setting its width and
        // height here changes what startPreview receives; it is not a copy.
        PreviewEncoderParam previewEncParams = rtpStartPreviewParams.mPreviewEncoderParam;
        previewEncParams.mEncWidth = mMvLibParam.mEncWidth;
        previewEncParams.mEncHeight = mMvLibParam.mEncHeight;

        try{
            log("######### startPreview");
            mRtpManager.startPreview(rtpStartPreviewParams);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Conference video channel settings: a 90000 clock rate, GOP_PERIOD key-frame spacing and
        // the bitrate from mMvLibParam. Sending and receiving both start unpaused.
        RtpStartVideoParam rtpStartVideoParams = new RtpStartVideoParam();

        rtpStartVideoParams.mParent = mMvLibParam.mPeerViewParent;

        rtpStartVideoParams.mPauseEnc = false;
        rtpStartVideoParams.mPauseDec = false;
        rtpStartVideoParams.mClockRate = 90000;
        rtpStartVideoParams.mPacketizationMode = 2;
        rtpStartVideoParams.mSearchKeyFrameInPacketLoss = false;
        rtpStartVideoParams.mKeepAliveTimeout = 0;
        rtpStartVideoParams.mHolePunching = false;
        rtpStartVideoParams.mGopPeriod = GOP_PERIOD;
        rtpStartVideoParams.mBitrate = mMvLibParam.mBitrate;
        rtpStartVideoParams.mSpropParameterSets = null;
        // mEncInputSize follows mFixEncVideoSize, the same flag that makes onChangeVideoQuality
        // ignore the server's send size.
        if (mMvLibParam.mFixEncVideoSize) {
            rtpStartVideoParams.mEncInputSize = true;
        } else {
            rtpStartVideoParams.mEncInputSize = false;
        }

        rtpStartVideoParams.mCodecType = 110;
        rtpStartVideoParams.mPayloadIndex = 110;

        // P2P mode selects H264 packet type 2, and any other mode selects 0. The share channel
        // below makes the same choice.
        if (mMvLib.getP2PMode()) {
            rtpStartVideoParams.mH264PacketType = 2;
        } else {
            rtpStartVideoParams.mH264PacketType = 0;
        }

        rtpStartVideoParams.mLocalRtpPort = 0;
        rtpStartVideoParams.mLocalRtcpPort = 0;
        rtpStartVideoParams.mPeerRtpPort = 0;
        rtpStartVideoParams.mPeerRtcpPort = 0;
        rtpStartVideoParams.mPeerAddress = null;

        rtpStartVideoParams.mUsePacketReordering = false;
        rtpStartVideoParams.mExternalMode = true;
        rtpStartVideoParams.mExternalRtp = VIDEO_EXTERNAL_MAIN_ID;
        rtpStartVideoParams.mExternalRtcp = VIDEO_EXTERNAL_MAIN_ID;
        rtpStartVideoParams.mRendererFullScreen = mMvLibParam.mPeerViewFullScreen;

        try{
            log("######### startRtpVideo");
            // When the engine asks for an I-frame on this channel, the request goes to MvLib with
            // the main video id. The null check covers requests that arrive after confEnd or
            // logout has cleared mMvLib.
            mRtpManager.startRtpVideo(MV_RTP_CHANNEL_CONF, rtpStartVideoParams, new IRequestIFrameListener() {
                @Override
                public void onRequestedIFrame(int rtpChannel) {
                    if (mMvLib != null) {
                        mMvLib.requestIFrame(VIDEO_EXTERNAL_MAIN_ID);
                    }
                }
            });

            // A view size not yet set by changeVideoViewSize becomes 1280x720 here and stays in
            // the fields, so later mixer resizes start from it. The ratio field is not updated, so
            // the aspect fit stays off until changeVideoViewSize runs.
            if (mVideoViewWidth == 0 || mVideoViewHeight == 0) {
                mVideoViewWidth = 1280;
                mVideoViewHeight = 720;
            }

            // The mixer is created in the same try as the video start, so a failure in
            // startRtpVideo also skips the mixer. Its channel count, left-video count and layout
            // flags come from MvLib. Frame rate, background colour and image paths come from
            // mMvLibParam.mVideoMixerParam.
            mRtpManager.createVideoMixer(0, mMvLib.getMaxChannelCount(), mMvLibParam.mVideoMixerParam.mFrameRate,
                    mVideoViewWidth, mVideoViewHeight, false, mMvLibParam.mVideoMixerParam.mBgColor,
                    mMvLib.getMaxLeftVideoCount(), mMvLibParam.mVideoMixerParam.mDisableLeftVideoMode, mMvLib.getUseScrollLayout(),
                    mMvLib.getUseOriginalRatio(), mMvLib.getUseAsyncVideo(), mMvLib.getUseAsyncLeft(),
                    mMvLibParam.mVideoMixerParam.mBgFilePath, mMvLibParam.mVideoMixerParam.mNoCamFilePath,
                    mMvLibParam.mVideoMixerParam.mStopCampFilePath, mMvLibParam.mVideoMixerParam.mAppBgCamFilePath);
        }catch(Exception e){
            e.printStackTrace();
        }

        // The share video channel mirrors the conference one, with a few differences. It renders
        // into the media view, always sets mEncInputSize, uses the share external id, and leaves
        // mBitrate at the parameter object's default.
        RtpStartVideoParam mediaShareParams = new RtpStartVideoParam();
        mediaShareParams.mParent = mMvLibParam.mMediaViewParent;

        mediaShareParams.mPauseEnc = false;
        mediaShareParams.mPauseDec = false;
        mediaShareParams.mClockRate = 90000;
        mediaShareParams.mPacketizationMode = 2;
        mediaShareParams.mSearchKeyFrameInPacketLoss = false;
        mediaShareParams.mKeepAliveTimeout = 0;
        mediaShareParams.mHolePunching = false;
        mediaShareParams.mGopPeriod = GOP_PERIOD;
        mediaShareParams.mSpropParameterSets = null;

        mediaShareParams.mEncInputSize = true;

        mediaShareParams.mCodecType = 110;
        mediaShareParams.mPayloadIndex = 110;

        if (mMvLib.getP2PMode()) {
            mediaShareParams.mH264PacketType = 2;
        } else {
            mediaShareParams.mH264PacketType = 0;
        }

        mediaShareParams.mLocalRtpPort = 0;
        mediaShareParams.mLocalRtcpPort = 0;
        mediaShareParams.mPeerRtpPort = 0;
        mediaShareParams.mPeerRtcpPort = 0;
        mediaShareParams.mPeerAddress = null;

        mediaShareParams.mUsePacketReordering = false;
        mediaShareParams.mExternalMode = true;
        mediaShareParams.mExternalRtp = VIDEO_EXTERNAL_SHARE_ID;
        mediaShareParams.mExternalRtcp = VIDEO_EXTERNAL_SHARE_ID;
        mediaShareParams.mRendererFullScreen = mMvLibParam.mMediaViewFullScreen;

        try{
            log("######### startRtpVideo2");
            mRtpManager.startRtpVideo(MV_RTP_CHANNEL_SHARE, mediaShareParams, new IRequestIFrameListener() {
                @Override
                public void onRequestedIFrame(int rtpChannel) {
                    if (mMvLib != null) {
                        mMvLib.requestIFrame(VIDEO_EXTERNAL_SHARE_ID);
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

        // Linking comes last, after every channel has been started. Teardown in hangup and confEnd
        // unlinks the handle before stopping and deleting the engine.
        mMvLib.linkMvLibNRtp(mRtpManager.mRtpHandle);
    }

    /**
     * Any exception, including one from a null mMvLib, is printed and dropped, so the caller gets
     * no sign of failure.
     */
    public void setDomainMode(String domain, String extension){
        log("######### setDomainMode");
        try {
            mMvLib.setDomainMode(domain, extension);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void openConnection(int clientType, String cpsIp, int cpsPort, int specVersion, int revVersion){
        log("######### openConnection");
        try {
            String _address = "";
            // The local address is looked up only on a wired or Wi-Fi connection, both in the same
            // way. On any other network, an empty string is sent as the address.
            if (UtilsNetwork.IsLANConnected(mContext)) {
                _address = UtilsNetwork.getIPAddress(true);
            } else if (UtilsNetwork.IsWiFiConnected(mContext)) {
                _address = UtilsNetwork.getIPAddress(true);
            }

            // The client type is kept for startRtp, which passes it to the RtpManager after a
            // join. It is stored before the MvLib call, so it is set even if that call throws.
            mClientType = clientType;
            mMvLib.openConnection(clientType, cpsIp, cpsPort, specVersion, revVersion, _address);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public boolean confOpen(MvLibParam param){
        log("######### confOpen");
        // Stored first so that onConfJoin and startRtp can read it when the server answers.
        mMvLibParam = param;

        try {
            // param must be an MvLibOpenParam for the join flag, template, duplicate-ban and title
            // fields. Any other subtype throws ClassCastException, which is caught and printed,
            // and nothing is sent.
            mMvLib.confOpen(param.mUserID,
                    param.mUserName,
                    param.mConfCode,
                    param.mCpsIndex,
                    param.mAuthenticode,
                    param.mGroupCode,
                    param.mDepartNo,
                    param.mLangType,
                    ((MvLibOpenParam) param).mIsJoin,
                    param.mUserType,
                    ((MvLibOpenParam) param).mTemplateNumber,
                    ((MvLibOpenParam) param).mBanDup,
                    param.mForceBanish,
                    param.mIsReconnect,
                    param.mUseSecondIP,
                    ((MvLibOpenParam) param).mTitle,
                    param.mOptions);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Always true, even when the call above threw. Callers must look to the listener callbacks
        // for the outcome.
        return true;
    }

    public boolean confJoin(MvLibParam param) {
        log("######### confjoin");
        // Stored before the join for onConfJoin and startRtp. param must be an MvLibJoinParam for
        // the room password, or the cast fails, is printed, and nothing is sent. The method still
        // returns true.
        mMvLibParam = param;

        try {
            mMvLib.confJoin(param.mUserID,
                    param.mUserName,
                    param.mConfCode,
                    param.mCpsIndex,
                    param.mAuthenticode,
                    param.mGroupCode,
                    param.mDepartNo,
                    param.mLangType,
                    param.mForceBanish,
                    param.mIsReconnect,
                    param.mUserType,
                    param.mUseSecondIP,
                    ((MvLibJoinParam)param).mRoomPwd,
                    param.mOptions);

        }catch(Exception e){
            e.printStackTrace();
        }

        return true;
    }

    public boolean confClose(MvLibParam param){
        log("######### confClose");
        // This also replaces mMvLibParam. The conference code comes from the MvLibCloseParam
        // subtype rather than the base mConfCode field, so param must be that subtype.
        mMvLibParam = param;

        try{
            mMvLib.confClose(param.mUserID,
                    param.mUserName,
                    param.mPasswd,
                    param.mGroupCode,
                    ((MvLibCloseParam)param).mConfCode,
                     param.mAuthenticode);
        }catch(Exception e){
            e.printStackTrace();
        }

        return true;
    }

    public void getImageData(String agenda){
        log("######### getImageData : "  + agenda);
        try{
            // The MvLib method has a different name, getAgendaImageData, but the agenda string
            // passes through unchanged.
            mMvLib.getAgendaImageData(agenda);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The board commands from here through sendBoardZoom share one pattern. Each logs, forwards to
     * the MvLib method of the same name, and prints any exception, so none reports failure to its
     * caller.
     */
    public void sendBoardOrder(String baseAgenda, boolean isNext, int baseLevel, int sourceLevel, String[] agendaSet){
        log("######### sendBoardOrder : "  + baseAgenda + ", isNext:" + isNext + ", baseLevel:" + baseLevel + ", sourceLevel:" + sourceLevel);
        try{
            mMvLib.sendBoardOrder(baseAgenda, isNext, baseLevel, sourceLevel, agendaSet);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardRotate(String agenda, int rotateType, int left, int top, int right, int bottom, boolean isFolder){
        log("######### sendBoardRotate : "  + agenda + ", rotateType:" + rotateType +", pos[" + left + "," + top + "," + right + "," + bottom+ "], isFolder:" + isFolder);
        try{
            mMvLib.sendBoardRotate(agenda, rotateType, left, top, right, bottom, isFolder);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardSel(String agenda){
        log("######### sendBoardSel : "  + agenda);
        try{
            mMvLib.sendBoardSel(agenda);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardDel(String agenda){
        log("######### sendBoardDel : "  + agenda);
        try{
            mMvLib.sendBoardDel(agenda);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardAgendaReset(){
        log("######### sendBoardAgendaReset");
        try{
            mMvLib.sendBoardAgendaReset();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardUnlock(){
        log("######### sendBoardUnlock");
        try{
            mMvLib.sendBoardUnlock();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardRename(String agenda, String title, String folder){
        log("######### sendBoardRename : "  + agenda + ", title:" + title + ", folder:" + folder);
        try{
            // A null title makes length() throw inside the try, so no rename is sent and only a
            // stack trace appears.
            String _mvLibTitle = title;
            if(_mvLibTitle.length() > 32)
                _mvLibTitle = _mvLibTitle.substring(0, 16);
            mMvLib.sendBoardRename(agenda, _mvLibTitle, folder);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardUrl(String url){
        log("######### sendBoardUrl. url: " + url);
        try{
            mMvLib.sendBoardUrl(url);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardZoom(int left, int top, int right, int bottom){
        log("######### sendBoardZoom.");
        try{
            mMvLib.sendBoardZoom(left, top, right, bottom);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadImage(String agenda, String path, String title){
        log("######### uploadImage : "  + path +",agenda:" + agenda + ", title:" + title);

        try{
            // Same title handling as sendBoardRename; agenda and path go to MvLib unchanged.
            String _mvLibTitle = title;
            if(_mvLibTitle.length() > 32)
                _mvLibTitle = _mvLibTitle.substring(0, 16);

            mMvLib.uploadImage(agenda, path, _mvLibTitle);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadDocument(String agenda, String folder, int fileType, String[] fileSet){
        log("######### uploadDocument : type:" + fileType + ",agenda:" + agenda + ", folder:" + folder);

        try{
            mMvLib.uploadDocument(agenda, folder, fileType, fileSet);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void cancelImageUpload(){
        log("######### cancelImageUpload");

        try{
            // The MvLib method is named cancelUploadImage. No argument is needed, so it applies to
            // whatever upload MvLib has in progress.
            mMvLib.cancelUploadImage();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendAddWhiteBoard(String title){
        log("######### sendAddWhiteBoard. title:" + title);

        try{
            mMvLib.sendAddWhiteBoard(title);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPageShare(String agenda, String title, int fileType){
        log("######### sendPageShare. agenda:" + agenda + ", title:" + title + ", fileType:" + fileType);

        try{
            mMvLib.sendPageShare(agenda, title, fileType);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBoardDrawData(String agenda, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points, int fontSize, String text, String fontName, boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold) {
        log("######### sendBoardDrawData : "  + agenda);

        try{
            mMvLib.sendBoardDrawData(agenda, drawType, isBrush, thickness, pointCount, color, figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold);
        }catch(Exception e) {
            // Failures here are written to the mvlibmgr log instead of printed as a stack trace,
            // and the caller still gets no signal.
            log("######### sendBoardDrawData error : " + e);
        }
    }

    /**
     * Same as sendBoardDrawData, but keyed by drawMode instead of an agenda.
     */
    public void sendShareDrawData(int drawMode, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points, int fontSize, String text, String fontName, boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold) {
        log("######### sendShareDrawData : "  + drawMode);

        try{
            mMvLib.sendShareDrawData(drawMode, drawType, isBrush, thickness, pointCount, color, figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold);
        }catch(Exception e) {
            log("######### sendShareDrawData error : " + e);
        }
    }

    public void getAgendaImageDrawData(String agenda){
        log("######### getAgendaImageDrawData : "  + agenda);

        try{
            mMvLib.getAgendaDrawData(agenda);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void removeDrawData(String[] agenda){
        log("######### getRemoveDrawData : "  + agenda);

        try{
            mMvLib.removeDrawData(agenda);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendOneVideo(boolean isStart, int userIndex){
        log("######### sendOneVideo. isStart:" + isStart + ", userIndex:" + userIndex);

        try{
            mMvLib.sendOneVideo(isStart, userIndex);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendScreenShareInfo(boolean isStart){
        log("######### sendScreenShareInfo. isStart:" + isStart);
        try{
            mMvLib.sendScreenShareInfo(isStart);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendAuthInfo(int cmd, MvLibAuthInfo authInfo){
        log("######### sendAuthInfo.");
        try{
            mMvLib.sendAuthInfo(cmd, authInfo);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendAuthControl(int userIndex, int deviceType, boolean isOn){
        log("######### sendAuthControl. userIndex: " + userIndex + ", deviceType : " + deviceType + ", isOn: " + isOn);
        try{
            mMvLib.sendAuthControl(userIndex, deviceType, isOn);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendNoticeMsg(int msgType, int roomIndex, int groupCode, String userID, String msg){
        log("######### sendNoticeMsg. msgType : " + msgType + ", roomIndex:" + roomIndex);
        try{
            mMvLib.sendNoticeMsg(msgType, roomIndex, groupCode, userID, msg);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTransMsg(int receiverUserIndex, String msg){
        log("######### sendTransMsg. receiverUserIndex : " + receiverUserIndex);
        try{
            mMvLib.sendTransMsg(receiverUserIndex, msg);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendConfBanish(int userIndex){
        log("######### sendConfBanish. userIndex: " + userIndex);
        try{
            // Wraps the single index in a one-element array with reason USER_QUIT_PRESIDER_BANISH.
            // For example, user 12 becomes sendUserBanish(120, {12}).
            sendUserBanish(MvLibManager.USER_QUIT_PRESIDER_BANISH, new int[]{userIndex});
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendUserBanish(int reason, int[] targetUserIndex){
        log("######### sendUserBanish. reason: " + reason);
        try{
            mMvLib.sendUserBanish(reason, targetUserIndex);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void sendConfTitle(String confTitle){
        log("######### sendConfTitle. confTitle: " + confTitle);
        try{
            mMvLib.sendConfTitle(confTitle);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendConfPassword(String confPwd){
        log("######### sendConfPassword.");
        try{
            mMvLib.sendConfPassword(confPwd);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRemoteSetting(int controlUserIndex, int targetUserIndex, int spkVolume, int micVolume, boolean isPauseSpk, boolean isPauseMic, boolean isPauseVideo, int framerate){
        log("######### sendRemoteSetting.");
        try{
            mMvLib.sendRemoteSetting(controlUserIndex, targetUserIndex, spkVolume, micVolume, isPauseSpk, isPauseMic, isPauseVideo, framerate);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallStatusInfo(boolean isStart){
        log("######### setCallStatusInfo : " + isStart);
        try{
            mMvLib.setCallStatusInfo(isStart);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setPeakmeterInfo(boolean isStart){
        log("######### setPeakmeterInfo : " + isStart);
        try{
            mMvLib.setPeakmeterInfo(isStart);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseSendAudio(boolean isPause){
        log("######### pauseSendAudio : " + isPause);
        try{
            // Only MvLib is told here. Unlike pauseSendVideo, the RTP engine's send state is not
            // touched.
            mMvLib.pauseSendAudio(isPause);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseSendVideo(boolean isPause){
        log("######### pauseSendVideo : " + isPause);
        try{
            // Outgoing video is paused at both layers, MvLib first and then RTP channel 0. If
            // mRtpManager is null, the MvLib pause has already happened by the time the exception
            // is caught.
            mMvLib.pauseSendVideo(isPause);
            mRtpManager.setPauseSendRtpVideo(0, isPause);
        }catch(Exception e) {
            e.printStackTrace();
        }

        // On resume, reserveIFrame is called in a separate try, so a failure in the pause step
        // above does not prevent it.
        if (!isPause) {
            try {
                mRtpManager.reserveIFrame();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void pauseRecvAudio(boolean isPause){
        log("######### pauseRecvAudio : " + isPause);

        try{
            // Receive-side pauses for audio and video go to MvLib only; the engine is not called.
            mMvLib.pauseRecvAudio(isPause);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseRecvVideo(boolean isPause){
        log("######### pauseRecvVideo : " + isPause);
        try{
            mMvLib.pauseRecvVideo(isPause);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendAvatarOn(boolean isOn){
        log("######### sendAvatarOn : " + isOn);
        try{
            mMvLib.sendAvatarOn(isOn);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPenState(boolean isExist, boolean isConnect){
        log("######### sendPenState. isExist:" + isExist + ", isConnect:" + isConnect);
        try{
            mMvLib.sendPenState(isExist, isConnect);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void changeCameraDirection(boolean isFront){
        log("######### changeCameraDirection : " + isFront);

        try{
            // The engine switches first. If mRtpManager is null, the exception also skips the
            // MvLib call, so the two never disagree about the camera.
            mRtpManager.setFrontCamUse(isFront);
            mMvLib.changeCameraDirection(isFront);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendQuitRoomUser(int userIndex, int reason){
        log("######### sendQuitRoomUser userIndex: " + userIndex + ", reason: " + reason);
        try{
            mMvLib.sendQuitRoomUser(userIndex, reason);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendViewMode(int viewMode){
        log("######### sendViewMode : " + viewMode);
        try{
            mMvLib.sendViewMode(viewMode);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextChat(String text, int langType, String color){
        log("######### sendTextChat");
        try{
            // color is a string for Color.parseColor, such as "#FF0000", which becomes the int
            // 0xFFFF0000. An unparsable string throws IllegalArgumentException, which is caught
            // here, and the message is not sent.
            int _colorRgb = Color.parseColor(color);
            mMvLib.sendTextChat(text, langType,_colorRgb);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down RTP while keeping MvLib. MvLib is hung up; if an engine exists, it is unlinked
     * from MvLib, stopped, deleted and cleared, so a later join can build a fresh one.
     */
    public void hangup(){
        if(mMvLib != null){
            mMvLib.mvLibHangUp();
        }

        if(mRtpManager != null){
            if(mMvLib != null){
                mMvLib.mvLibHangUp();
                mMvLib.unlinkMvLibNRtp(mRtpManager.mRtpHandle);
            }

            mRtpManager.stopRtp();
            mRtpManager.deleteRtpManager();
            mRtpManager = null;
        }
    }

    public void logout(){
        // Full shutdown, with RTP going first through hangup. MvLib then logs out and is deleted.
        // Only the constructor creates an MvLib, so this object cannot start another session
        // afterwards.
        hangup();
        if(mMvLib != null){
            log("logout");
            mMvLib.mvLibLogout();
            log("    delete mv lib");
            mMvLib.mvLibDelete();
            mMvLib = null;
        }
    }
    public void sendUserReady(){
        if(mMvLib != null){
            mMvLib.sendUserReady();
        }
    }

    public void setCustomizeInfo(int siteID, int appMode){
        try{
            mMvLib.setCustomizeInfo(siteID, appMode);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setAgendaPath(String path){
        try{
            mMvLib.setAgendaPath(path);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setDownloadPath(String path){
        try{
            mMvLib.setDownloadPath(path);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public int getPeakmeter(int peakmeterId){
        // Returns 0 when MvLib is gone, which a caller cannot tell apart from a real reading of 0.
        if(mMvLib != null)
            return mMvLib.getPeakmeter(peakmeterId);
        return 0;
    }

    public String []getSystemOptionArray(int optionType){
        // Both option-array getters return null once MvLib is gone, so callers must check before
        // indexing.
        if(mMvLib != null)
            return mMvLib.getSystemOptionArray(optionType);
        return null;
    }

    public int []getConfOptionArray(int optionType){
        if(mMvLib != null)
            return mMvLib.getConfOptionArray(optionType);
        return null;
    }

    public boolean sendRequestUserOption(int userIndex, int optionType, int value){
        // The option senders below return false when MvLib is gone, and otherwise MvLib's own
        // result.
        if(mMvLib != null)
            return mMvLib.sendRequestUserOption(userIndex, optionType, value);
        return false;
    }

    public boolean sendResponseUserOption(int userIndex, int optionType, int value){
        if(mMvLib != null)
            return mMvLib.sendResponseUserOption(userIndex, optionType, value);
        return false;
    }

    public boolean sendUserOption(int userIndex, int optionType, long value){
        if(mMvLib != null)
            return mMvLib.sendUserOption(userIndex, optionType, value);
        return false;
    }

    public boolean sendConfOptionStr(int userIndex, int optionType, String strValue){
        // Despite the name, this overload sends a per-user option string through MvLib's
        // sendUserOptionStr. The two-argument sendConfOptionStr further down is the one that sends
        // a conference option.
        if(mMvLib != null)
            return mMvLib.sendUserOptionStr(userIndex, optionType, strValue);
        return false;
    }

    public boolean sendConfOption(int optionType, int value){
        if(mMvLib != null)
            return mMvLib.sendConfOption(optionType, value, 0xffff);
        return false;
    }

    public boolean sendConfOption(int optionType, int value, int etc){
        if(mMvLib != null)
            return mMvLib.sendConfOption(optionType, value, etc);
        return false;
    }

    public boolean sendConfOptions(int optionType, int[] values){
        if(mMvLib != null)
            return mMvLib.sendConfOptions(optionType, values);
        return false;
    }

    public boolean sendConfOptionStr(int optionType, String strValue){
        if(mMvLib != null)
            return mMvLib.sendConfOptionStr(optionType, strValue);
        return false;
    }

    /**
     * Ends the session. If an engine exists, MvLib is hung up and unlinked first, then the engine
     * is stopped, deleted and cleared. MvLib is then deleted without a logout. Each step is
     * skipped when its object is already null, so a second call does nothing. onClosed calls this
     * after notifying the app.
     */
    public void confEnd(){
        log("confEnd. trying");
        if(mRtpManager != null){
            if(mMvLib != null){
                mMvLib.mvLibHangUp();
                mMvLib.unlinkMvLibNRtp(mRtpManager.mRtpHandle);
            }

            log("    request stop rtp");
            mRtpManager.stopRtp();
            log("    request delete rtp manager");
            mRtpManager.deleteRtpManager();
            mRtpManager = null;
        }

        if(mMvLib != null){
            log("    delete mv lib");
            mMvLib.mvLibDelete();
            mMvLib = null;
        }
        log("confEnd. end");
    }

    public void setMvLibListener(IMvLibListener listener){
        mIMvLibListener = listener;
    }

    public RtpManager getRtpManager(){
        // Returns null before a successful join, when mNoRtp is set, and after hangup, confEnd or
        // logout.
        return mRtpManager;
    }

    public void setLogPath(String logPath, int logLevel){
        log("######### setLogPath. logPath: " + logPath + ", logLevel: " + logLevel);
        if (mMvLib != null)
            mMvLib.setLogPath(logPath, logLevel);
    }

    public void setLogLevel(int logLevel){
        log("######### setLogLevel. logLevel: " + logLevel);
        if (mMvLib != null)
            mMvLib.setLogLevel(logLevel);
    }


    public void sendCmdExtend(MvLibExtendMsg extendMsg){
        log("######### sendCmdExtend.");
        if (mMvLib != null)
            mMvLib.sendCmdExtend(extendMsg);
    }

    public void sendExtAction(int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex){
        log("######### sendExtAction.");
        if (mMvLib != null) {
            // Null extData or target arrays become empty arrays, so MvLib never receives null for
            // them. Nothing is sent once MvLib is gone.
            if (extData == null)
                extData = new byte[0];

            if (targetUserIndex == null)
                targetUserIndex = new int[0];

            mMvLib.sendExtAction(actionWhat, actionHow, reqUserIndex, actionUserIndex, extData, targetUserIndex);
        }
    }

    public void sendExtActionInfo(int actionWhat, int actionHow, int reqUserIndex, int actionUserIndex, byte[] extData, int[] targetUserIndex){
        log("######### sendExtActionInfo.");
        if (mMvLib != null) {
            // Same null handling as sendExtAction.
            if (extData == null)
                extData = new byte[0];

            if (targetUserIndex == null)
                targetUserIndex = new int[0];

            mMvLib.sendExtActionInfo(actionWhat, actionHow, reqUserIndex, actionUserIndex, extData, targetUserIndex);
        }
    }

    public void sendExtBodaMessage(MvLibBodaMessage bodaMsg, byte[] extData, int[] targetUserIndex){
        log("######### sendExtBodaMessage.");

        if (mMvLib != null) {
            // Same null handling as sendExtAction; bodaMsg itself is passed through without a
            // check.
            if (extData == null)
                extData = new byte[0];

            if (targetUserIndex == null)
                targetUserIndex = new int[0];

            mMvLib.sendExtBodaMessage(bodaMsg, extData, targetUserIndex);
        }
    }

    public void sendChannelChange(int fromUserIndex, int toChannel){
        log("######### sendChannelChange. fromUserIndex: " + fromUserIndex + ", toChannel: " + toChannel);
        if (mMvLib != null)
            mMvLib.sendChannelChange(fromUserIndex, toChannel);
    }

    public void sendVideoLayout(int layoutType){
        log("######### sendVideoLayout. layoutType: " + layoutType);
        if (mMvLib != null)
            mMvLib.sendVideoLayout(layoutType);
    }

    public void sendAsyncVideoLayout(int layoutType, int userType){
        log("######### sendAsyncVideoLayout. layoutType: " + layoutType + ", userType: " + userType);
        if (mMvLib != null)
            mMvLib.sendAsyncVideoLayout(layoutType, userType);
    }

    public void sendLeftVideoType(int leftVideoType){
        log("######### sendLeftVideoType. leftVideoType: " + leftVideoType);
        if (mMvLib != null)
            mMvLib.sendLeftVideoType(leftVideoType);
    }

    public void sendRejectRecvVideo(boolean isReject){
        log("######### sendRejectRecvVideo. isReject: " + isReject);
        if (mMvLib != null)
            mMvLib.sendRejectRecvVideo(isReject);
    }

    public void sendRejectRecvAudio(boolean isReject){
        log("######### sendRejectRecvAudio. isReject: " + isReject);
        if (mMvLib != null)
            mMvLib.sendRejectRecvAudio(isReject);
    }

    public void sendConfDelete(int roomIndex, int reason){
        log("######### sendConfDelete. roomIndex: " + roomIndex + ", reason: " + reason);
        if (mMvLib != null)
            mMvLib.sendConfDelete(roomIndex, reason);
    }

    public void sendChangeAlias(int userIndex, String alias){
        log("######### sendChangeAlias. userIndex: " + userIndex + ", alias: " + alias);
        if (mMvLib != null)
            mMvLib.sendChangeAlias(userIndex, alias);
    }

    public void sendChangeMixingInfo(int mixerLevel, boolean isOn){
        log("######### sendChangeMixingInfo. mixerLevel: " + mixerLevel + ", isOn:" + isOn);
        if (mMvLib != null)
            mMvLib.sendChangeMixingInfo(mixerLevel, isOn);
    }

    public void sendMrsCall(String displayName, String uri, int reqChannel){
        log("######### sendMrsCall. displayName:" + displayName + ", uri: " + uri + ", reqChannel:" + reqChannel);
        if (mMvLib != null)
            mMvLib.sendMrsCall(displayName, uri, reqChannel);
    }

    public void sendMucCall(String displayName, String uri, int reqChannel, String rsvId, String empNum, String mode){
        log("######### sendMrsCall. displayName:" + displayName + ", uri: " + uri + ", reqChannel:" + reqChannel + ", rsvId:" + rsvId + ", empNum:" + empNum + ", mode:" + mode);
        // This calls MvLib's sendMcuCall, though the log line is labelled sendMrsCall.
        if (mMvLib != null)
            mMvLib.sendMcuCall(displayName, uri, reqChannel, rsvId, empNum, mode);
    }

    public void sendConfRole(int userIndex, int reqUserIndex, int channel, int type, int isSet){
        log("######### sendConfRole.");
        if (mMvLib != null)
            mMvLib.sendConfRole(userIndex, reqUserIndex, channel, type, isSet);
    }

    public void sendConfSeat(int channel, int type, String userID, String userName, int isSet){
        log("######### sendConfSeat.");
        if (mMvLib != null)
            mMvLib.sendConfSeat(channel, type, userID, userName, isSet);
    }

    public boolean sendLogFile(String[] logFiles, boolean is_auto_collect){
        log("######### sendLogFile.");
        // Returns false when MvLib is gone, and otherwise MvLib's own result.
        if (mMvLib != null)
            return mMvLib.sendLogFile(logFiles, is_auto_collect);
        return false;
    }

    public void sendDocConvertFile(String filePath, String fileName){
        log("######### sendDocConvertFile.");
        if (mMvLib != null)
            mMvLib.sendDocConvertFile(filePath, fileName);
    }

    public void sendDocDownloadRequest(String title, int reqType){
        log("######### sendDocConvertFile.");
        if (mMvLib != null)
            mMvLib.sendDocDownloadRequest(title, reqType);
    }

    public void sendConfVideoQuality(int level){
        log("######### sendConfVideoQuality. level:" + level);
        if (mMvLib != null)
            mMvLib.sendConfVideoQuality(level);
    }

    public void sendConfServerRecord(boolean isStart){
        log("######### sendConfServerRecord. isStart:" + isStart);
        if (mMvLib != null)
            mMvLib.sendConfServerRecord(isStart);
    }

    public void sendConfServerRecordPart(boolean isStart, int recordType){
        log("######### sendConfServerRecordPart. isStart:" + isStart + ", recordType" + recordType);
        if (mMvLib != null)
            mMvLib.sendConfServerRecordPart(isStart, recordType);
    }

    public void sendGroupJoin(int userIndex, int groupNo){
        log("######### sendGroupJoin. userIndex:" + userIndex + ", groupNo:" + groupNo);
        if (mMvLib != null)
            mMvLib.sendGroupJoin(userIndex, groupNo);
    }

    public void sendMonitoringInfo(int targetUserIndex, int targetGroupNo, int dataType, int monitoringUserIndex){
        log("######### sendMonitoringInfo. targetUserIndex:" + targetUserIndex + ", targetGroupNo:" + targetGroupNo + ", dataType:" + dataType + ", monitoringUserIndex:" + monitoringUserIndex);
        if (mMvLib != null)
            mMvLib.sendMonitoringInfo(targetUserIndex, targetGroupNo, dataType, monitoringUserIndex);
    }

    public void sendMulticastInfo(int castCmd, boolean isStart, int castKind, int targetType, int [] targetUserIndex){
        log("######### sendMulticastInfo. castCmd:" + castCmd + ", isStart:" + isStart + ", castKind:" + castKind + ", targetType:" + targetType + ", targetUserIndex:" + targetUserIndex);
        if (mMvLib != null)
            mMvLib.sendMulticastInfo(castCmd, isStart, castKind, targetType, targetUserIndex);
    }

    public long sendTransFileStartInfo(String filePath, String orgFileName, int[]targetUserIndex){
        log("######### sendTransFileStartInfo. filePath:" + filePath + ", orgFileName:" + orgFileName);
        // Returns 0 when MvLib is gone, and otherwise the long that MvLib returns.
        // sendRequestFileUpload below follows the same rule.
        if (mMvLib != null)
            return mMvLib.sendTransFileStartInfo(filePath, orgFileName, targetUserIndex);
        return 0;
    }

    public long sendRequestFileUpload(int filetype, String filePath, String orgFileName){
        log("######### sendRequestFileUpload. filePath:" + filePath + ", orgFileName:" + orgFileName);
        if (mMvLib != null)
            return mMvLib.sendRequestFileUpload(filetype, filePath, orgFileName);
        return 0;
    }

    public void sendTransFileCancel(long fileId){
        log("######### sendTransFileCancel. fileId:" + fileId);
        if (mMvLib != null)
            mMvLib.sendTransFileCancel(fileId);
    }

    public void sendRequestFileDownload(long fileId){
        log("######### sendRequestFileDownload. fileId:" + fileId);
        if (mMvLib != null)
            mMvLib.sendRequestFileDownload(fileId);
    }

    public void sendJoinConfirmRequest(int[] targetUserIndex){
        log("######### sendJoinConfirmRequest.");
        if (mMvLib != null)
            mMvLib.sendJoinConfirmRequest(targetUserIndex);
    }

    public void sendJoinConfirmAccept(int[] targetUserIndex){
        log("######### sendJoinConfirmAccept.");
        if (mMvLib != null)
            mMvLib.sendJoinConfirmAccept(targetUserIndex);
    }

    public void sendJoinConfirmReject(int[] targetUserIndex, String reason){
        log("######### sendJoinConfirmReject.");
        if (mMvLib != null)
            mMvLib.sendJoinConfirmReject(targetUserIndex, reason);
    }

    public void sendJoinConfirmDefer(int[] targetUserIndex){
        log("######### sendJoinConfirmDefer.");
        if (mMvLib != null)
            mMvLib.sendJoinConfirmDefer(targetUserIndex);
    }

    public void sendJoinConfirmFace2Face(int[] targetUserIndex){
        log("######### sendJoinConfirmFace2Face.");
        if (mMvLib != null)
            mMvLib.sendJoinConfirmFace2Face(targetUserIndex);
    }

    public void sendUserStatus(int userIndex, int userStatus, int reason){
        log("######### sendUserStatus. userIndex:" + userIndex + ", userStatus:" + userStatus + ", reason:" + reason);
        if (mMvLib != null)
            mMvLib.sendUserStatus(userIndex, userStatus, reason);
    }

    public void sendWebPage(int pageType, int recvUserIndex, int windowWidth, int windowHeight, boolean needUserId, boolean needUserName, boolean needConfCode, boolean needTitle, String url, boolean recvIncludeMe){
        log("######### sendWebPage.");
        if (mMvLib != null) {
            mMvLib.sendWebPage(pageType, recvUserIndex, windowWidth, windowHeight, needUserId, needUserName, needConfCode, needTitle, url, recvIncludeMe);
        }
    }

    public void sendOpenWebPage(boolean duplicate, int browserType, int windowWidth, int windowHeight, String title, String url, boolean recvIncludeMe){
        log("######### sendOpenWebPage.");
        if (mMvLib != null)
            mMvLib.sendOpenWebPage(duplicate, browserType, windowWidth, windowHeight, title, url, recvIncludeMe);
    }


    public void sendAsyncLayoutInfoRequest(){
        log("######### sendAsyncLayoutInfoRequest.");
        if (mMvLib != null)
            mMvLib.sendAsyncLayoutInfoRequest();
    }


    public String getErrorString(int errorCode){
        log("######### getErrorString. errorCode:" + errorCode);
        // getErrorString and getOpenerID both return null once MvLib is gone.
        if (mMvLib != null)
            return mMvLib.getErrorString(errorCode);
        return null;
    }

    public String getOpenerID(){
        log("######### getOpenerID.");
        if (mMvLib != null)
            return mMvLib.getOpenerID();
        return null;
    }

    /**
     * Streams a local file into the share channel and needs both MvLib and an engine. It returns
     * false when either is missing or the start throws. Any running stream is stopped first, so a
     * new call replaces the current share.
     */
    public boolean mediaShareStart(String filePath, int framerate, int bitrate, int scaleMode, boolean repeat){

        boolean _result = false;

        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### startMediaShare. filePath:" + filePath + ", framerate:" + framerate + ", bitrate:" + bitrate + ", scaleMode:" + scaleMode + ", repeat:" + repeat);
                mRtpManager.stopMediaStream();
                try{
                    _result = mRtpManager.startMediaStream(MV_RTP_CHANNEL_SHARE, filePath, repeat, false, framerate, bitrate, scaleMode);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        return _result;
    }

    public void mediaShareStop(){
        // Stops the local stream before telling MvLib. Neither happens when MvLib or the engine is
        // missing.
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareStop.");
                mRtpManager.stopMediaStream();
                mMvLib.sendMediaShareStop();
            }
        }
    }

    /**
     * This and the seek, speed, volume, mute and repeat calls below return true once the engine
     * call is made. They do not report whether the engine accepted the change; false only means
     * MvLib or the engine is missing.
     */
    public boolean mediaSharePause(boolean isPause){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaSharePause. isPause:" + isPause);
                mRtpManager.setPauseMediaStream(isPause);
                _result = true;
            }
        }
        return _result;
    }

    public boolean mediaShareSeekTo(int seconds){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareSeekTo. seconds:" + seconds);
                // seconds is passed straight to the engine, with no range check here.
                mRtpManager.seekToMediaStream(seconds);
                _result = true;
            }
        }
        return _result;
    }

    public boolean mediaShareSpeed(float speed){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareSpeed. speed:" + speed);
                // The second argument is always true from this wrapper.
                mRtpManager.setPlaySpeedMediaStream(speed, true);
                _result = true;
            }
        }
        return _result;
    }

    public boolean mediaShareVolume(int volume){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareVolume. volume:" + volume);
                mRtpManager.setMicVolume(MV_RTP_CHANNEL_SHARE, volume);
                _result = true;
            }
        }
        return _result;
    }

    public boolean mediaShareMute(boolean isMute){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareMute. isMute:" + isMute);
                try{
                    // Mute pauses sending on the share audio channel. An exception is swallowed
                    // without any output, and true is still returned.
                    mRtpManager.setPauseSendRtpAudio(MV_RTP_CHANNEL_SHARE, isMute);
                }catch(Exception e){
                }
                _result = true;
            }
        }
        return _result;
    }

    public boolean mediaShareRepeat(boolean isRepeat){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### mediaShareRepeat. isRepeat:" + isRepeat);
                try{
                    // As with mute, an exception is swallowed silently and true is still returned.
                    mRtpManager.repeatMediaStream(isRepeat);
                }catch(Exception e){
                }
                _result = true;
            }
        }
        return _result;
    }

    /**
     * Shares a View as video after stopping any previous etc share. Returns false without MvLib or
     * an engine, or when the start throws.
     */
    public boolean etcShareStart(View view, int viewMode){
        boolean _result = false;
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### etcShareStart.");
                mRtpManager.stopEtcShare();

                boolean _isSet = false;
                // Fallback used for view modes other than doc and web, with _isSet left false. The
                // four values go to startEtcShare by position.
                int [] etcQuality = {1024, 768, 5, 512};

                // Doc and web modes take their four values from MvLib and set _isSet. An array
                // shorter than four entries makes the indexing below throw inside the try, so the
                // call returns false.
                switch (viewMode) {
                    case MvLibManager.VIEW_MODE_DOC : {
                        etcQuality = mMvLib.getDocumentVideoQuality();
                        _isSet = true;
                    } break;
                    case MvLibManager.VIEW_MODE_WEB : {
                        etcQuality = mMvLib.getWebVideoQuality();
                        _isSet = true;
                    } break;
                }

                try{
                    _result = mRtpManager.startEtcShare(view, _isSet, etcQuality[0], etcQuality[1], etcQuality[2], etcQuality[3]);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        return _result;
    }

    public void etcShareStop(){
        if(mMvLib != null){
            if(mRtpManager != null){
                log("######### etcShareStop.");
                mRtpManager.stopEtcShare();
            }
        }
    }

    /**
     * Stores the new view size, derives its aspect ratio and resizes the mixer at once. mMvLib
     * must be non-null, because it is read outside any try block.
     */
    public void changeVideoViewSize(int viewWidth, int viewHeight){
        mVideoViewWidth = viewWidth;
        mVideoViewHeight = viewHeight;
        // Float division does not throw: a zero height gives an infinite or NaN ratio, and NaN
        // fails the > 0 test below.
        mVideoViewRatio = ((float)mVideoViewWidth) / (float)mVideoViewHeight;

        boolean _useOriginalRatio = mMvLib.getUseOriginalRatio();
        int _videoWidth = mMvLib.getConfVideoWidth();
        int _videoHeight = mMvLib.getConfVideoHeight();
        int _mixerWidth = mVideoViewWidth;
        int _mixerHeight = mVideoViewHeight;

        // Same rule as onChangeVideoQuality: server mixing or the original-ratio setting use the
        // conference size; otherwise the view ratio is fitted to the conference width. Example: a
        // 1000x500 view has ratio 2.0. With a 1280x720 conference, ratioWidth is 1440 and fitRatio
        // is 1280 / 1440 = 0.8889, giving a 1280x640 mixer.
        if (mServerVideoMixing || _useOriginalRatio) {
            _mixerWidth = _videoWidth;
            _mixerHeight = _videoHeight;
        }
        else {
            if (_videoWidth > 0 && _videoHeight > 0 && mVideoViewRatio > 0.0f) {
                float _ratioWidth = _videoHeight * mVideoViewRatio;
                _ratioWidth = (int)_ratioWidth;
                float _fitRatio = _videoWidth / _ratioWidth;
                _mixerHeight = (int)(_videoHeight * _fitRatio);
                _mixerWidth = (int)(_ratioWidth * _fitRatio);
            }
        }

        log("changeVideoViewSize. ViewSize[" + mVideoViewWidth + "x" + mVideoViewHeight + "] " +
                ", MixerSize[" + _mixerWidth + "x" + _mixerHeight + "] " +
                ", VideoSize[" + _videoWidth + "x" + _videoHeight + "]");

        // The resize is skipped without an engine and in MCU mode. The size fields are kept either
        // way, so the next resize path uses them.
        if(mRtpManager != null && mMvLib.getMcuMode() != true){
            mRtpManager.changeMixerSize(_mixerWidth, _mixerHeight);
        }
    }

    public void setConfVideoTarget(int [] targetUserIndex){
        // The four target setters return silently when MvLib is gone. setShareAduioTarget forwards
        // to MvLib's setShareAudioTarget.
        if (mMvLib == null) return;
        log("######### setConfVideoTarget.");
        mMvLib.setConfVideoTarget(targetUserIndex);
    }

    public void setConfAudioTarget(int [] targetUserIndex){
        if (mMvLib == null) return;
        log("######### setConfAudioTarget.");
        mMvLib.setConfAudioTarget(targetUserIndex);
    }

    public void setShareVideoTarget(int [] targetUserIndex){
        if (mMvLib == null) return;
        log("######### setShareVideoTarget.");
        mMvLib.setShareVideoTarget(targetUserIndex);
    }

    public void setShareAduioTarget(int [] targetUserIndex){
        if (mMvLib == null) return;
        log("######### setShareAduioTarget.");
        mMvLib.setShareAudioTarget(targetUserIndex);
    }

    public boolean sendNoteShareAllPage(int[] targetUserIndex){
        // The note senders below return false when MvLib is gone, and otherwise MvLib's own
        // result.
        if (mMvLib == null) return false;
        log("######### sendNoteShareAllPage.");
        return mMvLib.sendNoteShareAllPage(targetUserIndex);
    }

    public boolean sendNoteSharePage(long noteID, int noteAgendaNumber, int[] targetUserIndex){
        if (mMvLib == null) return false;
        log("######### sendNoteSharePage. noteID:" + noteID + ", agenda:" + noteAgendaNumber);
        return mMvLib.sendNoteSharePage(noteID, noteAgendaNumber, targetUserIndex);
    }

    public boolean sendNotePage(long noteID, int noteAgendaNumber, int width, int height, int[] targetUserIndex){
        if (mMvLib == null) return false;
        log("######### sendNotePage. noteID:" + noteID + ", agenda:" + noteAgendaNumber);
        return mMvLib.sendNotePage(noteID, noteAgendaNumber, width, height, targetUserIndex);
    }

    public boolean sendNoteZoom(long noteID, int noteAgendaNumber, int left, int top, int right, int bottom, int[] targetUserIndex){
        if (mMvLib == null) return false;
        log("######### sendNoteZoom. noteID:" + noteID + ", agenda:" + noteAgendaNumber);
        return mMvLib.sendNoteZoom(noteID, noteAgendaNumber, left, top, right, bottom, targetUserIndex);
    }

    public boolean sendNoteDrawData(long noteID, int noteAgendaNumber, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color, int figureType, int[][] points, int fontSize, String text, String fontName, boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold, int[] targetUserIndex){
        log("######### sendNoteDrawData. noteID:" + noteID + ", agenda:" + noteAgendaNumber);
        // Unlike the note calls above, this has no null check. A missing MvLib throws inside the
        // try, the error is logged, and false is returned.
        boolean _result = false;
        try {
            _result = mMvLib.sendNoteDrawData(noteID, noteAgendaNumber, drawType, isBrush, thickness, pointCount, color, figureType, points, fontSize, text, fontName, isItalic, isUnderLine, isStrikeOut, isShow, isBold, targetUserIndex);
        }catch(Exception e) {
            log("######### sendNoteDrawData error : " + e);
        }

        return _result;
    }

    public void getNoteDrawData(long noteID, int noteAgendaNumber){
        if (mMvLib == null) return;
        log("######### getNoteDrawData. noteID:" + noteID + ", agenda:" + noteAgendaNumber);
        mMvLib.getNoteDrawData(noteID, noteAgendaNumber);
    }

    public boolean sendNoteAnswer(MvLibNoteAnswer noteAnswer, int[] targetUserIndex){
        log("######### sendNoteAnswer. ");
        // Same failure handling as sendNoteDrawData: any exception, including a missing MvLib, is
        // logged and gives false.
        boolean _result = false;
        try {
            _result = mMvLib.sendNoteAnswer(noteAnswer, targetUserIndex);
        }catch(Exception e) {
            log("######### sendNoteAnswer error : " + e);
        }

        return _result;
    }

    public boolean sendNoteStartInfo(MvLibNoteAnswer noteAnswer, int[] targetUserIndex){

        log("######### sendNoteStartInfo. ");
        // Takes the same MvLibNoteAnswer type as sendNoteAnswer but sends it as start info.
        // Failures give false.
        boolean _result = false;
        try {
            _result = mMvLib.sendNoteStartInfo(noteAnswer, targetUserIndex);
        }catch(Exception e) {
            log("######### sendNoteStartInfo error : " + e);
        }

        return _result;
    }

    public void noteReset(int userIndex){
        log("######### noteReset. userIndex:" + userIndex);
        // Errors, including a missing MvLib, are logged and swallowed, so the caller cannot tell
        // whether the reset happened.
        try {
            mMvLib.noteReset(userIndex);
        }catch(Exception e) {
            log("######### noteReset error : " + e);
        }
    }

    public boolean saveNoteFile(String savePath){
        log("######### saveNoteFile. savePath:" + savePath);
        // Returns false when MvLib is gone or the save throws, and otherwise MvLib's own result.
        boolean _result = false;
        try {
            _result = mMvLib.saveNoteFile(savePath);
        }catch(Exception e) {
            log("######### saveNoteFile error : " + e);
        }

        return _result;
    }

    public void sendReqUserLock(int lockType, boolean isLock){
        log("######### sendReqUserLock. lockType:" + lockType + ", isLock:" + isLock);
        // Failure is only logged; the caller gets no result.
        try {
            mMvLib.sendReqUserLock(lockType, isLock);
        }catch(Exception e) {
            log("######### sendReqUserLock error : " + e);
        }
    }
}
