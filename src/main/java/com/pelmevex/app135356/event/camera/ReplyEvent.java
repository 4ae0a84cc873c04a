package com.pelmevex.app135356.event.camera;

/**
 * A video made for a reply, handed to the camera screen to be published.
 */
public class ReplyEvent {
    private String videoPath;

    public ReplyEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
