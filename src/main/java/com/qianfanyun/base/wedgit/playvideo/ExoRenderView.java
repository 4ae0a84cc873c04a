/*
 * Plays a video from a URL in a VideoView that fills this frame, and reports play state to an
 * optional listener. The MediaPlayer can only be reached once the VideoView has prepared the
 * source, so mute and looping are kept in fields and pushed to the player in the prepared
 * callback; later volume changes go straight through. start, pause, stop and playback completion
 * report through notifyPlaying. stop drops the player reference, so volume and speed calls do
 * nothing until the next source is prepared.
 */
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The surface videos play on, with mute and play-state reporting.
 */
public class ExoRenderView extends FrameLayout {

    public enum ScaleType {
        FIT
    }

    private final VideoView videoView;
    /**
     * Set only in the prepared callback and cleared by stop, so it is null before the first
     * prepare.
     */
    private MediaPlayer mediaPlayer;
    private RenderListener renderListener;
    private boolean mute;
    private boolean looping;

    public ExoRenderView(Context context) {
        this(context, null);
    }

    public ExoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setLooping(looping);
                applyVolume();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyPlaying(false);
            }
        });
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    void setLooping(boolean looping) {
        // The value is only stored here, so a source already prepared keeps its looping until the
        // next prepare reads this field.
        this.looping = looping;
    }

    void play(String url, boolean playWhenReady) {
        videoView.setVideoURI(Uri.parse(url));
        if (playWhenReady) {
            start();
        }
    }

    void start() {
        videoView.start();
        // Reports playing right away, even while the source is still preparing.
        notifyPlaying(true);
    }

    public void pause() {
        videoView.pause();
        notifyPlaying(false);
    }

    void setSpeed(float speed) {
        if (mediaPlayer != null) {
            // Does nothing before the source is prepared.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    void stop() {
        videoView.stopPlayback();
        mediaPlayer = null;
        notifyPlaying(false);
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void notifyPlaying(boolean playing) {
        if (renderListener != null) {
            renderListener.onIsPlayingChanged(playing);
        }
    }

    public static class RenderListener {

        public void onIsPlayingChanged(boolean isPlaying) {
        }
    }
}
