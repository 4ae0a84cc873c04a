/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): the transcoder. There is no
 * codec pipeline on the JVM: transcoding writes the source video to the destination file on a worker thread, at its
 * own size and bitrate.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    private final String source;
    private final String dest;

    public PLShortVideoTranscoder(Context context, String source, String dest) {
        this.source = source;
        this.dest = dest;
    }

    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        new Thread(() -> {
            File out = new File(dest);
            try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } catch (IOException e) {
                out.delete();
                listener.onSaveVideoFailed(PLShortVideoEditor.ERROR_IO);
                return;
            }
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(out.getAbsolutePath());
        }).start();
        return true;
    }
}
