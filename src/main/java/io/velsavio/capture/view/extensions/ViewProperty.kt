package io.velsavio.capture.view.extensions

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view looked up by id inside a root view. The view is found again whenever the root changes, so
 * a fragment whose view is created anew (coming back from the back stack) gets its new views.
 * Kotlin reads it as a delegate; Java calls getValue(property).
 */
class ViewProperty<V : View>(private val id: Int, private val root: () -> View?) : ReadOnlyProperty<Any?, V> {

    private var foundIn: View? = null
    private var view: V? = null

    fun getValue(property: KProperty<*>): V {
        val currentRoot = root()
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found: there is no view yet.")
        if (currentRoot !== foundIn || view == null) {
            @Suppress("UNCHECKED_CAST")
            view = currentRoot.findViewById<View>(id) as V?
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            foundIn = currentRoot
        }
        return view!!
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V = getValue(property)
}
