/*
 * Checks how AndroidNotifier turns each Notification2 kind into a posted notification, reading
 * them back through Robolectric's ShadowNotificationManager. Message notices are posted under id
 * 1. Progress and clip notices share id 9, so the clip notice replaces the progress bar. Each tap
 * target is the intent wrapped by the notification's PendingIntent, opening MainActivity with a
 * MainScreen extra under "io.velsavio.extra.mainScreen".
 */
package io.velsavio.capture.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.MainScreen;
import io.velsavio.capture.model.Notification2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class AndroidNotifierTest {

    /**
     * These fields are created anew for each test method, since JUnit makes a fresh instance per
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidNotifier notifier = new AndroidNotifier(app);
    private final ShadowNotificationManager posted =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * getSavedIntent exposes the intent a PendingIntent wraps, which the platform API does not
     * return.
     */
    private static Intent tapTarget(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachKindIsPostedOnItsChannelWithItsTapTarget() {
        notifier.show(new Notification2.MessageNotification("thread-1", "Anna", "See you at the shoot"));
        Notification message = posted.getNotification(1);
        assertEquals("Messages", message.getChannelId());
        assertEquals(MainActivity.class.getName(), tapTarget(message).getComponent().getClassName());
        assertEquals(MainScreen.INBOX, tapTarget(message).getSerializableExtra("io.velsavio.extra.mainScreen"));

        // A progress of -1 is expected to yield an indeterminate bar, and the notice must be
        // ongoing so it stays while uploading.
        notifier.show(new Notification2.ProgressNotification("Capture", "Uploading 1 of 2", -1));
        Notification progress = posted.getNotification(9);
        assertEquals("Uploads", progress.getChannelId());
        assertTrue("indeterminate", progress.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertTrue("ongoing", (progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        notifier.show(new Notification2.UploadClipNotification("Capture", "Your clips are uploaded"));
        // Same id 9 as the progress notice, so the count below stays at 2: the message notice plus
        // the clip notice.
        Notification done = posted.getNotification(9);
        assertEquals("User action required", done.getChannelId());
        assertEquals(MainScreen.CLIPS, tapTarget(done).getSerializableExtra("io.velsavio.extra.mainScreen"));
        assertEquals("the clip notice replaces the progress bar", 2, posted.size());

        // clearAll removes every posted notice, whatever its id or channel.
        notifier.clearAll();
        assertEquals(0, posted.size());
    }

    @Test
    public void messageAndClipNoticesKeepTheirOwnScreens() {
        notifier.show(new Notification2.MessageNotification("thread-1", "Anna", "Hi"));
        notifier.show(new Notification2.UploadClipNotification("Capture", "Done"));

        // The two notices must hold separate PendingIntents, and each must still carry its own
        // MainScreen after the other is posted.
        assertNotEquals(posted.getNotification(1).contentIntent, posted.getNotification(9).contentIntent);
        assertEquals(MainScreen.INBOX, tapTarget(posted.getNotification(1)).getSerializableExtra("io.velsavio.extra.mainScreen"));
        assertEquals(MainScreen.CLIPS, tapTarget(posted.getNotification(9)).getSerializableExtra("io.velsavio.extra.mainScreen"));
    }

    @Test
    public void actionChannelKeepsItsOwnName() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This channel's id and display name are the same string.
        assertEquals("User action required", manager.getNotificationChannel("User action required").getName().toString());
        // Three channels match the three channel ids used in the first test: Messages, Uploads and
        // User action required.
        assertEquals(3, manager.getNotificationChannels().size());
    }
}
