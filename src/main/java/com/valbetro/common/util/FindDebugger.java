package com.valbetro.common.util;

import android.os.Debug;

import com.valbetro.android.common.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Checks for a debugger attached to the app.
 */
public class FindDebugger {

    private static final String TAG = "FindDebugger";

    /** adb over TCP listens on port 5555 (0x15B3) in an emulator. */
    private static final String ADB_PORT = ":15B3";
    private static final String TCP_LISTEN = "0A";

    /** A Java debugger is attached. */
    public static boolean isBeingDebugged() {
        return Debug.isDebuggerConnected();
    }

    /** A native tracer is attached: TracerPid in /proc/self/status is not 0. */
    public static boolean hasTracerPid() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:"))
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
            }
        } catch (IOException e) {
            Log.exceptionLog(TAG, "hasTracerPid", e);
        } finally {
            MVUtil.safeClose(reader);
        }
        return false;
    }

    /** Something listens on the emulator's adb port (/proc/net/tcp). */
    public static boolean hasAdbInEmulator() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/net/tcp"));
            String line = reader.readLine(); // header
            while ((line = reader.readLine()) != null) {
                String[] items = line.trim().split("\\s+");
                if (items.length > 3 && items[1].endsWith(ADB_PORT) && TCP_LISTEN.equals(items[3]))
                    return true;
            }
        } catch (IOException e) {
            Log.exceptionLog(TAG, "hasAdbInEmulator", e);
        } finally {
            MVUtil.safeClose(reader);
        }
        return false;
    }
}
