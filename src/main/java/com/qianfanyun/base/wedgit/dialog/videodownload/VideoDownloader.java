/*
 * Holds one shared OkHttpClient behind a singleton and streams each response body straight into a
 * file in the video folder. download builds the call and hands it to onStartDownload so the caller
 * can cancel it, then enqueues it. The outcome comes back through onDownloadSuccess,
 * onDownloadFailure or onCancel.
 */
package com.qianfanyun.base.wedgit.dialog.videodownload;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.qianfanyun.base.util.FileUtils;

import config.AppConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a video into the app's video folder.
 */
public class VideoDownloader {

    private static final VideoDownloader INSTANCE = new VideoDownloader();

    private final OkHttpClient client = new OkHttpClient();

    public static VideoDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, VideoDownloadCallback callback) {
        Call call;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; that is
            // reported as a failure, and onStartDownload is never called.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            callback.onDownloadFailure(String.valueOf(e.getMessage()));
            return;
        }
        callback.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File target = new File(AppConfig.VIDEO_DIR, fileName(url));
                // Try-with-resources closes the response, stream and file in every path. The file
                // is opened before the status check, so a non-2xx reply leaves a file that the
                // catch deletes.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // OkHttp gives -1 when the size is unknown, and it is passed on unchanged.
                    long total = r.body().contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        callback.onDownloadProgress(current, total, false);
                    }
                    // A final progress call with done true comes before success, even for an empty
                    // body where the loop never ran.
                    callback.onDownloadProgress(current, total, true);
                    callback.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    // A partial or empty file is removed before the failure is reported.
                    target.delete();
                    callback.onDownloadFailure(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static String fileName(String url) {
        String name = FileUtils.baseName(android.net.Uri.parse(url).getLastPathSegment());
        // A url with no usable last segment gets a generated name of the form video_<millis>.mp4.
        return name == null ? "video_" + System.currentTimeMillis() + ".mp4" : name;
    }
}
