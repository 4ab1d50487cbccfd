/*
 * Holds site identifiers, request paths and app-wide settings, most of them static fields that
 * other code reads and writes directly. A lazily created singleton keeps the site id, update type
 * and version name. init stores those values and then calls SetSiteIdAndCompanySettings, which
 * sets the per-site server address, company id and SiteOptions flags. The settings method reads
 * UPDATE_TYPE() back from the singleton, so init must store the update type before calling it.
 * Several markers share the value 0xFFFF.
 */
package com.valbetro.common;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.site.SiteOptions;

public class MvConstants {
    public static String UPDATE_PACKAGE_NAME;
    public static String FILE_PROVIDER_NAME;
    /**
     * These are instance fields read only through getInstance(). Until init runs, SITE_ID(),
     * UPDATE_TYPE() and VERSION_NAME() return 0, 0 and null.
     */
    private int SITE_ID;
    private int UPDATE_TYPE;
    private String VERSION_NAME;

    /**
     * The numbering has gaps (no 14 to 17, 32, 36, 37, 39 or 41), so these ids cannot serve as
     * dense array indices.
     */
    public static final int SITE_ID_DEFAULT = 0;
    public static final int SITE_ID_WISECAMP = 1;
    public static final int SITE_ID_IBK = 2;
    public static final int SITE_ID_ISCREAM = 3;
    public static final int SITE_ID_DOUZONE = 4;
    public static final int SITE_ID_KEDI_S4U = 5;
    public static final int SITE_ID_EXON = 6;
    public static final int SITE_ID_HANABANK_PB = 7;
    public static final int SITE_ID_HANABANK_CS = 8;
    public static final int SITE_ID_KT_COLLABO_WEB = 9;
    public static final int SITE_ID_KORUZB = 10;
    public static final int SITE_ID_SEOULMETRO = 11;
    public static final int SITE_ID_KSTARTUP = 12;
    public static final int SITE_ID_KEDI_STUDYPLUS = 13;
    public static final int SITE_ID_SHINHAN_DS = 18;
    public static final int SITE_ID_NEXEN = 19;
    public static final int SITE_ID_KT_MEET = 20;
    public static final int SITE_ID_KT_CONF = 21;
    public static final int SITE_ID_DAEGU_EDUCATION = 22;
    public static final int SITE_ID_MANGOI = 23;
    public static final int SITE_ID_DBFIVC = 24;
    public static final int SITE_ID_KCGPVC = 25;
    public static final int SITE_ID_TWOWAY = 26;
    public static final int SITE_ID_GBE = 27;
    public static final int SITE_ID_KEPCO = 28;
    public static final int SITE_ID_KBSTAR = 29;
    public static final int SITE_ID_BUSANPA_BPA = 30;
    public static final int SITE_ID_BUSANPA_CLIENT = 31;
    public static final int SITE_ID_EORDER = 33;
    public static final int SITE_ID_EUNGENEFNVC = 34;
    public static final int SITE_ID_KOREAPOWER = 35;
    public static final int SITE_ID_SEOULVC = 38;
    public static final int SITE_ID_SPGVC = 40;
    public static final int SITE_ID_YUANTAKOREAVC = 42;
    public static final int SITE_ID_UI4UVC = 43;

    /**
     * Negative ids mark the dev, QC and echo-test variants. SetSiteIdAndCompanySettings has cases
     * for several of them, but SITE_ID_DEFAULT_QC has none and so changes no settings.
     */
    public static final int SITE_ID_DEFAULT_QC = -1;
    public static final int SITE_ID_BODA = 500;
    public static final int SITE_ID_BODA_MUPDATE = 501;
    public static final int SITE_ID_BODA_0420 = 1000;
    public static final int SITE_ID_TEST = 9999;
    public static final int SITE_ID_BODA_DEV = -5000;
    public static final int SITE_ID_BODA_QC = -500;

    public static final int SITE_ID_EZVIEW_U = 300;

    public static final int SITE_ID_EZVIEW_U_DEV = -3000;
    public static final int SITE_ID_EZVIEW_U_QC = -300;
    public static final int SITE_ID_BODA_ECHO_TEST = -50000;
    /**
     * It has no initializer, so it reads 0 until something assigns it.
     */
    public static int CODE_LOGIN;

    public static final String REQUEST_URL_HASH_KEY = "/rest/api/verify/hash";
    public static String URL_GOOGLE_TRANSLATE_V2 = "https://translation.googleapis.com/language/translate/v2";

