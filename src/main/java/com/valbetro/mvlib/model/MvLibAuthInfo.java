package com.valbetro.mvlib.model;

/**
 * One set of user rights, sent to the native library (MvLib.sendAuthInfo), which reads the
 * fields by name. Filled from AuthInfo.createMvLibAuthInfo.
 */
public class MvLibAuthInfo {
    public boolean mAuthHost;
    public boolean mAuthGrant;
    public boolean mAuthControl;
    public boolean mAuthInvite;
    public boolean mAuthOut;
    public boolean mAuthClose;
    public boolean mAuthMode;
    public boolean mAuthShare;
    public boolean mAuthDraw;
    public boolean mAuthEraseAll;
    public boolean mAuthAudio;
    public boolean mAuthChat;
    public boolean mAuthMessage;
    public boolean mAuthRecord;
    public boolean mAuthSave;
    public boolean mAuthChannel;
    public boolean mAuthLayout;
    public boolean mAuthVideoFloat;
    public boolean mAuthOneVideo;
    public boolean mAuthLeftWindow;
    public boolean mAuthFile;
    public boolean mAuthScore;
    public boolean mAuthEndAlarm;
}
