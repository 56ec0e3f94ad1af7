/*
 * Acts as a delegated List property: assignments are sent to a conflated UI-context actor, which
 * diffs each new list against the current one on a background pool, then stores it and passes the
 * result to the callback.
 */
package io.velsavio.capture.diff

import android.support.v7.util.DiffUtil
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.channels.actor
import kotlin.reflect.KProperty

internal class DiffedListState<T>(
        private val diffOp: (List<T>, List<T>) -> DiffUtil.DiffResult,
        private val callback: (DiffUtil.DiffResult) -> Unit
) {

    private var items: List<T> = emptyList()

    /**
     * Returns the last applied list, so a read right after assignment sees the old list until its
     * diff finishes.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): List<T> = items

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>) {
        updates.offer(value)
    }

    // Pending lists are conflated; each diff runs off the UI thread and is applied on it.
    private val updates = actor<List<T>>(UI, Channel.CONFLATED) {
        for (newItems in channel) {
            val diffResult = async(CommonPool) { diffOp(items, newItems) }.await()
            items = newItems
            callback(diffResult)
        }
    }
}
