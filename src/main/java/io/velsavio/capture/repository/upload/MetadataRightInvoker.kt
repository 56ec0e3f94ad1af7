/*
 * A no-argument callback that, when run, resumes the held coroutine continuation with the stored
 * metadata wrapped as a right (success) value.
 */
package io.velsavio.capture.repository.upload

import io.velsavio.capture.common.Either
import io.velsavio.capture.common.right
import io.velsavio.capture.model.UploadMetadata
import kotlin.coroutines.experimental.Continuation

internal class MetadataRightInvoker(private val continuation: Continuation<Either<Throwable, UploadMetadata>>,
                                    private val metadata: UploadMetadata) : () -> Unit {
    override fun invoke() {
        continuation.resume(metadata.right())
    }
}
