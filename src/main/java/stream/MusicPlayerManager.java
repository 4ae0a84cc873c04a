package stream;

import android.media.MediaPlayer;

/** The one local player for the background music a live stream plays. */
public class MusicPlayerManager {

    public static final MusicPlayerManager INSTANCE = new MusicPlayerManager();

    private MediaPlayer player;

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
