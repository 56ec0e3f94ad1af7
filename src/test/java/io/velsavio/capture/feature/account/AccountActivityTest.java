package io.velsavio.capture.feature.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.account.profile.image.ChooseImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class AccountActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject backendUser(String email) {
        return TestBackend.backend().user(email);
    }

    @Test
    public void profileShowsTheUserAndSavesTheEditedNameAndHandle() throws Exception {
        TestUsers.signIn("dora@example.com", "Dora");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestBackend.await(() -> "Dora".equals(text(activity, R.id.velsavio_profile_user_name)));

        ((EditText) activity.findViewById(R.id.velsavio_profile_user_name)).setText("Dora Lee");

        TestBackend.await(() -> "Dora Lee".equals(backendUser("dora@example.com").get("name").getAsString()));
        TestBackend.await(() -> "Dora Lee".equals(text(activity, R.id.velsavio_profile_name)));

        ((EditText) activity.findViewById(R.id.velsavio_profile_twitter)).setText("@doralee");
        TestBackend.await(() -> backendUser("dora@example.com").getAsJsonObject("social_handles").has("twitter")
                && "@doralee".equals(backendUser("dora@example.com").getAsJsonObject("social_handles").get("twitter").getAsString()));
    }

    @Test
    public void pictureFromTheImageServicesBecomesTheAvatar() throws Exception {
        String userId = TestUsers.signIn("eli@example.com", "Eli");
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        TestBackend.await(() -> "Eli".equals(text(activity, R.id.velsavio_profile_name)));

        activity.findViewById(R.id.velsavio_profile_camera).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseImageActivity.class.getName(), chooser.intent.getComponent().getClassName());

        // What ChooseImageActivity hands back: the cropped picture in files/images.
        File picture = new File(activity.getFilesDir(), "images/avatar.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        controller.pause();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.resume();

        TestBackend.await(() -> TestBackend.backend().file("profilephotos/" + userId + "-avatar.jpg") != null);
        TestBackend.await(() -> backendUser("eli@example.com").has("profile_photo_url"));
    }
}
