package io.velsavio.capture.view.extensions

import android.content.Context
import android.support.v4.app.Fragment

/**
 * Java's way to the fragment's context: both names throw when the fragment is not attached.
 */
object ContextHelper {

    @JvmStatic
    fun requireContext(fragment: Fragment): Context = fragment.requiredContext

    @JvmStatic
    fun requiredContext(fragment: Fragment): Context = fragment.requiredContext
}
