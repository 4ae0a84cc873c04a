/*
 * Stand-in for the Easemob IM SDK's video body (com.hyphenate.chat.EMVideoMessageBody): the local video file, its
 * thumbnail, length in seconds and size in bytes.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localUrl;
    private final String localThumb;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        this.localUrl = videoFilePath;
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /** The thumbnail's server address: none, as the stand-in has no file server. */
    public String getThumbnailUrl() {
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
