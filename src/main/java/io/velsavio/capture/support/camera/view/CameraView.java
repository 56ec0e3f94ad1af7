/*
 * Stacks the preview and the control overlay and owns the CameraApi that drives them. Taps on the
 * controls become CameraApi calls, and camera events come back through CallbackBridge to the
 * Listeners. start() may replace Camera2Api with Camera1Api, so cameraApi is shared state that is
 * only settled after start. In video mode a CountDownTimer, started when the api reports a
 * recording, counts down on the controls and stops the recording at the limit.
 */
package io.velsavio.capture.support.camera.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import io.velsavio.capture.support.camera.OrientationMonitor;
import io.velsavio.capture.support.camera.api.CameraApi;
import io.velsavio.capture.support.camera.api.camera2.Camera2Api;
import io.velsavio.capture.support.camera.api.legacy.Camera1Api;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera screen: the preview with the camera controls on top of it. The camera is driven by
 * Camera2Api where the device supports it, by Camera1Api otherwise. What the camera reports goes
 * to the registered Listeners through the callbackBridge.
 */
public final class CameraView extends FrameLayout implements CameraControlView.OnCameraControlViewListener {

    public interface Listener {
        void onCameraOpened(CameraView cameraView);

        void onCameraClosed(CameraView cameraView);

        /**
         * A picture was taken and is being written to outputUri.
         */
        void onPictureCaptured(CameraView cameraView, Uri outputUri);

        void onCaptureError(CameraView cameraView, Uri uri, Throwable throwable);

        /**
         * A picture or a video is ready at outputUri.
         */
        void onVideoCaptured(CameraView cameraView, Uri outputUri);

        void onOpenLibrary(CameraView cameraView);
    }

    /**
     * The bridge loops over this list without copying it, so adding or removing a Listener during
     * a callback would throw ConcurrentModificationException.
     */
    public final CallbackBridge callbackBridge;
    /**
     * start() can replace this object, so a reference taken before start may point at the dropped
     * api.
     */
    public CameraApi cameraApi;
    private final CameraPreviewSurfaceView preview;
    private final CameraControlView controlView;
    private final OrientationMonitor orientationMonitor;
    private CountDownTimer recordingTimer;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new CameraPreviewSurfaceView(context);
        // The preview is added first, so the controls draw on top of it.
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new CameraControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView.setOnCameraControlViewListener(this);

