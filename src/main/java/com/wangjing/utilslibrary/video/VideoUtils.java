/*
 * Reads a video file's display width and height from its metadata, swapping them for a 90 or 270
 * degree rotation. Also declares a callback for the outcome of saving a video.
 */
package com.wangjing.utilslibrary.video;

import android.media.MediaMetadataRetriever;
import android.util.Pair;

import java.io.IOException;

public class VideoUtils {

    public static Pair<Integer, Integer> getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A clip stored as 1920x1080 with rotation 90 is reported as 1080x1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                return new Pair<>(height, width);
            }
            return new Pair<>(width, height);
        } catch (RuntimeException e) {
            return new Pair<>(0, 0);
        } finally {
            try {
                // release declares IOException here, so it must be caught; a failure is ignored.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            // Missing or non-numeric metadata reads as 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Told whether a video was saved. */
    public interface SaveListener {

        void onFailure();

        void onSuccess();
    }
}
