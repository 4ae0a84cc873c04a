package media;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * The one voice or audio clip playing at a time: starting one stops the last.
 */
public class PlayerController {

    public static final PlayerController instance = new PlayerController();

    private MediaPlayer player;

    private PlayerController() {
    }

    /** Plays the prepared player, stopping the one playing before. */
    public synchronized void start(MediaPlayer mediaPlayer) {
        stop(null);
        player = mediaPlayer;
        mediaPlayer.start();
    }

    /** Stops and releases what is playing. */
    public synchronized void stop(Activity activity) {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
