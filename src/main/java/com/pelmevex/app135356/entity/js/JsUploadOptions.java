package com.pelmevex.app135356.entity.js;

import java.io.Serializable;

/**
 * The upload options a web page passes with its request to take a photo or a video.
 */
public class JsUploadOptions implements Serializable {
    /** The longest video the page accepts, in seconds. */
    private int videoMaxDuration;

    public int getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }
}
