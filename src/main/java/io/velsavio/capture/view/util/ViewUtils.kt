package io.velsavio.capture.view.util

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import io.reactivex.Observable
import io.velsavio.capture.view.extensions.ViewProperty
import io.velsavio.capture.view.extensions.clicks

/**
 * View lookups and visibility helpers. A fragment's views are found in its current view on each
 * read after a new view is created; a holder's, activity's or dialog's views are found once, on
 * first read.
 */
object ViewUtils {

    @JvmStatic
    fun <V : View> bindView(fragment: Fragment, id: Int): ViewProperty<V> = fragment.bindView(id)

    @JvmStatic
    fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): Lazy<V> = holder.bindView(id)

    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): Lazy<V> = activity.bindView(id)

    @JvmStatic
    fun <V : View> bindView(dialog: Dialog, id: Int): Lazy<V> = dialog.bindView(id)

    /**
     * True makes the view GONE, false VISIBLE.
     */
    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = view.setVisible(!hidden)

    /**
     * True makes the view VISIBLE, false GONE.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun clicks(view: View): Observable<Any> = view.clicks()
}

fun <V : View> Fragment.bindView(id: Int): ViewProperty<V> = ViewProperty(id) { view }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { found<V>(itemView.findViewById<View>(id), id) }

fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { found<V>(findViewById<View>(id), id) }

fun <V : View> Dialog.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { found<V>(findViewById<View>(id), id) }

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@Suppress("UNCHECKED_CAST")
private fun <V : View> found(view: View?, id: Int): V =
        view as V? ?: throw IllegalStateException("View ID $id not found.")
