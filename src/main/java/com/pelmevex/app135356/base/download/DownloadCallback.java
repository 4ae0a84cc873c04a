package com.pelmevex.app135356.base.download;

import okhttp3.Call;

/**
 * How one download goes, told on the downloading thread: it starts, makes progress, then ends
 * with the saved file's path or the failure's text.
 */
public abstract class DownloadCallback {

    protected void onStart(Call call) {
    }

    protected abstract void onSuccess(String path);

    protected abstract void onFailure(String s);

    protected void onProgress(long bytesRead, long contentLength, boolean done) {
    }
}
