package io.velsavio.capture.feature.camera.capture;

import android.net.Uri;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import io.velsavio.capture.feature.base.FeaturePresenter;
import io.velsavio.capture.framework.ViewState;

import java.util.List;

/**
 * Presenter contract of the capture screen, paired with CaptureView.
 */
public interface CameraCaptureView extends FeaturePresenter<CaptureView> {

    ViewState getState();

    void setState(CaptureState state);

    /**
     * Media captured from now on belongs to the shot with this id and number.
     */
    void startCapture(String shotId, int position);

    void onPermissionsResult(MultiplePermissionsReport report);

    void showPermissionRationale(List<PermissionRequest> permissions, PermissionToken token);

    void onUploadsReady(List<? extends Uri> mediaUri);
}
