package com.valbetro.mvlib.model;

/**
 * Settings of the conference video mixer (MvLibParam.mVideoMixerParam), passed to
 * RtpManager.createVideoMixer. The image paths are the pictures shown in place of a user's video.
 */
public class VideoMixerParam {
    public int mFrameRate = 15;
    /** ARGB colour of the mixer background. */
    public int mBgColor = 0xFF000000;
    public boolean mDisableLeftVideoMode = false;
    public String mBgFilePath;
    public String mNoCamFilePath;
    public String mStopCampFilePath;
    public String mAppBgCamFilePath;
}
