/*
 * Wraps a suspend block with a CoroutineScope receiver; newCoroutine records the given scope, then
 * runs the block on it.
 */
package io.velsavio.capture.common

import kotlinx.coroutines.experimental.CoroutineScope

class CaptureEvent {

    private class EventBlock(
        private val block: suspend CoroutineScope.() -> Unit
    ) {

        private lateinit var scope: CoroutineScope

        suspend fun newCoroutine(scope: CoroutineScope) {
            this.scope = scope
            block(scope)
        }

    }

}
