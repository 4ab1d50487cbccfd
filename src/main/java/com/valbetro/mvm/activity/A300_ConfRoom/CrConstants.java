/*
 * Holds integer codes for the conference room: message codes for a handler, grouped by hundreds,
 * and indices 0 to 3 of screen control authorizations.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

// Constant for Conference Room
public class CrConstants {

    // handler message type
    public static final int         HANDLE_RECONNECT_SUCCESS        = 100; // 접속끊김복구 성공

    public static final int         HANDLE_IMAGE_ROTATE_JOB_DONE    = 300;

    public static final int         HANDLE_PROCESS_VISIBILITY       = 400;

    public static final int         HANDLE_PROCESS_NOTE_PEN_CONNECT     = 700; // 판서패드 연결성공
    public static final int         HANDLE_PROCESS_NOTE_ANSWER          = 701;

    // screen control authorization index
    public static final int         AUTH_CONTROL_CAMERA				= 0;
    public static final int         AUTH_CONTROL_MIC				= 1;
    public static final int         AUTH_CONTROL_SPEAKER			= 2;
    public static final int         AUTH_CONTROL_SECOND				= 3;
}
