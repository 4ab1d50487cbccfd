/*
 * Filters and routes tagged debug messages. Each category is one bit. mDbgMsgType picks which go
 * to logcat, and once sending is enabled through setSendLogInfo, mSendDbgMsgType picks which go to
 * the native sender. The native layer keeps its own mask, updated by setNativeDbgMsgType and
 * addNativeDbgMsgType. Both print methods pass through execPrintDbgMsg, which adds a fixed-width
 * prefix from getPrefix.
 */
package kr.co.telbelio;

import android.util.Log;

public class RtpDbgMsg {

    /**
     * Bits 12 to 28, one per category, so masks combine with OR.
     */
    public static final int DbgMsgAdmin         = 0x01<<12;
    public static final int DbgMsgRtpManager    = 0x01<<13;
    public static final int DbgMsgMediaDecoder  = 0x01<<14;
    public static final int DbgMsgAudioManager  = 0x01<<15;
    public static final int DbgMsgVideoManager  = 0x01<<16;
    public static final int DbgMsgVideoSend     = 0x01<<17;
    public static final int DbgMsgVideoRecv     = 0x01<<18;
    public static final int DbgMsgVideoPacketLoss=0x01<<19;
    public static final int DbgMsgAudioSend     = 0x01<<20;
    public static final int DbgMsgAudioRecv     = 0x01<<21;
    public static final int DbgMsgAudioPacketLoss=0x01<<22;
    public static final int DbgMsgRtpNotiInfo   = 0x01<<23;
    public static final int DbgMsgPacketMonitorSendAudio=0x01<<24;
    public static final int DbgMsgPacketMonitorRecvAudio=0x01<<25;
    public static final int DbgMsgPacketMonitorSendVideo=0x01<<26;
    public static final int DbgMsgPacketMonitorRecvVideo=0x01<<27;
    public static final int DbgMsgInfo          = 0x01<<28;

    /**
     * Default enables bits 12 to 16, giving 0x1F000.
     */
    private  static int mDbgMsgType       = DbgMsgAdmin|DbgMsgRtpManager|DbgMsgMediaDecoder|DbgMsgAudioManager|DbgMsgVideoManager;
    private  static int mNativeDbgMsgType = 0x00000000;

    private  static boolean mUseSendDbgMsg   = false;
    private  static int     mSendDbgMsgType  = 0x00000000;
    /**
     * True by default and never changed in this class, so messages outside the send mask still
     * reach sendLogData.
     */
    private  static boolean mForceSend       = true;

    public static void setDbgMsgType(int type)  { mDbgMsgType = type; }
    public static void addDbgMsgType(int type)  { mDbgMsgType |= type; }

    public static void setNativeDbgMsgType(int type) {
        mNativeDbgMsgType = type;
        nativeSetDbgMsgType(type);
    }
    public static void addNativeDbgMsgType(int type) {
        // The whole updated mask is passed to native, not just the added bit.
        mNativeDbgMsgType |= type;
        nativeSetDbgMsgType(mNativeDbgMsgType);
    }


    private static void execPrintDbgMsg(int type, boolean isErr, String msg) {
        // Returns early only when sending is on and the type is in neither mask. Example: sending
        // on, mDbgMsgType 0x1F000 and mSendDbgMsgType 0, so DbgMsgInfo returns here. With sending
        // off this never returns.
        if( (((mDbgMsgType & type) != type) && (mUseSendDbgMsg)) &&  ((mSendDbgMsgType & type) != type)) {
            return;
        }

        String type_str = getPrefix(type);
        // Requires every bit of type, so a combined type such as DbgMsgAdmin|DbgMsgInfo logs only
        // if both are enabled.
        if( (mDbgMsgType & type ) == type ) {
            if(isErr) Log.e("telbelio", "###" +type_str + msg);
            else Log.i("telbelio", "###" +type_str + msg);
        }

        // The else below sends each remaining message as well, so with defaults every message
        // reaches sendLogData, even those not written to logcat.
        if(mUseSendDbgMsg && (mSendDbgMsgType & type) == type) {
            /* if use socket, send packet */
            sendLogData(type, type_str, msg);
        }

        // When UDP sending already matched, the message has been passed to sendLogData above.
        else if(mForceSend) {
            sendLogData(type, type_str, msg);
        }
    }

    /* output application debugging message */
    public static void printDbgMsg(int type, String msg) {
        execPrintDbgMsg(type, false, msg);
    }

    /* output application debugging message */
    public static void printDbgErrMsg(int type, String msg) {
        execPrintDbgMsg(type, true, msg);
    }
    /* debugging for native message setting */
    public static void setSendLogInfo(boolean useSendLogByUdp, String ip, short port, int type) {
        // The Java copies are updated here so execPrintDbgMsg applies the same settings passed to
        // native.
        mUseSendDbgMsg = useSendLogByUdp;
        mSendDbgMsgType = type;
        nativeSetSendLogInfo(useSendLogByUdp, ip, port, type);
    }
    public static void sendLogData(int type, String tag, String log) {
        nativeSendLogData(type, tag, log);
    }


    /* Native method for debugging */
    static native void nativeSetDbgMsgType(int type);
    static native void nativeSendLogData(int type, String tag, String log);
    static native void nativeSetSendLogInfo(boolean useSendLogByUdp, String ip, short port, int type);



    /**
     * Matches only exact single-bit values. DbgMsgAdmin, combined bits and unknown types all get
     * the Admin prefix. Each prefix is padded to 17 characters so message text lines up.
     */
    private static String getPrefix(int type) {
        String typeStr=null;
        switch(type) {
            case DbgMsgRtpManager:
                typeStr="RtpManager       ";
                break;
            case DbgMsgMediaDecoder:
                typeStr="MediaDecoder     ";
                break;
            case DbgMsgAudioManager:
                typeStr="AudioManager     ";
                break;
            case DbgMsgVideoManager:
                typeStr="VideoManager     ";
                break;
            case DbgMsgVideoSend:
                typeStr="VideoSend        ";
                break;
            case DbgMsgVideoRecv:
                typeStr="VideoRecv        ";
                break;
            case DbgMsgVideoPacketLoss:
                typeStr="VideoPacketLoss  ";
                break;
            case DbgMsgAudioSend:
                typeStr="AudioSend        ";
                break;
            case DbgMsgAudioRecv:
                typeStr="AudioRecv        ";
                break;
            case DbgMsgAudioPacketLoss:
                typeStr="AudioPacketLoss  ";
                break;
            case DbgMsgRtpNotiInfo:
                typeStr="RtpNotiInfo      ";
                break;
            case DbgMsgPacketMonitorSendAudio:
                typeStr="PM_SendAudio     ";
                break;
            case DbgMsgPacketMonitorRecvAudio:
                typeStr="PM_RecvAudio     ";
                break;
            case DbgMsgPacketMonitorSendVideo:
                typeStr="PM_SendVideo     ";
                break;
            case DbgMsgPacketMonitorRecvVideo:
                typeStr="PM_RecvVideo     ";
                break;
            case DbgMsgInfo:
                typeStr="Info             ";
                break;
            case DbgMsgAdmin:
            default:
                typeStr="Admin            ";
                break;
        }
        return typeStr;
    }
}
