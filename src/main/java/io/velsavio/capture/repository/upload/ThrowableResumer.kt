/*
 * An error callback that resumes the held continuation with the received throwable wrapped as a
 * left value through the left helper.
 */
package io.velsavio.capture.repository.upload

import io.velsavio.capture.common.Either
import io.velsavio.capture.common.left
import kotlin.coroutines.experimental.Continuation

internal class ThrowableResumer(private val continuation: Continuation<Either<Throwable, Unit>>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(left(throwable))
    }
}
