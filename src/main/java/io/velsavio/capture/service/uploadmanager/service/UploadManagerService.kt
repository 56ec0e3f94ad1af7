/*
 * Runs uploads as a scheduled job and mirrors their progress in notifications. onStartJob launches
 * a background coroutine that reads upload states from the controller and passes each one to
 * handleEvent on the main dispatcher. It then starts the controller. handleEvent shows progress
 * for Running states and ends the job on Idle, Completed or Failed. Dependencies are injected in
 * onCreate, before any job starts.
 */
package io.velsavio.capture.service.uploadmanager.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.velsavio.yogcapture.R
import dagger.android.AndroidInjection
import io.velsavio.capture.common.BackgroundDispatchers
import io.velsavio.capture.model.Notification2.ProgressNotification
import io.velsavio.capture.model.Notification2.UploadClipNotification
import io.velsavio.capture.framework.android.AndroidNotifier
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.service.uploadmanager.UploadController
import io.velsavio.capture.service.uploadmanager.UploadState
import javax.inject.Inject
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext

class UploadManagerService : JobService() {

  companion object {
    // Logged when the upload job is cancelled on logout
    object LogCancelling : () -> String {
      override fun invoke() = "Cancelling the upload manager job"
    }
  }

  private val contextProvider = BackgroundDispatchers()


  /**
   * Holds the current job's collector so onDestroy can cancel it. It stays null until the first
   * job starts.
   */
  private var collector: Job? = null

  @Inject
  lateinit var uploadManager: UploadController

  @Inject
  lateinit var notificationManager: AndroidNotifier

  override fun onCreate() {
    super.onCreate()
    AndroidInjection.inject(this)
  }

  override fun onStartJob(job: JobParameters): Boolean {
    Logger.log { "Upload manager job started" }

    // Forward this job's upload states to the notification handler until the job ends. A plain
    // loop, unlike consumeEach, leaves the shared channel open for the next job's collector.
    collector = launch(contextProvider.`getBgContext$mobile_iocRelease`()) {
      for (state in uploadManager.progress()) {
        withContext(contextProvider.mainDispatcher) {
          handleEvent(state, job)
        }
        // Idle, Completed and Failed finish the job, so its collector stops here.
        if (state !is UploadState.Running) break
      }
    }

    uploadManager.start()

    // Returning true tells the scheduler the work continues asynchronously, so handleEvent must
    // call jobFinished later.
    return true
  }

  override fun onDestroy() {
    // Stops reading the shared channel once the service is torn down.
    collector?.cancel()
    super.onDestroy()
  }

  override fun onStopJob(job: JobParameters): Boolean {
    Logger.log { "Stopping upload manager" }
    uploadManager.isCancelled()
    // Returning true asks the scheduler to reschedule the interrupted job.
    return true
  }

  private fun handleEvent(event: UploadState,
                          parameters: JobParameters) {
    when (event) {
      is UploadState.Running -> {
        val appName = getString(R.string.velsavio_app_name)
        // uploadIndex is zero-based, so the first of three uploads shows as 1 of 3.
        val progressBodyText = getString(R.string.upload_manager_progress_body,
            event.uploadIndex + 1, event.uploadTotal)

        if (event.bytesSent == 0L) {
          // -1 marks the progress as indeterminate.
          notificationManager.show(ProgressNotification(appName, progressBodyText,
              -1))
        } else {

          // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
          val progress = ((event.bytesSent * 100) / event.bytesTotal).toInt()
          notificationManager.show(ProgressNotification(appName, progressBodyText,
              progress))
        }
      }
      is UploadState.Idle -> {
        val appName = getString(R.string.velsavio_app_name)
        notificationManager.show(UploadClipNotification(appName,
            getString(R.string.upload_manager_done_body)))
        jobFinished(parameters, false)
      }
      is UploadState.Completed -> {
        notificationManager.clearAll()
        jobFinished(parameters, false)
      }
      is UploadState.Failed -> {
        val appName = getString(R.string.velsavio_app_name)
        notificationManager.show(UploadClipNotification(appName,
            getString(R.string.upload_manager_error_body)))
        // Passing true asks the scheduler to retry the job after a failure, unlike the other
        // terminal states.
        jobFinished(parameters, true)
      }
    }
  }
}
