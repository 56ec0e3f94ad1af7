package io.velsavio.capture.framework.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;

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
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("message", message).putExtra("thread_id", "thread-7");
        Robolectric.buildService(VelsaVioFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushPostsAMessageNotificationAndSyncsTheInbox() throws Exception {
        TestUsers.signIn("gus@example.com", "Gus");
        push("Harbour Festival", "A new shot list is out");

        assertEquals(1, posted.size());
        assertEquals("A new shot list is out",
                posted.getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertNotNull("message sync scheduled", app.getSystemService(JobScheduler.class).getPendingJob(10));
    }

    @Test
    public void noNotificationWhenSignedOutTurnedOffOrWhileAMessagesScreenIsOpen() throws Exception {
        push("Harbour Festival", "Not for anyone here");
        assertEquals(0, posted.size());

        TestUsers.signIn("hal@example.com", "Hal");
        TestUsers.preferences().setNotificationsEnabled(false);
        push("Harbour Festival", "Muted");
        assertEquals(0, posted.size());

        TestUsers.preferences().setNotificationsEnabled(true);
        TestUsers.notificationRelay().pending = true;
        push("Harbour Festival", "Seen in the open thread");
        assertEquals(0, posted.size());
    }

    @Test
    public void refreshedTokenIsSentForTheSignedInUser() throws Exception {
        TestUsers.signIn("jo@example.com", "Jo");
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String token = FirebaseInstanceId.getInstance().getToken();

        Robolectric.buildService(VelsaVioInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);

        TestBackend.await(() -> TestBackend.backend().user("jo@example.com").get("devices").toString().contains(token));
    }
}
