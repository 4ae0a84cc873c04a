/*
 * Handles file work for sharing and caching. It downloads an image into the app cache on a worker
 * thread and reports back through a Handler. It also deletes directory trees, creates directories
 * and copies files. Results arrive either as the Handler messages DOWNLOAD_SUCCESS and
 * DOWNLOAD_FAILURE or as boolean returns.
 */
package com.pelmevex.app135356.util;

import android.os.Handler;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDeleteUtil {

    public static final int DOWNLOAD_SUCCESS = 101;
    public static final int DOWNLOAD_FAILURE = 102;

    /**
     * A single client is reused by every download, so its connection pool is shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads the image at url into the cache directory on a background thread; then the handler gets
     * DOWNLOAD_SUCCESS with the file's path, or DOWNLOAD_FAILURE.
     */
    public static void downloadImage(final String url, final Handler handler) {
        // execute() blocks, so the call runs on a new thread rather than the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the url's hash, so downloading the same url again
                // overwrites the same file.
                File file = new File(ActivityUtils.getAppContext().getCacheDir(), "share_" + Math.abs(url.hashCode()) + ".jpg");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A response that is not 2xx is turned into an exception, so it takes the
                    // failure path.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The message's obj holds the absolute path, delivered on the Handler's
                    // thread.
                    handler.obtainMessage(DOWNLOAD_SUCCESS, file.getAbsolutePath()).sendToTarget();
                } catch (IOException | RuntimeException e) {
                    handler.obtainMessage(DOWNLOAD_FAILURE).sendToTarget();
                }
            }
        }).start();
    }

    /** Deletes the directory with everything in it; a missing one is left alone. */
    public static void deleteDirectory(File dir) {
        // listFiles returns null for a path that is missing or is not a directory.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subdirectories are emptied first, because File.delete removes only empty
                    // directories.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // Returns true when the directory already exists or mkdirs creates it, including its
        // parents.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Copies the file at from to to; false when it can't be read or written. */
    public static boolean copyFile(String from, String to) {
        try (InputStream in = new java.io.FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
