package io.velsavio.capture.framework.fcm;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import io.velsavio.capture.framework.android.AndroidNotifier;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.model.Notification2;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.service.sync.SyncMessagesJobService;
import io.velsavio.capture.service.sync.SyncScheduler;

import java.util.Map;

import javax.inject.Inject;

/**
 * Turns a push message into a notification: a new message in a thread opens the inbox when
 * tapped; a "type" of "sign_up_required" opens the screen asking to sign up so the queued uploads
 * can go. The data carries "title" and "message", and "thread_id" for the thread it belongs to.
 * Every push also starts a message sync, so the inbox and an open thread show the new message.
 */
public final class VelsaVioFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "VelsaVioFirebaseMessagingService";

    @Inject
    public AndroidNotifier notificationManager;

    /**
     * Its pending flag is set while the inbox or a thread is on screen; no notification is
     * posted then.
     */
    @Inject
    public NotificationRelay notificationChannel;

    @Inject
    public PreferenceStore preferenceRepository;

    @Inject
    public SyncScheduler syncDataManager;

    @Inject
    public UserSession userSession;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String text = data.get("message");
        Logger.debug(TAG, () -> "Push message received: " + data);
        // Same job as the one a sent message schedules: id 10, any network.
        JobInfo info = new JobInfo.Builder(10, new ComponentName(syncDataManager.context, SyncMessagesJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
        syncDataManager.jobScheduler.schedule(info);
        // Only the signed-in user's messages are shown, as that user's settings allow.
        if (title == null || text == null || !userSession.isLoggedIn()) {
            return;
        }
        // Push notifications can be turned off in the settings.
        if (!preferenceRepository.isNotificationsEnabled()) {
            return;
        }
        if ("sign_up_required".equals(data.get("type"))) {
            Notification2.SignUpNotification signUp = new Notification2.SignUpNotification();
            signUp.title = title;
            signUp.message = text;
            notificationManager.show(signUp);
            return;
        }
        synchronized (notificationChannel.lock) {
            if (notificationChannel.pending) {
                notificationChannel.subject.onNext(data);
                return;
            }
        }
        String threadId = data.get("thread_id");
        notificationManager.show(new Notification2.MessageNotification(threadId == null ? "" : threadId, title, text));
    }
}
