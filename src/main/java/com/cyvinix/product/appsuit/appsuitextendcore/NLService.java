/*
 * Notification listener that logs the package name of each posted notification and ignores
 * removals.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NLService extends NotificationListenerService {

    public NLService() {
        super();
        // getActiveNotifications is called while the service is still being constructed. Any
        // failure is caught and logged as a warning, so construction never fails on it.
        try {
            StatusBarNotification[] notification = this.getActiveNotifications();
            for (StatusBarNotification not : notification) {
                Log.v("NOTIFICATION_SERVICE", not.getPackageName());
            }
        } catch (Throwable e) {
            Log.w("NOTIFICATION_SERVICE", e.toString());
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Verbose level only, under the same tag as the constructor's output.
        Log.v("NOTIFICATION_SERVICE", sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
