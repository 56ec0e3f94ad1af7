/*
 * Context helpers that read a color from the current theme and get the rotation of the default
 * display.
 */
package io.velsavio.capture.framework.android

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.util.TypedValue
import android.view.WindowManager

@ColorInt
fun Context.resolveThemeColor(
    @AttrRes attr: Int
): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed, so data holds the final color value. An
    // attribute missing from the theme throws IllegalStateException.
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        throw IllegalStateException("Theme attribute color not found")
    }
    return typedValue.data
}

fun Context.getDisplayRotation(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Returns a Surface.ROTATION_* constant from 0 to 3.
    return windowManager.defaultDisplay.rotation
}
