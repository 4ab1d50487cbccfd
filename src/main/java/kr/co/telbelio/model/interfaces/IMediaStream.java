package kr.co.telbelio.model.interfaces;

/**
 * End of a media-file stream (RtpManager.startMediaStream).
 */
public interface IMediaStream {
    void onEndOfStream(String message);
}
