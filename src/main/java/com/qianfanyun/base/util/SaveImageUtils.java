/*
 * Saves an image on a new background thread and reports the result on the main thread. save picks
 * a folder, names a new file, then writes it by one of three routes chosen by the source's prefix.
 * copy streams the bytes for the network and file routes.
 */
package com.qianfanyun.base.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image, given as a web address, a local path or a base64 data url, into the app's
 * pictures folder.
 */
public class SaveImageUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void saveImage(final String source, final SaveImageListenerCallBack callBack) {
        // Bound to the main looper, so both callbacks run on the UI thread whatever thread called
        // saveImage.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = save(source);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(path);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from save, runtime ones included, ends in onError with a fixed
                    // message; the cause is not passed on.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError("图片保存失败");
                        }
                    });
                }
            }
        }).start();
    }

    private static String save(String source) throws IOException {
        if (source == null || source.isEmpty()) {
            throw new IOException("no image");
        }
        File dir = ActivityUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When getExternalFilesDir returns null, a pictures subfolder of the internal files folder
        // is used instead.
        if (dir == null) {
            dir = new File(ActivityUtils.getAppContext().getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The name is qf_ plus the current time in milliseconds plus .jpg, whatever the image's
        // real format.
        File out = new File(dir, "qf_" + System.currentTimeMillis() + ".jpg");
        if (source.startsWith("data:")) {
            // Only the text after the first comma is decoded; with no comma, indexOf gives -1 and
            // the whole string is decoded.
            byte[] bytes = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(bytes);
            }
        } else if (source.startsWith("http://") || source.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(source).build()).execute()) {
                // A non-2xx status or a missing body becomes an IOException carrying the status
                // code; try-with-resources closes the response either way.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                copy(response.body().byteStream(), out);
            }
        } else {
            copy(new FileInputStream(source.startsWith("file://") ? source.substring(7) : source), out);
        }
        return out.getAbsolutePath();
    }

    private static void copy(InputStream in, File out) throws IOException {
        // Both streams, including the one passed in, are closed here even when a read or write
        // fails.
        try (InputStream input = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
    }

    public interface SaveImageListenerCallBack {

        void onSuccess(String path);

        void onError(String error);
    }
}
