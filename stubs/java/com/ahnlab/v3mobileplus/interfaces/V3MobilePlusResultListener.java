package com.ahnlab.v3mobileplus.interfaces;

/**
 * Stand-in for the result listener of the AhnLab V3 Mobile Plus SDK (a vendor library that no
 * registry serves). Only the callbacks the app implements.
 */
public interface V3MobilePlusResultListener {
    void OnInstallCompleted();

    void OnV3MobilePlusStarted();

    void OnPatchState(boolean aPatchState);
}
