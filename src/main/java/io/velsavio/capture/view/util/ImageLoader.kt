package io.velsavio.capture.view.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Loads an image url into a view through the app's image loader. The last argument is a mask of
 * the parameters left at their defaults (false, null) by the caller; the values passed already
 * hold those defaults, so it changes nothing.
 */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?, centerCrop: Boolean, placeholder: Drawable?, defaults: Int) {
        if (url == null) {
            imageView.setImageDrawable(placeholder)
            return
        }
        val request = io.velsavio.capture.framework.image.ImageLoader.load(imageView.context, url)
        if (placeholder != null) {
            request.setPlaceholder(placeholder)
        }
        if (centerCrop) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        request.into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, centerCrop: Boolean, placeholder: Drawable?, defaults: Int) =
            load(imageView, url, centerCrop, placeholder, defaults)
}
