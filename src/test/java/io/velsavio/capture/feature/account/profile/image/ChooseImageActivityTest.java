/*
 * Drives ChooseImageActivity's camera path under Robolectric. The dialog's camera entry starts an
 * image-capture intent whose output is a content uri, and the test writes a 30x60 PNG to that uri
 * and returns RESULT_OK. uCrop's screen then crops the image and its result is passed back to the
 * chooser. The chooser is expected to finish with RESULT_OK and a file under its files directory's
 * images folder holding a 30x30 square.
 */
package io.velsavio.capture.feature.account.profile.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.velsavio.yogcapture.R;
import com.yalantis.ucrop.UCropActivity;

import io.velsavio.capture.AppTestRunner;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ChooseImageActivityTest {

    @Test
    public void cameraPhotoIsCroppedOnTheCropScreenThenReturned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        // Runs pending main-thread work so that the chooser's dialog is showing before its camera
        // entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.velsavio_item_action_launch_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes its tall photo through the app's file provider.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // Writing through the content resolver reaches the file that the chooser later reads for
        // cropping.
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The result carries no data, so the chooser has to find the photo at the uri it supplied
        // itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup content = cropScreen.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // uCrop's own result code and intent are passed back unchanged.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri cropped = shadowOf(activity).getResultIntent().getData();
        assertTrue("cropped into the app's images", cropped.getPath().startsWith(activity.getFilesDir() + "/images/"));
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // The 30x60 photo is cut to a square on its shorter side, the width, which gives 30x30.
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
    }
}
