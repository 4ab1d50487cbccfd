package kr.co.telbelio.model.interfaces;

/**
 * Audio statistics of one RTP channel, parsed from the native status report (RtpManager).
 */
public class CallAudioStatus {
    public float mSendBandwidth;
    public float mRecvBandwidth;
    public int mRecvTotalPacket;
    public int mRecvLossPacket;
    public float mRecvRateOfPacketLoss;
    public String mSendCodec;
    public String mRecvCodec;
}
