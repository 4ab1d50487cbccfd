/*
 * Base for site-specific start-up check sequences, built from a step enum, a map from each step to
 * its ordering index and force flag, and a current step kept in a static field that every instance
 * shares. setStep moves the current step and calls nextStep, which passes that step to trigger. In
 * this base, trigger and the lifecycle hooks do nothing, so subclasses must fill STEP and react to
 * steps. RESULT_CODE values are reported through the nested CheckListener.
 */
package com.valbetro.common.site;

import android.content.Intent;

import com.valbetro.mvm.activity.A000_BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class Site_Base {
    public enum RESULT_CODE {
        ACTIVITY_RESULT_CODE_VPNACTIVITY,
        RESULT_A010_SUCCESS,
        RESULT_A100_SUCCESS,
        RESULT_MDM_LOGIN,
        RESULT_MDM_NOT_LOGIN,
        RESULT_MDM_NOT_INSTALLED,
        RESULT_MDM_LOGIN_REJECT,
        RESULT_APPIRON_SUCCESS,
        RESULT_VACCINE_SUCCESS,
        RESULT_MTRANSKEY_SUCCESS,
        RESULT_MSABER_SUCCESS,
        RESULT_MSABER_FAILED,
        RESULT_VPN_BIND_SERVICE,
        RESULT_VPN_BIND_SERVICE_A010,
        RESULT_VPN_BIND_SERVICE_A100,
        RESULT_VPN_BIND_SERVICE_FAILED,
        RESULT_VPN_EMPTYID,
        RESULT_VPN_SUCCESS,
        RESULT_VPN_FAILED,
        RESULT_VPN_REQUEST_INSTALL,
        RESULT_CHECK_COMPANYID
    }

    public enum PROCESS_STEP {
        STEP_NONE,
        STEP_VACCINE,
        STEP_APPIRON,
        STEP_VPN_A010,
        STEP_A010_SUCCESS,
        STEP_MTRNSKEY,
        STEP_VPN_A100,
        STEP_MDM,
        STEP_MSABER,
        STEP_A100_SUCCESS
    }
    public static class StepInfo {
        public int index;
        public boolean force;
        public StepInfo(int index,boolean isForce){
            this.index = index;
            this.force = isForce;
        }
    }

    public A000_BaseActivity mActivity;
    /**
     * Because this field is static, every instance shares it, and the three-argument constructor
     * overwrites it for all of them.
     */
    protected static PROCESS_STEP checkstep = PROCESS_STEP.STEP_VACCINE;
    protected CheckListener mListener;

    /**
     * This map is empty here, so any step passed to getStepIndex or setStep, and the current step,
     * must be put first; otherwise the lookup throws NullPointerException.
     */
    public Map<PROCESS_STEP, StepInfo> STEP = new HashMap<>();

    public PROCESS_STEP getStep(){
        return checkstep;
    }
    public int getStepIndex(PROCESS_STEP step) {
        return STEP.get(step).index;
    }
    public void setStep(PROCESS_STEP step){
        setStep(step, false);
    }
    /**
     * Non-forced moves only go forward. For example, with the current step at index 3, a request
     * for index 1 is ignored, index 3 is also ignored, and index 5 becomes current and runs.
     * Forced moves skip the ordering check, but only when the current step's StepInfo has force
     * set.
     */
    public void setStep(PROCESS_STEP step, boolean force){
        if(force) {
            if(STEP.get(checkstep).force) {
                checkstep = step;
                nextStep(null);
            }
        }else {
            if(STEP.get(checkstep).index > STEP.get(step).index) {
                return;
            }
            if(checkstep == step) return;
            checkstep = step;
            nextStep(null);
        }
    }
    /**
     * The listener argument is not used; only the current step is passed on to trigger.
     */
    public void nextStep(CheckListener checkListener){
        trigger(checkstep);
    }
    public void trigger(PROCESS_STEP step) {
    }

    public void ExitApp(){};
    public void LogOut(){};

    public interface CheckListener {
        void done(RESULT_CODE code);
    }

    public Site_Base(A000_BaseActivity act, CheckListener checkListener) {
        mListener = checkListener;
        mActivity = act;
    }

    public Site_Base(A000_BaseActivity act, CheckListener checkListener, PROCESS_STEP step) {
        mListener = checkListener;
        mActivity = act;
        checkstep = step;
    }

    public void onPause(){};
    public void onResume(){};
    public void onStop(){};

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
