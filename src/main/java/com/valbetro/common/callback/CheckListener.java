/*
 * Callback with no arguments, signalling only that a check finished.
 */
package com.valbetro.common.callback;

public interface CheckListener {
    void done();
}
