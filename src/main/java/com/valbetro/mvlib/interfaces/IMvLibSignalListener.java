package com.valbetro.mvlib.interfaces;

/**
 * Offered the first signal the native library reports (MvLib's signal polling thread). The answer
 * is passed back to the library as "handled".
 */
public interface IMvLibSignalListener {
    public boolean CatchSignal(int signo);
}
