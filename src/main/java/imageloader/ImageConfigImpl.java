/*
 * Supplies a Builder subclass with nothing added, so options built through Companion.builder()
 * behave exactly like those from ImageOptions.Builder.
 */
package imageloader;

import image.ImageOptions;

/**
 * Display options built the way ImageOptions are.
 */
public class ImageConfigImpl {

    public static final Companion Companion = new Companion();

    public static class Builder extends ImageOptions.Builder {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder builder() {
            return new Builder();
        }
    }
}