    public static final String BODA_VOTE_TAKE = "/func/vote/take.do";
    public static final String BODA_VOTE_RESULT_HOST = "/func/vote/taker/result.do";
    public static final String BODA_VOTE_RESULT_USER = "/func/vote/solver/result.do";
    public static final String BODA_SIMPLE_QUIZ_TAKE = "/func/simpleQuiz/take.do";
    public static final String BODA_SIMPLE_QUIZ_RESULT_HOST = "/func/simpleQuiz/taker/result.do";
    public static final String BODA_SIMPLE_QUIZ_RESULT_USER = "/func/simpleQuiz/solver/result.do";
    public static final String BODA_UNUSED_AUTO_LOGOUT = "/logout?companyid=";

    /**
     * Equals the count of VIEW_MODE_* values below, 0 through 7, and must move with them if a mode
     * is added.
     */
    public static final int NUM_OF_VIEW_MODE = 8;

    /**
     * 0xFFFF is 65535. INVALID_VALUE and USER_INDEX_BROADCAST reuse this value, so a comparison
     * against one of them cannot tell it apart from the others.
     */
    public static final int USER_TYPE_ALL = 0xFFFF;

    public static final String LOG_SERVER_SUFFIX = "rest/oapi/client/log.do";

    public static final int ROOM_OPEN_TYPE_OPEN = 0;
    public static final int ROOM_OPEN_TYPE_JOIN = 1;
    public static final int ROOM_OPEN_TYPE_CLOSE = 3;

    public static final int MEDIA_SHARE_MODE_STOP = 0;
    public static final int MEDIA_SHARE_MODE_PAUSE = 1;
    public static final int MEDIA_SHARE_MODE_PLAY = 2;

    public static final int LOGIN_DEFAULT = 0;
    public static final int LOGIN_SYNC = 1;

    public static final int AVATAR_STATE_OFF = 0;
    public static final int AVATAR_STATE_ON = 1;
    public static final int AVATAR_STATE_UNKNOWN = 2;

    // common
    public static final String SEPARATOR_SPLIT = "[|]";
    /**
     * These separators and SEPARATOR_SPLIT above are regular expressions for String.split.
     * Wrapping the character in a class makes it literal. For the pipe this matters: a bare "|"
     * matches the empty string and would split between every character.
     */
    public static final String SEPARATOR_COLON = "[:]";
    public static final String SEPARATOR_EQUALS = "[=]";
    public static final String SEPARATOR_AND = "[&]";

    public static final int INVALID_VALUE = 0xFFFF;
    public static final int USER_INDEX_BROADCAST = 0xFFFF;

    public static final int VIEW_MODE_VIDEO = 0;
    public static final int VIEW_MODE_DOC = 1;
    public static final int VIEW_MODE_MEDIA = 2;
    public static final int VIEW_MODE_WEB = 3;
    public static final int VIEW_MODE_DESKTOP = 4;
    public static final int VIEW_MODE_VIDEO_SECOND = 5;
    public static final int VIEW_MODE_RECV_VIDEO = 6;
    public static final int VIEW_MODE_NOTE = 7;

    /**
     * UPDATE_ADDR, MUPDATE_APK_PATH, SERVER_ADDR and the values below are mutable. SERVER_ADDR
     * starts at a default and is overwritten by the site cases in SetSiteIdAndCompanySettings.
     * COMPANY_ID and WEBPAGE_ADDR stay empty unless the chosen site sets them.
     */
    public static String UPDATE_ADDR = "https://dist.vendor-one.example/release";
    public static String MUPDATE_APK_PATH = "";

    public static String SERVER_ADDR = "https://www.meeting-main.example";
    public static String HASH_SERVER_ADDR = "";
    public static String COMPANY_ID = "";
    public static String URL_PRIVACY_POLICY = "/term.do?term=1";
    public static String URL_PRIVACY_POLICY2 = "/term.do?term=2";
    public static String WEBPAGE_ADDR = "";

    public static final String EZVIEW_REQUEST_URL_COMPANY_SKIN = "/rest/api/companyskin";
    public static final String EZVIEW_REQUEST_URL_COMPANY_SKIN_APPNAME = "M";
    public static final String EZVIEW_REQUEST_URL_LOGIN = "/login/loginProcessing";
    public static final String EZVIEW_REQUEST_URL_LOGIN_TOKEN = "/rest/api/login/token";
    public static final String EZVIEW_REQUEST_URL_APP_LAUNCHER_MODE = "/rest/api/appLauncherMode";
    public static final String EZVIEW_REQUEST_URL_COMPANY_INFO = "/rest/api/companyInfo";
    public static final String EZVIEW_URL_NEED_RE_LOGIN = "/login/preLoginPage";
    public static final String EZVIEW_URL_ROOM_LIST_TOKEN = "/rest/api/login";
    public static final String EZVIEW_URL_ROOM_LIST_DONE = "/room/listPage";

