/*
 * Kotlin object whose @JvmStatic loadImage lets Java call it statically; it forwards to
 * image.ImageLoader.
 */
package com.qianfanyun.base.util

import android.widget.ImageView
import image.ImageLoader

object ImageLoadUtils {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        ImageLoader.INSTANCE.loadImage(imageView, url)
    }
}
