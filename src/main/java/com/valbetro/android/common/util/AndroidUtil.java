package com.valbetro.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Device and view helpers.
 */
public class AndroidUtil {

    /** Large and bigger screens count as tablets. */
    public static boolean isTablet(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Widens the view's touch area by the given dp on each side, through its parent's TouchDelegate. */
    public static void expandTouchArea(final View view, final int expandPaddingDp) {
        final View parent = (View) view.getParent();
        parent.post(() -> {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, expandPaddingDp,
                    view.getResources().getDisplayMetrics());
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= px;
            rect.top -= px;
            rect.right += px;
            rect.bottom += px;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
