/*
 * Contract for VPN control: start with a process step and grant flag, stop or restart, resume and
 * pause.
 */
package com.valbetro.mvm.model.vpn;

import com.valbetro.common.site.Site_Base;

public interface VPN_Interface
{
    public void startVPN(Site_Base.PROCESS_STEP processStep, boolean granted);
    public void stopVPN(boolean isRestart);
    public void onResume();
    public void onPause();
}
