package io.velsavio.capture.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.PersistableBundle;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.MessageResponse;
import io.velsavio.capture.repository.message.ShotRepository;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SyncJobServicesTest {

    private static JobParameters job(int id) {
        return new JobParameters(null, null, id, new PersistableBundle(), null, null, 0, false, false, false,
                null, null, null);
    }

    @Test
    public void trackedEventIsStoredThenSentByTheAnalyticsJob() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        TestUsers.signIn("ivy@example.com", "Ivy");

        Analytics.track(new ActionEvent("SETTINGS_CLICK_SUPPORT"));
        TestBackend.await(() -> scheduler.getPendingJob(11) != null);
        SyncAnalyticsJobService service = Robolectric.buildService(SyncAnalyticsJobService.class).create().get();
        assertTrue("runs on until the upload ends", service.onStartJob(job(11)));

        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertTrue(TestBackend.backend().events().stream()
                .anyMatch(event -> "SETTINGS_CLICK_SUPPORT".equals(event.get("event").getAsString())));
    }

    @Test
    public void messagesJobSendsTheQueuedReplyOnlyForASignedInUser() throws Exception {
        SyncMessagesJobService signedOut = Robolectric.buildService(SyncMessagesJobService.class).create().get();
        assertFalse("nothing to do without a user", signedOut.onStartJob(job(10)));

        String userId = TestUsers.signIn("finn@example.com", "Finn");
        String threadId = TestBackend.backend().postMessage(userId, "harbour-festival", "Welcome", "Hello Finn");
        ShotRepository messages = TestUsers.messages();
        messages.fetchMessages().subscribeOn(Schedulers.io()).blockingGet();
        messages.sendMessage(new MessageResponse(threadId, "Thanks!")).subscribeOn(Schedulers.io()).blockingAwait();
        SyncMessagesJobService service = Robolectric.buildService(SyncMessagesJobService.class).create().get();
        assertTrue(service.onStartJob(job(10)));

        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals("Thanks!", TestBackend.backend().messages(userId).get(1).get("body").getAsString());
    }
}
