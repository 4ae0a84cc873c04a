/*
 * Plays a video from a path on this view's surface, looping. A player is opened when the surface
 * is ready, whether setVideoPath or the surface arrives first. It is prepared asynchronously, and
 * the playing flag remembers whether start was asked for, so a start before preparation takes
 * effect once prepared. Losing the surface releases the player.
 */
package com.pelmevex.app135356.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a local video on a TextureView, looping; playback starts once the view's surface is there.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private String path;
    /**
     * What the caller wants (start versus pause), kept apart from the player's actual state.
     */
    private boolean playing;
    private boolean prepared;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        // Drops any player for the old path. playing is not reset, so the new video starts on its
        // own if start was called earlier.
        release();
        if (isAvailable()) {
            open(getSurfaceTexture());
        }
    }

    public void start() {
        playing = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        playing = false;
        // Before preparation there is nothing to pause, but clearing playing stops onPrepared from
        // starting it.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private void open(SurfaceTexture texture) {
        if (path == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setSurface(new Surface(texture));
            player.setLooping(true);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (playing) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        open(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
