/*
 * Keeps one shared ExoRenderView and forwards play, pause, resume, speed and stop to it; each call
 * does nothing while no view is bound. Binding a different view stops the old one first, so only
 * one bound view plays at a time. release stops and unbinds the view and clears owner.
 */
package com.qianfanyun.base.wedgit.playvideo;

/**
 * The app's one video player: it plays on the view bound last, for the screen named owner.
 */
public class PlayMedia3Util {

    public static final PlayMedia3Util INSTANCE = new PlayMedia3Util();

    /**
     * It is static and public, so any code can read or set it; in this class, setOwner and release
     * write it.
     */
    public static String owner = "";

    private ExoRenderView playerView;

    private PlayMedia3Util() {
    }

    public void bindPlayerView(ExoRenderView view, ExoRenderView.ScaleType scaleType, boolean looping) {
        // Rebinding the same view leaves its playback running.
        if (playerView != null && playerView != view) {
            playerView.stop();
        }
        playerView = view;
        view.setLooping(looping);
    }

    public void attachView(ExoRenderView view, ExoRenderView.ScaleType scaleType, boolean looping) {
        bindPlayerView(view, scaleType, looping);
    }

    public void stop() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    public void setOwner(String newOwner) {
        owner = newOwner;
    }

    public void play(String url, boolean playWhenReady) {
        if (playerView != null) {
            playerView.play(url, playWhenReady);
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.start();
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void setSpeed(float speed) {
        if (playerView != null) {
            playerView.setSpeed(speed);
        }
    }

    public void release() {
        if (playerView != null) {
            playerView.stop();
            playerView = null;
        }
        owner = "";
    }
}
