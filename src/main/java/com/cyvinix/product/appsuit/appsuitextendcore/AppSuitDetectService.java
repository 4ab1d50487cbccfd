/*
 * Polls in the background for remote-type activity and reports the first hit to a caller-supplied
 * handler. A caller enables checks with addDetectType, may set the poll interval, then calls
 * execute. execute checks the package against LicenseManager and starts an AsyncTask that calls
 * the native init_ and runs the enabled checks in a loop, sleeping between rounds. Class, method
 * and field names used by reflection are built at runtime from bytes returned by the native
 * getOffset and decoded by x. The task and the running flag are static, so every instance shares
 * them.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppSuitDetectService {

    static {
        // Catching Error keeps class loading alive when the library is missing; native calls then
        // throw Error, which the callers below catch.
        try {
            System.loadLibrary("appsuit-extend");
        } catch (Error e) {
        }
    }

    /**
     * Static, so a second execute replaces the reference and cancel reaches only the latest task.
     */
    private static AsyncTask<Void, Void, Boolean> task;
    /**
     * Set only by the Application overload of execute, and required by cancel.
     */
    private static boolean isRunning = false;
    /**
     * Milliseconds to sleep between polling rounds.
     */
    private int interval = 1000;
    /**
     * Once true, the display-based reports in detectRemote are suppressed until resetStatus clears
     * it.
     */
    private boolean detected = false;
    /**
     * Bitmask of AppSuitDetectType values; 0 means no check runs, so the loop only sleeps.
     */
    private int detect_flags = 0;

    protected AppSuitDetectService() {
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void resetStatus() {
        this.detected = false;
    }

    /**
     * XOR with 0xFF gives 255 - var for 0..255, e.g. y(0) = 255 and y(3) = 252.
     */
    public static int y(int var) {
        return var ^ 0xFF;
    }

    // XOR-decodes the bytes in place and returns them as a string
    public static String x(byte[] byteArr) {
        // The compound assignment keeps only the low byte, so index i is XORed with 0xFF - (i mod
        // 256). The array is changed in place, so decoding the same array twice restores the
        // input.
        for (int i = 0; i < byteArr.length; i++) {
            byteArr[i] ^= y(i);
        }
        return new String(byteArr);
    }

    private native byte[] getOffset(int id);

    /**
     * Runs one round of REMOTE checks and returns true right after reporting. Any Exception prints
     * a stack trace and gives false, and other Throwables give false silently.
     */
    private boolean detectRemote(Context appC, AppSuitOnDetectHandler handler) {
        try {
            Method getSystemServiceMethod = Class.forName(
                    x(getOffset(125425))).getDeclaredMethod(x(getOffset(3652362)), new Class[]{String.class});
            Field field = Class.forName(
                    x(getOffset(125425))).getDeclaredField(x(getOffset(34265)));
            // Reading with a null receiver means a static field; its value is the name passed to
            // the context's service lookup.
            String dsName = (String) field.get(null);
            Object displayManager = getSystemServiceMethod.invoke(appC, dsName);
            Method getDisplaysMethod = Class.forName(
                    x(getOffset(456456))).getDeclaredMethod(x(getOffset(3737346)));
            Method getOwnerPackageNameMethod = Class.forName(
                    x(getOffset(256235))).getDeclaredMethod(x(getOffset(572235)));
            Object[] displays = (Object[]) getDisplaysMethod.invoke(displayManager);
            List<PackageInfo> packages = appC.getPackageManager().getInstalledPackages(0);

            for (PackageInfo pi : packages) {
                // The native filter decides which packages count; the rest are skipped without a
                // lookup.
                if (!isNeedCheckPackage(pi.packageName)) continue;

                // A package removed after listing throws NameNotFoundException here, which ends
                // the whole round with false.
                ApplicationInfo aInfo = appC.getPackageManager().getApplicationInfo(pi.packageName, PackageManager.GET_META_DATA);
                // This report does not set detected, so the same package can be reported again on
                // a later execute.
                if (aInfo != null && checkIsRunningUid(aInfo.uid) > 0) {
                    handler.onDetect(AppSuitDetectType.REMOTE, pi.packageName);
                    return true;
                }
            }

            for (Object d : displays) {
                int ret = 0;
                // With the native library missing, ret stays 0 and the owner-package check below
                // still runs.
                try {
                    ret = detect(appC, AppSuitDetectType.REMOTE.getValue(), d);
                } catch (Error e) {
                }
                if (!detected && ret == 1) {
                    detected = true;
                    handler.onDetect(AppSuitDetectType.REMOTE, "displayService");
                    return true;
                }

                String packageName = (String) getOwnerPackageNameMethod.invoke(d);
                if (packageName != null && isNeedCheckPackage(packageName) && !detected) {
                    detected = true;
                    handler.onDetect(AppSuitDetectType.REMOTE, packageName);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Throws RuntimeException for an unlisted package. On API 17 or lower it returns without
     * starting anything. It does not set isRunning.
     */
    public void execute(Context applicationContext, Executor executor, AppSuitOnDetectHandler handler) {
//        Check Registered License
        if (!LicenseManager.isAllowedLicense(applicationContext.getPackageName())) {
            throw new RuntimeException(applicationContext.getPackageName() + " is not registered package!");
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    init_(applicationContext);
                } catch (Error e) {
                }

                while (true) {
                    try {
                        boolean res = false;
                        // REMOTE is checked before REMOTE_NOTIFICATION. A hit returns TRUE
                        // straight away, so release_ below runs only when the loop is left by
                        // break.
                        if (hasDetectType(AppSuitDetectType.REMOTE))
                            res = detectRemote(applicationContext, handler);

                        if (res) return res;

                        if (hasDetectType(AppSuitDetectType.REMOTE_NOTIFICATION))
                            res = detectRemoteNotification(applicationContext, handler);

                        if (res) return res;

                        // cancel(true) interrupts this sleep; the InterruptedException is caught
                        // below, breaks the loop, and release_ runs.
                        Thread.sleep(interval);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        break;
                    }
                }
                try {
                    release_(applicationContext);
                } catch (Error e) {
                }
                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(executor);
    }


    private boolean detectRemoteNotification(Context applicationContext, AppSuitOnDetectHandler handler) {
        return false;
    }

    public void startNotificationSettingActivity(Context applicationContext, boolean startForce) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-Activity
        // context.
        if (startForce || !isNotiPermissionAllowed(applicationContext)) {
            Intent notificationIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(notificationIntent);
        }
    }

    public void startNotificationSettingActivity(Context applicationContext) {
        this.startNotificationSettingActivity(applicationContext, false);
    }

    /**
     * True only when this app's own package is among the enabled notification listeners.
     */
    public boolean isNotiPermissionAllowed(Context applicationContext) {
        Set<String> notificationListenerString = NotificationManagerCompat.getEnabledListenerPackages(applicationContext);
        String packageName = applicationContext.getPackageName();

        for (String notificationListenerPackageName : notificationListenerString) {
            if (packageName != null && packageName.equals(notificationListenerPackageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * execute function - execute basic function
     *
     * @param applicationContext (Application Context<android.app.Application>)
     * @param handler            (If detected any threats, execute callback blocks)
     */
    public void execute(Application applicationContext, AppSuitOnDetectHandler handler) {
        // The single thread runs just this task. shutdown after submission lets it finish but
        // accepts no further work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.execute(applicationContext, executor, handler);
        executor.shutdown();
        // Also set when the inner execute returned early on an old API level; cancel then finds no
        // task and only clears the flag.
        isRunning = true;
    }

    public void cancel() throws Exception {
        if (!isRunning) {
            throw new Exception("Service is not running!");
        }
        // Passing true interrupts the worker thread, which ends the loop through its catch.
        if (task != null) task.cancel(true);
        isRunning = false;
    }

    public void addDetectType(AppSuitDetectType type) {
        // OR adds the bit, so repeats are harmless, e.g. REMOTE (1) then REMOTE_NOTIFICATION (2)
        // gives 3.
        this.detect_flags |= type.getValue();
    }

    private boolean hasDetectType(AppSuitDetectType type) {
        // With flags 3, REMOTE gives 3 & 1 = 1, so true; DEBUG gives 3 & 4 = 0, so false.
        return (this.detect_flags & type.getValue()) != 0;
    }

    public native void init_(Object applicationContext);

    public native void release_(Object applicationContext);

    /**
     * detectRemote treats a result of 1 as a detection and any other value as none.
     */
    public native int detect(Context applicationContext, int type, Object object);

    public native int checkIsRunningUid(int uid);

    public native boolean isNeedCheckPackage(String packageName);
}
