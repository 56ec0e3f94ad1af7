/*
 * Drives one camera through the Camera2 API for stills and video. start picks a device, collects
 * preview, picture and video sizes, then opens it. onOpened prepares a capture surface (an
 * ImageReader in capture mode 0, a MediaRecorder in mode 1), and startCaptureSession builds a
 * session from that surface plus the preview surface, which needs both an open device and a ready
 * preview. Stills go from lockFocus through captureCallback to captureStillPicture, while video
 * moves the repeating request onto the recorder surface. Changing aspect ratio, capture mode or
 * facing rebuilds the surface, the session or the whole camera, and stop tears everything down,
 * guarded by stopRequested.
 */
package io.velsavio.capture.support.camera.api.camera2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.media.MediaRecorder
import android.os.Build
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import io.velsavio.capture.framework.android.ContextUtils
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.support.camera.CameraFileStorage
import io.velsavio.capture.support.camera.api.CameraApi
import io.velsavio.capture.support.camera.CameraCharacteristicsKt.getHardwareLevel
import io.velsavio.capture.support.camera.CameraCharacteristicsKt.getLensFacing
import io.velsavio.capture.support.camera.CameraCharacteristicsKt.getSensorOrientation
import io.velsavio.capture.support.camera.model.Size2
import io.velsavio.capture.support.camera.model.SizeSet
import io.velsavio.capture.support.camera.view.CameraPreviewSurfaceView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * Subclasses can replace collectPictureSizes. openCamera and createCaptureSession get a null
 * handler, so the device and session callbacks below run on the looper of the calling thread.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
