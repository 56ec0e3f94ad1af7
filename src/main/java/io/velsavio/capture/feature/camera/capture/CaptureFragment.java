/*
 * Hosts the camera preview and hands recorded videos or gallery picks to the hosting activity as a
 * list of Uris. The host activity must implement OnCameraCaptureFragmentListener, which onAttach
 * checks. onViewCreated sets the video length limit and registers this fragment for CameraView
 * callbacks. After that, onResume starts the camera and onPause stops and releases it. Camera
 * callbacks log their event and toggle the loading indicator. Gallery results come back through
 * onActivityResult, which takes persistable Uri permissions for each Uri and then delivers the
 * result to the listener.
 */
package io.velsavio.capture.feature.camera.capture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.support.camera.api.CameraApi;
import io.velsavio.capture.support.camera.view.CameraView;
import io.velsavio.capture.ui.PermissionHelper;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CaptureFragment extends ToolbarFragment<FragmentPresenterContract>
        implements CaptureFragmentContract, CameraView.Listener {

    /**
     * Kotlin property reference that acts as the key when reading cameraViewDelegate;
     * getCameraView always passes element 0.
     */
    static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CaptureFragment.class),
                    "cameraView", "getCameraView()Lio/velsavio/capture/support/camera/view/CameraView;"))
    };
    public static final Companion Companion = new Companion();

    private OnCameraCaptureFragmentListener onCameraCaptureFragmentListener;
    private HashMap viewCache;
    /**
     * Bound to R.id.velsavio_camera_view and read only through getCameraView, so it can be used
     * only after the fragment's view exists.
     */
    private final ViewProperty cameraViewDelegate = ViewUtils.bindView(this, R.id.velsavio_camera_view);

    /**
     * Receives a single Uri for a recorded video or a single gallery pick, and several Uris for a
     * multi-item gallery selection.
     */
    public interface OnCameraCaptureFragmentListener {
        void onCameraCaptureResult(List<? extends Uri> result);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The orientation is set on the whole host activity, not only on this fragment.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must not be null here. A missing argument or an explicit 0 both fall back
        // to 15 seconds: for example, 30 gives 30 and an absent key gives 15.
        long maxDuration = getArguments().getLong("video_max_duration", 0L);
        getCameraView().setMaxVideoLengthSeconds(maxDuration == 0L ? 15L : maxDuration);

        // Register this fragment for camera events
        CameraView.CallbackBridge callbackBridge = getCameraView().callbackBridge;
        // Without this registration none of the CameraView.Listener methods below would be called.
        callbackBridge.callbacks.add(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach time, so later callbacks can use the listener without a null check.
        if (!(context instanceof OnCameraCaptureFragmentListener)) {
            throw new ClassCastException(context.toString() + " must implement OnCameraCaptureFragmentListener");
        }
        onCameraCaptureFragmentListener = (OnCameraCaptureFragmentListener) context;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the camera on every resume; this is paired with the teardown in onPause.
        getCameraView().start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        CameraView cameraView = getCameraView();
        CameraApi cameraApi = cameraView.cameraApi;
        // The view is stopped and released only when the camera is open. The API release below
        // runs in every case, so it also runs when the camera never opened.
        if (cameraApi.isCameraOpen()) {
            cameraView.stop();
            cameraView.release();
        }
        cameraView.cameraApi.release();
    }

    @Override
    public final void onCameraOpened(CameraView cameraView) {
        Logger.log(CameraOpenedLog.INSTANCE);
    }

    @Override
    public final void onCameraClosed(CameraView cameraView) {
        Logger.log(CameraClosedLog.INSTANCE);
    }

    @Override
    public final void onPictureCaptured(CameraView cameraView, Uri outputUri) {
        Logger.log(new PictureProcessingLog(outputUri));

        // The loading indicator stays up until onCaptureError or onVideoCaptured hides it.
        showLoading();
    }

    @Override
    public final void onCaptureError(CameraView cameraView, Uri uri, Throwable throwable) {
        Logger.log(new CaptureErrorLog(uri));

        hideLoading();
        // The indicator is hidden before the error message is shown, so the message is not left
        // under a spinner.
        showMessage(R.string.camera_capture_error);
    }

    @Override
    public final void onVideoCaptured(CameraView cameraView, Uri outputUri) {
        Logger.log(new CaptureReadyLog(outputUri));

        hideLoading();
        // A recorded video is delivered as a one-element list through the same callback that
        // gallery picks use.
        onCameraCaptureFragmentListener.onCameraCaptureResult(Collections.singletonList(outputUri));
    }

    @Override
    public final void onOpenLibrary(CameraView cameraView) {
        Analytics.track(new ActionEvent("CAPTURE_OPEN_LIBRARY"));

        // The picker result comes back in onActivityResult, where
        // PermissionHelper.isGalleryRequest recognises it.
        PermissionHelper.openGallery(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful gallery results are handled here; everything else goes to super. A
        // successful gallery result whose Intent is null is consumed silently.
        if (resultCode == Activity.RESULT_OK && PermissionHelper.isGalleryRequest(requestCode)) {
            if (data != null) {
                Uri uri = data.getData();
                ClipData clipData = data.getClipData();

                // This check is outside the try block, so this exception is not caught below and
                // propagates to the caller.
                if (uri == null && clipData == null) {
                    throw new IllegalStateException("No data available from external gallery");
                }

                try {

                    // A single data Uri takes precedence over clip data when both are present.
                    if (uri != null) {
                        grantUriPermission(data, uri);
                        onCameraCaptureFragmentListener.onCameraCaptureResult(Collections.singletonList(uri));
                        return;
                    }

                    // Empty clip data throws into the catch block below, so the user sees the
                    // generic error.
                    if (clipData.getItemCount() <= 0) {
                        throw new IllegalStateException();
                    }

                    // All Uris are collected first and permissions are granted afterwards. If any
                    // grant fails, nothing is delivered, because control jumps to the catch block.
                    List<Uri> uris = new ArrayList<>(clipData.getItemCount());
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                    for (Uri itemUri : uris) {
                        grantUriPermission(data, itemUri);
                    }
                    onCameraCaptureFragmentListener.onCameraCaptureResult(uris);
                    return;

                } catch (Exception e) {
                    // Failures from an empty clip, from a permission grant or from the listener
                    // itself are logged here and shown as a generic error instead of crashing.
                    Logger.logError(null, e, GalleryUploadErrorLog.INSTANCE, 1);

                    showGenericError();
                }
            }
            // The gallery result is treated as handled, so super is not called.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void grantUriPermission(Intent intent, Uri uri) {
        // takePersistableUriPermission exists only from KitKat (API 19), so older devices skip the
        // grant.
        if (AppUtils.isBelowKitKat()) {
            return;
        }

        // Only the read and write grant bits are kept from the result intent; an intent that
        // grants only read yields a read-only flag. The call can throw SecurityException, which
        // onActivityResult catches.
        int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getAppCompatActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
    }

    private CameraView getCameraView() {
        // The delegate returns an untyped value, so it is cast to CameraView here.
        return (CameraView) cameraViewDelegate.getValue(PROPERTIES[0]);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_camera_capture;
    }

    public final void clearViewCache() {
        // viewCache may still be null, so it is cleared only when it exists.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cached views belong to the view being destroyed, so the cache is cleared along with it.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {}
    }
}
