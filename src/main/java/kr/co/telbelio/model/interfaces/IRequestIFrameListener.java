package kr.co.telbelio.model.interfaces;

/**
 * The peer asked for a key frame on this RTP channel.
 */
public interface IRequestIFrameListener {
    void onRequestedIFrame(int rtpChannel);
}
