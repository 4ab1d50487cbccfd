package kr.co.telbelio.model;

/**
 * One RTP audio channel (RtpManager.startRtpAudio). In external mode the packets go through the
 * external ids instead of the ports and peer address.
 */
public class RtpStartAudioParam {
    public int mCodecType;
    public int mSampleRate;
    public int mPayloadIndex;
    public int mDtmfPayloadType;
    /** Packet time in ms. */
    public int mPTime;
    public int mFrameCount;

    public int mLocalRtpPort;
    public int mLocalRtcpPort;
    public int mPeerRtpPort;
    public int mPeerRtcpPort;
    public String mPeerAddress;
    public int mKeepAliveTime;
    public boolean mHolePunchingUse;
    public int mTransportMode;

    public boolean mExternalMode;
    public int mExternalRtp;
    public int mExternalRtcp;

    public boolean mEnableEnc = true;
    public boolean mEnableDec = true;
    public boolean mUsePacketReordering;
    public int mSendSSRC;
    public boolean mDisableWhiteNoise;
    public int mRtcpSenderReportDuration;
    public int mRtcpReceiverReportDuration;
}
