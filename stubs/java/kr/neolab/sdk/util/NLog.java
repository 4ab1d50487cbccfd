package kr.neolab.sdk.util;

import android.util.Log;

/**
 * Stand-in for the NeoLAB pen SDK's logger (the SDK is not served by any registry): writes to
 * android.util.Log, under the tag "NLog" when no tag is given.
 */
public class NLog {

    private static final String TAG = "NLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
