package io.velsavio.capture.feature.camera.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Looper;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.camera.preview.CameraPreviewActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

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
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void mediaPickedFromTheLibraryIsPreviewedAsCapturesOfTheShot() throws Exception {
        TestUsers.signIn("ivan@example.com", "Ivan");
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        installLegacyCamera();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCaptureActivity.class)
                .putExtra("io.velsavio.extra.shot_item_id", "staff-1")
                .putExtra("io.velsavio.extra.shot_item_position", 0);
        CameraCaptureActivity activity = Robolectric.buildActivity(CameraCaptureActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content) != null);
        CaptureFragment camera = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_fragment_content);
        assertEquals(60L, camera.getArguments().getLong("video_max_duration"));

        activity.findViewById(R.id.velsavio_camera_action_upload).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<CaptureModel> items = preview.getParcelableArrayListExtra("io.velsavio.extra.capture_model");
        assertEquals(1, items.size());
        assertEquals("staff-1", items.get(0).shotId);
        assertEquals(picked, items.get(0).mediaUri);
    }
}
