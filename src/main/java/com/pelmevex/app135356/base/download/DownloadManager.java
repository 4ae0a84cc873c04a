/*
 * Forwards each event of a VideoDownloader download to the caller's DownloadCallback, one for one.
 * The shared instance keeps no state of its own, and each call wraps its own callback in a fresh
 * VideoDownloadCallback.
 */
package com.pelmevex.app135356.base.download;

import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloadCallback;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloader;

import okhttp3.Call;

/**
 * Downloads a file into the app's video folder (through VideoDownloader) and reports to a
 * DownloadCallback; a cancelled download counts as a failure.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, final DownloadCallback callback) {
        VideoDownloader.getInstance().download(url, new VideoDownloadCallback() {
            @Override
            public void onStartDownload(Call call) {
                callback.onStart(call);
            }

            @Override
            public void onDownloadProgress(long current, long total, boolean done) {
                callback.onProgress(current, total, done);
            }

            @Override
            public void onDownloadSuccess(String path) {
                callback.onSuccess(path);
            }

            @Override
            public void onDownloadFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onCancel() {
                // DownloadCallback has no cancel method of its own, so a cancel arrives as
                // onFailure with the text "cancelled". Callers that need to tell a cancel from a
                // real failure can compare that text.
                callback.onFailure("cancelled");
            }
        });
    }
}