        callbackBridge = new CallbackBridge(this);
        // camera2 needs Lollipop, so older devices go straight to Camera1Api.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraApi = new Camera2Api(context, preview, callbackBridge);
        } else {
            cameraApi = new Camera1Api(context, preview, callbackBridge);
        }

        orientationMonitor = new OrientationMonitor(context) {
            @Override
            public void onOrientationDelta(int delta) {
                // The delta turns the control icons, while the display rotation goes to the
                // camera.
                controlView.setDisplayRotation(delta);
            }

            @Override
            public void onDisplayRotated(int rotation) {
                cameraApi.setDisplayOrientation(rotation);
            }
        };
    }

    public void setMaxVideoLengthSeconds(long seconds) {
        controlView.setMaxVideoLengthSeconds(seconds);
        // The countdown and the api both get the limit, so either one can end a recording.
        cameraApi.maxDuration = seconds;
    }

    /**
     * Opens the camera. When Camera2Api cannot drive the device's camera, Camera1Api takes over.
     */
    public void start() {
        // The display is fetched on each start, so the monitor reads the current one.
        orientationMonitor.display =
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        orientationMonitor.orientationListener.enable();
        // Only maxDuration is copied to the new Camera1Api; other settings of the failed api are
        // not, and the second start result is not checked.
        if (!cameraApi.start()) {
            long maxDuration = cameraApi.maxDuration;
            cameraApi = new Camera1Api(getContext(), preview, callbackBridge);
            cameraApi.maxDuration = maxDuration;
            cameraApi.start();
        }
        // The controls read the modes back from whichever api ended up running.
        controlView.setCaptureMode(cameraApi.getCaptureMode());
        controlView.setFlashMode(cameraApi.getFlashMode());
    }

    public void stop() {
        stopRecordingTimer();
        // The timer is cancelled first, so its onFinish cannot stop a recording on a camera that
        // is closing.
        cameraApi.stop();
    }

    public void release() {
        // This only turns off orientation tracking; the camera itself is closed by stop().
        orientationMonitor.orientationListener.disable();
    }

    @Override
    public void onFlashClick() {
        // off -> on -> torch -> auto -> off; the api may turn a mode it can't use back to off
        cameraApi.setFlashMode((cameraApi.getFlashMode() + 1) % 4);
        // The mode is read back, so the button shows what the api actually kept.
        controlView.setFlashMode(cameraApi.getFlashMode());
    }

    @Override
    public void onShutterClick() {
        // In picture mode lockFocus leads to the shot; in video mode the same button starts or
        // stops recording.
        if (cameraApi.getCaptureMode() == 0) {
            cameraApi.lockFocus();
        } else if (cameraApi.isRecording()) {
            cameraApi.stopVideoRecording();
        } else {
            cameraApi.startVideoRecording();
        }
    }

    @Override
    public void onSwitchCamera() {
        // 0 becomes 1, and any other value becomes 0.
        cameraApi.setFacing(cameraApi.getFacing() == 0 ? 1 : 0);
    }

    @Override
    public void onCapturePicture() {
        cameraApi.setCaptureMode(0);
        controlView.setCaptureMode(0);
    }

    @Override
    public void onCaptureVideo() {
        cameraApi.setCaptureMode(1);
        controlView.setCaptureMode(1);
    }

    @Override
    public void onUpload() {
        // The library request goes straight to the Listeners without involving the camera.
        for (Listener listener : callbackBridge.callbacks) {
            listener.onOpenLibrary(this);
        }
    }

    /**
     * Counts the recording time down on the controls and ends the recording at the maximum length.
     */
    private void startRecordingTimer() {
        // For 30 s the timer runs 30,000 ms, ticking every second.
        final long maxSeconds = controlView.getMaxVideoLengthSeconds();
        controlView.setRecordingStatus(true);
        recordingTimer = new CountDownTimer(maxSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 29,400 ms left gives (29,400 + 999) / 1000 = 30, so the display shows
                // 30 rather than 29.
                controlView.updateRecordingTime((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                controlView.updateRecordingTime(0L);
                cameraApi.stopVideoRecording();
            }
        };
        recordingTimer.start();
    }

    private void stopRecordingTimer() {
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
        controlView.setRecordingStatus(false);
        // Resets the display to the full length for the next recording.
        controlView.updateRecordingTime(controlView.getMaxVideoLengthSeconds());
    }

    /**
     * Turns the camera api callbacks into Listener calls.
     */
    public static final class CallbackBridge implements CameraApi.Callback {
        public final List<Listener> callbacks = new ArrayList<>();
        private final CameraView cameraView;

        CallbackBridge(CameraView cameraView) {
            this.cameraView = cameraView;
        }

        @Override
        public void onCameraOpened() {
            for (Listener listener : callbacks) {
                listener.onCameraOpened(cameraView);
            }
        }

        @Override
        public void onCameraClosed() {
            for (Listener listener : callbacks) {
                listener.onCameraClosed(cameraView);
            }
        }

        @Override
        public void onPictureTaken(Uri uri) {
            for (Listener listener : callbacks) {
                listener.onPictureCaptured(cameraView, uri);
            }
        }

        @Override
        public void onPictureSaved(Uri uri) {
            // Saved pictures are reported through onVideoCaptured, so listeners get the same
            // "ready" call for both media types.
            for (Listener listener : callbacks) {
                listener.onVideoCaptured(cameraView, uri);
            }
        }

        @Override
        public void onVideoRecordingStarted() {
            // The countdown begins when the api reports that recording started, not when the
            // shutter is tapped.
            cameraView.startRecordingTimer();
        }

        @Override
        public void onVideoRecorded(Uri uri) {
            for (Listener listener : callbacks) {
                listener.onVideoCaptured(cameraView, uri);
            }
        }

        @Override
        public void onVideoRecordingFailed(Uri uri, Throwable e) {
            // This also receives picture write failures from CameraApi.savePicture.
            for (Listener listener : callbacks) {
                listener.onCaptureError(cameraView, uri, e);
            }
        }

        @Override
        public void onVideoRecordingFinished() {
            // Stops the countdown and resets the controls however the recording ended.
            cameraView.stopRecordingTimer();
        }
    }
}
