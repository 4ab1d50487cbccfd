/*
 * Callbacks for download progress, completion and failure.
 */
package com.valbetro.mvm.manager;

interface OnDownLoadListener {

    void onDownloadComplete();
    void onDownloadFail();
    void onDownloading(int progress, long length);
}
