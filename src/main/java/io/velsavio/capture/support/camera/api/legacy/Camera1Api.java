/*
 * Adapts the legacy android.hardware.Camera API to the CameraApi contract: start() picks the first
 * camera whose facing matches, opens it, records its preview, picture and video sizes, applies
 * every stored setting and starts the preview, and stop() releases it. Setters store a value and,
 * while the camera is open, write it into the shared cameraParams and push them with
 * setParameters. Photos go through lockFocus, then capturePicture, then savePicture. Video unlocks
 * the camera for a MediaRecorder and relocks it when stopped. The recording flag marks both a
 * pending photo and a running video, so only one capture runs at a time.
 */
package io.velsavio.capture.support.camera.api.legacy;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.support.v4.util.SparseArrayCompat;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.support.camera.CaptureFlag;
import io.velsavio.capture.support.camera.api.CameraApi;
import io.velsavio.capture.support.camera.api.CameraApiException;
import io.velsavio.capture.support.camera.model.AspectRatio;
import io.velsavio.capture.support.camera.model.Size2;
import io.velsavio.capture.support.camera.view.CameraPreviewSurfaceView;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Camera1Api extends CameraApi {

    public static final Companion Companion = new Companion();

    private static final int INVALID_CAMERA_ID = -1;

    private Camera camera;
    /**
     * Index of the opened camera, used again for the camcorder profile; INVALID_CAMERA_ID when no
     * camera matches the facing.
     */
    private int cameraId = INVALID_CAMERA_ID;
    /**
     * Reused holder that start() fills while scanning cameras; afterwards it describes the
     * selected camera, and the orientation math reads its facing and sensor orientation.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Parameters read from the open camera; every apply method edits this copy, and nothing
     * reaches the device until camera.setParameters is called with it.
     */
    private Camera.Parameters cameraParams;

    // Flash mode index -> Camera.Parameters flash mode name
    private final SparseArrayCompat<String> flashModeNames = new SparseArrayCompat<>();

    private AspectRatio aspectRatio;
    // 0 = photo, 1 = video
    private int mode;
    private int facing;
    private int flashMode;
    private boolean continuousFocus;

    /**
     * True while a photo is pending or a video is recording; compareAndSet-style getAndSet calls
     * keep a second capture from starting.
     */
    private AtomicBoolean recording = new AtomicBoolean(false);
    private MediaRecorder mediaRecorder;
    private String outputPath;

    /**
     * Tracks whether startPreview is in effect, so adjustCameraParameters knows whether to stop
     * and restart the preview around a size change.
     */
    private final CaptureFlag previewState = new CaptureFlag();

    public Camera1Api(Context context, CameraPreviewSurfaceView preview, Callback callback) {
        super(context, preview, callback);
        flashModeNames.put(0, "off");
        flashModeNames.put(1, "on");
        flashModeNames.put(2, "torch");
        flashModeNames.put(3, "auto");
        flashModeNames.put(4, "red-eye");

        // When the surface becomes ready after the camera is already open, the preview target is
        // bound and the parameters are re-applied; before start() nothing happens here.
        preview.setCallback(new CameraPreviewSurfaceView.SurfaceCallback() {
            @Override
            public void onSurfaceReady() {
                if (camera != null) {
                    setupPreviewTexture();
                    adjustCameraParameters();
                }
            }
        });

        aspectRatio = DEFAULT_ASPECT_RATIO;
        // Starts in video mode; the facing and flash fields keep their default of 0.
        mode = 1;
    }

    private int displayOrientation = 0;

    @Override
    public void setDisplayOrientation(int value) {
        displayOrientation = value;
        // When the camera is closed, only the field is stored, and start() applies it later
        // through adjustCameraParameters and setDisplayOrientation.
        applyOrientation(value);
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAspectRatio(AspectRatio value) {
        if (value.equals(aspectRatio)) {
            return;
        }
        // While closed the request is dropped rather than stored, because the supported ratios are
        // only known after start() fills previewSizes.
        if (!isCameraOpen()) {
            return;
        }
        if (previewSizes.getSizes(value).isEmpty()) {
            // CameraApiException is rethrown unchecked because this override declares no checked
            // exception.
            throw sneakyThrow(new CameraApiException("Aspect ratio of " + value + " is not supported"));
        }
        aspectRatio = value;
        adjustCameraParameters();
    }

    @Override
    public boolean getAutoFocus() {
        return continuousFocus;
    }

    @Override
    public void setAutoFocus(boolean value) {
        if (continuousFocus == value) {
            return;
        }

        continuousFocus = value;
        if (isCameraOpen()) {
            // applyFocusMode returns false only when the camera is closed, so the guard above
            // already ensures parameters are pushed here.
            boolean result = applyFocusMode(continuousFocus);
            if (result) {
                camera.setParameters(cameraParams);
            }
        }
    }

    @Override
    public int getCaptureMode() {
        return mode;
    }

    @Override
    public void setCaptureMode(int value) {
        if (mode == value) {
            return;
        }

        // A restart is needed because the focus mode chosen by applyFocusMode depends on photo or
        // video mode.
        mode = value;
        if (isCameraOpen()) {
            stop();
            start();
        }
    }

    @Override
    public int getFacing() {
        return facing;
    }

    @Override
    public void setFacing(int value) {
        if (facing == value) {
            return;
        }
        facing = value;
        // Another facing means another camera id, so the camera is closed and start() selects
        // again.
        if (isCameraOpen()) {
            stop();
            start();
        }
    }

    @Override
    public int getFlashMode() {
        return flashMode;
    }

    @Override
    public void setFlashMode(int value) {
        if (flashMode == value) {
            return;
        }

        flashMode = value;
        if (isCameraOpen()) {
            boolean result = applyFlashMode(flashMode);
            if (result) {
                camera.setParameters(cameraParams);
            }
        }
    }

    @Override
    public boolean isCameraOpen() {
        return camera != null;
    }

    @Override
    public boolean isRecording() {
        return recording.get();
    }

    @Override
    public boolean start() {
        Logger.log(() -> "start()");

        Logger.log(() -> "--> selectCamera()");

        // The first camera with a matching facing wins; on a phone with back 0 and front 1 and
        // facing set to front, id 1 is chosen.
        int selectedId = INVALID_CAMERA_ID;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == facing) {
                selectedId = id;
                break;
            }
        }
        cameraId = selectedId;
        // With no match, any previously open camera is released and start() reports failure.
        if (cameraId == INVALID_CAMERA_ID) {
            releaseCamera();
            return false;
        }

        Logger.log(() -> "<-- selectCamera(): " + cameraId);

        Logger.log(() -> "--> acquireCamera()");

        // Releasing first keeps the old camera from being held while another is opened.
        if (isCameraOpen()) {
            Logger.log(() -> "camera was opened");
            releaseCamera();
        }
        camera = Camera.open(cameraId);
        cameraParams = camera.getParameters();
        previewSizes.ratios.clear();
        List<Camera.Size> supportedPreviewSizes = cameraParams.getSupportedPreviewSizes();
        for (Camera.Size size1 : supportedPreviewSizes) {
            Size2 otherSize = new Size2(size1.width, size1.height);
            previewSizes.add(otherSize);
        }
        Logger.log(() -> "<-- acquireCamera() supportedPreviewSizes: " + previewSizes + " ");

        pictureSizes.ratios.clear();
        List<Camera.Size> supportedPictureSizes = cameraParams.getSupportedPictureSizes();
        for (Camera.Size size2 : supportedPictureSizes) {
            Size2 otherSize = new Size2(size2.width, size2.height);
            pictureSizes.add(otherSize);
        }
        Logger.log(() -> "<-- acquireCamera() supportedPictureSizes: " + pictureSizes + " ");

        videoSizes.ratios.clear();
        List<Camera.Size> supportedVideoSizes = cameraParams.getSupportedVideoSizes();
        // getSupportedVideoSizes returns null when video uses the preview sizes, leaving
        // videoSizes empty.
        if (supportedVideoSizes != null) {
            for (Camera.Size size3 : supportedVideoSizes) {
                Size2 otherSize = new Size2(size3.width, size3.height);
                videoSizes.add(otherSize);
            }
        }

        Logger.log(() -> "<-- acquireCamera() supportedVideoSizes: " + videoSizes + " ");

        // Parameters are applied before preview starts; on a first start the showing flag is still
        // false, so adjustCameraParameters does not toggle the preview.
        adjustCameraParameters();
        camera.setDisplayOrientation(computeDisplayOrientation(getDisplayOrientation()));
        callback.onCameraOpened();
        // A texture view is bound now; a surface view is bound later through onSurfaceReady.
        if (preview.isTextureView()) {
            setupPreviewTexture();
        }
        // The flag is set before startPreview so later parameter changes know to restart the
        // preview.
        setShowingPreview(true);
        camera.startPreview();
        return true;
    }

    @Override
    public void stop() {
        super.stop();
        releaseCamera();
    }

    @Override
    public void lockFocus() {
        // Only photo mode captures here; in video mode the call does nothing.
        if (mode != 0) {
            return;
        }
        if (!isCameraOpen()) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        String focusMode = cameraParams.getFocusMode();
        // In a continuous mode one explicit autofocus cycle runs first, and the picture is taken
        // whether or not focus succeeded.
        if (focusMode != null && focusMode.contains("continuous")) {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public final void onAutoFocus(boolean success, Camera camera1) {
                    capturePicture();
                }
            });
        } else {
            capturePicture();
        }
    }

    @Override
    public void startVideoRecording() {
        // The get() check returns early cheaply; getAndSet then claims the flag so two callers
        // cannot both start.
        if ((mode != 1) || recording.get()) {
            return;
        }
        if (!recording.getAndSet(true)) {
            prepareRecording();
            MediaRecorder recorder = null;
            try {
                CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
                outputPath = createOutputFile().getAbsolutePath();

                // The camera must be unlocked before MediaRecorder.setCamera so the recorder can
                // use it; it is locked again on failure or in releaseRecorder.
                camera.unlock();

                recorder = new MediaRecorder();
                recorder.setCamera(camera);
                // Sources are set before setProfile, and prepare comes before start, as
                // MediaRecorder requires.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(profile);
                recorder.setOutputFile(outputPath);
                recorder.setPreviewDisplay(preview.getSurface());
                // maxDuration is in seconds; for example 30 becomes 30000 ms.
                recorder.setMaxDuration((int) TimeUnit.MILLISECONDS.convert(maxDuration, TimeUnit.SECONDS));
                recorder.setOrientationHint(computeDisplayOrientation(getDisplayOrientation()));
                recorder.prepare();
                recorder.start();

                mediaRecorder = recorder;

                callback.onVideoRecordingStarted();
            } catch (Throwable e) {
                // On failure the recorder is released and the camera relocked; outputPath may
                // still be null if file creation threw, and the recording flag stays set with
                // mediaRecorder null, so a later stopVideoRecording only clears the flag.
                if (recorder != null) {
                    recorder.release();
                }
                if (camera != null) {
                    camera.lock();
                }
                Uri uri = CameraFileStorage.toUri(outputPath);
                callback.onVideoRecordingFailed(uri, e);
            }
        }
    }

    @Override
    public void stopVideoRecording() {
        if ((mode != 1) || !recording.get()) {
            return;
        }
        if (recording.getAndSet(false)) {
            if (mediaRecorder == null) {
                return;
            }
            Uri uri = CameraFileStorage.toUri(outputPath);
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // which is reported as a failure for the same file URI.
                mediaRecorder.stop();
                callback.onVideoRecorded(uri);
            } catch (RuntimeException e) {
                callback.onVideoRecordingFailed(uri, e);
            } finally {
                // The finally block always frees the recorder and relocks the camera, then signals
                // finished after success or failure.
                releaseRecorder();
                callback.onVideoRecordingFinished();
            }
        }
    }

    private final void releaseCamera() {
        Logger.log(() -> "--> releaseCamera()");

        // Works on a local copy, clears the field after release and reports onCameraClosed only
        // when a camera was open.
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopPreview();
            setShowingPreview(false);
            camera.release();
            this.camera = null;
            callback.onCameraClosed();
        }
    }

    private final void releaseRecorder() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder != null) {
            recorder.reset();
            recorder.release();
        }
        // Locking returns the camera from the recorder to this object so later parameter changes
        // and previews work; it assumes the camera is still open.
        camera.lock();
        outputPath = null;
        mediaRecorder = null;
    }

    private final void adjustCameraParameters() {
        Logger.log(() -> "--> adjustCameraParameters()");

        Set<Size2> sizes = previewSizes.getSizes(aspectRatio);
        // If the current ratio has no preview size on this camera, the default ratio (or another
        // supported one) is adopted through setAspectRatio.
        if (sizes.isEmpty()) {
            setAspectRatio(findDefaultAspectRatio());
            sizes = previewSizes.getSizes(aspectRatio);
        }
        Size2 previewSize = chooseOptimalPreviewSize(sizes);

        // Preview size changes are made with the preview stopped; it is restarted below only if it
        // was running.
        if (isShowingPreview()) {
            camera.stopPreview();
        }
        cameraParams.setPreviewSize(previewSize.width, previewSize.height);

        Size2 pictureSize = chooseOptimalPictureSize(aspectRatio);
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
        // JPEG rotation is set here for the current display orientation. applyOrientation sets it
        // again when the display orientation changes.
        applyOrientation(getDisplayOrientation());
        applyFocusMode(continuousFocus);
        applyFlashMode(flashMode);
        // One setParameters call applies the preview and picture sizes and the focus and flash
        // modes together.
        camera.setParameters(cameraParams);
        if (isShowingPreview()) {
            camera.startPreview();
        }
    }

    private final void setupPreviewTexture() {
        try {
            camera.setPreviewTexture(preview.getSurfaceTexture());
        } catch (IOException e) {
            throw sneakyThrow(new CameraApiException("Error setting up camera preview", e));
        }
    }

    private final void capturePicture() {
        // Reuses the recording flag as a busy guard, so a second call while a picture is pending
        // returns at once.
        if (recording.getAndSet(true)) {
            return;
        }

        camera.takePicture(null, null, null, new Camera.PictureCallback() {
            @Override
            public final void onPictureTaken(final byte[] data, final Camera camera1) {
                recording.set(false);
                camera1.cancelAutoFocus();
                // takePicture stops the preview, so it is restarted before the JPEG bytes are
                // handed to savePicture.
                camera1.startPreview();
                savePicture(data);
            }
        });
    }

    private final boolean applyFocusMode(boolean continuousFocus) {
        if (!isCameraOpen()) {
            return false;
        }
        List<String> modes = cameraParams.getSupportedFocusModes();
        // If the matching continuous mode is unsupported, the focus mode is left unchanged but
        // true is still returned.
        if (continuousFocus) {
            if ((mode == 0) && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if ((mode == 1) && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else {
            // Falls back to the first supported mode when neither fixed nor infinity is offered.
            cameraParams.setFocusMode(modes.get(0));
        }
        return true;
    }

    private final boolean applyFlashMode(int flashMode) {
        if (!isCameraOpen()) {
            return false;
        }
        List<String> modes = cameraParams.getSupportedFlashModes();
        // When the requested name is supported it is set; when the stored mode's name is supported
        // nothing changes and false is returned; otherwise flash is forced to "off" and 0 is
        // stored through setFlashMode.
        String mode = flashModeNames.get(flashMode);
        if (modes != null && modes.contains(mode)) {
            cameraParams.setFlashMode(mode);
            setFlashMode(flashMode);
            return true;
        }
        String currentMode = flashModeNames.get(this.flashMode);
        if (modes != null && modes.contains(currentMode)) {
            return false;
        }
        cameraParams.setFlashMode("off");
        setFlashMode(0);
        return true;
    }

    private final int computeDisplayOrientation(int displayOrientation) {
        int orientation;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor 270 and display 90 give (270+90)%360 = 0, and the mirror step
            // gives (360-0)%360 = 0.
            orientation = (cameraInfo.orientation + displayOrientation) % 360;
            orientation = (360 - orientation) % 360;  // compensate the mirror
        } else {
            // Back example: sensor 90 and display 270 give (90-270+360)%360 = 180.
            orientation = (cameraInfo.orientation - displayOrientation + 360) % 360;
        }
        return orientation;
    }

    private final void applyOrientation(int orientation) {
        if (isCameraOpen()) {
            int rotation;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // This sets the JPEG rotation; for a front sensor at 270 and display 0 it gives
                // (270+0+180)%360 = 90, and for a back sensor at 90 and display 90 it gives 180.
                rotation = (cameraInfo.orientation + orientation + 180) % 360;
                rotation = Math.abs(rotation);
            } else {
                rotation = (cameraInfo.orientation + orientation) % 360;
                rotation = Math.abs(rotation);
            }
            cameraParams.setRotation(rotation);
            // Pushes the rotation immediately, then updates the preview rotation with the mirrored
            // or unmirrored value.
            camera.setParameters(cameraParams);
            camera.setDisplayOrientation(computeDisplayOrientation(orientation));
        }
    }

    /**
     * Returns DEFAULT_ASPECT_RATIO if the camera offers it, otherwise the last ratio in iteration
     * order, or null when there are none.
     */
    private final AspectRatio findDefaultAspectRatio() {
        AspectRatio ratio = null;
        for (AspectRatio ratio1 : previewSizes.getAspectRatios()) {
            ratio = ratio1;
            if (ratio.equals(DEFAULT_ASPECT_RATIO)) {
                return ratio;
            }
        }
        return ratio;
    }

    private final Size2 chooseOptimalPreviewSize(Set<Size2> choices) {
        if (!preview.isTextureView()) {
            // A surface view does not size to the preview, so the first size in the set is used.
            return (Size2) kotlin.collections.CollectionsKt.first(choices);
        }

        Size2 result = null;
        int sw = preview.getWidth();
        int sh = preview.getHeight();
        int width, height;
        // Preview sizes are landscape, so a sideways display swaps the view's size; a 1080x1920
        // view at 90 degrees needs at least 1920x1080.
        boolean swapped = isSidewaysOrientation(getDisplayOrientation());
        if (swapped) {
            width = sh;
            height = sw;
        } else {
            width = sw;
            height = sh;
        }

        // Returns the first size, in the set's order, that covers both dimensions; if none does,
        // the last size iterated is returned.
        for (Size2 size : choices) {
            result = size;
            if (width <= result.width && height <= result.height) {
                return result;
            }
        }

        return result;
    }

    private final Size2 chooseOptimalPictureSize(AspectRatio ratio) {
        Logger.log(() -> "--> chooseOptimalPictureSize() supportedPictureSizes: " + pictureSizes + " ");

        // Takes the last picture size for the ratio in the set's iteration order.
        return (Size2) kotlin.collections.CollectionsKt.last(pictureSizes.getSizes(ratio));
    }

    private final boolean isShowingPreview() {
        return previewState.flag.get();
    }

    private final void setShowingPreview(boolean showing) {
        previewState.flag.set(showing);
    }

    private static boolean isSidewaysOrientation(int displayOrientation) {
        return displayOrientation == 90 || displayOrientation == 270;
    }

    // Rethrows a checked exception from methods whose overridden signatures don't declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
