package io.velsavio.capture.view.extensions

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a layout with the parent's context. The parent gives the layout params; the view is
 * added to it only when attachToRoot is true.
 */
object ViewInflater {

    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layout, parent, attachToRoot)
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
        ViewInflater.inflate(this, layout, attachToRoot)
