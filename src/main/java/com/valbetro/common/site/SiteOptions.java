/*
 * Holds app-wide switches as public static fields, grouped into nested classes for the app, the
 * meeting screen, the screen shown before it and the client info window. The fields are static and
 * not final, so an assignment at runtime changes the value for every reader in the process.
 * ClientInfo pairs fixed mode constants with two mutable fields that select among them.
 */
package com.valbetro.common.site;

public class SiteOptions {

    /**
     * 앱 단위 설정
     */
    public static class App{
        /**
         * V3 라이센스 키
         */
        public static String V3_LICENSE_KEY = "";
        /**
         * None of the App flags is final, so the values written here are only starting defaults
         * that code can overwrite.
         */
        public static boolean PLAYSTORE_UPDATE_CHECK = false;
        public static boolean CHECK_PERMISSION = true;
        public static String CHECK_HASH_SERVER_ADDR = "";
        public static boolean USE_ECHO_CANCEL = false;
        //강제 업데이트 여부
        public static boolean UPDATE_FORCE = false;
        public static boolean ONLY_WIFI_FLAG = false;
        public static boolean ONLY_DATA_FLAG = false;
        public static boolean SECURITY_ENABLE = false;
        public static boolean DENY_CAPTURE_SCREEN = false;
        public static boolean NEOPEN_LE_SCCAN_MODE = false;
        public static boolean M_UPDATE_ENABLE = false;
        public static boolean DO_NOT_LOG = false;
        public static boolean BODA_MSG_DEV = true;
        public static boolean REMOTE_BLOCK = false;
    }


    /**
     * 회의 화면 설정
     */
    public static class Room {
        /**
         * Only SHOW_PEAKMETER and SHOW_ROLE_NAME start as true; the other Room flags start as
         * false.
         */
        public static boolean SHOW_PEAKMETER = true;
        public static boolean HIDE_SEAT_MARK = false;
        public static boolean SHOW_NAME_CENTER = false;
        public static boolean SHOW_BOX_PRESENTER = false;
        public static boolean SHOW_BOX_JOIN = false;
        public static boolean SHOW_ROLE_NAME = true;
        public static boolean SHOW_MENU_BOTTOM_TEXT = false;
    }

    /**
     * 회의 화면 들어가기 전 화면 설정
     */
    public static class PreRoom {
        public static boolean CANNOT_BE_EXECUTED_ALONE = false;
        public static boolean CHECK_THAT_IT_CANNOT_BE_EXECUTED_ALONE_ON_SERVER = false;

        public static boolean SHOW_MAIN_WEB_PAGE = false;

        public static boolean HIDE_SERVER_SETTING = false;

        public static boolean EXIT_WHEN_NOT_SCHEME = false;

        public static boolean USE_DYNAMIC_LINK = false;
        public static boolean USE_LOGIN_CODE_INPUT = false;
        public static boolean DISABLED_AUTO_LOGIN = false;//자동 로그인 막기 설정.
        public static boolean TEST_SHOW_REJOIN_POPUP = false;
    }

    /**
     * 클라이언트 정보창 설정
     */
    public static class ClientInfo {

        /*클라이언트 정보창 모드*/
        //기본
        public final static int CLIENT_INFO_APP_MODE_DEFAULT = 0;
        /**
         * App mode constants run from 0 to 5, and CLIENT_INFO_APP_MODE below is meant to hold one
         * of them.
         */
        public final static int CLIENT_INFO_APP_MODE_CONF = 1;
        //교육용
        public final static int CLIENT_INFO_APP_MODE_EDU = 2;
        //상담용
        public final static int CLIENT_INFO_APP_MODE_COUNSEL = 3;
        //세미나용
        public final static int CLIENT_INFO_APP_MODE_SEMINAR = 4;
        //이지
        public final static int CLIENT_INFO_APP_MODE_EASY = 5;

        /*클라이언트 정보창 버튼모드*/
        //이미지 모드
        public final static int CLIENT_INFO_BUTTON_IMG = 1;
        //텍스트 모드
        public final static int CLIENT_INFO_BUTTON_TXT = 2;

        //기본 설정
        public static int CLIENT_INFO_APP_MODE = CLIENT_INFO_APP_MODE_DEFAULT;
        /**
         * Button modes use their own values, 1 and 2, so 0 is not a defined button mode; the
         * default is image mode.
         */
        public static int CLIENT_INFO_BUTTON = CLIENT_INFO_BUTTON_IMG;

    }
}
