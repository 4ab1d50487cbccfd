/*
 * Coordinates interpreter audio channels in the conference room. A channel counts as an
 * interpreter channel when it appears in the room's interpreter channel list. When users change
 * channels, the user moving onto such a channel may have their audio enabled through a multicast
 * message. The user leaving it is asked whether to keep receiving audio. Every public action does
 * nothing unless the channel list is non-empty.
 */
package com.valbetro.common.util;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.Option.WebOption;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.user.ConfUser;

public class InterpreterUtil {
    /**
     * These fields are static and shared by every caller of getInstance.
     */
    private static A300_ConfRoomActivity cr;
    private static WebOption option;

    private static InterpreterUtil interpreterUtil;

    /**
     * The first call must pass a non-null activity, because the constructor reads its option
     * manager. Later calls with a non-null activity replace cr, but option stays the one read at
     * first construction.
     */
    public static InterpreterUtil getInstance(A300_ConfRoomActivity pCr) {
        if(interpreterUtil == null) {
            interpreterUtil = new InterpreterUtil(pCr);
        }
        if(pCr != null) {
            cr = pCr;
        }
        return interpreterUtil;
    }

    private InterpreterUtil(A300_ConfRoomActivity pCr) {
        cr = pCr;
        option = pCr.mOptionManager.option;
    }

    public boolean isInterpreterMode() {
        if(option != null && option.mInterpreterChannels != null && option.mInterpreterChannels.size() > 0)
            return true;
        else
            return false;
    }

    public void sendInterpreterInfo(boolean apply, int[] targetUserIndexs) {
        if(isInterpreterMode()) {
            cr.mMvLibManager.sendMulticastInfo(
                    32768,
                    apply, 3, 0, targetUserIndexs);
        }
    }

    /**
     * This sends apply as true when the user does not personally reject audio, and false when they
     * do, targeting only that user's index.
     */
    public void sendInterpreterInfo(ConfUser cu) {
        if(isInterpreterMode()) {
            cr.mMvLibManager.sendMulticastInfo(
                    32768,
                    !cu.isPersonalRejectAudio(), 3, 0, new int[]{cu.getUserIndex()});
        }
    }

    /**
     * This is a linear scan of the interpreter channel list. It is false whenever interpreter mode
     * is off.
     */
    public boolean include(int ch) {
        if(isInterpreterMode()) {
            for(Integer intKey : option.mInterpreterChannels) {
                if(intKey == ch) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Users are looked up by channel in the status bar list, and missing entries are treated as
     * absent. Nothing happens unless exactly one of the two channels is an interpreter channel.
     */
    public void processMoveChannel(int outCh, int inCh) {
        if(!isInterpreterMode()) return;

        ConfUser outCu = null;
        ConfUser inCu = null;

        boolean outCh_hasControlReceiveAudio = include(outCh);
        boolean inCh_hasControlReceiveAudio = include(inCh);

        // Example with interpreter channel 5: for outCh=5 and inCh=2, the user listed at 2 is
        // checked for audio-on with channel 5, and the user listed at 5 gets the popup. The two
        // branches only differ in which channel is the interpreter one.
        if(outCh_hasControlReceiveAudio != inCh_hasControlReceiveAudio) {
            if(outCh_hasControlReceiveAudio) {
                outCu = cr.ui.mStatusBarLayer.mStatusBarList.get(inCh) != null ? cr.ui.mStatusBarLayer.mStatusBarList.get(inCh).mConfUser : null;
                inCu = cr.ui.mStatusBarLayer.mStatusBarList.get(outCh) != null ? cr.ui.mStatusBarLayer.mStatusBarList.get(outCh).mConfUser : null;
            } else {
                outCu = cr.ui.mStatusBarLayer.mStatusBarList.get(outCh) != null ? cr.ui.mStatusBarLayer.mStatusBarList.get(outCh).mConfUser : null;
                inCu = cr.ui.mStatusBarLayer.mStatusBarList.get(inCh) != null ? cr.ui.mStatusBarLayer.mStatusBarList.get(inCh).mConfUser : null;
            }
        }
        if(outCu != null) sendOnAudioIfIncludeInterpreterChannel(outCu, (outCh_hasControlReceiveAudio ? outCh : inCh));
        if(inCu != null) showPopupIfExcludeInterpreterChannel(inCu);
    }

    public void sendOnAudioIfIncludeInterpreterChannel(ConfUser cu, int moveChannel) {
        if(!isInterpreterMode()) return;
        // Audio is enabled only after the conference is ready, for users other than me, when the
        // channel is an interpreter channel and the user currently rejects audio.
        if(cr.mvConnect.bConfReadyDone && cu.isNotMe() && include(moveChannel) && cu.isPersonalRejectAudio()) {
            sendInterpreterInfo(true, new int[]{cu.getUserIndex()});
        }
    }

    public void showPopupIfExcludeInterpreterChannel(ConfUser cu) {
        if(!isInterpreterMode()) return;
        // Only users other than me who currently accept audio are asked.
        if(cu.isNotMe() && !cu.isPersonalRejectAudio()) {
            int targetUserId = cu.getUserIndex();
            cr.showBaseAlertDialog(
                    String.format(cr.getString(R.string.LANG_USER_RECV_AUDIO_CONFIRM), cu.getUserName()),
                    (dialog) -> {
                    },
                    (dialog) -> {
                        // Choosing No disables audio for that user; Yes only closes the dialog.
                        sendInterpreterInfo(false, new int[]{targetUserId});
                    }).setBtnsText(cr.getString(R.string.LANG_YES), cr.getString(R.string.LANG_NO));
        }
    }
}
