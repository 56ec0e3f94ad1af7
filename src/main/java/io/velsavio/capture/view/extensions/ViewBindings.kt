package io.velsavio.capture.view.extensions

import android.support.v4.app.Fragment
import android.view.View
import io.velsavio.capture.view.util.bindView

/**
 * Binds a view of the fragment's layout by id; it is looked up on first read after each view
 * creation.
 */
object ViewBindings {

    @JvmStatic
    fun <V : View> bindView(fragment: Fragment, id: Int): ViewProperty<V> = fragment.bindView(id)
}
