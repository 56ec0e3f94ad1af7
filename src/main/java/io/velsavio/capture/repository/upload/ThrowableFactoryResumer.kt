/*
 * A throwable callback that resumes the held continuation with the error as a left value, built
 * through Either.Factory.
 */
package io.velsavio.capture.repository.upload

import io.velsavio.capture.common.Either
import kotlin.coroutines.experimental.Continuation

internal class ThrowableFactoryResumer(private val continuation: Continuation<Either<Throwable, Unit>>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(Either.Factory.left(throwable))
    }
}
