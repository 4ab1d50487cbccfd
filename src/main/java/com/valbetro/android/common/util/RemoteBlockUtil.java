/*
 * Watches for remote-control apps through the AppSuit detect service and, when one is reported,
 * shows an alert on the most recent activity whose dismissal exits the app. The singleton keeps
 * the current activity, one detect service built on the first run, and the open dialog. Each run
 * call retargets the activity and calls execute again, and the callback reads mActivity when it
 * fires rather than capturing the caller's activity.
 */
package com.valbetro.android.common.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.valbetro.common.MvApplication;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.base.CustomAlertDialog;
import com.cyvinix.product.appsuit.appsuitextendcore.AppSuitDetectService;
import com.cyvinix.product.appsuit.appsuitextendcore.AppSuitDetectServiceBuilder;
import com.cyvinix.product.appsuit.appsuitextendcore.AppSuitDetectType;

public class RemoteBlockUtil {

    /**
     * Created on the first getInstance call and kept for the process; the null check takes no
     * lock.
     */
    private static RemoteBlockUtil instance = null;

    public static RemoteBlockUtil getInstance() {
        if (instance == null)
            instance = new RemoteBlockUtil();
        return instance;
    }

    private RemoteBlockUtil() {
    }

    /**
     * Replaced on every accepted run call, so a detection callback always alerts on the latest
     * activity passed in.
     */
    private A000_BaseActivity mActivity;
    private AppSuitDetectService mRemoteBlockService;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so repeated detections don't stack dialogs and so a dialog from an earlier activity can
     * be closed.
     */
    private CustomAlertDialog mRemoteDetectDialog;

    /**
     * Returns without changing any state when the feature flag is off or the activity is null or
     * finishing.
     */
    public void run(A000_BaseActivity activity) {
        if (!SiteOptions.App.REMOTE_BLOCK)
            return;

        if (activity == null || activity.isFinishing())
            return;

        // a dialog left open on a previous activity is closed
        if (mActivity != activity && mRemoteDetectDialog != null && mRemoteDetectDialog.isShowing()) {
            mRemoteDetectDialog.dismiss();
            mRemoteDetectDialog = null;
        }

        mActivity = activity;

        // Built only once; later runs reuse it with the same REMOTE type and 5000 interval.
        if (mRemoteBlockService == null) {
            mRemoteBlockService = new AppSuitDetectServiceBuilder()
                    .addDetectType(AppSuitDetectType.REMOTE)
                    .setDetectInterval(5000)
                    .build();
        }

        mRemoteBlockService.execute(
                (Application) activity.getApplicationContext(),
                ((appSuitDetectType, s) -> {
                    mActivity.logD("REMOTE_BLOCK appSuitDetectType = " + appSuitDetectType + ", str = " + s + ", myInstance = " + mActivity.getLocalClassName());

                    // Checked once before posting and again on the UI thread, because the activity
                    // can finish between the two.
                    if (mActivity.isFinishing()) {
                        return;
                    }

                    mActivity.runOnUiThread(() -> {
                        if (mActivity.isFinishing()) {
                            return;
                        }

                        // While a dialog is showing, further detections are ignored.
                        if (mRemoteDetectDialog != null && mRemoteDetectDialog.isShowing()) {
                            return;
                        }

                        String msg = "고객님 휴대폰에 원격제어앱이 실행 중입니다. 최근 원격제어앱을 이용한 금융사기가 발생하고 있으니, 안전한 금융거래를 위해 원격제어 앱을 종료하시거나, 휴대폰을 재시작 하신 후 "
                                + MvApplication.getInstance().getApplicationName() + " 앱을 이용해주시기 바랍니다.\n("+ s + ")";
                        // The message asks the user to close the remote-control app or restart the
                        // phone, and appends the app name and the detector's string.
                        mRemoteDetectDialog = mActivity.showBaseAlertDialog(
                                msg,
                                dialog -> mActivity.ExitApp(),
                                null);
                    });
                })
        );
    }

}
