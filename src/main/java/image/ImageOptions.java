/*
 * Describes how one image request should look and turns itself into Glide RequestOptions for
 * ImageLoader. Several builder flavours, Builder, ResBuilder, ImageOptionsBuilder and the
 * Companion factories, all end in the package-private constructor, which merges alternate names
 * for the same placeholder and failure images into one value each. ImageLoader calls
 * hasPlaceholder and hasError to decide whether its defaults fill in, then calls toRequestOptions.
 * That method applies size, crops, scale mode, a custom transformation and rounded corners in that
 * order.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Per-request display options for ImageLoader. Drawables win over resource ids; a zero id means
 * "not set", in which case ImageLoader's defaults apply.
 */
public class ImageOptions {
    /**
     * One shared Companion instance, so its instance factories are reached as
     * ImageOptions.Companion.placeholder and the like.
     */
    public static final Companion Companion = new Companion();

    public final int placeholderResId;
    public final Drawable placeholderDrawable;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final int width;
    public final int height;
    public final boolean circleCrop;
    public final boolean centerCrop;
    /**
     * A Glide transformation applied to the image; null for none.
     */
    public final Transformation<Bitmap> transformation;
    /**
     * Told when the image has loaded or failed; null for none.
     */
    public final RequestListener<Drawable> callback;
    /**
     * Rounded corners of this radius in pixels; 0 for none.
     */
    public final int cornerRadius;
    /**
     * How the image fills the view: 1 fit centre, 2 centre inside, 3 centre crop; 0 as the view says.
     */
    public final int scaleMode;
    /**
     * Whether the image fades in over the placeholder.
     */
    public final boolean crossFade;

    ImageOptions(Builder builder) {
        // Merges the aliases: placeholderResId wins over placeholder; for errors the order is
        // errorResId, then error, then failureResId, and errorDrawable wins over failureDrawable.
        // Example: error 5 with failureResId 7 gives errorResId 5.
        placeholderResId = builder.placeholderResId != 0 ? builder.placeholderResId : builder.placeholder;
        placeholderDrawable = builder.placeholderDrawable;
        errorResId = builder.errorResId != 0 ? builder.errorResId : builder.error != 0 ? builder.error : builder.failureResId;
        errorDrawable = builder.errorDrawable != null ? builder.errorDrawable : builder.failureDrawable;
        cornerRadius = builder.cornerRadius;
        scaleMode = builder.scaleMode;
        width = builder.width;
        height = builder.height;
        circleCrop = builder.circleCrop;
        centerCrop = builder.centerCrop;
        transformation = builder.transformation;
        callback = builder.callback;
        crossFade = builder.crossFade;
    }

    /**
     * True when either form of placeholder is set; ImageLoader then leaves out its default
     * placeholder.
     */
    boolean hasPlaceholder() {
        return placeholderDrawable != null || placeholderResId != 0;
    }

    /**
     * True when either form of failure image is set; ImageLoader then leaves out its default error
     * image.
     */
    boolean hasError() {
        return errorDrawable != null || errorResId != 0;
    }

