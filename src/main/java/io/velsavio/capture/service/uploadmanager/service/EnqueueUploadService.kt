/*
 * Handles queued work carrying CaptureModel items: it loads the shot of the first item, enqueues
 * each item's media with the upload controller, then schedules a persisted job for
 * UploadManagerService. Media behind a content URI is first copied into a local file, and that
 * local URI is what gets enqueued. Dependencies are injected in onCreate, before onHandleWork
 * reads them.
 */
package io.velsavio.capture.service.uploadmanager.service

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.support.v4.app.JobIntentService
import dagger.android.AndroidInjection
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.velsavio.capture.model.ProjectShotItem
import io.velsavio.capture.feature.camera.model.CaptureModel
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.repository.project.ProjectRepository
import io.velsavio.capture.service.sync.SyncScheduler
import io.velsavio.capture.service.uploadmanager.UploadController
import io.velsavio.capture.support.camera.CameraFileStorage
import java.io.FileOutputStream
import javax.inject.Inject

class EnqueueUploadService : JobIntentService() {
    @Inject lateinit var projectRepository: ProjectRepository
    @Inject lateinit var uploadManager: UploadController
    @Inject lateinit var syncDataManager: SyncScheduler

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // A missing extra throws here and first() throws on an empty list; every item is enqueued
        // under the first item's shot.
        val captureModels = intent.getParcelableArrayListExtra<CaptureModel>("io.velsavio.extra.capture_model")!!
        projectRepository.getProjectShotItem(captureModels.first().shotId)
            .doOnError { Logger.error(throwable = it) { "Error enqueuing the upload" } }
            .subscribeBy(onError = {}) {
                // Errors are already logged by doOnError, so the empty onError only keeps them
                // from being rethrown as unhandled.
                enqueueItems(captureModels, it)
            }
    }

    private fun enqueueItems(
        captureModels: List<CaptureModel>,
        shot: ProjectShotItem
    ) {
        // flatMapCompletable runs each item's upload Completable; completion fires once all
        // complete, and the first error ends the stream in the error handler.
        captureModels.toObservable()
            .flatMapCompletable { captureModel ->
                var uri = captureModel.mediaUri!!
                if (CameraFileStorage.isContentUri(uri)) {
                    Logger.debug { "Create local copy of external content [contentUri=${uri}]" }
                    uri = copyToLocal(uri)
                }
                Logger.debug { "Enqueuing media for upload [mediaUri=${uri}]" }
                uploadManager.upload(uri, shot, captureModel.shotNumber, captureModel.caption)
            }
            .subscribeBy({
                Logger.error(throwable = it) { "Error enqueuing the upload" }
            }, {
                Logger.debug { "Upload enqueued successfully" }
                // Uploads run on any network only when mobile data is allowed, otherwise on unmetered ones
                val networkType = if (syncDataManager.preferenceRepository.isMobileDataEnabled()) {
                    JobInfo.NETWORK_TYPE_ANY
                } else {
                    JobInfo.NETWORK_TYPE_UNMETERED
                }
                // Job id 9 is fixed, so scheduling again replaces a pending job with that id
                // rather than adding another; setPersisted keeps it across reboots.
                val jobInfo = JobInfo.Builder(9, ComponentName(syncDataManager.context, UploadManagerService::class.java))
                    .setRequiredNetworkType(networkType)
                    .setPersisted(true)
                    .build()
                syncDataManager.jobScheduler.schedule(jobInfo)
            })
    }

    private fun copyToLocal(uri: Uri): Uri {
        val contentResolver = applicationContext.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            // A null cursor, an empty result or a missing DISPLAY_NAME column all end in an
            // exception here or on the next lines.
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val fileName = cursor.getString(nameIndex)
            // Keeps only the part after the last slash, so 'dir/clip.mp4' becomes 'clip.mp4'; a
            // name without a slash is kept whole.
            val filename = fileName.substring(fileName.lastIndexOf('/') + 1)
            return writeToFile(uri, filename)
        } finally {
            cursor?.close()
        }
    }

    private fun writeToFile(uri: Uri, filename: String): Uri {
        val file = CameraFileStorage.createOutputFile(applicationContext, filename)

        val contentResolver = applicationContext.contentResolver
        val inputStream = contentResolver.openInputStream(uri)!!
        val outputStream = FileOutputStream(file)
        try {
            // use closes the input stream; the finally block flushes and closes the output even
            // when the copy throws.
            inputStream.use { input -> input.copyTo(outputStream) }
        } finally {
            outputStream.flush()
            outputStream.close()
        }
        return CameraFileStorage.uriFromPath(file.absolutePath)
    }

    companion object
}
