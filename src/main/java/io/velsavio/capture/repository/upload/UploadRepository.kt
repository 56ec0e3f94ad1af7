/*
 * Declares Rx-based operations for storing upload metadata, querying the server and streaming file
 * bytes, plus default suspend helpers that combine them. Each helper chains one or more Rx calls,
 * awaits the result inside a coroutine and turns any thrown Exception into a left value, so
 * callers receive an Either instead of an exception. The upload helper needs uploadUrl to be set,
 * and fetchUploadUrl fills it in on the copy that it queues.
 */
package io.velsavio.capture.repository.upload

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.velsavio.capture.common.Either
import io.velsavio.capture.common.left
import io.velsavio.capture.common.right
import io.velsavio.capture.model.LongPair
import io.velsavio.capture.model.UploadMetadata
import io.velsavio.capture.model.copy
import io.velsavio.capture.model.UserUploadItem
import io.velsavio.capture.framework.rx.applySchedulers
import io.velsavio.capture.network.body.ProgressListener
import io.velsavio.capture.repository.ParseException
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.experimental.rx2.await

interface UploadRepository {
    fun insert(uploadMetadata: UploadMetadata): Completable
    fun uploadStream(inputStream: InputStream, uploadUrl: String, mediaType: String, offset: LongPair, progressListener: ProgressListener): Completable
    fun deleteMetadata(id: String): Completable
    fun getUploadMetadataQueue(): Flowable<List<UploadMetadata>>
    fun getPartialUploadStatus(uploadUrl: String, size: Long): Single<LongPair>
    fun getUploadUrl(key: String): Single<String>
    fun queueMetadata(uploadMetadata: UploadMetadata): Single<UploadMetadata>
    fun clearUploadMetadataQueue(): Completable
    /** Sends the pending uploads of the signed-in user: starts the upload job over the queue. */
    fun uploadFile(): Completable
    fun createUserUpload(uploadMetadata: UploadMetadata): Single<UserUploadItem>

    /**
     * If the local file is missing, this returns a ParseException as left without contacting the
     * server. Otherwise it asks for the partial upload status and streams from the offsets it gets
     * back.
     */
    suspend fun upload(metadata: UploadMetadata, progressListener: ProgressListener): Either<Throwable, Unit> {
        val inputStream = File(metadata.localUri).let {
            if (!it.exists()) {
                val exception = ParseException("Couldn't find ${metadata.localUri}")
                return left(exception)
            }
            FileInputStream(it)
        }
        // A null uploadUrl, uploadSize or mediaType throws inside this try and comes back as left.
        // Awaiting the Completable yields Unit, which becomes the right value.
        return try {
            getPartialUploadStatus(metadata.uploadUrl!!, metadata.uploadSize!!)
                    .flatMapCompletable { offsets -> uploadStream(inputStream, metadata.uploadUrl!!, metadata.mediaType!!, offsets, progressListener) }
                    .applySchedulers(null)
                    .await()
                    .right()
        } catch (exception: Exception) {
            left(exception)
        } finally {
            // The stream is opened before the try, so it is closed here whether the upload
            // succeeds or fails.
            inputStream.close()
        }
    }

    /**
     * Requests a URL for fileKey, puts it in a copy of the metadata and queues that copy. The
     * value that queueMetadata emits is returned as right.
     */
    suspend fun fetchUploadUrl(metadata: UploadMetadata): Either<Throwable, UploadMetadata> {
        return try {
            getUploadUrl(metadata.fileKey!!)
                    .flatMap { uploadUrl -> queueMetadata(metadata.copy(uploadUrl = uploadUrl)) }
                    .applySchedulers(null)
                    .await()
                    .right()
        } catch (exception: Exception) {
            left(exception)
        }
    }

    suspend fun fetchPendingUploads(): Either<Throwable, List<UploadMetadata>> {
        return try {
            // Only the first list the queue emits is taken, so the call finishes instead of
            // following later changes. If the Flowable completes empty, the !! throws and the
            // result is left.
            getUploadMetadataQueue().firstElement()
                    .await()!!
                    .right()
        } catch (exception: Exception) {
            left(exception)
        }
    }

    suspend fun confirm(uploadMetadata: UploadMetadata): Either<Throwable, UploadMetadata> {
        return try {
            createUserUpload(uploadMetadata)
                    .applySchedulers(null)
                    .await()
            // The created UserUploadItem is dropped, and the input metadata is returned unchanged
            // on success.
            uploadMetadata.right()
        } catch (exception: Exception) {
            left(exception)
        }
    }

    suspend fun update(uploadMetadata: UploadMetadata): Either<Throwable, UploadMetadata>
    suspend fun delete(uploadMetadata: UploadMetadata): Either<Throwable, UploadMetadata>
}
