package io.velsavio.capture.feature.authentication.upload;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.model.UploadMetadata;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SignUpUploadRequiredActivityTest {

    @Test
    public void notNowDropsTheQueueAndCloses() throws Exception {
        String userId = TestUsers.signIn("kim@example.com", "Kim");
        UploadMetadata capture = new UploadMetadata("project-1", "shot-1", 1, "Shots", "", "/sdcard/clip.mp4", "video/mp4",
                "record-1", 0, DateTime.now(), "upload-1", null, 10L, "video/mp4", "clip.mp4", "key-1", 0.0, 0.0, userId,
                "phone", "model", "9", null, null);
        AuthScreens.uploads().insert(capture).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(1, AuthScreens.uploads().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().size());
        SignUpUploadRequiredActivity activity = Robolectric.buildActivity(SignUpUploadRequiredActivity.class).setup().get();

        click(activity, R.id.velsavio_item_action_cancel);

        TestBackend.await(activity::isFinishing);
        assertTrue(AuthScreens.uploads().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
    }

    @Test
    public void loginStartsTheFlowAndCancellingItClosesTheScreen() throws Exception {
        SignUpUploadRequiredActivity activity = Robolectric.buildActivity(SignUpUploadRequiredActivity.class).setup().get();

        click(activity, R.id.velsavio_action_show_login);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        assertNotNull(AuthenticationFlow.getPendingListener());
        assertFalse(activity.isFinishing());

        AuthenticationFlow.cancel();
        TestBackend.await(activity::isFinishing);
    }
}