    public static final boolean ENABLE_ZOOM_SCROLL_SYNC = true;

    /**
     * Lookup table indexed by the SETTING_HIDETITLE_TIME_3S to _10S constants. For example, index
     * 2 (the 7S constant) yields 7.
     */
    public static final int[] SETTING_HIDETITLE_TIME_VALUE = new int[]{3, 5, 7, 10};

    public static boolean SETTING_HIDETITLE_USE = true;
    public static boolean SETTING_PERSONAL_MSG_ALARM_USE = false;
    public static int SETTING_HIDETITLE_TIME = 3;

    public static final int SETTING_HIDETITLE_TIME_3S = 0;
    public static final int SETTING_HIDETITLE_TIME_5S = 1;
    public static final int SETTING_HIDETITLE_TIME_7S = 2;
    public static final int SETTING_HIDETITLE_TIME_10S = 3;

    /**
     * The default 5 equals SETTING_STATUSBAR_CONTENT_POS_BC. The positions run from 1 (top-left)
     * to 6 (bottom-right).
     */
    public static int SETTING_STATUSBAR_CONTENT_LOC = 5;
    public static final int SETTING_STATUSBAR_CONTENT_POS_TL = 1;
    public static final int SETTING_STATUSBAR_CONTENT_POS_TC = 2;
    public static final int SETTING_STATUSBAR_CONTENT_POS_TR = 3;
    public static final int SETTING_STATUSBAR_CONTENT_POS_BL = 4;
    public static final int SETTING_STATUSBAR_CONTENT_POS_BC = 5;
    public static final int SETTING_STATUSBAR_CONTENT_POS_BR = 6;
    public static float SETTING_STATUSBAR_TEXT_SIZE = 0;
    public static float SETTING_STATUSBAR_TEXT_SCALE = (float)0.5;
    public static boolean SETTING_STATUSBAR_CONTENT_ENABLE = true;
    public static boolean SETTING_STATUSBAR_USE_MY_MARK = true;

    public static int SETTING_TOAST_DELAY_MIN_SEC = 2;
    public static int SETTING_TOAST_DELAY_MAX_SEC = 5;

    /**
     * These are runtime state flags, not constants. They start false or 0 and hold whatever was
     * last written.
     */
    public static boolean CONFROOM_ACT_STARTED = false;
    public static boolean CONFROOM_ENTERED = false;
    public static int CONF_STATE = 0;
    public static int PRESENT_STATE = 0;
    public static int TIMER_STATE = 0;
    // application 관리 전용 변수
    public static String ETC_FILE_PATH = "";
    /**
     * The paths start empty and must be filled in before use. Until then, appending a file name to
     * one gives only a bare relative name.
     */
    public static String INTERNAL_APP_PATH = "";
    public static String EXTERNAL_APP_PATH = "";
    public static String AGENDA_FILE_PATH = "";
    public static String LOG_PATH = "";
    public static String LOG_FILE_NAME = "";
    public static String CUSTOM_PATH = "";
    public static String CUSTOM_AVATAR_PATH = "";
    public static String CUSTOM_STICKER_PATH = "";
    public static String CUSTOM_TMP_FILE_PATH = "";
    public static String MIXER_BG_IMG_PATH = "";
    public static String BLUR_PATH = "";

    protected static MvConstants mInstance;
    private static boolean mPause = false;

    /**
     * Creates the singleton on the first call. The check runs while holding the class lock, so
     * concurrent first calls get the same object. If the constructor throws
     * IllegalArgumentException, the exception is logged, null is returned, and the next call tries
     * again.
     */
    public static MvConstants getInstance() {
        synchronized (MvConstants.class) {
            if (mInstance == null) {
                synchronized (MvConstants.class) {
                    if (mInstance == null) {
                        try {
                            mInstance = new MvConstants();
                        } catch (IllegalArgumentException e) {
                            Log.exceptionLog(MvConstants.class.getName(), "getInstance", e);
                        }
                    }
                }
            }
            return mInstance;
        }
    }

