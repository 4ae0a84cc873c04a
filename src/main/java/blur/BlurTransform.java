package blur;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide blur: radius up to 25, the image first scaled down by sampling.
 */
public class BlurTransform extends BlurTransformation {

    public BlurTransform(int radius, int sampling) {
        super(radius, sampling);
    }
}
