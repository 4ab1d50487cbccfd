/*
 * Defines only compile-time int constants, with no state or methods: conference option codes, one
 * system option code, the user-right codes and the user option codes, each group listed in
 * ascending order. As static final ints they are copied into calling code when it compiles, so a
 * changed value takes effect only once every user is rebuilt.
 */
package com.valbetro.mvlib.model;

/**
 * Option codes of the conference server, as the app sends and compares them (OptionManager,
 * MvOption, the settings adapters). MVUtil.getOptionName reads the int fields by reflection to log
 * a code by name, so every value appears once. Conference options carry an int array or a string,
 * user options a value for one user; the user rights use the codes of AuthInfo.USER_AUTH_*.
 */
public class MvLibOption {
    // conference options (onConfOption / onConfOptionArray / onConfOptionStr)
    public static final int CONF_OPTION_LOG = 113;
    /**
     * This code (0x100) and CONF_OPTION_LOG are the only conference codes below 4096; every other
     * conference code here lies between 4112 and 8660.
     */
    public static final int CONF_OPTION_CHAT_TRANSLATE_KEY = 256;
    /**
     * From here the codes are easiest to compare in hexadecimal: 4112 is 0x1010, and codes that
     * sit together share a multiple of 16 as their base.
     */
    public static final int CONF_OPTION_ROOM_MODE = 4112;
    public static final int CONF_OPTION_WINDOW = 4128;
    public static final int CONF_OPTION_TEXT_BUTTON = 4129;
    public static final int CONF_OPTION_JOIN_DEVICE_STATE = 4144;
    /**
     * CONF_TIME through TIMER_STATE take 4160 to 4163, 0x1040 to 0x1043, each one above the last.
     */
    public static final int CONF_OPTION_CONF_TIME = 4160;
    public static final int CONF_OPTION_ROOM_TIMER = 4161;
    public static final int CONF_OPTION_TIMER_SET = 4162;
    public static final int CONF_OPTION_TIMER_STATE = 4163;
    public static final int CONF_OPTION_AUTH_REQUEST = 4176;
    public static final int CONF_OPTION_AUTH_WITH_MIC = 4177;
    public static final int CONF_OPTION_LAYOUT = 4192;
    /**
     * The LEFT_ codes use 4208, 4211, 4214 and 4215; 4209, 4210, 4212 and 4213 have no field in
     * this class.
     */
    public static final int CONF_OPTION_LEFT_VIDEO = 4208;
    public static final int CONF_OPTION_LEFT_BUTTON = 4211;
    public static final int CONF_OPTION_LEFT_VIDEO_QUALITY = 4214;
    public static final int CONF_OPTION_LEFT_LAYOUT = 4215;
    public static final int CONF_OPTION_USER_LIST_SORT = 4220;
    /**
     * NAME_TAG through TAG_USER_LIST run from 4224 to 4228 (0x1080 to 0x1084) without a gap.
     */
    public static final int CONF_OPTION_NAME_TAG = 4224;
    public static final int CONF_OPTION_ALIAS_BY_HOST_ONLY = 4225;
    public static final int CONF_OPTION_TAG_VIDEO = 4226;
    public static final int CONF_OPTION_TAG_LEFT_VIDEO = 4227;
    public static final int CONF_OPTION_TAG_USER_LIST = 4228;
    public static final int CONF_OPTION_BOARD_TOOL = 4240;
    public static final int CONF_OPTION_BOARD_TOOL_SIZE = 4241;
    public static final int CONF_OPTION_VIDEO = 4256;
    public static final int CONF_OPTION_SPEAKER_INDICATION = 4260;
    public static final int CONF_OPTION_ONE_VIDEO_ONE_VOICE = 4262;
    /**
     * DOC and the codes after it use 4272, 4273, 4274 and 4276; 4275 has no field here.
     */
    public static final int CONF_OPTION_DOC = 4272;
    public static final int CONF_OPTION_DOC_IMAGE_SIZE = 4273;
    public static final int CONF_OPTION_DOC_SELECTIVE_DOWNLOAD = 4274;
    public static final int CONF_OPTION_DOC_CONVERT_TYPE = 4276;
    public static final int CONF_OPTION_MEDIA = 4288;
    public static final int CONF_OPTION_WEB = 4304;
    public static final int CONF_OPTION_DESKTOP = 4320;
    public static final int CONF_OPTION_DESKTOP_CONTROL = 4321;
    public static final int CONF_OPTION_CHAT = 4336;
    public static final int CONF_OPTION_CHAT_AUTO_SAVE = 4337;
    public static final int CONF_OPTION_PRESIDER_CHANGE = 4352;
    public static final int CONF_OPTION_PRESENTER = 4368;
    public static final int CONF_OPTION_DRM = 4384;
    public static final int CONF_OPTION_INVITE = 4400;
    public static final int CONF_OPTION_PERSONAL_MESSAGE = 4464;
    public static final int CONF_OPTION_FILE = 4480;
    public static final int CONF_OPTION_CLIENT_RECORD = 4512;
    public static final int CONF_OPTION_MIXING = 4592;
    public static final int CONF_OPTION_ROTATION = 4608;
    public static final int CONF_OPTION_SERVER_RECORD = 4624;
    public static final int CONF_OPTION_REMOTE_CAPTURE = 4656;
    public static final int CONF_OPTION_PERSONAL_WHITE_BOARD = 4672;
    public static final int CONF_OPTION_CAPTION = 4704;
    public static final int CONF_OPTION_HW_CALL = 4720;
    public static final int CONF_OPTION_HIDE_BACKGROUND = 4752;
    /**
     * Two above HIDE_BACKGROUND (4752); 4753 has no field here.
     */
    public static final int CONF_OPTION_HIDE_BACKGROUND_PRIVATE = 4754;
    public static final int CONF_OPTION_SOUND_EFFECT = 4784;
    public static final int CONF_OPTION_SOUND_EFFECT_FILE = 4785;
    public static final int CONF_OPTION_STAMP = 4800;
    public static final int CONF_OPTION_PROHIBIT_WORD = 4816;
    public static final int CONF_OPTION_HIDE_MENU = 4832;
    public static final int CONF_OPTION_NOTICE_WINDOW = 4848;
    public static final int CONF_OPTION_STICKER = 4896;
    public static final int CONF_OPTION_STICKER_POSITION = 4897;
    public static final int CONF_OPTION_CHAT_EMOTICON = 4912;
    public static final int CONF_OPTION_SERVER_RECORD_DATA = 4928;
    public static final int CONF_OPTION_CONF_PAUSE = 4944;
    public static final int CONF_OPTION_END_ALARM = 4960;
    public static final int CONF_OPTION_DEFAULT_TOOL_POSITION = 4992;
    public static final int CONF_OPTION_DRAW_TOOL_POSITION = 4993;
    /**
     * 5041 is 0x13B1; no field takes 5040.
     */
    public static final int CONF_OPTION_SUB_GROUP_LEADER = 5041;
    public static final int CONF_OPTION_CAST = 5056;
    public static final int CONF_OPTION_CAST_LIST = 5057;
    public static final int CONF_OPTION_BANNER_AD = 5072;
    /**
     * 5121 is 0x1401; TUTORIAL and HIDE_TUTORIAL_BUTTON start one above 5120, which has no field.
     */
    public static final int CONF_OPTION_TUTORIAL = 5121;
    public static final int CONF_OPTION_HIDE_TUTORIAL_BUTTON = 5122;
    public static final int CONF_OPTION_SCORE = 5140;
    public static final int CONF_OPTION_JOIN_NOTICE_TYPE = 5160;
    public static final int CONF_OPTION_JOIN_NOTICE_CONTENT = 5161;
    /**
     * MESSAGE_BOX, MESSAGE_ALARM and MESSAGE_ALARM_TEXT take 5170, 5171 and 5173; 5172 has no
     * field here.
     */
    public static final int CONF_OPTION_MESSAGE_BOX = 5170;
    public static final int CONF_OPTION_MESSAGE_ALARM = 5171;
    public static final int CONF_OPTION_MESSAGE_ALARM_TEXT = 5173;
    public static final int CONF_OPTION_WEB_BUTTON = 5180;
    public static final int CONF_OPTION_HELP_URL = 5181;
    public static final int CONF_OPTION_PRIVACY_POLICY_URL = 5200;
    public static final int CONF_OPTION_NOTE_REST_URL = 5211;
    public static final int CONF_OPTION_CUSTOM = 5220;
    /**
     * The last block of conference codes starts here: 8224 is 0x2020, and every code from here to
     * 8660 is at or above 8192 (0x2000).
     */
    public static final int CONF_OPTION_MAX_USER = 8224;
    public static final int CONF_OPTION_CONF_STATE = 8256;
    public static final int CONF_OPTION_INTERPRETER_CHANNEL = 8481;
    /**
     * AVATAR_STATE_JOIN and AVATAR_FILE_INFO sit one apart, at 8497 and 8498.
     */
    public static final int CONF_OPTION_AVATAR_STATE_JOIN = 8497;
    public static final int CONF_OPTION_AVATAR_FILE_INFO = 8498;
    public static final int CONF_OPTION_USER_TYPE_CHANNEL = 8529;
    public static final int CONF_OPTION_FILL_CHANNEL = 8544;
    public static final int CONF_OPTION_MULTI_ROOM = 8580;
    public static final int CONF_OPTION_JOIN_CONFIRM_VIDEO_HIDE = 8591;
    public static final int CONF_OPTION_JOIN_CONFIRM_AI = 8594;
    public static final int CONF_OPTION_SIMPLE_QUIZ = 8610;
    public static final int CONF_OPTION_VOTE = 8620;
    /**
     * Highest conference code, 8660 (0x21D4).
     */
    public static final int CONF_OPTION_JOIN_CONFIRM_REJOIN_DIRECT = 8660;

