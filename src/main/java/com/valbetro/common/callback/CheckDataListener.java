/*
 * Callback that hands one untyped result object back once a check finishes.
 */
package com.valbetro.common.callback;

public interface CheckDataListener {
    void done(Object arg);
}
