/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): a media file's duration and
 * frames, read with the platform's MediaMetadataRetriever.
 */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public PLMediaFile(String path) {
        retriever.setDataSource(path);
    }

    public long getDurationMs() {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Long.parseLong(duration);
    }

    public int getVideoWidth() {
        return number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /** The bitrate in bits per second. */
    public int getVideoBitrate() {
        return number(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    private int number(int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** The frame at (or, when not exact, the key frame nearest) the time; null when there is none. */
    public Bitmap getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        return retriever.getFrameAtTime(timeMs * 1000,
                isKeyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
