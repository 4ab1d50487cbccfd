/*
 * Generic callback that delivers an Integer code together with typed data.
 */
package com.valbetro.common.callback;

public interface CommonCallback<T> {
    void done(Integer code, T data);
}
