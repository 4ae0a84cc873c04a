package com.qianfan.qfim.http.download;

/**
 * Told how the download of a message's file goes; onSuccess gets the local path.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String error);
}
