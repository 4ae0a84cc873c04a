package com.wangjing.imageloader;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads images into Fresco's SimpleDraweeView.
 */
public class ImageLoader {

    /** Shows url in view, decoded at no more than width x height. */
    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height));
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request.build())
                .build());
    }

    /** Shows url in view, decoded at no more than width x height (as loadImage). */
    public static void loadResize(SimpleDraweeView view, String url, int width, int height) {
        loadImage(view, url, width, height);
    }

    public static void load(SimpleDraweeView view, String url, int width, int height) {
        loadImage(view, url, width, height);
    }
}
