/*
 * Callback pair that reports whether a check completed or failed.
 */
package com.valbetro.mvm.manager;

interface OnCheckListener {
    void onCheckComplete();
    void onError();
}
