@file:JvmName("ToolbarExtensions")

package io.velsavio.capture.view.extensions

import android.support.design.widget.CollapsingToolbarLayout

/**
 * Removes the scrims, so the collapsed toolbar and the status bar are not painted over.
 */
fun CollapsingToolbarLayout.removeDrawables() {
    contentScrim = null
    statusBarScrim = null
}
