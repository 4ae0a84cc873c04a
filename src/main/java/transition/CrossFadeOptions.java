/*
 * Builds a Glide cross-fade transition lasting the given duration in milliseconds.
 */
package transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class CrossFadeOptions {

    public static DrawableTransitionOptions crossFade(int duration) {
        return DrawableTransitionOptions.withCrossFade(duration);
    }
}
