package io.velsavio.capture.view.util

import android.view.View
import android.widget.TextView

/**
 * Sets a formatted text, or hides the view when the text is null or empty.
 */
object TextBinder {

    @JvmStatic
    fun setText(view: TextView, text: String?, format: (String) -> CharSequence) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.text = format(text!!)
        view.visibility = View.VISIBLE
    }

    /**
     * Shows the text as it is.
     */
    @JvmStatic
    fun defaultFormat(): (String) -> CharSequence = { it }
}
