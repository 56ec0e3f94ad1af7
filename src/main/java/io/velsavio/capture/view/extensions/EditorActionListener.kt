package io.velsavio.capture.view.extensions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs onDone when the keyboard's done action is pressed; other actions are left to the system.
 */
class EditorActionListener(private val onDone: () -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone()
            return true
        }
        return false
    }
}
