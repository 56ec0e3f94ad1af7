/*
 * Runs the camera screen for one shot. start puts the shot id and position in the intent, and
 * onCreate passes them to the presenter, which then drives the screen through the CaptureView
 * callbacks. showRetry runs the Dexter permission check and hands the report, or the rationale
 * request with its token, back to the presenter. showTimer adds the CaptureFragment at most once,
 * and captured Uris go back to the presenter. showItems opens CameraPreviewActivity for a result,
 * and a RESULT_OK from it finishes this screen.
 */
package io.velsavio.capture.feature.camera.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.camera.preview.CameraPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera screen of one shot. After the camera, microphone and location permissions it shows the
 * CaptureFragment with the shot's duration as the longest video; the captured or picked media go
 * to CameraPreviewActivity.
 */
public final class CameraCaptureActivity extends FeatureActivity<CameraCaptureView>
        implements CaptureView, CaptureFragment.OnCameraCaptureFragmentListener {

    private static final String EXTRA_SHOT_ID = "io.velsavio.extra.shot_item_id";
    private static final String EXTRA_SHOT_POSITION = "io.velsavio.extra.shot_item_position";
    /**
     * Tags the preview launch, so onActivityResult can tell that result apart from every other
     * request code, which it passes to the superclass.
     */
    private static final int PREVIEW_REQUEST = 1010;

    public static void start(Context context, String shotId, int position) {
        Intent intent = new Intent(context, CameraCaptureActivity.class);
        intent.putExtra(EXTRA_SHOT_ID, shotId);
        intent.putExtra(EXTRA_SHOT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing position extra reads as 0, and a missing shot id arrives as null.
        getPresenter().startCapture(getIntent().getStringExtra(EXTRA_SHOT_ID),
                getIntent().getIntExtra(EXTRA_SHOT_POSITION, 0));
    }

    /**
     * Asks for the permissions the camera needs; the presenter decides on the answers.
     */
    @Override
    public void showRetry() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        getPresenter().onPermissionsResult(report);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // The PermissionToken is handed over as is, so the presenter decides
                        // whether the request continues or is cancelled.
                        getPresenter().showPermissionRationale(permissions, token);
                    }
                })
                .check();
    }

    @Override
    public void showPermissionRationale() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.camera_permission_title)
                .setMessage(R.string.camera_permission_message)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting only closes the screen. Since setCancelable(false) blocks back
                        // and outside taps, this button is the only way out of the dialog.
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The camera is shown once the shot is known, since its duration caps the video length.
     */
    @Override
    public void showTimer(long duration) {
        // Returns when the content slot already holds a fragment, such as one restored by the
        // fragment manager, so repeated calls never stack a second CaptureFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content) != null) {
            return;
        }
        Bundle arguments = new Bundle();
        // The cap travels as a fragment argument under video_max_duration, so it is the only value
        // the new fragment receives here.
        arguments.putLong("video_max_duration", duration);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.velsavio_fragment_content, fragment).commit();
    }

    @Override
    public void showItems(List<CaptureModel> items) {
        Intent intent = new Intent(this, CameraPreviewActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type, which also requires the CaptureModel items to be Parcelable.
        intent.putParcelableArrayListExtra("io.velsavio.extra.capture_model", new ArrayList<>(items));
        startActivityForResult(intent, PREVIEW_REQUEST);
    }

    @Override
    public void onCameraCaptureResult(List<? extends Uri> result) {
        getPresenter().onUploadsReady(result);
    }

    /**
     * Once the preview handed the captures to the upload the shot is done; a cancelled preview
     * comes back to the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PREVIEW_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK finishes. A cancelled or other result returns early and leaves
                // the camera open, and preview results never reach the superclass.
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
