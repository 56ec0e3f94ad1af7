/*
 * Robolectric tests of the capture screen for one shot of a project. Media picked from the device
 * library goes to CameraPreviewActivity as captures of that shot. The flash and facing controls
 * reach the camera, and a video recording stops by itself at the shot's length. A denied camera
 * ends the screen through a rationale dialog, while a denied location alone still opens the
 * camera. The helpers set the scene in order. staffShotCamera signs in, joins the project, fetches
 * projects and installs a legacy back camera, then returns the intent naming the shot. openCamera
 * grants the permissions and waits for the capture fragment. Permission requests go through
 * Dexter's own activity, which denyRequestedPermissions answers with a denial for each one.
 */
package io.velsavio.capture.feature.camera.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.TextureView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.camera.preview.CameraPreviewActivity;
import io.velsavio.capture.support.camera.view.CameraView;

import com.karumi.dexter.DexterActivity;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CameraCaptureActivityTest {

    /** A device whose only camera is a legacy one: camera2 declines it and the legacy api drives it. */
    private static void installLegacyCamera() {
        Context app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // The same back camera, with 90-degree sensor orientation, is registered twice: as "0" in
        // CameraManager for camera2 and at index 0 for the legacy api.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A signed-in member of the staff project, on a device with a camera: the camera for its shot (60 s). */
    private static Intent staffShotCamera() throws Exception {
        TestUsers.signIn("ivan@example.com", "Ivan");
        // Joining and fetching are blocked on, so the shot "staff-1" is known locally before the
        // activity reads its id from the intent.
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        installLegacyCamera();
        // The shot is named by id and by its position in the list of shots.
        return new Intent(RuntimeEnvironment.getApplication(), CameraCaptureActivity.class)
                .putExtra("io.velsavio.extra.shot_item_id", "staff-1")
                .putExtra("io.velsavio.extra.shot_item_position", 0);
    }

    /** Opens the camera for the staff shot with the camera permissions granted. */
    private static CameraCaptureActivity openCamera() throws Exception {
        // All three permissions are granted up front, so the capture fragment can appear without
        // the denial path the last test follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        CameraCaptureActivity activity = Robolectric.buildActivity(CameraCaptureActivity.class, staffShotCamera()).setup().get();
        // The capture fragment is added only after permissions are settled, so it is awaited.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content) != null);
        return activity;
    }

    @Test
    public void mediaPickedFromTheLibraryIsPreviewedAsCapturesOfTheShot() throws Exception {
        CameraCaptureActivity activity = openCamera();
        CaptureFragment camera = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content);
        // The 60-second limit comes from the shot and is passed to the fragment as an argument;
        // the recording test depends on it.
        assertEquals(60L, camera.getArguments().getLong("video_max_duration"));

        activity.findViewById(R.id.velsavio_camera_action_upload).performClick();
        // The library button asks for a document through startActivityForResult with
        // ACTION_OPEN_DOCUMENT.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picker's result is fed back as if it returned one content Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Running the main looper lets the screen handle the result and start the preview.
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // One CaptureModel is expected, bound to the shot id and carrying the picked Uri.
        ArrayList<CaptureModel> items = preview.getParcelableArrayListExtra("io.velsavio.extra.capture_model");
        assertEquals(1, items.size());
        assertEquals("staff-1", items.get(0).shotId);
        assertEquals(picked, items.get(0).mediaUri);
    }

    @Test
    public void flashAndFacingSwitchAndARecordingEndsAtTheShotLengthInThePreview() throws Exception {
        // A front camera at index 1 gives the switch control something to switch to.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // A high-quality recording profile is registered for camera 1, the front one the recording
        // below runs on.
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                60, CamcorderProfile.QUALITY_HIGH, 2, 2, 1000000, 30, 640, 480, 3, 64000, 44100, 1));
        CameraCaptureActivity activity = openCamera();
        shadowOf(Looper.getMainLooper()).idle();
        CameraView camera = activity.findViewById(R.id.velsavio_camera_view);
        ((TextureView) camera.getChildAt(0)).setSurfaceTexture(new SurfaceTexture(0));
        activity.findViewById(R.id.velsavio_camera_action_flash_mode).performClick();
        // One press moves flash from off, mode 0, to on, mode 1.
        assertEquals("off -> on", 1, camera.cameraApi.getFlashMode());
        activity.findViewById(R.id.velsavio_camera_action_switch_camera).performClick();
        // After one switch the facing is 1, the front camera.
        assertEquals("the front camera", 1, camera.cameraApi.getFacing());

        // Video mode is chosen first, so the shutter press then starts a recording instead of a
        // photo.
        activity.findViewById(R.id.velsavio_camera_action_capture_video).performClick();
        activity.findViewById(R.id.velsavio_camera_action_shutter_trigger).performClick();
        TextView timer = activity.findViewById(R.id.velsavio_camera_recording_time);
        // Idling the main looper for 10 seconds moves the clock: counting down from 01:00 the
        // timer reads 00:50, which starts with "00:".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue("counting down from 01:00: " + timer.getText(), timer.getText().toString().startsWith("00:"));
        assertTrue(camera.cameraApi.isRecording());
        // Another 51 seconds makes 61 in all, past the 60-second limit, so the recording must have
        // stopped on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertFalse(camera.cameraApi.isRecording());

        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<CaptureModel> items = preview.getParcelableArrayListExtra("io.velsavio.extra.capture_model");
        // The stopped recording is handed to the preview as an .mp4 file.
        assertTrue(items.get(0).mediaUri.getPath().endsWith(".mp4"));
    }

    /** Dexter asks through its own activity: the user denies every permission it asks for. */
    private static void denyRequestedPermissions() {
        // Running the main looper lets the screen make its request, which starts Dexter's
        // activity; that intent is taken off and built by hand.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // One PERMISSION_DENIED for each requested permission, in the same order.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
    }

    @Test
    public void aDeniedCameraShowsTheRationaleAndLeavesWhileADeniedLocationAloneStillOpensTheCamera() throws Exception {
        // Both halves reuse one intent, so the sign-in and camera setup run once.
        Intent intent = staffShotCamera();
        // Nothing is granted yet, so Dexter asks for every permission.
        CameraCaptureActivity denied = Robolectric.buildActivity(CameraCaptureActivity.class, intent).setup().get();
        denyRequestedPermissions();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(denied.isFinishing());
        // The screen closes without ever adding the capture fragment.
        assertEquals(null, denied.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content));

        // Camera and audio are now granted but location is not, so the denial that follows can
        // only affect location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraCaptureActivity noLocation = Robolectric.buildActivity(CameraCaptureActivity.class, intent).setup().get();
        denyRequestedPermissions();
        // The fragment appearing is the assertion: the camera opens without location.
        TestBackend.await(() -> noLocation.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content) != null);
    }
}
