/*
 * Site variant that keeps its own copies of the activity and listener, hiding the base fields, and
 * runs an empty Init_mGuard hook during construction.
 */
package com.valbetro.common.site;

import com.valbetro.mvm.activity.A000_BaseActivity;

public class Site_Eugenefnvc extends Site_Base {
    public A000_BaseActivity mActivity;
    protected CheckListener mListener;
    public Site_Eugenefnvc(A000_BaseActivity act, CheckListener checkListener) {
        super(act, checkListener);
        mActivity = act;
        mListener = checkListener;
        Init_mGuard();
    }

    public void Init_mGuard() {}
}
