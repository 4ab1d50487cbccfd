/*
 * Adapts the V3 Mobile Plus control object to the app and receives its result callbacks. One
 * instance is created lazily. It holds the control object, the license key from the last start
 * call, and one pending CheckListener. Both start methods register this instance for callbacks,
 * check the patch version and send control code 1; stopV3MobilePlus sends control code 2 with the
 * stored key and unregisters. OnV3MobilePlusStarted and OnInstallCompleted both call done on the
 * pending listener, so it must be set before those callbacks arrive.
 */
package com.valbetro.android.common.util.V3;

import android.content.Context;

import com.ahnlab.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.ahnlab.v3mobileplus.interfaces.V3MobilePlusResultListener;
import com.valbetro.common.callback.CheckListener;

public class V3Interface implements V3MobilePlusResultListener {

    private static V3Interface instance = null;

    private static Context mCtx = null;
    private V3MobilePlusCtl mV3MPlusCtl = null;
    /**
     * Set by startV3MobilePlus and RmCtlV3MobilePlus. Until one of them runs, null is passed to
     * isV3MobileRunning and to the stop call.
     */
    private String mLicenseKey = null;
    /**
     * Holds a single listener. A later startCompleteListener call replaces it, and it is never
     * cleared, so each start or install callback calls done on the same listener again.
     */
    private CheckListener mStartCompleteListener;

    private String TAG = "V3Interface";

    private V3Interface(Context aCtx) {
        mCtx = aCtx;
        mV3MPlusCtl = V3MobilePlusCtl.getInstance(aCtx);
    }

    public static V3Interface getInstance(Context aCtx) {
        if (instance == null) {
            // Double-checked creation: only the first caller's context is used, and contexts
            // passed later are ignored.
            synchronized (V3Interface.class) {
                if (instance == null) {
                    instance = new V3Interface(aCtx);
                }
            }
        }
        return instance;
    }

    public int startV3MobilePlus(String aLicenseKey) {
        // Returns -1 without storing the key when there is no control object.
        if (mV3MPlusCtl == null) {
            return -1;
        }

        mLicenseKey = aLicenseKey;

        // Registers the singleton, which is this object once created, so results reach
        // OnV3MobilePlusStarted and OnInstallCompleted.
        mV3MPlusCtl.registerResultListener(instance);

        mV3MPlusCtl.checkV3MPatchVersion();

        int ret = mV3MPlusCtl.RmCtlV3MobilePlus(1, mLicenseKey);

        // 101: not installed, 107: update needed
        if (101 == ret) {
            // Both codes open the installer. When installation finishes, OnInstallCompleted sends
            // control code 1 again.
            mV3MPlusCtl.startProductMarketInstaller();
        }
        else if (107 == ret) {
            mV3MPlusCtl.startProductMarketInstaller();
        }

        return ret;
    }

    public int stopV3MobilePlus() {
        int ret = -1;
        if (mV3MPlusCtl != null) {
            // Uses the key stored by the last start call. Unregistering afterwards stops later
            // start or install callbacks from reaching this object.
            ret = mV3MPlusCtl.RmCtlV3MobilePlus(2, mLicenseKey);

            mV3MPlusCtl.unRegisterResultListener(this);
        }

        return ret;
    }

    public boolean isRunV3MobilePlus() {
        if (mV3MPlusCtl == null) {
            return false;
        }

        return mV3MPlusCtl.isV3MobileRunning(mLicenseKey);
    }

    @Override
    public void OnInstallCompleted() {
        com.valbetro.android.common.util.Log.e(TAG, "OnInstallCompleted: begin" );
        if (mV3MPlusCtl != null) {
            com.valbetro.android.common.util.Log.e(TAG, "OnInstallCompleted: RmCtlV3MobilePlus" );
            // After installation, control code 1 is sent again with the stored key and its result
            // is ignored; then the pending listener is completed.
            mV3MPlusCtl.RmCtlV3MobilePlus(1, mLicenseKey);

            if (mStartCompleteListener != null) {
                com.valbetro.android.common.util.Log.e(TAG, "OnInstallCompleted: done" );
                mStartCompleteListener.done();
            } else {
                com.valbetro.android.common.util.Log.e(TAG, "OnInstallCompleted: mStartCompleteListener == null" );
            }
        }
        com.valbetro.android.common.util.Log.e(TAG, "OnInstallCompleted: end" );
    }

    @Override
    public void OnV3MobilePlusStarted() {
        com.valbetro.android.common.util.Log.e(TAG, "OnV3MobilePlusStarted: begin" );
        if (mStartCompleteListener != null) {
            com.valbetro.android.common.util.Log.e(TAG, "OnV3MobilePlusStarted: done" );
            mStartCompleteListener.done();
        } else {
            com.valbetro.android.common.util.Log.e(TAG, "OnV3MobilePlusStarted: mStartCompleteListener == null" );
        }
        com.valbetro.android.common.util.Log.e(TAG, "OnV3MobilePlusStarted: end" );
    }

    @Override
    public void OnPatchState(boolean aPatchState) {
        // A false patch state is ignored.
        if (aPatchState) {
            // V3 패치 시작
            com.valbetro.android.common.util.Log.e(TAG, "OnPatchState: true" );
        }
    }

    public void startCompleteListener(CheckListener listener) {
        // Only stores the listener; nothing fires until a start or install callback arrives.
        mStartCompleteListener = listener;
    }

    /**
     * Matches startV3MobilePlus up to the control call but never opens the installer. The caller
     * decides what to do with a code such as 101.
     */
    public int RmCtlV3MobilePlus(String aLicenseKey) {
        com.valbetro.android.common.util.Log.e(TAG, "RmCtlV3MobilePlus: begin" );
        if (mV3MPlusCtl == null) {
            com.valbetro.android.common.util.Log.e(TAG, "RmCtlV3MobilePlus: null == mV3MPlusCtl" );
            return -1;
        }

        mLicenseKey = aLicenseKey;

        mV3MPlusCtl.registerResultListener(instance);

        com.valbetro.android.common.util.Log.e(TAG, "RmCtlV3MobilePlus: registerResultListener" );

        mV3MPlusCtl.checkV3MPatchVersion();

        int ret = mV3MPlusCtl.RmCtlV3MobilePlus(1, mLicenseKey);

        com.valbetro.android.common.util.Log.e(TAG, "RmCtlV3MobilePlus: ret == " + ret );
        return ret;
    }

}
