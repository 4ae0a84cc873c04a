/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): the video editor. It keeps
 * the chosen built-in filter; saving writes the source video to the destination file on a worker thread. There is
 * no GL pipeline on the JVM: the preview doesn't play and the filter is not rendered into the frames.
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoEditor {

    /** The SDK's error code for a source file that can't be read or a destination that can't be written. */
    public static final int ERROR_IO = -4;

    private static final String[] BUILTIN_FILTERS = {"0_none", "lzp", "kc", "happy", "gray", "frog"};

    private final PLVideoEditSetting setting;
    private String builtinFilter;

    public PLShortVideoEditor(GLSurfaceView surfaceView, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        PLBuiltinFilter[] filters = new PLBuiltinFilter[BUILTIN_FILTERS.length];
        for (int i = 0; i < filters.length; i++) {
            filters[i] = new PLBuiltinFilter(BUILTIN_FILTERS[i]);
        }
        return filters;
    }

    public void setBuiltinFilter(String name) {
        builtinFilter = name;
    }

    public void startPlayback() {
    }

    public void stopPlayback() {
    }

    public void save(final PLVideoSaveListener listener) {
        new Thread(() -> {
            File dest = new File(setting.getDestFilepath());
            try (InputStream in = new FileInputStream(setting.getSourceFilepath());
                 OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                dest.delete();
                listener.onSaveVideoFailed(ERROR_IO);
                return;
            }
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(dest.getAbsolutePath());
        }).start();
    }
}
