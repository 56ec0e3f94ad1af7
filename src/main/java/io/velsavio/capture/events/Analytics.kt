/*
 * Fans events out to registered trackers through coroutine actors. track offers each event to a
 * central actor, which hands it to every listener in a snapshot of the list and drops a listener
 * whose call throws. Each tracker is wrapped in its own actor that forwards events and logs the
 * tracker's exceptions.
 */
package io.velsavio.capture.events

import android.util.Log
import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.Unconfined
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.channels.consumeEach

object Analytics {

    private var channel: SendChannel<Event> = openChannel()

    private val listeners: MutableList<ChannelObserver> = mutableListOf()

    private fun openChannel() = actor<Event>(Unconfined) {
        // Inside the actor body, channel is the actor's own mailbox, not the outer property.
        channel.consumeEach { event ->
            // Iterate over a copy so that failing listeners can be removed
            listeners.toList().forEach {
                try {
                    it.track(event)
                } catch (e: Exception) {
                    Log.e("EventsTracker", "", e)
                    listeners.remove(it)
                }
            }
        }
    }

    @JvmStatic fun register(tree: EventTracker) {
        listeners += ChannelObserver(tree, Unconfined)
    }

    @JvmStatic fun track(event: Event) {
        // A closed actor is replaced with a new one before offering, so track keeps working.
        if (channel.isClosedForSend) channel = openChannel()
        // offer does not suspend, and its result is ignored, so an event not accepted is lost.
        channel.offer(event)
    }

    private class ChannelObserver constructor(val tree: EventTracker, context: CoroutineContext) : EventTracker {

        private val channel = actor<Event>(context) {
            channel.consumeEach { event ->
                try {
                    tree.track(event)
                } catch (e: Exception) {
                    Log.e("EventsTracker", "", e)
                }
            }
        }

        override fun track(event: Event) {
            channel.offer(event)
        }

    }

}
