package kr.co.telbelio.model.interfaces;

/**
 * Video statistics of one RTP channel, parsed from the native status report (RtpManager). Sizes
 * are "WxH" strings.
 */
public class CallVideoStatus {
    public int mSendBandwidth;
    public int mRecvBandwidth;
    public int mSendFramerate;
    public int mRecvFramerate;
    public String mSendSize;
    public String mRecvSize;
    public int mRecvTotalPacket;
    public int mRecvLossPacket;
    public float mRecvRateOfPacketLoss;
    public String mSendCodec;
    public String mRecvCodec;
}
