/*
 * Wraps the V3 Mobile Plus control singleton for the app. The constructor reads the license key
 * from site options. When the key is present, it runs an initial control call and then either
 * starts the service or shows an install prompt. The single instance keeps the latest base
 * activity so that Toasts and dialogs appear over it. When the key is empty, v3Interface stays
 * null, and stopV3MobilePlus and startCompleteListener only log and return.
 */
package com.valbetro.android.common.util.V3;

import android.widget.Toast;

import com.valbetro.common.callback.CheckListener;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.base.CustomAlertDialog;

import org.apache.commons.lang3.StringUtils;

public class V3Controller {

    private static final String TAG = "SHMV_V3";

    /**
     * Created on the first getInstance call. When a license key is set, the activity passed then
     * must be non-null, because the constructor reads its application context.
     */
    private static V3Controller instance = null;
    /**
     * Each call with a non-null activity replaces the activity kept for Toasts and dialogs. Creation
     * here is not synchronized.
     */
    public static V3Controller getInstance(A000_BaseActivity activity) {
        if (instance == null) instance = new V3Controller(activity);
        else if (activity != null && instance.v3Interface != null) instance.mActivity = activity;

        return instance;
    }

    private V3Controller(A000_BaseActivity activity) {
        // An empty or null key returns before mActivity is assigned, so mActivity stays null as
        // well as v3Interface.
        if (StringUtils.isEmpty(SiteOptions.App.V3_LICENSE_KEY)) {
            v3Interface = null;
            return;
        }

        mActivity = activity;
        v3Interface = V3Interface.getInstance(activity.getApplicationContext());

        // This first call registers the result listener and checks the patch version. V3Interface
        // treats 101 as not installed; here it leads to a confirm dialog whose OK starts the
        // install path. Any other result calls startV3MobilePlus directly.
        int result = v3Interface.RmCtlV3MobilePlus(SiteOptions.App.V3_LICENSE_KEY);
        if (result == 101) {
            showErrorMessage(result);
        } else {
            v3Interface.startV3MobilePlus(SiteOptions.App.V3_LICENSE_KEY);
        }
    }

    public void stopV3MobilePlus() {
        if (v3Interface == null) return;

        // The stop request is sent only while the service reports running. A nonzero return is
        // logged as an error but never shown to the user.
        if (v3Interface.isRunV3MobilePlus()) {
            int ret = v3Interface.stopV3MobilePlus();
            com.valbetro.android.common.util.Log.d(TAG, "stop ret = " + ret);
            if (ret != 0) {
                com.valbetro.android.common.util.Log.e(TAG, "stop error.. " + ret);
            }
        } else {
            com.valbetro.android.common.util.Log.e(TAG, "not running..");
        }
    }

    public void startCompleteListener(CheckListener listener) {
        if (v3Interface == null) {
            com.valbetro.android.common.util.Log.e(TAG, "startCompleteListener: v3Interface == null");
            return;
        }

        // When the service is already running, the listener is completed at once after a Toast.
        // Otherwise it is stored and fired later by V3Interface when the start or install callback
        // arrives.
        if (v3Interface.isRunV3MobilePlus()) {
            com.valbetro.android.common.util.Log.e(TAG, "startCompleteListener: isRunV3MobilePlus");
            Toast.makeText(mActivity, "V3 Mobile Plus 가 실행 중입니다.", Toast.LENGTH_LONG).show();
            listener.done();
        } else {
            v3Interface.startCompleteListener(listener);
        }
    }

    /**
     * Builds a dialog whose OK button reruns startV3MobilePlus. Result 101 replaces the generic
     * text with an install notice; any other code, e.g. 107, shows "V3 Error (107)".
     */
    public void showErrorMessage(int result) {
        CustomAlertDialog confirm;
        confirm = new CustomAlertDialog(mActivity, true);
        confirm.setOkListener(dialog -> v3Interface.startV3MobilePlus(SiteOptions.App.V3_LICENSE_KEY));
        String msg = "V3 Error (" + result + ")";
        if (result == 101) {
            msg = "필수 보안프로그램(V3) 설치를 위하여 다운로드 페이지로 이동합니다.";
        }
        confirm.show(msg);
    }

    /**
     *  <pre>
     *      1. 멤버필드
     *  </pre>
     */

    private A000_BaseActivity mActivity;

    /**
     * Null when no license key is configured; the guards in stopV3MobilePlus and
     * startCompleteListener check it.
     */
    private final V3Interface v3Interface;

}