open class Camera2Api(context: Context,
                 preview: CameraPreviewSurfaceView,
                 callback: CameraApi.Callback) : CameraApi(context, preview, callback) {

    /**
     * Holds JPEG stills in capture mode 0. prepareImageReader rebuilds it and stop closes it.
     */
    private var imageReader: ImageReader? = null
    /**
     * Video encoder for capture mode 1. prepareMediaRecorder replaces it and makes its surface the
     * captureSurface, and stopVideoRecording releases it.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Sensor rotation in degrees, read in chooseCamera. prepareMediaRecorder accepts only 90 or
     * 270.
     */
    private var sensorOrientation: Int = 0

    /**
     * True only when updateAutoFocus chose CONTINUOUS_PICTURE. lockFocus reads it to decide
     * whether to lock focus before shooting.
     */
    private var continuousAutoFocus = false
    private var captureSession: CameraCaptureSession? = null
    /**
     * Recreated on every startCaptureSession. Flash, AF mode and the AF trigger are set on it, and
     * a change reaches the camera only when a request is next built from it.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Taken from the preview view each time a session starts.
     */
    private lateinit var previewSurface: Surface
    /**
     * Second target of every session. It is set by prepareCaptureSurface, which must run before
     * startCaptureSession reads it.
     */
    private lateinit var captureSurface: Surface
    private var cameraDevice: CameraDevice? = null
    private var cameraCharacteristics: CameraCharacteristics? = null

    /**
     * Lets the preview view start the session once its surface exists. start registers it and stop
     * removes it.
     */
    private val previewCallback = object : CameraPreviewSurfaceView.SurfaceCallback {
        override fun onSurfaceReady() {
            startCaptureSession()
        }
    }
    /**
     * Set by stop and cleared by start and onOpened. It turns a repeated stop into a no-op, and it
     * lets a stop issued while the device is still opening be carried out in onOpened.
     */
    private val stopRequested: AtomicBoolean = AtomicBoolean()
    private val cameraManager: CameraManager
    /**
     * Empty until chooseCamera picks a device.
     */
    private var cameraId: String = ""
    override var aspectRatio = DEFAULT_ASPECT_RATIO
        set(value) {
            // Assigning the current ratio again does nothing, so no surface is rebuilt.
            if (field == value) {
                return
            }
            field = value
            // A surface sized for the new ratio is prepared first. A running session is then
            // closed and rebuilt with it; without a session, the surface waits for the next
            // startCaptureSession.
            prepareCaptureSurface()
            if (captureSession != null) {
                captureSession?.close()
                captureSession = null
                startCaptureSession()
            }
        }
    /**
     * Continues the still sequence that lockFocus begins. Its state is 0 while previewing, 1 while
     * locking focus and 3 during precapture, and the two overrides supply the camera actions for
     * the later steps.
     */
    private val captureCallback: AfCallback = object : AfCallback() {

        override fun runPrecapture() {
            // The precapture trigger goes out in a single capture and is then reset to IDLE on the
            // builder, so preview requests built from it later do not fire it again.
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START)
            // Running the precapture sequence
            state = 3
            try {
                captureSession!!.capture(previewRequestBuilder!!.build(), this, null)
                previewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE)
            } catch (e: CameraAccessException) {
                Logger.error(throwable = e) {
                    "Failed to run precapture sequence."
                }
            }

        }

        // Once precapture ends, the still is taken.
        override fun onPrecaptureFinished() {
            captureStillPicture()
        }
    }

    /**
     * Handles sessions made in startCaptureSession. A configured session becomes captureSession
     * and starts the repeating preview.
     */
    private val captureSessionCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {

            // The device may have been closed while the session was being configured, in which
            // case the session is ignored.
            if (cameraDevice == null) {
                return
            }
            // Assigned before updateAutoFocus, because that method returns early while
            // captureSession is null.
            captureSession = session
            updateAutoFocus()
            applyFlashMode()
            try {
                // The repeating request reports to captureCallback so its results keep reaching
                // it. A failure is only logged and leaves no preview running.
                captureSession!!.setRepeatingRequest(previewRequestBuilder!!.build(),
                        captureCallback, null)
            } catch (e: CameraAccessException) {
                Logger.error(throwable = e) {
                    "Failed to start camera preview because it couldn't access camera"
                }
            } catch (e: IllegalStateException) {
                Logger.error(throwable = e) {
                    "Failed to start camera preview."
                }
            }

        }

        // No retry is made, so the camera stays open without a session.
        override fun onConfigureFailed(session: CameraCaptureSession) {

            Logger.error {
                "Failed to configure capture session."
            }
        }

        override fun onClosed(session: CameraCaptureSession) {

            // The field is cleared only when the closed session is still the current one, so a
            // late close of an old session keeps a newer one.
            if (captureSession != null && captureSession == session) {
                captureSession = null
            }
        }
    }

    /**
     * [ImageReader.OnImageAvailableListener] for still frames.
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        reader.acquireNextImage().use { image ->
            val planes = image.planes
            // JPEG images carry their bytes in the first plane. The bytes from the buffer's
            // position to its limit are copied out, and use closes the image even if saving
            // throws.
            if (planes.isNotEmpty()) {
                val buffer = planes[0].buffer
                val data = ByteArray(buffer.remaining())
                buffer.get(data)
                savePicture(data)
            }
        }
    }

    /**
     * Path the current MediaRecorder writes to. stopVideoRecording turns it into the URI it
     * reports.
     */
    private var videoFilePath: String = ""

    /**
     * Every assignment reapplies AF, even with an unchanged value. The result reaches the camera
     * only with the next request built from previewRequestBuilder.
     */
    override var autoFocus by Delegates.observable(false) { _, _, _ -> updateAutoFocus() }
    /**
     * Capture mode 0 uses an ImageReader and 1 a MediaRecorder. Changing it on an open camera
     * restarts the camera, so onOpened prepares the matching surface. Any other value makes
     * prepareCaptureSurface throw.
     */
    override var captureMode by Delegates.observable(1) { _, _, _ ->
        if (isCameraOpen) {
            stop()
            start()
        }
    }
    /**
     * Forwarded to the preview view, and also used for the JPEG orientation of stills.
     */
    override var displayOrientation by Delegates.observable(90) {
        _, _, value -> preview.setDisplayOrientation(value)
    }
    /**
     * 0 means back and 1 front (see facingLookup). An open camera is restarted so chooseCamera
     * picks the new lens. chooseCamera itself may assign this, which restarts only if a device is
     * open.
     */
    override var facing by Delegates.observable(0) { _, _, _ ->
        if (isCameraOpen) {
            stop()
            start()
        }
    }

    /**
     * applyFlashMode handles values 0 to 4, and the still-request setters handle -1 to 4. With a
     * running session the change is pushed at once; otherwise it is picked up when the next
     * session is configured.
     */
    override var flashMode: Int = 0
    set(value) {
        if (field == value) {
            return
        }
        val oldFlashMode = field
        field = value
        if (previewRequestBuilder != null) {
            applyFlashMode()
            if (captureSession != null) {
                try {
                    captureSession!!.setRepeatingRequest(previewRequestBuilder!!.build(),
                        captureCallback, null)
                } catch (e: CameraAccessException) {
                    // On an access error the field goes back to the previous mode.
                    field = oldFlashMode
                }
            }
        }
    }

    /**
     * Set while a recording runs. getAndSet makes start and stop each act once per recording.
     */
    private val recordingActive: AtomicBoolean = AtomicBoolean(false)

    // Flash mode to the settings applied on capture requests
    private val captureModeSetters: Map<Int, CaptureRequest.Builder.() -> Unit> = mapOf(
        0 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
        },
        1 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
        },
        2 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
        },
        3 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
        },
        4 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE)
        },
        -1 to fun CaptureRequest.Builder.() {
            set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
        }
    )

    /**
     * Device lookups and openCamera go through this manager.
     */
    init {
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * Callbacks for openCamera. The cameraDevice set here is what isCameraOpen reports.
     */
    private val cameraDeviceCallback = object : CameraDevice.StateCallback() {

        override fun onOpened(camera: CameraDevice) {
            Logger.debug { "Camera device opened (id=${camera.id})" }
            cameraDevice = camera
            // A stop that arrived while the device was opening left stopRequested set. It is
            // cleared and stop runs again, now with a device to close, which leaves the flag set.
            if (stopRequested.getAndSet(false)) {
                Logger.debug { "There was a request to shut it down" }
                stop()
                return
            }

            Logger.debug { "Getting things ready" }
            // The capture surface must exist before the session that includes it. If the preview
            // surface is not ready yet, startCaptureSession returns and previewCallback starts the
            // session later.
            prepareCaptureSurface()
            startCaptureSession()
            callback.onCameraOpened()
        }

        override fun onClosed(camera: CameraDevice) {
            Logger.debug { "onClosed" }
            callback.onCameraClosed()
        }

        override fun onDisconnected(camera: CameraDevice) {
            Logger.debug { "onDisconnected" }
            // Dropping the device makes isCameraOpen false, so later session attempts are skipped.
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            Logger.error { "onError: ${camera.id} ($error)" }
            // Handled like a disconnect; the error code is only logged.
            camera.close()
            cameraDevice = null
        }
    }

    /**
     * Called from onOpened, previewCallback, the aspectRatio setter and after a recording stops.
     * It needs an open device and a ready preview surface, so of onOpened and onSurfaceReady,
     * whichever comes second builds the session. Setup then continues in captureSessionCallback.
     */
    private fun startCaptureSession() {
        Logger.debug { "Trying to start the capture session" }
        if (!isCameraOpen || !preview.isSurfaceReady()) {
            Logger.debug { "Either the camera or the preview captureSurface is not ready, skipping the initialisation" }
            return
        }

        // The preview view is resized to the chosen camera size before its surface is taken.
        val size = choosePreviewSize()
        preview.setPreviewSize(size.width, size.height)
        previewSurface = preview.getSurface()
        try {
            // The preview request uses the RECORD template and targets only the preview surface.
            // captureSurface joins the session but is targeted only by the still and video
            // requests.
            previewRequestBuilder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            previewRequestBuilder!!.addTarget(previewSurface)

            val sessionSurfaces = listOf(previewSurface, captureSurface)
            cameraDevice!!.createCaptureSession(sessionSurfaces, captureSessionCallback, null)
            Logger.debug { "Session created!!" }

        } catch (e: CameraAccessException) {
            throw RuntimeException("Oops! Failed to start camera session.")
        }

    }

    /**
     * Chooses the preview size based on the preview view size and the aspect ratio.
     *
     * @return The picked size for camera preview.
     */
    private fun choosePreviewSize(): Size2 {
        // Sizes are compared in landscape form, so the view's longer side becomes the width. For
        // example, a 1080x1920 view becomes 1920x1080, and the first size of the current ratio, in
        // set order, that is at least 1920 wide and 1080 high is returned.
        var width = preview.width
        var height = preview.height

        if (width < height) {
            width = height.also {
                height = width
            }
        }
        with(previewSizes.getSizes(aspectRatio)) {
            for (size in this) {
                if (size.width >= width && size.height >= height) {
                    return size
                }
            }
            // If nothing matches fall back to the last size in the set.
            return last()
        }
    }

    /**
     * Initiate a still image capture. When continuous auto-focus is on, a focus lock is
     * triggered first and the picture is taken once the capture callback is done.
     */
    override fun lockFocus() {
        // Without continuous AF there is nothing to lock, so the still is taken at once.
        if (continuousAutoFocus) {
            // Trigger a single-shot AF sequence.
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_START)

            try {
                // Focus locking state
                captureCallback.state = 1
                captureSession!!.capture(previewRequestBuilder!!.build(), captureCallback, null)
            } catch (e: CameraAccessException) {
                Logger.error(throwable = e) {
                    "Failed to lock focus."
                }
            }

            return
        }
        captureStillPicture()
    }

    /**
     * Targets the preview together with the given surface and copies the AF mode from the preview
     * builder. previewRequestBuilder, cameraCharacteristics and cameraDevice must already be set.
     */
    private fun createCaptureRequest(templateType: Int, surface: Surface) =
        cameraDevice!!.createCaptureRequest(templateType).apply {
            addTarget(previewSurface)
            addTarget(surface)

            set(CaptureRequest.CONTROL_AF_MODE,
                previewRequestBuilder!!.get(CaptureRequest.CONTROL_AF_MODE))

            val rotation = getSensorOrientation(cameraCharacteristics!!)
            // Facing 1 is the front camera
            val facingSign = if (facing == 1) +1 else -1
            // Back lenses subtract the display orientation and front lenses add it, then the sum
            // is folded into 0..359. On the back lens, sensor 90 with display 90 gives 0, and
            // sensor 90 with display 270 gives -180 + 360 = 180. On the front lens, sensor 270
            // with display 90 gives 360, which folds to 0.
            val total = rotation + (displayOrientation * facingSign)
            val normalised = (total + 360) % 360
            set(CaptureRequest.JPEG_ORIENTATION, normalised)

            // flashMode must be a key of captureModeSetters (-1 to 4), or the !! throws.
            captureModeSetters[flashMode]!!.invoke(this)
        }

    /**
     * Capture a still picture.
     */
    private fun captureStillPicture() {
        // The repeating preview stops before the single still request is sent, and it is restarted
        // only from onCaptureCompleted.
        try {
            val captureBuilder =
                createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE, imageReader!!.surface)
            // Stop continuous preview
            captureSession!!.stopRepeating()
            captureSession!!.capture(
                captureBuilder.build(),
                object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult
                    ) {
                        // A CANCEL trigger in a single capture ends the focus lock. AF and flash
                        // are then reapplied, and the trigger is set to IDLE so the restarted
                        // repeating request does not fire it again. captureCallback then returns
                        // to state 0.
                        try {
                            previewRequestBuilder!!.set(
                                CaptureRequest.CONTROL_AF_TRIGGER,
                                CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                            )
                            captureSession!!.capture(
                                previewRequestBuilder!!.build(),
                                captureCallback, null
                            )
                            updateAutoFocus()
                            applyFlashMode()
                            previewRequestBuilder!!.set(
                                CaptureRequest.CONTROL_AF_TRIGGER,
                                CameraMetadata.CONTROL_AF_TRIGGER_IDLE
                            )
                            captureSession!!.setRepeatingRequest(
                                previewRequestBuilder!!.build(),
                                captureCallback, null
                            )
                            // Back to the preview state
                            captureCallback.state = 0
                        } catch (e: CameraAccessException) {
                            Logger.error(throwable = e) {
                                "Failed to restart camera preview."
                            }
                        }

                    }
                },
                null
            )
        } catch (e: CameraAccessException) {
            Logger.error(throwable = e) {
                "Cannot capture a still picture."
            }
        }

    }

    /**
     * Updates the internal state of flash to [.flashMode].
     */
    fun applyFlashMode() {
        // Mode 0 is AE on with flash off, 1 always flash, 2 torch, 3 auto flash and 4 auto flash
        // with red-eye reduction. Any other value, -1 included, leaves the builder unchanged.
        // previewRequestBuilder must already exist.
        when (flashMode) {
            0 -> {
                with(previewRequestBuilder!!) {
                    set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON)
                    set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                }
            }
            1 -> {
                with(previewRequestBuilder!!) {
                    set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
                    set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                }
            }
            2 -> {
                with(previewRequestBuilder!!) {
                    set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON)
                    set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
                }
            }
            3 -> {
                with(previewRequestBuilder!!) {
                    set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                    set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                }
            }
            4 -> {
                with(previewRequestBuilder!!) {
                    set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE)
                    set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                }
            }
        }
    }

    /**
     * Updates the internal state of auto-focus to [.autoFocus].
     */
    fun updateAutoFocus() {
        // Skipped while there is no session; onConfigured calls it again once one exists.
        if (captureSession == null) {
            return
        }
        with(previewRequestBuilder!!) {
            if (autoFocus) {
                // A device listing no AF modes, or only OFF, falls back to AF off. For example,
                // [OFF] gives off, while [OFF, AUTO, CONTINUOUS_PICTURE] gives continuous picture.
                val modes = cameraCharacteristics!!.get(
                    CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES
                ) ?: intArrayOf()

                // Auto focus is supported unless the only available mode is OFF
                val contFocusSupported = modes.isNotEmpty() &&
                        !(modes.size == 1 && modes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)

                if (contFocusSupported) {
                    continuousAutoFocus = true
                    set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    return
                }

            }

            // Reached when autoFocus is false or not supported.
            continuousAutoFocus = false
            set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF)
        }
    }

    /**
     * Initialize the [MediaRecorder].
     */
    private fun prepareMediaRecorder() {
        // An earlier recorder is stopped if it was running, then reset and released before a new
        // one replaces it.
        Logger.debug { "Initialising Media Recorder" }

        mediaRecorder?.apply {
            try {
                stop()
            } catch (e: IllegalStateException) {
                Logger.debug { "Media recorder was not started" }
            }
            reset()
            release()
            mediaRecorder = null
        }

        // Only sizes of the current aspect ratio count. If none is 1080 pixels high or less, first
        // throws NoSuchElementException.
        with(videoSizes.getSizes(aspectRatio)) {
            // Pick the first size, from the end of the set, that is at most 1080 pixels high
            val size = reversed().first {
                it.height <= 1080
            }

            // Each new recorder gets its path from a new createOutputFile call, including the
            // recorder prepared after every recording stops.
            videoFilePath = createOutputFile().absolutePath

            with(size) {
                val display = ContextUtils.getDisplayRotation(context)
                // The display rotation picks the hint from the table for the sensor's orientation.
                // A sensor at anything other than 90 or 270 makes recording setup throw.
                val orientation = when (sensorOrientation) {
                    90 -> orientation90Lookup[display]
                    270 -> orientation270Lookup[display]
                    else -> throw RuntimeException("Unable to get the orientation")
                }

                // Takes camcorder audio and frames from the recorder's own input surface, which
                // becomes captureSurface below.
                MediaRecorder().run {
                    setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                    setAudioSamplingRate(AUDIO_BITE_RATE)
                    setAudioEncodingBitRate(AUDIO_ENCODING_BIT_RATE)
                    setAudioChannels(CHANNELS)
                    setVideoSource(MediaRecorder.VideoSource.SURFACE)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setOutputFile(videoFilePath)
                    setVideoEncodingBitRate(VIDEO_ENCODING_BIT_RATE)
                    setVideoFrameRate(VIDEO_FRAME_RATE_PER_SECOND)
                    setVideoSize(width,height)
                    setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    // Facing 1 is the front camera
                    var hint = (orientation + (if (facing == 1) -180 else 0) + 360) % 360
                    setOrientationHint(hint)

                    prepare()
                    mediaRecorder = this
                }
            }

        }
        // With the recorder's input surface as captureSurface, a session built after this feeds
        // the recorder.
        captureSurface = mediaRecorder!!.surface
    }

    /**
     * True while a device handle is held. It turns false on stop, disconnect or error.
     */
    override val isCameraOpen: Boolean
        get() = cameraDevice != null

    override fun isRecording(): Boolean {
        return recordingActive.get()
    }

    /**
     * Starting a video recording.
     */
    @SuppressLint("MissingPermission")
    override fun startVideoRecording() {
        // Nothing happens without an open device and an available preview. A second call while
        // recording is ignored by the getAndSet below.
        if (!isCameraOpen || !preview.isAvailable()) {
            return
        }

        if (recordingActive.getAndSet(true)) {
            return
        }

        prepareRecording()

        // One repeating request targets both the preview and the recorder surface, replacing the
        // preview request. Any exception, including a null session or recorder, clears the
        // recording flag so a later start can try again.
        try {
            val captureRequestBuilder =
                createCaptureRequest(CameraDevice.TEMPLATE_RECORD, captureSurface)

            captureSession!!.setRepeatingRequest(captureRequestBuilder.build(), null, null)
            mediaRecorder!!.start()
            callback.onVideoRecordingStarted()
        } catch (e: Exception) {
            recordingActive.set(false)
            Logger.error(throwable = e) {
                "Failed to start recording the video"
            }
        }

    }

    /**
     * Stop the capture session and finalize the video, then sends the result.
     */
    override fun stopVideoRecording() {
        // Only the call that flips the flag from true goes on.
        if (!recordingActive.getAndSet(false)) {
            return
        }

        // Stop recording
        captureSession?.apply {
            stopRepeating()
            abortCaptures()
        }

        mediaRecorder?.apply {
            stop()
            release()
        }
        mediaRecorder = null

        // Read before prepareCaptureSurface, which in mode 1 overwrites videoFilePath with the
        // next recorder's path.
        val uri = CameraFileStorage.toUri(videoFilePath)
        // A new capture surface is prepared and the session rebuilt so that the preview resumes.
        prepareCaptureSurface()
        captureSession?.close()
        captureSession = null
        startCaptureSession()
        // The recorded URI is reported before the finished callback.
        callback.onVideoRecorded(uri)
        callback.onVideoRecordingFinished()

    }

    /**
     * Returns false when no usable Camera2 device is found. Otherwise the device opens
     * asynchronously, and the remaining setup happens in cameraDeviceCallback.
     */
    override fun start(): Boolean {
        Logger.debug { "Starting the camera..." }
        // Clearing the flag lets a later stop act again after a previous one.
        stopRequested.set(false)
        preview.setCallback(previewCallback)

        if (!chooseCamera()) {
            Logger.debug { "Not compatible with the API 2" }
            return false
        }
        Logger.debug { "Good, got a API 2 compatible camera" }

        // A device without a stream configuration map cannot be used, so start throws.
        val map = cameraCharacteristics!!.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            ) ?: throw IllegalStateException("Failed to get configuration map")

        collectPreviewSizes(map)
        collectPictureSizes(map)

        videoSizes.ratios.clear()
        addSizes(videoSizes, map.getOutputSizes(MediaRecorder::class.java))
        // Preview ratios are cut down to those that pictures and video also offer, so the ratio
        // chosen next has sizes for all three.
        removeUnsupportedSizes()

        if (!previewSizes.aspectRatios.contains(aspectRatio)) {
            // Goes through the aspectRatio setter, which prepares a capture surface before the
            // device is opened.
            aspectRatio = previewSizes.aspectRatios.first()
        }

        try {
            // With a null handler, device callbacks run on the calling thread's looper.
            cameraManager.openCamera(cameraId, cameraDeviceCallback, null)
        } catch (e: CameraAccessException) {
            throw RuntimeException("Failed to open camera: $cameraId", e)
        }
        return true
    }

    /**
     * A stop while one is already pending returns at once. Otherwise the session, device, image
     * reader and recorder are closed in that order, the preview surface is released and the
     * preview callback removed.
     */
    override fun stop() {
        if (stopRequested.getAndSet(true)) {
            Logger.debug { "There was a stop request already, ignoring this one" }
            return
        }
        captureSession?.apply {
            Logger.debug { "Closing the capture session" }
            close()
            captureSession = null
        }
        cameraDevice?.apply {
            Logger.debug { "Closing the camera" }
            close()
            cameraDevice = null
        }
        imageReader?.apply {
            Logger.debug { "Closing image reader" }
            close()
            imageReader = null
        }
        mediaRecorder?.apply {
            Logger.debug { "Closing media recorder" }
            release()
            mediaRecorder = null
        }
        if (preview.isSurfaceReady()) {
            preview.getSurface().release()
        }

        preview.setCallback(null)
    }

    /**
     * Uses the last size of the current ratio and keeps room for two JPEG images at a time. Any
     * previous reader is closed first.
     */
    private fun prepareImageReader() {
        imageReader?.close()
        with (pictureSizes.getSizes(aspectRatio).last()) {
            imageReader = ImageReader.newInstance(width, height,
                    ImageFormat.JPEG,2).apply {
                setOnImageAvailableListener(imageAvailableListener, null)
            }
        }
        captureSurface = imageReader!!.surface
    }


    /**
     * Chooses the second session surface from captureMode. It must run before any
     * startCaptureSession that should use a new surface.
     */
    private fun prepareCaptureSurface() {
        Logger.debug { "Preparing capture captureSurface" }

        when (captureMode) {
            0 -> {
                prepareImageReader()
            }
            1 -> {
                prepareMediaRecorder()
            }
            else -> {
                throw RuntimeException("Unknown capture mode $captureMode")
            }
        }
    }

    /**
     * Prefers the first device, in cameraIdList order, whose hardware level is reported, is not
     * LEGACY, and whose lens matches facing. Failing that, the first device is used if it is not
     * LEGACY, and facing is rewritten to match its lens (0 if neither entry matches). Otherwise it
     * returns false, with cameraId and cameraCharacteristics already pointing at that device.
     */
    private fun chooseCamera() : Boolean {
        Logger.debug { "Choosing the facing..." }
        try {
            val requiredLensFacing = facingLookup[facing]
            val cameraIds = cameraManager.cameraIdList
            if (cameraIds.isEmpty()) {
                throw RuntimeException("No camera available.")
            }
            // trying to find a best fitting camera
            val found = cameraIds.map { id -> Pair(id, cameraManager.getCameraCharacteristics(id)) }
                    .filter { pair ->
                        val hardwareLevel = getHardwareLevel(pair.second)
                        hardwareLevel != null && hardwareLevel != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                    }
                    .find { pair -> getLensFacing(pair.second) == requiredLensFacing }
                    ?: Pair("", null)

            // An empty id is how the elvis fallback above marks no match.
            if (found.first.isNotEmpty()) {
                Logger.debug { "Got a camera that meets the requirements" }

                cameraId = found.first
                cameraCharacteristics = found.second
                sensorOrientation = getSensorOrientation(found.second!!)
                return true
            }

            Logger.debug { "Haven't found a camera, looking for a fallback one " }
            //fall back to when the camera does not have required properties
            cameraId = cameraIds[0]
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            sensorOrientation = getSensorOrientation(cameraCharacteristics!!)

            val hardwareLevel = getHardwareLevel(cameraCharacteristics!!)
            if (hardwareLevel != null && hardwareLevel != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                val currentLensFacing = getLensFacing(cameraCharacteristics!!)
                // Collects the keys of facingLookup to find which facing value names this lens.
                val supportedFacing = (0 until facingLookup.size()).map { facingLookup.keyAt(it) }
                facing = supportedFacing.find { facingLookup[it] == currentLensFacing } ?: 0
                return true
            }

            Logger.debug { "Haven't found a supported camera for the API 2" }
            return false
        } catch (e: CameraAccessException) {
            throw RuntimeException("Failed to get a list of camera devices", e)
        }

    }


    /**
     * A preview ratio survives only if picture and video sizes both offer it. For example, a ratio
     * present in preview and picture sizes but absent from video sizes is removed.
     */
    private fun removeUnsupportedSizes() {
        val ratios = previewSizes.aspectRatios.filter {
            !(pictureSizes.aspectRatios.contains(it) && videoSizes.aspectRatios.contains(it))
        }

        ratios.forEach {
            previewSizes.ratios.remove(it)
        }
    }


    /**
     * Collects the supported picture sizes into [SizeSet].
     */
    open fun collectPictureSizes(map: StreamConfigurationMap) {
        // Previous sizes are cleared so a restart on another device does not keep the old device's
        // sizes.
        pictureSizes.ratios.clear()
        addSizes(pictureSizes, map.getOutputSizes(ImageFormat.JPEG))
    }

    /**
     * Collects the supported preview sizes not larger than [PREVIEW_MAX_WIDTH] and [PREVIEW_MAX_HEIGHT].
     */
    private fun collectPreviewSizes(map: StreamConfigurationMap) {
        // Sizes beyond 1920 wide or 1080 high are skipped. So 3840x2160 is dropped, 1920x1080 is
        // kept, and a portrait 1080x1920 is dropped for its height.
        previewSizes.ratios.clear()
        map.getOutputSizes(SurfaceTexture::class.java).forEach {
            if (it.width > PREVIEW_MAX_WIDTH || it.height > PREVIEW_MAX_HEIGHT) return@forEach
            previewSizes.add(Size2(it.width, it.height))
        }
    }

    /**
     * Adds every size, without the limits applied to preview sizes.
     */
    private fun addSizes(sizeSet: SizeSet, sizes: Array<Size>) {
        sizes.forEach { sizeSet.add(Size2(it.width, it.height)) }
    }

    companion object {

        /**
         * Passed to setAudioSamplingRate, so it counts samples per second.
         */
        const val AUDIO_BITE_RATE = 44100
        const val VIDEO_ENCODING_BIT_RATE = 10000000
        const val AUDIO_ENCODING_BIT_RATE = 220000
        const val VIDEO_FRAME_RATE_PER_SECOND = 30
        const val CHANNELS = 2
        /**
         * Upper bounds used by collectPreviewSizes.
         */
        const val PREVIEW_MAX_WIDTH = 1920
        const val PREVIEW_MAX_HEIGHT = 1080

        // Facing (0: back, 1: front) to the camera lens facing
        private val facingLookup = SparseIntArray().apply {
            put(0, CameraCharacteristics.LENS_FACING_BACK)
            put(1, CameraCharacteristics.LENS_FACING_FRONT)
        }

        /**
         * Recorder orientation hints in degrees for a sensor at 90, keyed by display rotation. For
         * example, ROTATION_90 gives 0 and ROTATION_180 gives 270. The 270 table below is this one
         * shifted by 180.
         */
        private val orientation90Lookup = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }

        private val orientation270Lookup = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 180)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 0)
        }
    }
}
