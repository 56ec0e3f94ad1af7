package io.velsavio.capture.view.util

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import io.velsavio.capture.view.extensions.ViewProperty

/**
 * The same lookups as ViewUtils2, under the names some screens use.
 */
object ViewUtils {

    @JvmStatic
    fun <V : View> bindView(fragment: Fragment, id: Int): ViewProperty<V> = fragment.bindView(id)

    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): Lazy<V> = activity.bindView(id)

    @JvmStatic
    fun <V : View> bindFragmentView(fragment: Fragment, id: Int): ViewProperty<V> = fragment.bindView(id)

    @JvmStatic
    fun <V : View> inflateViewHolderField(holder: RecyclerView.ViewHolder, id: Int): Lazy<V> = holder.bindView(id)
}