    // system options (getSystemOptionArray)
    public static final int SYSTEM_OPTION_SERVER_INFO = 128;

    // user rights (same codes as AuthInfo.USER_AUTH_*)
    public static final int USER_AUTH_HOST = 16384;
    /**
     * The rights run one apart from USER_AUTH_HOST's 16384 (0x4000), so subtracting 16384 gives a
     * right's position: GRANT is 1, END_ALARM 22 and DESKTOP_CONTROL 23.
     */
    public static final int USER_AUTH_GRANT = 16385;
    public static final int USER_AUTH_CONTROL = 16386;
    public static final int USER_AUTH_INVITE = 16387;
    public static final int USER_AUTH_OUT = 16388;
    public static final int USER_AUTH_CLOSE = 16389;
    public static final int USER_AUTH_MODE = 16390;
    public static final int USER_AUTH_SHARE = 16391;
    public static final int USER_AUTH_DRAW = 16392;
    public static final int USER_AUTH_ERASEALL = 16393;
    public static final int USER_AUTH_AUDIO = 16394;
    public static final int USER_AUTH_CHAT = 16395;
    public static final int USER_AUTH_MESSAGE = 16396;
    public static final int USER_AUTH_RECORD = 16397;
    public static final int USER_AUTH_SAVE = 16398;
    public static final int USER_AUTH_CHANNEL = 16399;
    public static final int USER_AUTH_LAYOUT = 16400;
    public static final int USER_AUTH_VIDEO_FLOAT = 16401;
    public static final int USER_AUTH_ONE_VIDEO = 16402;
    public static final int USER_AUTH_LEFT_WINDOW = 16403;
    public static final int USER_AUTH_FILE = 16404;
    public static final int USER_AUTH_SCORE = 16405;
    /**
     * HOST through END_ALARM, 23 codes, match MvLibAuthInfo's 23 boolean fields one for one and in
     * the same order.
     */
    public static final int USER_AUTH_END_ALARM = 16406;
    /**
     * This right has no field in MvLibAuthInfo, and its code 16407 differs from
     * CONF_OPTION_DESKTOP_CONTROL (4321); the two must not be swapped.
     */
    public static final int USER_AUTH_DESKTOP_CONTROL = 16407;

    // user options (onUserOption / onRequestUserOption / onResponseUserOption)
    public static final int USER_OPTION_ATTENDER = 16464;
    /**
     * 16497 and 16498 are 0x4071 and 0x4072, one apart; ATTENDER's 16464 (0x4050) stays below
     * them.
     */
    public static final int USER_OPTION_SCORE_ADD = 16497;
    public static final int USER_OPTION_SCORE_REMOVE = 16498;
    /**
     * Highest code of the class; every user option lies above the last user right, 16407.
     */
    public static final int USER_OPTION_AVATAR = 16512;
}
