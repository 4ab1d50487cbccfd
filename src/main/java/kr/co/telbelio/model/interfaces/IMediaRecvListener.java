package kr.co.telbelio.model.interfaces;

/**
 * Received media per channel. RtpManager passes null data for audio and video (only the sizes),
 * and its shared buffer for application data.
 */
public interface IMediaRecvListener {
    void onRecvAudio(int channelIndex, byte[] data, int length);
    void onRecvVideo(int channelIndex, byte[] data, int width, int height);
    void onRecvApp(int channelIndex, byte[] data, int length);
}
