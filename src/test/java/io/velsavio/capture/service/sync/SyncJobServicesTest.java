/*
 * Runs the analytics (job 11) and message (job 10) sync JobServices by hand under Robolectric, and
 * checks their effect on the backend and the local datastore. A tracked event is stored and a job
 * scheduled. runAnalyticsJob waits for that schedule, starts the service, and waits until it calls
 * jobFinished. A successful upload deletes the sent events, while a failed one asks for a
 * reschedule and keeps them. The message job sends the queued reply and pulls new messages only
 * for a signed-in user, and the last test checks unread counting in ShotRepository.
 */
package io.velsavio.capture.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.PersistableBundle;
import android.support.v7.widget.RecyclerView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.feature.setting.SettingActivity;
import io.velsavio.capture.model.MessageResponse;
import io.velsavio.capture.repository.message.ShotRepository;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SyncJobServicesTest {

    /**
     * Only the job id and an empty extras bundle are set; the remaining arguments are left null,
     * false or zero.
     */
    private static JobParameters job(int id) {
        return new JobParameters(null, null, id, new PersistableBundle(), null, null, 0, false, false, false,
                null, null, null);
    }

    private static int storedEvents() {
        // Counts the analytic events still stored, subscribing on the io scheduler and blocking
        // for the result.
        return TestUsers.component().datastore.get().getAllAnalyticEvents().subscribeOn(Schedulers.io()).blockingGet().size();
    }

    /** Runs the analytics job once the tracker has stored an event and scheduled it. */
    private static SyncAnalyticsJobService runAnalyticsJob() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // Tracking stores the event and schedules the job asynchronously, so this waits for job 11
        // to be pending.
        TestBackend.await(() -> scheduler.getPendingJob(11) != null);
        SyncAnalyticsJobService service = Robolectric.buildService(SyncAnalyticsJobService.class).create().get();
        // Returning true means the work continues in the background until the service calls
        // jobFinished.
        assertTrue("runs on until the upload ends", service.onStartJob(job(11)));
        // The shadow flags the job as finished once jobFinished is called.
        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        return service;
    }

    @Test
    public void trackedEventIsStoredThenSentByTheAnalyticsJob() throws Exception {
        TestUsers.signIn("ivy@example.com", "Ivy");
        RecyclerView settings = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.velsavio_recyclerview);
        // The RecyclerView only creates view holders after a measure and layout, and the 4000 px
        // height keeps position 5 on screen.
        settings.measure(0, 0);
        settings.layout(0, 0, 1080, 4000);
        settings.findViewHolderForAdapterPosition(5).itemView.performClick(); // the mobile data toggle

        SyncAnalyticsJobService service = runAnalyticsJob();

        // A successful upload must not ask for a reschedule.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertTrue(TestBackend.backend().events().stream()
                .anyMatch(event -> "SETTINGS_DATA_TOGGLE".equals(event.get("event").getAsString())));
        assertEquals("sent events are deleted", 0, storedEvents());
    }

    @Test
    public void analyticsUploadThatFailsKeepsTheEventsForARetry() throws Exception {
        // With the backend stopped, the analytics upload fails.
        TestBackend.backend().stop();

        // The event is tracked directly, without the settings screen.
        Analytics.track(new ActionEvent("SETTINGS_CLICK_TERMS_AND_CONDITIONS"));
        SyncAnalyticsJobService service = runAnalyticsJob();

        // The failure must ask for a reschedule and keep the one event for the retry.
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(1, storedEvents());
    }

    @Test
    public void messagesJobSendsTheQueuedReplyAndPullsNewMessagesOnlyForASignedInUser() throws Exception {
        SyncMessagesJobService signedOut = Robolectric.buildService(SyncMessagesJobService.class).create().get();
        // Returning false means no work was started, since no user is signed in.
        assertFalse("nothing to do without a user", signedOut.onStartJob(job(10)));

        String userId = TestUsers.signIn("finn@example.com", "Finn");
        String threadId = TestBackend.backend().postMessage(userId, "harbour-festival", "Welcome", "Hello Finn");
        ShotRepository messages = TestUsers.messages();
        messages.fetchMessages().subscribeOn(Schedulers.io()).blockingGet();
        // The reply must appear on the backend as index 2, after the later thread posted on the
        // next line, which shows it reached the server when the job ran.
        messages.sendMessage(new MessageResponse(threadId, "Thanks!")).subscribeOn(Schedulers.io()).blockingAwait();
        String later = TestBackend.backend().postMessage(userId, "harbour-festival", "Call sheet", "Be there at 7");
        SyncMessagesJobService service = Robolectric.buildService(SyncMessagesJobService.class).create().get();
        assertTrue(service.onStartJob(job(10)));

        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals("Thanks!", TestBackend.backend().messages(userId).get(2).get("body").getAsString());
        // The later thread was posted after the fetch above, so finding it locally shows the job
        // pulled it.
        assertEquals("Be there at 7", TestUsers.component().datastore.get().findMessagesById(later)
                .subscribeOn(Schedulers.io()).blockingFirst().get(0).getBody());
        // A value within the last minute in milliseconds shows the stored timestamp is in ms.
        assertTrue("next pull starts after it (server time, ms)",
                TestUsers.preferences().getLastMessageTimestamp() > System.currentTimeMillis() - 60_000);
    }

    @Test
    public void aPulledThreadCountsAsUnreadUntilItIsRead() throws Exception {
        ShotRepository messages = TestUsers.messages();
        // Signed out, the count is 0 before anything is fetched.
        assertEquals("signed out, nothing unread", 0, (int) messages.getUnreadConversationCount().blockingFirst());
        String userId = TestUsers.signIn("gil@example.com", "Gil");
        String welcome = TestBackend.backend().postMessage(userId, "harbour-festival", "Welcome", "Hello Gil");
        TestBackend.backend().postMessage(userId, "harbour-festival", "Call sheet", "Be there at 7");
        messages.fetchMessages().subscribeOn(Schedulers.io()).blockingGet();

        // Both pulled threads count as unread; marking the welcome thread read drops the count
        // from 2 to 1.
        assertEquals(2, (int) messages.getUnreadConversationCount().subscribeOn(Schedulers.io()).blockingFirst());
        messages.markThreadAsRead(welcome).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(1, (int) messages.getUnreadConversationCount().subscribeOn(Schedulers.io()).blockingFirst());
    }
}
