package com.valbetro.common.callback;

import android.graphics.Bitmap;

/**
 * 비트맵 로드 완료 콜백
 */
public interface LoadBitmapSuccessCallback {
    /**
     * Receives the loaded bitmap; this interface defines no failure path.
     */
    public void done(Bitmap bitmap);
}
