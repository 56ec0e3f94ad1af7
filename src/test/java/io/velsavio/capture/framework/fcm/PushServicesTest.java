/*
 * Feeds data messages straight into VelsaVioFirebaseMessagingService and checks what it posts,
 * schedules and opens. A push with a thread_id posts a message notice under id 1 and schedules job
 * 10, and tapping the notice opens the inbox. A sign_up_required push posts under id 0 and opens
 * the sign-up screen. Nothing is posted when signed out, when notifications are off, or while the
 * relay is pending. The last test runs VelsaVioInstanceIdService and waits for the fresh Firebase
 * token to reach the user's devices on the backend.
 */
package io.velsavio.capture.framework.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredActivity;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.inbox.InboxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class PushServicesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager posted =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** A push as Firebase delivers it to the service. */
    private static void push(String title, String message) {
        // The default push carries a thread_id, which is what makes it a message push in these
        // tests.
        push(new Intent().putExtra("thread_id", "thread-7"), title, message);
    }

    private static void push(Intent data, String title, String message) {
        // The MESSAGING_EVENT action is how Firebase delivers messages to the service, and title
        // and message travel as plain intent extras.
        Intent intent = data.setAction("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("message", message);
        // Creating the service and starting the command runs it synchronously on the test thread,
        // so the assertions can follow directly.
        Robolectric.buildService(VelsaVioFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Intent tapTarget(int id) {
        return shadowOf(posted.getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void pushPostsAMessageNotificationAndSyncsTheInbox() throws Exception {
        TestUsers.signIn("gus@example.com", "Gus");
        push("Harbour Festival", "A new shot list is out");

        assertEquals(1, posted.size());
        assertEquals("A new shot list is out",
                posted.getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // Job id 10 is the message sync job that SyncJobServicesTest runs by hand.
        assertNotNull("message sync scheduled", app.getSystemService(JobScheduler.class).getPendingJob(10));

        // Main is built from the notification's own tap intent, so the screen chosen is whatever
        // that intent asks for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapTarget(1)).setup().get();
        assertTrue("a tap opens the inbox",
                main.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content) instanceof InboxFragment);
    }

    @Test
    public void signUpRequiredPushOpensTheSignUpScreen() throws Exception {
        TestUsers.signInAnonymously();
        // The push carries a type of sign_up_required and no thread_id, so it takes the sign-up
        // path under an anonymous user.
        push(new Intent().putExtra("type", "sign_up_required"), "Capture", "Sign up so your clips can be uploaded");

        assertEquals(1, posted.size());
        // This notice is posted under id 0, not the id 1 used for messages.
        assertEquals("Sign up so your clips can be uploaded",
                posted.getNotification(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(SignUpUploadRequiredActivity.class.getName(), tapTarget(0).getComponent().getClassName());
    }

    @Test
    public void noNotificationWhenSignedOutTurnedOffOrWhileAMessagesScreenIsOpen() throws Exception {
        // No user is signed in yet, so even a well-formed message push posts nothing.
        push("Harbour Festival", "Not for anyone here");
        assertEquals(0, posted.size());

        TestUsers.signIn("hal@example.com", "Hal");
        TestUsers.preferences().setNotificationsEnabled(false);
        push("Harbour Festival", "Muted");
        assertEquals(0, posted.size());

        TestUsers.preferences().setNotificationsEnabled(true);
        // The test name tells us the pending flag on the relay models an open messages screen
        // taking the push itself.
        TestUsers.notificationRelay().pending = true;
        push("Harbour Festival", "Seen in the open thread");
        // The count stays 0 after each of the three pushes, so a notice from any single case would
        // fail here.
        assertEquals(0, posted.size());
    }

    @Test
    public void refreshedTokenIsSentForTheSignedInUser() throws Exception {
        TestUsers.signIn("jo@example.com", "Jo");
        // Deleting the instance id forces a new token, so the value read next is not yet
        // registered on the backend.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String token = FirebaseInstanceId.getInstance().getToken();

        // The INSTANCE_ID_EVENT intent makes the service run its token refresh handling.
        Robolectric.buildService(VelsaVioInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);

        // The upload is asynchronous, so this polls until the user's devices list on the backend
        // contains the new token.
        TestBackend.await(() -> TestBackend.backend().user("jo@example.com").get("devices").toString().contains(token));
    }
}