    /**
     * Stores the build's version, update package, site and update type, then applies the site
     * settings. FILE_PROVIDER_NAME is the package with ".fileprovider" appended, so "a.b" gives
     * "a.b.fileprovider". The fields are stored before SetSiteIdAndCompanySettings runs because
     * that method reads UPDATE_TYPE() back from the singleton.
     */
    public void init(final String versionName, final String updatePackageName, int siteId, int updateType) {
        UPDATE_PACKAGE_NAME = updatePackageName;
        FILE_PROVIDER_NAME = updatePackageName + ".fileprovider";
        this.SITE_ID = siteId;
        this.UPDATE_TYPE = updateType ;
        this.VERSION_NAME = versionName;

        SetSiteIdAndCompanySettings(siteId);
        Log.i("SHMV" , "COMPANY_INFO_SITE_ID : "+ MvConstants.getInstance().SITE_ID);
    }

    /**
     * Applies per-site overrides to static fields and SiteOptions. Update type 1 turns on
     * PLAYSTORE_UPDATE_CHECK and 2 turns on M_UPDATE_ENABLE. Any other value, including the 0 seen
     * before init, sets neither. Only the matched case assigns anything, and nothing is reset
     * first. A second call with another id therefore keeps whatever the first call set that the
     * new case does not overwrite, SERVER_ADDR included.
     */
    public static void SetSiteIdAndCompanySettings(int siteId) {
        if(UPDATE_TYPE() == 1){
            SiteOptions.App.PLAYSTORE_UPDATE_CHECK  = true;
        }else if(UPDATE_TYPE() == 2){
            SiteOptions.App.M_UPDATE_ENABLE  = true;
        }

        // Storing the id before the switch lets SITE_ID() report it even for ids without a case,
        // and also when this method is called without init.
        MvConstants.getInstance().SITE_ID = siteId;
        switch (siteId) {
            case SITE_ID_DEFAULT:
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = true;
                break;
            case SITE_ID_BODA:
            case SITE_ID_BODA_MUPDATE:
                // Both ids turn on login-code input. The dynamic link is on only for 500, so 501
                // gets false.
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = siteId == SITE_ID_BODA;
                SiteOptions.PreRoom.USE_LOGIN_CODE_INPUT = true;
                break;
            case SITE_ID_BODA_0420:
                SERVER_ADDR = "https://portal.meeting-main.example";
                COMPANY_ID = "bodanote";
                break;
            case SITE_ID_SEOULVC:
                SERVER_ADDR = "https://portal.meeting-main.example";
                COMPANY_ID = "seoul";
                break;
            case SITE_ID_DBFIVC:
                SERVER_ADDR = "http://site-h.example:434";
                COMPANY_ID = "dbfi";
                break;
            case SITE_ID_EUNGENEFNVC:
                // Only the address changes here, so COMPANY_ID keeps its earlier value, empty by
                // default.
                SERVER_ADDR = "https://site-a.example:443";
                break;
            case SITE_ID_KEDI_S4U:
                SiteOptions.Room.SHOW_NAME_CENTER = true;
                SiteOptions.Room.SHOW_BOX_JOIN = true;
                SiteOptions.Room.SHOW_BOX_PRESENTER = true;
                SiteOptions.Room.HIDE_SEAT_MARK = true;
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = true;
                break;
            case SITE_ID_KSTARTUP:
                SiteOptions.PreRoom.EXIT_WHEN_NOT_SCHEME = true;
                SiteOptions.Room.SHOW_MENU_BOTTOM_TEXT = true;
                break;
            case SITE_ID_SHINHAN_DS:
                SERVER_ADDR = "https://203.0.113.18";
                break;
            case SITE_ID_NEXEN:
                SERVER_ADDR = "http://203.0.113.19";
                break;
            case SITE_ID_KT_CONF:
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = true;
                SiteOptions.PreRoom.CANNOT_BE_EXECUTED_ALONE = true;
                SiteOptions.PreRoom.CHECK_THAT_IT_CANNOT_BE_EXECUTED_ALONE_ON_SERVER = true;
                SERVER_ADDR = "https://site-f.example";
                break;
            case SITE_ID_KT_MEET:
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = true;
                SiteOptions.PreRoom.CANNOT_BE_EXECUTED_ALONE = true;
                SiteOptions.PreRoom.CHECK_THAT_IT_CANNOT_BE_EXECUTED_ALONE_ON_SERVER = true;
                SERVER_ADDR = "https://site-e.example";
                break;
            case SITE_ID_BUSANPA_BPA:
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = true;
                SERVER_ADDR = "https://site-n.example/vcMain";
                COMPANY_ID = "bpa";
                break;
            case SITE_ID_BUSANPA_CLIENT:
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = true;

                SERVER_ADDR = "https://site-n.example/vcGuest";
                COMPANY_ID = "client";
                break;
            case SITE_ID_DAEGU_EDUCATION:
                SERVER_ADDR = "http://site-g.example";
                break;
            case SITE_ID_KCGPVC:
                SERVER_ADDR = "https://site-i.example";
                COMPANY_ID = "kcgp";
                break;
            case SITE_ID_TWOWAY:
                SERVER_ADDR = "https://site-j.example";
                break;
            case SITE_ID_YUANTAKOREAVC:
                SERVER_ADDR = "https://site-c.example:20443";
                COMPANY_ID = "onlineconf";
                break;
            case SITE_ID_UI4UVC:
                SiteOptions.PreRoom.CANNOT_BE_EXECUTED_ALONE = true;
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = true;
                break;
            case SITE_ID_GBE:
                // The only case that writes false to HIDE_SERVER_SETTING, which overrides a true
                // left by an earlier call.
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = false;
                SERVER_ADDR = "http://site-k.example";
                COMPANY_ID = "gbe";
                break;
            case SITE_ID_SPGVC:
                SERVER_ADDR = "http://site-d.example";
                COMPANY_ID = "spg";
                break;
            case SITE_ID_KEPCO:
                // Each case that turns on SHOW_MAIN_WEB_PAGE also sets WEBPAGE_ADDR, which no
                // other case writes.
                SiteOptions.PreRoom.SHOW_MAIN_WEB_PAGE = true;
                SiteOptions.App.DENY_CAPTURE_SCREEN = true;
                WEBPAGE_ADDR = "http://site-l.example:8081/login";
                break;
            case SITE_ID_KOREAPOWER:
                SiteOptions.PreRoom.CANNOT_BE_EXECUTED_ALONE = true;
                SiteOptions.PreRoom.HIDE_SERVER_SETTING = true;

                SERVER_ADDR = "https://site-b.example";
                COMPANY_ID = "ewp";
                break;
            case SITE_ID_KBSTAR:
                SiteOptions.PreRoom.SHOW_MAIN_WEB_PAGE = true;
                SiteOptions.App.V3_LICENSE_KEY = "YOUR_V3_LICENSE_KEY";
                SiteOptions.App.DENY_CAPTURE_SCREEN = true;
                SiteOptions.App.REMOTE_BLOCK = true;
                WEBPAGE_ADDR = "https://site-m.example/meeting/entry.aspx";
                break;

            case SITE_ID_BODA_DEV:
                SiteOptions.PreRoom.USE_LOGIN_CODE_INPUT = true;
                SiteOptions.PreRoom.TEST_SHOW_REJOIN_POPUP = true;
                SERVER_ADDR = "https://www.meeting-main.example";
                break;

            case SITE_ID_BODA_QC:
                SERVER_ADDR = "https://www.meeting-main.example";
                break;
            case SITE_ID_BODA_ECHO_TEST:
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = true;
                // The only case that touches SECURITY_ENABLE or USE_ECHO_CANCEL, turning security
                // off and echo cancelling on.
                SiteOptions.App.SECURITY_ENABLE = false;
                SERVER_ADDR = "https://www.meeting-main.example";
                SiteOptions.App.USE_ECHO_CANCEL = true;

                break;
            case SITE_ID_EZVIEW_U:
                SiteOptions.PreRoom.USE_DYNAMIC_LINK = true;
                break;
            case SITE_ID_EZVIEW_U_DEV:
                SiteOptions.PreRoom.TEST_SHOW_REJOIN_POPUP = true;
                break;
            // The empty body accepts the id with no override. The effect is the same as an id with
            // no case at all.
            case SITE_ID_EZVIEW_U_QC:
                break;

            case SITE_ID_TEST:
                SiteOptions.PreRoom.SHOW_MAIN_WEB_PAGE = true;
                SiteOptions.App.V3_LICENSE_KEY = "YOUR_V3_LICENSE_KEY";
                SiteOptions.App.DENY_CAPTURE_SCREEN = true;
                SiteOptions.App.REMOTE_BLOCK = true;
                WEBPAGE_ADDR = "http://172.16.34.92:741";
                break;
        }
    }


    /**
     * These static shortcuts read through getInstance(), so a call can create the singleton.
     * Before init they return 0, 0 and null.
     */
    public static int SITE_ID() {
        return getInstance().SITE_ID;
    }

    public static int UPDATE_TYPE() {
        return getInstance().UPDATE_TYPE;
    }

    public static String VERSION_NAME() {
        return getInstance().VERSION_NAME;
    }

    /**
     * A plain static flag with no locking. The last setPause call wins, and isPause returns false
     * until one is made.
     */
    public static void setPause(boolean pause){
        mPause = pause;
    }
    public static boolean isPause(){
        return mPause;
    }
}
