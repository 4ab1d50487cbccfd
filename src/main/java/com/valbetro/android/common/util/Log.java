package com.valbetro.android.common.util;

/**
 * The app's logger: hands each entry on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    /** owner is a class name (String) or the object the exception came from. */
    public static void exceptionLog(Object owner, String method, Throwable tr) {
        String tag = owner instanceof String ? (String) owner
                : owner == null ? "null" : owner.getClass().getSimpleName();
        android.util.Log.e(tag, String.valueOf(method), tr);
    }
}
