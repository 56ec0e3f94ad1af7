package io.velsavio.capture.support.camera.api

import android.content.Context
import android.net.Uri
import io.velsavio.capture.support.camera.CameraFileStorage
import io.velsavio.capture.support.camera.model.AspectRatio
import io.velsavio.capture.support.camera.model.SizeSet
import io.velsavio.capture.support.camera.view.CameraPreviewSurfaceView
import java.io.File
import java.io.IOException

/**
 * Common base of the camera implementations (Camera1Api for the legacy android.hardware.Camera,
 * Camera2Api for android.hardware.camera2). Results and state changes go to [callback].
 *
 * captureMode: 0 takes pictures, 1 records videos. facing: 0 back, 1 front. flashMode: 0 off,
 * 1 on, 2 torch, 3 auto, 4 red-eye.
 */
abstract class CameraApi(@JvmField protected val context: Context,
                         @JvmField protected val preview: CameraPreviewSurfaceView,
                         @JvmField protected val callback: Callback) {

    interface Callback {
        fun onCameraOpened()

        fun onCameraClosed()

        /**
         * A picture arrived and is being written to [uri].
         */
        fun onPictureTaken(uri: Uri)

        fun onPictureSaved(uri: Uri)

        fun onVideoRecordingStarted()

        fun onVideoRecorded(uri: Uri)

        /**
         * Also used when a picture could not be written.
         */
        fun onVideoRecordingFailed(uri: Uri, e: Throwable)

        fun onVideoRecordingFinished()
    }

    @JvmField
    val previewSizes = SizeSet()
    @JvmField
    val pictureSizes = SizeSet()
    @JvmField
    val videoSizes = SizeSet()

    /**
     * Longest video in seconds.
     */
    @JvmField
    var maxDuration: Long = 0

    abstract val isCameraOpen: Boolean
    abstract var aspectRatio: AspectRatio
    abstract var autoFocus: Boolean
    abstract var captureMode: Int
    abstract var displayOrientation: Int
    abstract var facing: Int
    abstract var flashMode: Int

    abstract fun isRecording(): Boolean

    /**
     * Opens the camera. False when this implementation cannot drive the device's camera.
     */
    abstract fun start(): Boolean

    /**
     * Closes the camera. A running recording is finished first.
     */
    open fun stop() {
        if (isRecording()) {
            stopVideoRecording()
        }
    }

    /**
     * Takes a picture, after a focus pass where the camera focuses continuously.
     */
    abstract fun lockFocus()

    abstract fun startVideoRecording()

    abstract fun stopVideoRecording()

    /**
     * Lets go of the camera whatever state it is in, also one that is still being opened.
     */
    fun release() {
        stop()
    }

    /**
     * Makes sure the capture folder exists before a recording writes into it.
     */
    protected fun prepareRecording() {
        File(CameraFileStorage.getStorageDir(context), "capture").mkdirs()
    }

    /**
     * A new file for the next video.
     */
    protected fun createOutputFile(): File =
        CameraFileStorage.createOutputFile(context, "VID_${System.currentTimeMillis()}.mp4")

    /**
     * Writes the JPEG data of a picture to a new file of the capture storage.
     */
    protected fun savePicture(data: ByteArray) {
        val file = CameraFileStorage.createOutputFile(context, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = CameraFileStorage.toUri(file.absolutePath)
        callback.onPictureTaken(uri)
        try {
            file.writeBytes(data)
            callback.onPictureSaved(uri)
        } catch (e: IOException) {
            callback.onVideoRecordingFailed(uri, e)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_ASPECT_RATIO: AspectRatio = AspectRatio.Companion.obtain(16, 9)
    }
}
