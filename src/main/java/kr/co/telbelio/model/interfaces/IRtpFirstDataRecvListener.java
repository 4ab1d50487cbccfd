package kr.co.telbelio.model.interfaces;

/**
 * First audio and first video received on a channel, once each.
 */
public interface IRtpFirstDataRecvListener {
    void onRecvFirstRtpAudio(int rtpChannel, int length);
    void onRecvFirstRtpVideo(int rtpChannel, int width, int height);
}
