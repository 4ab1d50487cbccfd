package kr.co.telbelio.model;

import android.widget.RelativeLayout;

/**
 * One RTP video channel (RtpManager.startRtpVideo). mParent receives the channel's video view; null
 * starts the channel without one.
 */
public class RtpStartVideoParam {
    public int mCodecType;
    public int mClockRate;
    public int mPayloadIndex;
    public int mPacketizationMode;
    public int mH264PacketType;
    public boolean mSearchKeyFrameInPacketLoss;
    public int mGopPeriod;
    public int mBitrate;
    public String mSpropParameterSets;
    /** Encode at the input (capture) size. */
    public boolean mEncInputSize;
    public int mKeyFrameRequestInterval;

    public int mLocalRtpPort;
    public int mLocalRtcpPort;
    public int mPeerRtpPort;
    public int mPeerRtcpPort;
    public String mPeerAddress;
    public int mKeepAliveTimeout;
    public boolean mHolePunching;
    public int mTransportMode;

    public boolean mExternalMode;
    public int mExternalRtp;
    public int mExternalRtcp;
    public boolean mUsePacketReordering;
    public int mRtcpSenderReportDuration;
    public int mRtcpReceiverReportDuration;

    public boolean mEnableEnc = true;
    public boolean mEnableDec = true;
    public boolean mPauseEnc;
    public boolean mPauseDec;

    public RelativeLayout mParent;
    /** Fill the parent instead of keeping the decoded ratio. */
    public boolean mRendererFullScreen;
}
