/*
 * Records captured media as pending uploads, then moves each pending record through a fixed series
 * of remote and local steps. upload() joins the current location with file details resolved from
 * the local URI, fills in an UploadMetadata record and inserts it through the repository; it sends
 * no file itself. start() launches one pass that fetches pending records on a background context
 * and hands them to processQueue, and the running flag stops passes from overlapping. Progress and
 * outcomes go out as UploadState values on one shared channel, which progress() exposes and
 * isCancelled() also writes to.
 */
package io.velsavio.capture.service.uploadmanager

import android.content.Context
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.velsavio.capture.common.BackgroundDispatchers
import io.velsavio.capture.common.Either
import io.velsavio.capture.model.ProjectShotItem
import io.velsavio.capture.model.UploadMetadata
import io.velsavio.capture.model.copy
import io.velsavio.capture.common.right
import io.velsavio.capture.framework.android.AppUtils
import io.velsavio.capture.framework.fcm.PushTokenManager
import io.velsavio.capture.framework.storage.FileUtils
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.repository.CacheException
import io.velsavio.capture.repository.CaptureException
import io.velsavio.capture.repository.MappingException
import io.velsavio.capture.repository.NetworkException
import io.velsavio.capture.repository.ParseException
import io.velsavio.capture.repository.StorageException
import io.velsavio.capture.repository.SyncException
import io.velsavio.capture.repository.ValidationException
import io.velsavio.capture.repository.location.LocationRepository
import io.velsavio.capture.repository.session.UserSession
import io.velsavio.capture.repository.upload.UploadRepository
import io.velsavio.capture.service.uploadmanager.metadata.Resolver
import io.velsavio.capture.support.camera.CameraFileStorage
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.channels.ReceiveChannel
import kotlinx.coroutines.experimental.channels.LinkedListChannel
import kotlinx.coroutines.experimental.launch

/**
 * Checks to see if we have any uploads we should be going through and proceeds with uploading them
 */
