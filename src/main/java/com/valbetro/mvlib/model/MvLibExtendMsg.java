package com.valbetro.mvlib.model;

/**
 * An extended command, sent (MvLib.sendCmdExtend) and received (MvLib.jniOnCmdExtend). The native
 * library reads and writes the fields by name. Either mStrData (mString true) or mBinData carries
 * the payload.
 */
public class MvLibExtendMsg {
    public boolean mExcept;
    public boolean mSave;
    public boolean mString;
    public int mCastType;
    public int mRecvType;
    public int mSendUserIndex;
    public int mExtCMD;
    public String mStrData;
    public byte[] mBinData;
}
