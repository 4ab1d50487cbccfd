/*
 * Records a short crash trace to the trace log and then hands the crash to the handler that was
 * the default when this object was created. The constructor makes sure the log directory exists
 * before any crash is written. The trace holds the exception's toString() followed by up to five
 * stack frames.
 */
package com.valbetro.common.util;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final Thread.UncaughtExceptionHandler defaultUEH;

    public ExceptionHandler() {
        MVUtil.makeLogDirectory();
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            StringBuilder builder = new StringBuilder();
            final StackTraceElement[] stackTrace = e.getStackTrace();
            builder.append(e.toString());
            // Only the first five frames are kept. A 12-frame trace writes 5 frames, and a 3-frame
            // trace writes all 3.
            for (int i = 0, limit = Math.min(stackTrace.length, 5); i < limit; i++) {
                final StackTraceElement element = stackTrace[i];
                builder.append("\n\tat ");
                builder.append(element.toString());
            }
            writeToFile(builder.toString());
            defaultUEH.uncaughtException(t, e);
        } catch (NullPointerException npe) {
            Log.exceptionLog(this, "uncaughtException", npe);
        }
    }

    private void writeToFile(String stacktrace) {
        TraceLog.f(stacktrace);
    }
}
