/*
 * Formats log messages, filters them through a six-bit level mask, sends them to Log under one tag
 * and appends each with a timestamp to a log file. The public t/d/i/w/e/f/lib methods build text
 * with makeLogMsg, and most pass it to the synchronized log method; lib(int, String) passes its
 * message unformatted. On the first write, log calls setFileName, which creates the file, resets
 * the mask to 31 (dropping TRACE), and writes a start banner through i. Until then the mask is 63,
 * so every level passes.
 */
package com.valbetro.android.common.util;

import android.os.Build;
import android.view.View;

import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.setting.LogFileManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class TraceLog {

    private static final String TAG = "T_SHMV";

    // log type
    private static final String TRACE = "TRACE";
    private static final String DEBUG = "DEBUG";
    /**
     * INFO and WARN carry a trailing space so all six labels are five characters and the "[type]"
     * column lines up; the values also serve as switch labels in log and must stay distinct.
     */
    private static final String INFO = "INFO ";
    private static final String WARN = "WARN ";
    private static final String ERROR = "ERROR";
    private static final String FATAL = "FATAL";

    // level bits: TRACE 0x20, DEBUG 0x10, INFO 0x08, WARN 0x04, ERROR 0x02, FATAL 0x01
    private static int mLogLevel = 0b111111; // level 은 63, default 는 전부 찍힘

    /**
     * Logs at the highest set bit only: level 0x0C (INFO|WARN) logs as INFO, and level 0 logs
     * nothing. The text skips makeLogMsg.
     */
    public static void lib(int level, String msg) {
        if (0x20 == (level & 0x20)) log(TRACE, msg);
        else if (0x10 == (level & 0x10)) log(DEBUG, msg);
        else if (0x08 == (level & 0x08)) log(INFO, msg);
        else if (0x04 == (level & 0x04)) log(WARN, msg);
        else if (0x02 == (level & 0x02)) log(ERROR, msg);
        else if (0x01 == (level & 0x01)) log(FATAL, msg);
    }

    /**
     * Prefixed with "MV_MSG : " and the caller's method name; String.valueOf turns a null obj into
     * "null".
     */
    public static void lib(Object obj) {
        final String msg = makeLogMsg(getLibMethodName(), LogEventType.MV_MSG, String.valueOf(obj));

        if (0x10 == (mLogLevel & 0x10)) log(DEBUG, msg);
    }

    public static void lib(String msg) {
        msg = makeLogMsg(getLibMethodName(), LogEventType.MV_MSG, msg);

        if (0x10 == (mLogLevel & 0x10)) log(DEBUG, msg);
    }

    /**
     * Once setFileName has run, the mask is 31, so TRACE messages are dropped.
     */
    public static void t(String msg) {
        msg = makeLogMsg(null, null, msg);

        log(TRACE, msg);
    }


    /**
     * The event name is the view's id entry name, or empty if the lookup fails.
     */
    public static void d(View view) {
        final String msg = makeLogMsg(getViewName(view),LogEventType.USER,null);
        log(DEBUG, msg);
    }

    public static void d(View view, String msg) {
        msg = makeLogMsg(getViewName(view),LogEventType.USER,msg);

        log(DEBUG, msg);
    }

    public static void d(String eventName) {
        final String msg = makeLogMsg(eventName,LogEventType.USER,null);
        log(DEBUG, msg);
    }

    public static void d(String eventName, String msg) {
        msg = makeLogMsg(eventName,LogEventType.USER,msg);

        log(DEBUG, msg);
    }

    public static void d(String eventName, LogEventType eventType) {


        final String msg = makeLogMsg(eventName, eventType, null);

        log(DEBUG, msg);
    }
    public static void d(String eventName, LogEventType eventType, String msg) {

        msg = makeLogMsg(eventName, eventType, msg);

        log(DEBUG, msg);
    }

    public static void i(String msg) {
        msg = makeLogMsg(null, null, msg);

        log(INFO, msg);
    }

    public static void w(String msg) {
        msg = makeLogMsg(null, null, msg);

        log(WARN, msg);
    }

    /**
     * The stack text is cut to five frames by getStackTrace.
     */
    public static void w(Exception e) {
        final String msg = makeLogMsg(null, null, getStackTrace(e));
        log(WARN, msg);
    }

    public static void w(String msg, Exception e) {
        msg = makeLogMsg(null, null, msg + " : " + getStackTrace(e));
        log(WARN, msg);
    }

    public static void e(String msg) {
        msg = makeLogMsg(null, null, msg);

        log(ERROR, msg);
    }

    public static void e(Exception e) {
        final String msg = makeLogMsg(null, null, getStackTrace(e));
        log(ERROR, msg);
    }

    public static void e(String msg, Exception e) {
        msg = makeLogMsg(null, null, msg + " : " + getStackTrace(e));
        log(ERROR, msg);
    }

    public static void f(String msg) {
        msg = makeLogMsg(null, null, msg);

        log(FATAL, msg);
    }

    public static void f(Exception e) {
        final String msg = makeLogMsg(null, null, getStackTrace(e));
        log(FATAL, msg);
    }

    public static void f(String msg, Exception e) {
        msg = makeLogMsg(null, null, msg + " : " + getStackTrace(e));
        log(FATAL, msg);
    }


    /**
     * Synchronized so concurrent appends to the file do not interleave. A level rejected by the
     * mask returns before the file write.
     */
    private static synchronized void log(String type, String msg) {

        if (SiteOptions.App.DO_NOT_LOG)
            return;

        switch (type) {
            case TRACE:
                if (0x20 != (mLogLevel & 0x20)) return;
                Log.d(TAG, msg);
                break;
            case DEBUG:
                if (0x10 != (mLogLevel & 0x10)) return;
                Log.d(TAG, msg);
                break;
            case INFO:
                if (0x08 != (mLogLevel & 0x08)) return;
                Log.i(TAG, msg);
                break;
            case WARN:
                if (0x04 != (mLogLevel & 0x04)) return;
                Log.w(TAG, msg);
                break;
            case ERROR:
                if (0x02 != (mLogLevel & 0x02)) return;
                Log.e(TAG, msg);
                break;
            case FATAL:
                if (0x01 != (mLogLevel & 0x01)) return;
                Log.e(TAG, msg);
                break;
        }


        // setFileName sets LOG_FILE_NAME before writing its banner, so the nested i calls see a
        // name and do not recurse here.
        if (MvConstants.LOG_FILE_NAME == null || MvConstants.LOG_FILE_NAME.isEmpty()) {
            setFileName();
        }

        // A file line reads like "[MM/dd HH:mm:ss.SSS] [INFO ] USER : Caller : BTN_OK : text".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss.SSS");
        String date = sdf.format(new Date());
        String time = stf.format(new Date());

        StringBuffer output = new StringBuffer();
        output.append("[").append(date).append(" ").append(time).append("]");
        output.append(" [").append(type).append("]");
        output.append(" ").append(msg);

        FileWriter fw = null;

        try {
            // Opened in append mode and closed after every message; on failure the line is
            // reported through Log and missing from the file.
            fw = new FileWriter(MvConstants.LOG_FILE_NAME, true);
            fw.write(output.toString());
            fw.write("\n");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "TraceLog FileNotFoundException..");
        } catch (IOException e) {
            Log.e(TAG, "TraceLog error..", e);
        } finally {

            MVUtil.safeClose(fw);
        }
    }


    public static void setFileName() {
        if (SiteOptions.App.DO_NOT_LOG)
            return;

        // The file goes under LOG_PATH, named from the prefix, the current date and ".log".
        String logFileName = LogFileManager.getLogFileName("BODA_AOS_", new Date(), ".log");

        MvConstants.LOG_FILE_NAME = MvConstants.LOG_PATH + File.separator + logFileName;

        MVUtil.makeLogDirectory();

        BufferedWriter out = null;

        try {
            // Opening in append mode creates an empty file if it is absent, without truncating an
            // existing one.
            out = new BufferedWriter(new FileWriter(MvConstants.LOG_FILE_NAME, true));
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "setFile Error..");
        } finally {

            MVUtil.safeClose(out);
        }

        // every level except TRACE
        setLevel(31);
        
        // Goes through i and log like any message, so it is dropped if INFO is not in the mask.
        i("==============================");
        i("START\nAPPLICATION name = " + MvApplication.getInstance().getApplicationName()
                + "\nversion = 74.3.19"
                + "\nOS = " + Build.VERSION.SDK_INT
                + "\ndevice = " + Build.MODEL
                + "\nMANUFACTURER = " + Build.MANUFACTURER
                + "\nisUseWifi =" + MVUtil.isUseWifi()
        );
        
    }

    /**
     * Replaces the whole mask. For example, 31 (0b11111) keeps DEBUG through FATAL, and a later
     * setFileName call overwrites any value set here.
     */
    public static void setLevel(int level) {
        mLogLevel = level;
    }

    public enum LogEventType {
        MV_MSG, MV_LIB, TIMER, USER, REST, BRIDGE, SCHEME, BACK, SYSTEM
    }

    /**
     * For example, (btnOk, USER, hi) gives "USER : Caller : BTNOK : hi". MV_MSG leaves out the
     * caller part, and with no type and no name only the message remains.
     */
    private static String makeLogMsg(String eventName, LogEventType eventType, String msg) {

        StringBuffer output = new StringBuffer();

        if (eventType != null) {
            output.append(eventType);
            output.append(" : ");
        }

        if (eventType != null && !eventType.equals(LogEventType.MV_MSG)) {
            output.append(getBeforeStackInfo());
            output.append(" : ");
        }

        if (StringUtils.isNotEmpty(eventName)) {
            output.append(eventName.toUpperCase());
        }

        if (StringUtils.isNotEmpty(msg)) {
            if (eventType != null || StringUtils.isNotEmpty(eventName)) {
                output.append(" : ");
            }
            output.append(msg);
        }
        return output.toString();
    }

    private static String getBeforeStackInfo() {
        // Frame 0 is this method, 1 is makeLogMsg, 2 is the public logging method and 3 is its
        // caller. This holds only when makeLogMsg is called directly from a public method. The
        // simple class name is returned.
        String stackClassName = new Throwable().getStackTrace()[3].getClassName();
        return stackClassName.substring(stackClassName.lastIndexOf('.') + 1);
    }

    private static String getLibMethodName() {
        // Frame 2 is the code that called lib. The name is cut after its first "on":
        // "onPageLoaded" gives "PageLoaded". With no "on", indexOf returns -1 and only the first
        // letter is dropped, so "handle" gives "andle".
        String stackClassName = new Throwable().getStackTrace()[2].getMethodName();
        return MVUtil.camelToSnake(stackClassName.substring(stackClassName.indexOf("on") + 2));
    }

    /**
     * Returns e.toString() plus at most five "at" frames; causes are not included.
     */
    private static String getStackTrace(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        StackTraceElement[] stackTraceElements = e.getStackTrace();

        stringBuilder.append(e.toString());
        // 최대 5단계 까지만
        int count = Math.min(stackTraceElements.length, 5);
        for (int index = 0; index < count; index++) {
            StackTraceElement stackTraceElement = stackTraceElements[index];
            stringBuilder.append("\n\tat ").append(stackTraceElement.toString());
        }

        return stringBuilder.toString();
    }

    private static String getViewName(View view) {
        String name = "";
        try {
            // Takes the entry after the last '/'. A view without a resource id, or a null view,
            // throws here and yields an empty name.
            String resourceName = view.getResources().getResourceName(view.getId());
            name = resourceName.substring(resourceName.lastIndexOf("/") + 1);
        } catch (Exception e) {
            Log.e(TAG,"getViewName error...",e);
        }
        return name;
    }
}
