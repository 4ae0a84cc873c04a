/*
 * Inserts a MediaStore video row named after the source file, then copies the file's bytes into
 * that row and tells the listener whether it worked. The copy runs on the calling thread.
 */
package com.qianfanyun.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves media files into the phone's albums.
 */
public class MediaSaver {

    /** Copies the video file at path into the Movies album. */
    public static void saveVideoToAlbum(Context context, String path, VideoUtils.SaveListener listener) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // insert returns null when the provider refuses the row; nothing is copied then.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            listener.onFailure();
            return;
        }
        // openOutputStream may return null; the first write then throws NullPointerException,
        // which the catch below handles like an I/O error.
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            listener.onSuccess();
        } catch (IOException | NullPointerException e) {
            // Deleting the row removes the half-written entry, so the album shows no broken video.
            context.getContentResolver().delete(uri, null, null);
            listener.onFailure();
        }
    }
}
