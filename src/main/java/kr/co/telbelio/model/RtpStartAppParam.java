/*
 * Holds the codec, port, peer, keep-alive and external-mode settings of one RTP application-data
 * channel as public mutable fields, with no logic, defaults or checks of its own.
 */
package kr.co.telbelio.model;

/**
 * One RTP application-data channel (RtpManager.startRtpApp).
 */
public class RtpStartAppParam {
    public int mCodecType;
    public int mSampleRate;
    public int mPayloadIndex;

    public int mLocalRtpPort;
    public int mLocalRtcpPort;
    public int mPeerRtpPort;
    public int mPeerRtcpPort;
    public String mPeerAddress;
    public int mKeepAliveTimeout;
    public boolean mHolePunchingUse;
    public int mTransportMode;

    public boolean mExternalMode;
    public int mExternalRtp;
    public int mExternalRtcp;
    public boolean mUsePacketReordering;
    public int mRtcpSenderReportDuration;
    public int mRtcpReceiverReportDuration;
}
