package io.velsavio.capture.view.util

import android.graphics.Color
import android.support.design.widget.CollapsingToolbarLayout

/**
 * Styles a collapsing toolbar over an image: no title while expanded, a white one once collapsed.
 */
object ToolbarStyler {

    @JvmStatic
    fun clearWhite(toolbar: CollapsingToolbarLayout) {
        toolbar.setExpandedTitleColor(Color.TRANSPARENT)
        toolbar.setCollapsedTitleTextColor(Color.WHITE)
    }
}
