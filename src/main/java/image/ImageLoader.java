/*
 * Loads images into ImageViews through Glide; every public load, display and loadImage variant
 * funnels into into(), and string URLs first pass through toModel, which turns http and https URLs
 * into GlideUrls carrying the configured headers. init starts Glide and Fresco and stores the
 * default placeholder and error ids; loads made before init still work but get no default images,
 * since both ids start at 0. Caller options win per request, and the defaults only fill the slots
 * they leave empty.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide image loading through Glide (Fresco is started for SimpleDraweeView). init sets the default placeholder and error images;
 * setHeaders adds HTTP headers (such as the User-Agent) to every network request.
 */
public class ImageLoader {
    /**
     * Both fields point at the same single instance, so either name shares one headers map and one
     * set of defaults.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader instance = INSTANCE;

    private int defaultPlaceholderResId;
    private int defaultErrorResId;
    /**
     * Starts as an empty immutable map, so toModel passes plain strings to Glide until setHeaders
     * is called.
     */
    private Map<String, String> headers = Collections.emptyMap();

    private ImageLoader() {
    }

    public void init(Context context, int placeholderResId, int errorResId) {
        // Calling Glide.get here builds Glide's singleton up front instead of on the first load.
        Glide.get(context);
        // SimpleDraweeView needs Fresco started; its pure-Java pipeline, no native libraries.
        if (!Fresco.hasBeenInitialized()) {
            // Skipped when Fresco is already running, so calling init a second time only replaces
            // the default ids.
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .experiment().setNativeCodeDisabled(true).build(), null, false);
        }
        // A zero id leaves the matching default off, because into applies a default only when it
        // is non-zero.
        defaultPlaceholderResId = placeholderResId;
        defaultErrorResId = errorResId;
    }

    public void setHeaders(Map<String, String> headers) {
        // Copies the given map, so later changes to the caller's map have no effect; headers must
        // not be null, since the copy constructor cannot take null.
        this.headers = new HashMap<>(headers);
    }

    public void load(ImageView view, String url) {
        into(view, toModel(url), null);
    }

    public void display(ImageView view, String url, ImageOptions options) {
        load(view, url, options);
    }

    public void load(ImageView view, String url, ImageOptions options) {
        into(view, toModel(url), options);
    }

    public void loadImage(ImageView view, String url) {
        into(view, toModel(url), null);
    }

    public static void loadImage(ImageView view, android.net.Uri uri, ImageOptions options) {
        // A null uri becomes a null url, which toModel returns unchanged to Glide.
        loadImage(view, uri == null ? null : uri.toString(), options);
    }

    public static void loadImage(ImageView view, String url, ImageOptions options) {
        // Static form routed through INSTANCE, so it uses the same headers and defaults as the
        // instance methods.
        INSTANCE.into(view, INSTANCE.toModel(url), options);
    }

    public void displayImage(ImageView view, String url, ImageOptions options) {
        into(view, toModel(url), options);
    }

    public void loadResource(ImageView view, int resId) {
        // Resource ids go to Glide directly, without toModel, so no headers are involved.
        into(view, resId, null);
    }

    public void loadUrl(ImageView view, String url, ImageOptions options) {
        into(view, toModel(url), options);
    }

    public void loadUri(ImageView view, android.net.Uri uri, ImageOptions options) {
        // The Uri goes to Glide as is, skipping toModel and its headers, unlike the static
        // loadImage(Uri), which converts to a string first.
        into(view, uri, options);
    }

    public void displayResource(ImageView view, int resId, ImageOptions options) {
        into(view, resId, options);
    }

    public void loadResource(ImageView view, int resId, ImageOptions options) {
        into(view, resId, options);
    }

    public void loadImageWithOptions(ImageView view, String url, ImageOptions options) {
        into(view, toModel(url), options);
    }

    private Object toModel(String url) {
        // Only a non-empty http or https URL, and only once at least one header is set, becomes a
        // GlideUrl; a file path, a content uri string, an empty string or any URL before
        // setHeaders comes back unchanged.
        if (!TextUtils.isEmpty(url) && !headers.isEmpty() && (url.startsWith("http://") || url.startsWith("https://"))) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            // The header set is rebuilt on every call, so a setHeaders change applies to the next
            // load.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            return new GlideUrl(url, builder.build());
        }
        return url;
    }

    private void into(ImageView view, Object model, ImageOptions options) {
        // Caller options go first; the loader's defaults are then added only for the slots the
        // caller left empty, followed by the optional cross-fade and listener.
        RequestOptions requestOptions = options != null ? options.toRequestOptions() : new RequestOptions();
        // Example: options that set only errorResId still get defaultPlaceholderResId, while their
        // own error image stays in place.
        if ((options == null || !options.hasPlaceholder()) && defaultPlaceholderResId != 0) {
            requestOptions = requestOptions.placeholder(defaultPlaceholderResId);
        }
        if ((options == null || !options.hasError()) && defaultErrorResId != 0) {
            requestOptions = requestOptions.error(defaultErrorResId);
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(model).apply(requestOptions);
        if (options != null && options.crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        // A null listener means no callback; loading into the view replaces any Glide request
        // already bound to it.
        request.listener(options != null ? options.callback : null).into(view);
    }
}
