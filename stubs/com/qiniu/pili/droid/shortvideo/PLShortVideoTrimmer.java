/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): the video trimmer. A range
 * that is not inside the source's duration fails; otherwise the destination is written on a worker thread. There is
 * no muxer on the JVM, so the destination holds the whole source (the SDK would cut it to the range).
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTrimmer {

    /** The SDK's error code for a range outside the video. */
    public static final int ERROR_INVALID_ARG = -2;

    private final String srcFilePath;
    private final String dstFilePath;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
        this.dstFilePath = dstFilePath;
    }

    public long getSrcDurationMs() {
        PLMediaFile file = new PLMediaFile(srcFilePath);
        long duration = file.getDurationMs();
        file.release();
        return duration;
    }

    public void trim(final long beginMs, final long endMs, final PLVideoSaveListener listener) {
        if (beginMs < 0 || endMs <= beginMs || endMs > getSrcDurationMs()) {
            listener.onSaveVideoFailed(ERROR_INVALID_ARG);
            return;
        }
        new Thread(() -> {
            File dest = new File(dstFilePath);
            try (InputStream in = new FileInputStream(srcFilePath); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                dest.delete();
                listener.onSaveVideoFailed(PLShortVideoEditor.ERROR_IO);
                return;
            }
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(dest.getAbsolutePath());
        }).start();
    }
}
