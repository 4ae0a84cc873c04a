/*
 * File helpers and an OkHttp downloader. download resolves the target file first, queues the
 * request on one shared client, streams the body to disk on an OkHttp worker thread, and posts
 * success or error through the MAIN handler, so both callbacks run on the main thread and may
 * touch views. SAVE_TO_FILE and SAVE_TO_DIR choose how target is read, and baseName keeps a name
 * taken from the url inside the target directory.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {

    public static final int SAVE_TO_FILE = 0;
    public static final int SAVE_TO_DIR = 1;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteDir(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Children are deleted first because File.delete removes only empty directories; for a plain
     * file listFiles is null and it is deleted directly.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // True when nothing is left at the path, including when it never existed; a child that
        // could not be removed makes the parent's delete fail.
        return !file.exists() || file.delete();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // True when the directory already exists; false when a plain file occupies the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The last part of a name taken from a link or a picked file, so a file named by it stays in
     * its folder; null when nothing usable is left ("", "." or "..").
     */
    public static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // getName keeps only the text after the last separator, e.g. "a/../../x.jpg" gives "x.jpg"
        // and "../.." gives "..", which the next line rejects.
        String base = new File(name).getName();
        return base.isEmpty() || base.equals(".") || base.equals("..") ? null : base;
    }

    /**
     * Downloads url in the background. With SAVE_TO_FILE, target is the file to write; with
     * SAVE_TO_DIR it is a directory and the file keeps the url's name, made unique by a time
     * prefix when uniqueName is set. The callback runs on the main thread with the saved path.
     */
    public static void download(Context context, boolean uniqueName, String url, int saveMode, String target,
                                final DownloadCallback<String> callback) {
        final File file;
        if (saveMode == SAVE_TO_DIR) {
            String name = baseName(Uri.parse(url).getLastPathSegment());
            if (name == null) {
                name = "download";
            }
            // With uniqueName, a.png becomes "<current millis>_a.png", so repeated downloads of
            // one url do not overwrite each other.
            file = new File(target, uniqueName ? System.currentTimeMillis() + "_" + name : name);
        } else {
            file = new File(target);
        }
        final Request request = new Request.Builder().url(url).build();
        // Both callback methods run on an OkHttp thread, not the main thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure with no HTTP response, such as no network.
                postError(callback, request, e, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A status outside 2xx (404, say) reports that code and writes nothing.
                        postError(callback, request, new IOException("HTTP " + response.code()), response.code());
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // The mkdirs result is not checked; if it fails, FileOutputStream throws
                        // and the catch below reports the error.
                        parent.mkdirs();
                    }
                    // FileOutputStream truncates an existing file; both streams are closed before
                    // success is posted.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves no truncated
                    // copy.
                    file.delete();
                    postError(callback, request, e, response.code());
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return above.
                    response.close();
                }
            }
        });
    }

    /**
     * Posting to MAIN keeps onError on the main thread, like onSuccess.
     */
    private static void postError(final DownloadCallback<String> callback, final Request request, final Exception e, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e, code);
            }
        });
    }
}
