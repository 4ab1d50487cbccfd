/*
 * Holds a process-wide singleton that owns at most one site module at a time. Each factory method
 * replaces the current module, and lifecycle calls are forwarded to it only after one has been
 * created.
 */
package com.valbetro.mvm.manager;

import android.content.Intent;

import com.valbetro.common.site.Site_Base;
import com.valbetro.common.site.Site_Eugenefnvc;
import com.valbetro.common.site.Site_KoreaPower;
import com.valbetro.mvm.activity.A000_BaseActivity;

/**
 *  Site_Base 객체를 관리한다.
 */
public class InstanceManager {

    protected static InstanceManager _instance;

    /**
     * Lets a caller install its own instance, since getInstance creates a default only when none
     * is set.
     */
    public static void setInstance(InstanceManager aInstance)
    {
        _instance = aInstance;
    }

    public static InstanceManager getInstance()    {
        if(_instance == null)        {
            setInstance(new InstanceManager());;
        }
        return _instance;
    }


    /**
     * Module from the most recent factory call; null until one runs.
     */
    protected Site_Base mModule;


    /**
     * Replaces any earlier module; the result is typed Object, so callers cast it.
     */
    public Object new_Site_Eugenefnvc(A000_BaseActivity act, Site_Base.CheckListener chkListener)
    {
        mModule = new Site_Eugenefnvc(act, chkListener);
        return mModule;
    }

    public Object new_Site_KoreaPower(A000_BaseActivity act, Site_Base.CheckListener chkListener, Site_Base.PROCESS_STEP processStep)
    {
        mModule = new Site_KoreaPower(act, chkListener, processStep);
        return mModule;
    }

    public Site_Base getModuleInstance() {
        return mModule;
    }
    /**
     * Each forwarder does nothing while no module exists.
     */
    public void ExitApp() {     if(mModule != null) mModule.ExitApp(); }
    public void onPause() {     if(mModule != null) mModule.onPause(); }
    public void onResume() { if(mModule != null) mModule.onResume(); }
    public void onStop() {  if(mModule != null) mModule.onStop(); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  if(mModule != null) mModule.onActivityResult(requestCode, resultCode, data); }


    /**
     * Always returns null.
     */
    public Object get_Module_VPN_Instance() {
        return null;
    }
}
