package com.ahnlab.v3mobileplus.interfaces;

import android.content.Context;

/**
 * Stand-in for the control class of the AhnLab V3 Mobile Plus SDK (a vendor library that no
 * registry serves). Only sites with a V3 licence key use it, and this build has none. It holds no
 * key: the V3 app is never installed here, so every start or stop request answers 101 (not
 * installed), nothing runs, and no callback is ever made.
 */
public class V3MobilePlusCtl {

    /** The "not installed" answer the callers check. */
    private static final int NOT_INSTALLED = 101;

    private static V3MobilePlusCtl instance;

    private V3MobilePlusResultListener mListener;

    private V3MobilePlusCtl() {
    }

    public static synchronized V3MobilePlusCtl getInstance(Context context) {
        if (instance == null) {
            instance = new V3MobilePlusCtl();
        }
        return instance;
    }

    public void registerResultListener(V3MobilePlusResultListener listener) {
        mListener = listener;
    }

    public void unRegisterResultListener(V3MobilePlusResultListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /** Nothing is installed, so there is no patch to check. */
    public void checkV3MPatchVersion() {
    }

    /** Start (1) or stop (2): not installed either way. */
    public int RmCtlV3MobilePlus(int command, String licenseKey) {
        return NOT_INSTALLED;
    }

    /** There is no store to open here; the install never completes. */
    public void startProductMarketInstaller() {
    }

    public boolean isV3MobileRunning(String licenseKey) {
        return false;
    }
}
