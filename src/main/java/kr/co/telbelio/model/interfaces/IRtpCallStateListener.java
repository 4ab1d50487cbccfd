package kr.co.telbelio.model.interfaces;

import java.util.ArrayList;

/**
 * Periodic call statistics, one entry per channel in each list.
 */
public interface IRtpCallStateListener {
    void onRecvCallState(ArrayList<CallAudioStatus> audioStatus, ArrayList<CallVideoStatus> videoStatus, ArrayList<CallAppStatus> appStatus);
}
