package com.qianfanyun.base.wedgit.dialog.videodownload;

import okhttp3.Call;

/**
 * Told how a video download goes; the callbacks come on a background thread.
 */
public interface VideoDownloadCallback {

    void onStartDownload(Call call);

    void onDownloadProgress(long current, long total, boolean done);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String error);

    void onCancel();
}
