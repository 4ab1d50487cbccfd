package com.valbetro.mvlib.model;

/**
 * Open (create) a conference; mIsJoin also joins it.
 */
public class MvLibOpenParam extends MvLibParam {
    public String mTitle;
    public boolean mIsJoin = false;
    public int mTemplateNumber;
    /** Refuse a second login of the same user. */
    public boolean mBanDup = false;
}