    RequestOptions toRequestOptions() {
        // Each Glide setter's result is kept in options, so every step builds on the previous
        // ones.
        RequestOptions options = new RequestOptions();
        if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        } else if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId);
        }
        if (errorDrawable != null) {
            options = options.error(errorDrawable);
        } else if (errorResId != 0) {
            options = options.error(errorResId);
        }
        // The size is overridden only when both dimensions are positive; for example, width 200
        // with height 0 applies no override.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Each of these Glide crop and scale calls sets the bitmap transformation, so when several
        // are chosen, the one applied last is what the steps below build on.
        if (circleCrop) {
            options = options.circleCrop();
        }
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (scaleMode == 1) {
            options = options.fitCenter();
        } else if (scaleMode == 2) {
            options = options.centerInside();
        } else if (scaleMode == 3) {
            options = options.centerCrop();
        }
        if (transformation != null) {
            // withExisting chains the custom transformation after any crop already chosen, because
            // transform alone would replace that crop.
            options = options.transform(withExisting(options, transformation));
        }
        if (cornerRadius > 0) {
            // Rounded corners come last, so they round the already cropped and transformed bitmap;
            // for example, centerCrop with cornerRadius 16 runs CenterCrop, then
            // RoundedCorners(16).
            options = options.transform(withExisting(options, new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)));
        }
        return options;
    }

    @SuppressWarnings("unchecked")
    private static Transformation<Bitmap> withExisting(RequestOptions options, Transformation<Bitmap> next) {
        // Returns next alone when no bitmap transformation is set yet; otherwise it returns a
        // MultiTransformation that runs existing first and next second.
        Transformation<Bitmap> existing = (Transformation<Bitmap>) options.getTransformations().get(Bitmap.class);
        return existing != null ? new MultiTransformation<>(existing, next) : next;
    }

    /**
     * Mutable bag of fields, set directly or through the chained cornerRadius and withMode; build
     * copies them into a new ImageOptions, so one builder can produce several options.
     */
    public static class Builder {
        public int placeholderResId;
        public Drawable placeholderDrawable;
        public int errorResId;
        public Drawable errorDrawable;
        public int width;
        public int height;
        public boolean circleCrop;
        public boolean centerCrop;
        public Transformation<Bitmap> transformation;
        public RequestListener<Drawable> callback;
        /** Other names of the placeholder and failure images. */
        public int placeholder;
        public int error;
        public int failureResId;
        public Drawable failureDrawable;
        public boolean crossFade;
        /**
         * These two are package-private, so code outside the package sets them only through
         * cornerRadius and withMode.
         */
        int cornerRadius;
        int scaleMode;

        public Builder cornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        /**
         * Values other than 1, 2 or 3 add no scaling step in toRequestOptions.
         */
        public Builder withMode(int mode) {
            scaleMode = mode;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the ImageOptionsBuilder flavour, which also accepts loadingRes, loadingDrawable and
     * errorRes.
     */
    public static ImageOptionsBuilder newBuilder() {
        return new ImageOptionsBuilder();
    }

    /**
     * Options showing placeholderResId while the image loads.
     */
    public static ResBuilder newBuilder(int placeholderResId) {
        ResBuilder builder = new ResBuilder();
        builder.placeholderResId = placeholderResId;
        return builder;
    }

    /**
     * Options with rounded corners of radius pixels.
     */
    public static ImageOptionsBuilder roundedBuilder(int radius) {
        ImageOptionsBuilder builder = new ImageOptionsBuilder();
        builder.cornerRadius = radius;
        return builder;
    }

    /**
     * A builder whose failure image is the resource errorImage.
     */
    public static class ResBuilder extends Builder {
        /**
         * A non-zero value overwrites errorResId at build time, even when errorResId was set
         * directly.
         */
        public int errorImage;

        @Override
        public ImageOptions build() {
            if (errorImage != 0) {
                errorResId = errorImage;
            }
            return super.build();
        }
    }

    /**
     * At build, a non-zero loadingRes, a non-null loadingDrawable and a non-zero errorRes
     * overwrite the base fields, so these aliases win over setLoadingRes and setLoadFailedRes.
     * Example: setLoadingRes(3), then loadingRes = 4, builds with placeholder 4.
     */
    public static class ImageOptionsBuilder extends Builder {
        /** Other names of the placeholder and failure images. */
        public int loadingRes;
        public Drawable loadingDrawable;
        public int errorRes;

        @Override
        public ImageOptions build() {
            if (loadingRes != 0) {
                placeholderResId = loadingRes;
            }
            if (loadingDrawable != null) {
                placeholderDrawable = loadingDrawable;
            }
            if (errorRes != 0) {
                errorResId = errorRes;
            }
            return super.build();
        }

        public ImageOptionsBuilder setLoadingRes(int resId) {
            placeholderResId = resId;
            return this;
        }

        public ImageOptionsBuilder setLoadFailedRes(int resId) {
            errorResId = resId;
            return this;
        }

        /**
         * getPlaceholder, getPlaceholderRes and their setters all use the same field as
         * setLoadingRes, so these pairs are interchangeable.
         */
        public int getPlaceholder() {
            return placeholderResId;
        }

        public void setPlaceholder(int resId) {
            placeholderResId = resId;
        }

        public int getPlaceholderRes() {
            return placeholderResId;
        }

        public void setPlaceholderRes(int resId) {
            placeholderResId = resId;
        }

        public int getErrorRes() {
            return errorResId;
        }

        public void setErrorRes(int resId) {
            errorResId = resId;
        }

        /**
         * Reads errorDrawable only; a failureDrawable is merged in by the ImageOptions
         * constructor, so it is not returned here.
         */
        public Drawable getErrorImage() {
            return errorDrawable;
        }

        public void setErrorImage(Drawable drawable) {
            errorDrawable = drawable;
        }
    }

    /**
     * Holds the factories: builder is static, and the others are instance methods reached through
     * the shared Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public static ImageOptionsBuilder builder() {
            return new ImageOptionsBuilder();
        }

        /**
         * Options showing resId while the image loads.
         */
        public Builder placeholder(int resId) {
            Builder builder = new Builder();
            builder.placeholderResId = resId;
            return builder;
        }

        public ImageOptionsBuilder newBuilder() {
            return new ImageOptionsBuilder();
        }

        /**
         * Same result as placeholder(int); it returns a plain Builder, so the ImageOptionsBuilder
         * aliases are not available on it.
         */
        public Builder withPlaceholder(int resId) {
            Builder builder = new Builder();
            builder.placeholderResId = resId;
            return builder;
        }

        public Builder withPlaceholder(Drawable drawable) {
            Builder builder = new Builder();
            builder.placeholderDrawable = drawable;
            return builder;
        }

        /**
         * Only the failure drawable is set, so the placeholder falls back to ImageLoader's default
         * when one exists.
         */
        public Builder withFailure(Drawable drawable) {
            Builder builder = new Builder();
            builder.errorDrawable = drawable;
            return builder;
        }
    }
}
