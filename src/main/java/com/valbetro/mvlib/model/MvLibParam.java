package com.valbetro.mvlib.model;

import android.widget.RelativeLayout;

/**
 * Parameters of one open, join or close request. MvLibManager keeps the last one and reads the
 * media fields from it when the RTP side starts after a successful join.
 */
public class MvLibParam {
    // user and conference
    public String mUserID;
    public String mUserName;
    public String mPasswd;
    public String mConfCode;
    public int mCpsIndex;
    public int mAuthenticode;
    public int mGroupCode;
    public int mDepartNo;
    public String mLangType;
    public int mUserType;
    public boolean mForceBanish = false;
    public boolean mIsReconnect = false;
    public boolean mUseSecondIP = false;
    public String mOptions;

    // camera and encoder
    public int mCaptureWidth;
    public int mCaptureHeight;
    public int mFrameRate;
    public int mBitrate;
    public int mEncWidth;
    public int mEncHeight;
    public boolean mFixEncVideoSize = false;
    public boolean mFrontCamUse = true;
    public boolean mPreviewMirror = true;
    public boolean mPreviewFullScreen = false;

    // views
    public RelativeLayout mLocalViewParent;
    public RelativeLayout mPeerViewParent;
    public RelativeLayout mMediaViewParent;
    public boolean mPeerViewFullScreen = false;
    public boolean mMediaViewFullScreen = false;
    public VideoMixerParam mVideoMixerParam = new VideoMixerParam();

    // audio
    /** No RTP side at all is started after the join when set. */
    public boolean mNoRtp = false;
    public boolean mUseEchoCancel = true;
    public boolean mUseNativeAudio = true;
    public boolean mUseVoiceCallMode = false;
    public boolean mPauseStartMic = false;
    public boolean mPauseStartSpk = false;
    public boolean mDisableWhiteNoise = false;
}
