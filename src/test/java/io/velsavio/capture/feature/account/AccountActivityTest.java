/*
 * UI tests for the profile screen with a signed-in user on the test backend. Each test signs in
 * through TestUsers, builds AccountActivity, and polls with TestBackend.await, which runs the main
 * looper while background loads and saves finish. Setting the text of a field is enough to save
 * it; a save that fails while the backend is stopped is reported in a snackbar, and a later edit
 * still reaches the backend after it resumes. The avatar test follows the whole picture path: the
 * camera button, ChooseImageActivity, a gallery pick, uCrop's crop screen and back, ending with
 * the upload.
 */
package io.velsavio.capture.feature.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsavio.yogcapture.R;
import com.yalantis.ucrop.UCropActivity;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.account.profile.image.ChooseImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class AccountActivityTest {

    /**
     * Used inside await conditions, so the text is read afresh on every poll.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the user record as the backend holds it at this moment, not as the app has it.
     */
    private static JsonObject backendUser(String email) {
        return TestBackend.backend().user(email);
    }

    @Test
    public void profileShowsTheUserAndSavesTheEditedNameAndHandle() throws Exception {
        TestUsers.signIn("dora@example.com", "Dora");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Waits for the loaded name to appear before editing, so the edit is not overwritten by
        // the load.
        TestBackend.await(() -> "Dora".equals(text(activity, R.id.velsavio_profile_user_name)));

        ((EditText) activity.findViewById(R.id.velsavio_profile_user_name)).setText("Dora Lee");

        // First the backend record must change, then the second name view on the screen must show
        // the new name too.
        TestBackend.await(() -> "Dora Lee".equals(backendUser("dora@example.com").get("name").getAsString()));
        TestBackend.await(() -> "Dora Lee".equals(text(activity, R.id.velsavio_profile_name)));

        ((EditText) activity.findViewById(R.id.velsavio_profile_twitter)).setText("@doralee");
        // has() is checked first because get() gives null for a missing handle, and getAsString on
        // that would throw.
        TestBackend.await(() -> backendUser("dora@example.com").getAsJsonObject("social_handles").has("twitter")
                && "@doralee".equals(backendUser("dora@example.com").getAsJsonObject("social_handles").get("twitter").getAsString()));
    }

    @Test
    public void aSaveThatFailsIsReportedAndLaterEditsAreStillSaved() throws Exception {
        TestUsers.signIn("ivy@example.com", "Ivy");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestBackend.await(() -> "Ivy".equals(text(activity, R.id.velsavio_profile_user_name)));
        // With the backend stopped, the next save fails.
        TestBackend.backend().stop();

        ((EditText) activity.findViewById(R.id.velsavio_profile_user_name)).setText("Ivy Lee");
        // The snackbar's text view exists only while a snackbar is showing, so a non-null result
        // means the failure was reported.
        TestBackend.await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        TestBackend.backend().resume();
        ((EditText) activity.findViewById(R.id.velsavio_profile_user_name)).setText("Ivy Leigh");

        // The later edit reaches the backend, so one failed save does not stop the saves that
        // follow.
        TestBackend.await(() -> "Ivy Leigh".equals(backendUser("ivy@example.com").get("name").getAsString()));
    }

    @Test
    public void pictureFromTheImageServicesBecomesTheAvatar() throws Exception {
        String userId = TestUsers.signIn("eli@example.com", "Eli");
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        TestBackend.await(() -> "Eli".equals(text(activity, R.id.velsavio_profile_name)));

        // The camera button starts ChooseImageActivity for a result, and the test finishes that
        // round trip by hand.
        activity.findViewById(R.id.velsavio_profile_camera).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseImageActivity.class.getName(), chooser.intent.getComponent().getClassName());

        // The picker answers with a wide PNG from the gallery; the crop screen the app opens cuts the square.
        File picture = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x20 image; cropping to a square on the shorter side gives the 20x20 checked at
            // the end.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class, chooser.intent).setup().get();
        // Runs pending main-thread work so that the chooser's dialog is showing before its gallery
        // entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.velsavio_item_action_launch_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(choose).getNextStartedActivityForResult();
        // Answers the gallery request with the picked file's uri as data.
        shadowOf(choose).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup content = cropScreen.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(choose).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The expected upload key joins the user id with the last segment of the cropped file's
        // uri; for user u and file x.png it is profilephotos/u-x.png.
        String key = "profilephotos/" + userId + "-" + shadowOf(choose).getResultIntent().getData().getLastPathSegment();

        // The result is delivered between pause and resume, as happens when the profile screen
        // returns to the front.
        controller.pause();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        controller.resume();

        TestBackend.await(() -> TestBackend.backend().file(key) != null);
        byte[] avatar = TestBackend.backend().file(key);
        Bitmap uploaded = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        assertEquals(20, uploaded.getWidth());
        assertEquals(20, uploaded.getHeight());
        // Besides the stored file, the user record gains a profile_photo_url.
        TestBackend.await(() -> backendUser("eli@example.com").has("profile_photo_url"));
    }
}