class UploadManager(
    private val context: Context,
    private val locationRepository: LocationRepository,
    private val userSession: UserSession,
    private val uploadRepository: UploadRepository,
    private val fileManager: FileUtils,
    private val uploadHelper: Resolver)
    : UploadController, BackgroundDispatchers() {

    companion object {
        /**
         * Maps a MIME type prefix to the stored media type: "image/jpeg" gives "photo" and
         * "video/mp4" gives "video". Anything else, such as "audio/mpeg", throws SyncException,
         * which inside upload's map step ends the returned Completable with that error.
         */
        @JvmStatic
        fun mediaTypeFor(mimeType: String): String {
            return when {
                mimeType.startsWith("image/") -> "photo"
                mimeType.startsWith("video/") -> "video"
                else -> throw SyncException("Unknown file extension")
            }
        }
    }

    /**
     * The channel is unbounded, so offer() from processQueue and isCancelled never drops a state
     * or suspends, and states build up until a reader of progress() takes them.
     */
    private val statusChannel: Channel<UploadState> = LinkedListChannel()
    /**
     * start sets this flag, and the end of a pass or isCancelled clears it; getAndSet does the
     * check and the set in one atomic step.
     */
    private val running = AtomicBoolean()
    /**
     * Parent of the background async in start; replaced on each pass and set to null by
     * isCancelled.
     */
    private var job: Job? = null

    /**
     * Builds the record in two stages: the constructor takes the shot fields and the raw URI, and
     * the map step adds the rest once location and file info are known. Nothing runs until the
     * returned Completable is subscribed.
     */
    override fun upload(localUri: Uri, shotItem: ProjectShotItem, shotNumber: Int, caption: String?): Completable {
        val clientRequest = UploadMetadata(
                shotItem.projectId,
                shotItem.id,
                shotNumber,
                shotItem.title,
                caption,
                localUri.toString())

        // The location source is subscribed on the main thread, and observeOn below moves resolve,
        // the field filling and the insert onto the io scheduler.
        val location = locationRepository
                .location
                .subscribeOn(AndroidSchedulers.mainThread())

        return location.observeOn(Schedulers.io())
                .flatMap { currentLocation ->
                    Single.just(Pair(currentLocation, uploadHelper.resolve(clientRequest.localUri!!)))
                }
                .map { pair ->
                    val currentLocation = pair.first
                    val fileInfo = pair.second
                    // Each call makes a new random recordId, so uploading the same file twice
                    // creates two separate records.
                    clientRequest.recordId = UUID.randomUUID().toString()
                    clientRequest.createdAt = org.joda.time.DateTime.now()
                    clientRequest.mediaType = mediaTypeFor(fileInfo.mimeType)
                    clientRequest.userId = userSession.userId
                    // Joins epoch milliseconds and a rounded random number from 0 to 1000, for
                    // example "12345_417".
                    clientRequest.uploadId = "${System.currentTimeMillis()}_${Math.round(Math.random() * 1000.0)}"
                    // Replaces the caller's URI with the one derived from the resolved file, and
                    // processQueue later deletes the file at this URI.
                    clientRequest.localUri = CameraFileStorage.localUriFor(fileInfo.fileLocalUri)
                    clientRequest.fileName = fileInfo.fileName
                    // For project "p1", shot 3, user "u7" and file "a.jpg" this gives
                    // "p1/3/u7_a.jpg"; processQueue depends on it being set before it asks for an
                    // upload URL.
                    clientRequest.fileKey = "${clientRequest.projectId}/${clientRequest.shotNumber}/${clientRequest.userId}_${fileInfo.fileName}"
                    clientRequest.uploadSize = fileInfo.fileSize
                    clientRequest.uploadMimeType = fileInfo.mimeType
                    clientRequest.latitude = currentLocation.latitude
                    clientRequest.longitude = currentLocation.longitude
                    clientRequest.device = "android"
                    clientRequest.appVersion = AppUtils.getVersionName(context)
                    clientRequest.deviceModel = AppUtils.getDeviceName()
                    clientRequest.deviceVersion = AppUtils.getOsVersion()
                    clientRequest.pushToken = PushTokenManager.getPushToken()
                    return@map clientRequest
                }
                .flatMapCompletable { uploadRepository.insert(it) }
    }

    /**
     * Starts a pass over pending uploads. getAndSet lets only one pass run at a time, and a call
     * during a pass returns -5 instead of 0. The flag is cleared once the pass finishes.
     */
    override fun start(): Int {
            // already running
            if (running.getAndSet(true)) {
                return -5
            }

            // A new Job on each pass means that a cancel from isCancelled reaches only this pass's
            // background work.
            job = Job()
            launch(mainDispatcher) {
                Logger.debug { "Started" }

                // await keeps the launched coroutine suspended until fetching and processing
                // finish, so "Finished" and the flag reset come after them. If the job is
                // cancelled, await throws and the lines below do not run; isCancelled has already
                // cleared the flag in that case.
                async(`getBgContext$mobile_iocRelease`(), parent = job) {
                    // A Left result is only logged, and no state is posted to the channel for it.
                    val pendingUploads = uploadRepository.fetchPendingUploads()
                    @Suppress("UNUSED_EXPRESSION")
                    when (pendingUploads) {
                        is Either.Left -> Logger.error(throwable = pendingUploads.error) { "what went wrong??!!" }
                        is Either.Right -> processQueue(pendingUploads.value)
                        else -> Unit
                    }
                }.await()


                Logger.debug { "Finished" }
                // Clearing the flag lets the next start() begin a new pass.
                running.set(false)
            }

            return 0
        }

    /**
     * Stops a running pass rather than only querying it. If a pass was running, it returns true
     * and posts Failed when the user is still logged in, and otherwise posts Completed and returns
     * false. With no pass running, it logs, returns false and posts nothing.
     */
    override fun isCancelled(): Boolean {
            if (running.getAndSet(false)) {
                Logger.debug { "Stopping upload manager" }

                job!!.cancel(CancellationException())
                job = null

                return if (userSession.isLoggedIn()) {
                    statusChannel.offer(UploadState.Failed())
                    true
                } else {
                    statusChannel.offer(UploadState.Completed())
                    false
                }
            }

            Logger.error { "Upload manager was not running" }

            return false
        }

    /**
     * Returns the same channel on every call, so with several readers each state reaches only one
     * of them.
     */
    override fun progress(): ReceiveChannel<UploadState> {
        return statusChannel
    }

    /**
     * Stops at the first failing item and returns false, so later items wait for the next pass. An
     * empty queue emits Completed instead of Idle, so the job ends with nothing to report.
     */
    private suspend fun processQueue(queue: List<UploadMetadata>): Boolean {
        Logger.debug { "Got ${queue.size} to go through" }

        if (queue.isEmpty()) {
            statusChannel.offer(UploadState.Completed())
            return true
        }

        // Each stage below runs only while uploadRequest is Right, so the first Left skips every
        // later stage and falls through to the error branch.
        for ((iteration, value) in queue.withIndex()) {
            Logger.debug { "Start: upload ${iteration + 1} of ${queue.size}" }
            // Posts a Running state with zero progress before each item; the listener reports real
            // progress while the file is sent.
            statusChannel.offer(UploadState.Running(iteration, queue.size, 0, 0))
            // 1. No upload url means we still have to ask for one
            var uploadRequest: Either<Throwable, UploadMetadata>

            if (value.uploadUrl.isNullOrEmpty()) {
                // We have already resolved the fileKey during the creation of the uploadMetadata
                // record. See initial flow ("upload" function)
                Logger.debug { "Don't have an upload url yet, asking for that one" }
                uploadRequest = uploadRepository.fetchUploadUrl(value)
            } else {
                // A record that already has a URL is wrapped as Right so that it enters the same
                // chain.
                uploadRequest = value.right()
            }

            // 2. Upload the file while it still has the initial status
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value

                // Only records with status 0 are sent. One with another status, for example stored
                // in an earlier pass that then failed at confirm, skips the transfer and goes on
                // to the status update.
                if (uploadMetadata.status == 0) {
                    val listener = UploadProgressListener(
                            iteration,
                            queue.size,
                            statusChannel)
                    // On success, upload's value is swapped for the metadata, so later stages keep
                    // working on the record that carries its URL.
                    uploadRequest = uploadRepository.upload(uploadMetadata, listener) as Either<Throwable, UploadMetadata>

                    if (uploadRequest is Either.Right) {
                        uploadRequest = Either.Right(uploadMetadata)
                    }
                } else {
                    uploadRequest = uploadMetadata.right()
                }
            }

            // mark the upload as stored
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value
                Logger.debug { "Updating the status to UPLOAD_STATUS_STORED" }

                // copy makes a new record with status 2, and update's result becomes the input to
                // confirm.
                uploadRequest = uploadRepository.update(
                        uploadMetadata.copy(status = 2))
            }

            // confirm with our engine
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value
                Logger.debug { "Confirming the upload with examplecorp servers" }

                uploadRequest = uploadRepository.confirm(uploadMetadata)
            }

            // on success, update to CONFIRMED
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value
                Logger.debug { "Updating the status to UPLOAD_STATUS_CONFIRMED" }

                // The record passed to this update is the value returned by confirm.
                uploadRequest = uploadRepository.update(
                        uploadMetadata.copy(status = 3))
            }

            // remove file from disk
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value
                Logger.debug { "Deleting the local file" }

                FileUtils.deleteFile(uploadMetadata.localUri!!)
                uploadRequest = Either.Right(uploadMetadata)
            }

            // finally remove from our db; the outcome of the removal counts as a success
            if (uploadRequest is Either.Right) {
                val uploadMetadata = uploadRequest.value
                Logger.debug { "Deleting entry from our DB" }

                uploadRepository.delete(uploadMetadata)
                uploadRequest = Either.Right(uploadMetadata)
            }

            // on error, update the status due to the error
            if (uploadRequest is Either.Left) {
                val captureException = uploadRequest.error

                Logger.error(throwable = captureException) { "Error: upload ${iteration + 1} of ${queue.size}" }

                // Only CaptureException subtypes get recovery through handleFailure; any other
                // throwable leaves the stored record as it was.
                if (captureException is CaptureException) {
                    handleFailure(captureException, value)
                }

                statusChannel.offer(UploadState.Failed())

                // Returning here skips the later items and the closing Idle state; the skipped
                // items stay pending for the next pass.
                return false
            } else {
                Logger.debug { "Success: upload ${iteration + 1} of ${queue.size}" }
            }
        }

        Logger.debug { "Completed ${queue.size} uploads" }
        // Idle is posted only when every item in the queue got through all stages.
        statusChannel.offer(UploadState.Idle())

        return true
    }

    private suspend fun handleFailure(captureException: CaptureException, value: UploadMetadata) {
        // Validation and network errors reset the status to 0 and keep the URL, so the next pass
        // sends the file again to the same URL. Parse errors drop the row. Mapping and cache
        // errors reset the status and clear uploadUrl, so the next pass asks for a new one. Other
        // subtypes are left untouched. value is the record as fetched, not as changed by earlier
        // stages.
        when (captureException) {
            is ValidationException -> uploadRepository.update(value.copy(status = 0))
            is NetworkException -> uploadRepository.update(value.copy(status = 0))
            is ParseException -> uploadRepository.delete(value)
            is StorageException -> {
                val result = uploadRepository.delete(value)

                if (result is Either.Right) {
                    // The file is deleted only after the row is gone; if the row delete fails, the
                    // file stays on disk for the record that still points to it.
                    FileUtils.deleteFile(value.localUri!!)
                } else {
                    Logger.error { "Deleting the upload" }
                }
            }
            is MappingException -> uploadRepository.update(value.copy(
                    status = 0, uploadUrl = ""))
            is CacheException -> uploadRepository.update(value.copy(
                    status = 0, uploadUrl = ""))
        }
    }
}
