/*
 * Adapts a continuation into a callback that takes UploadMetadata, resuming the coroutine with
 * that metadata wrapped as a right value when called.
 */
package io.velsavio.capture.repository.upload

import io.velsavio.capture.common.Either
import io.velsavio.capture.common.right
import io.velsavio.capture.model.UploadMetadata
import kotlin.coroutines.experimental.Continuation

internal class UploadMetadataResumer(private val continuation: Continuation<Either<Throwable, UploadMetadata>>) : (UploadMetadata) -> Unit {
    override fun invoke(metadata: UploadMetadata) {
        continuation.resume(metadata.right())
    }
}
