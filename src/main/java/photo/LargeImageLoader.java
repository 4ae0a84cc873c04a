package photo;

import android.content.Context;

import com.pelmevex.app135356.photoview.PhotoImageView.PhotoLoadingView;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * Images too large for a plain image view (more than MAX_SIDE pixels on a side even at the largest down-sampling
 * allowed, such as long screenshots) go to the large-image view.
 */
public class LargeImageLoader {

    private static final int MAX_SIDE = 2048;

    private final int mode;

    /** mode: how the loader was set up by its view (0: the default). */
    public LargeImageLoader(int mode) {
        this.mode = mode;
    }

    public static boolean isLargeImage(int width, int height, int maxSample) {
        return Math.max(width, height) / maxSample > MAX_SIDE;
    }

    public void loadLargeImage(Context context, IntensifyImageView view, String path, PhotoLoadingView loadingView,
                               FileReadyListener fileReadyListener) {
        view.setImage(path);
        loadingView.hide();
    }
}
