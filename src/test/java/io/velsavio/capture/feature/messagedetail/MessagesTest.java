/*
 * Exercises the inbox tab of the main screen and the thread screen against the test backend.
 * Messages are posted straight to the backend for the signed-in user. The main activity is then
 * built, and the test waits until the fragment in the main content container is a resumed inbox
 * before reading its list. One case follows a thread row into the detail screen, sends a reply and
 * expects it listed at once, with the message sync job pending. The other checks the empty state,
 * then that threads are shown newest first once the tab is left and opened again.
 */
package io.velsavio.capture.feature.messagedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.MainScreen;
import io.velsavio.capture.feature.main.inbox.InboxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MessagesTest {

    /**
     * Gives the list a 1080x2000 frame so its rows are bound and getChildAt returns them.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
    }

    /**
     * Returns the fragment in the main content container only when it is the inbox, otherwise
     * null. Tab switches replace that fragment, so callers poll this with await rather than
     * reading it once.
     */
    private static Fragment inbox(MainActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        return shown instanceof InboxFragment ? shown : null;
    }

    @Test
    public void inboxOpensTheThreadAndAReplyReachesTheServer() throws Exception {
        String userId = TestUsers.signIn("erin@example.com", "Erin");
        // Posting before the main screen exists means the inbox's first fetch already holds this
        // thread.
        TestBackend.backend().postMessage(userId, "harbour-festival", "Welcome", "Thanks for filming with us");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.DASHBOARD)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_inbox);
        // The tab change swaps fragments, so the test waits for the inbox to be both attached and
        // resumed before touching its view.
        TestBackend.await(() -> inbox(main) != null && inbox(main).isResumed());
        RecyclerView threads = inbox(main).getView().findViewById(R.id.velsavio_recyclerview);
        // The thread list is filled from the backend, so the test waits for its one row.
        TestBackend.await(() -> threads.getAdapter().getItemCount() == 1);
        layout(threads);
        View row = threads.getChildAt(0);
        assertEquals("Thanks for filming with us", ((TextView) row.findViewById(R.id.velsavio_item_subheader_2)).getText().toString());
        // A thread not yet opened shows its unread indicator.
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_indicator).getVisibility());

        row.performClick();
        // The row click starts the detail screen directly, so its intent is read without waiting.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        RecyclerView messages = detail.findViewById(R.id.velsavio_recyclerview);
        TestBackend.await(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Example Organization", ((TextView) detail.findViewById(R.id.velsavio_navigation_toolbar_title)).getText().toString());

        EditText input = detail.findViewById(R.id.velsavio_input_text);
        input.setText("Here is my clip");
        detail.findViewById(R.id.velsavio_action_send).performClick();

        // The input is emptied as soon as send is pressed, before any list or server update.
        assertEquals("", input.getText().toString());
        // the reply is stored for the thread at once; the sync job scheduled after it sends it
        TestBackend.await(() -> messages.getAdapter().getItemCount() == 2);
        // The pending job with id 10 must name the message sync service class.
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals("io.velsavio.capture.service.sync.SyncMessagesJobService",
                shadowOf(jobs).getPendingJob(10).getService().getClassName());
    }

    @Test
    public void inboxShowsAnEmptyStateThenThreadsNewestFirst() throws Exception {
        String userId = TestUsers.signIn("finn@example.com", "Finn");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.INBOX)).setup().get();
        TestBackend.await(() -> inbox(main) != null && inbox(main).isResumed());
        View empty = inbox(main).getView().findViewById(R.id.velsavio_empty_state_inbox);
        // With no messages posted yet, the empty-state view must become visible.
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);

        TestBackend.backend().postMessage(userId, "harbour-festival", "Older", "First news");
        // The short sleep keeps the second message strictly newer than the first, so their order
        // is fixed.
        Thread.sleep(20);
        TestBackend.backend().postMessage(userId, "harbour-festival", "Newer", "Second news");
        // coming back to the tab fetches the inbox again
        BottomNavigationView tabs = main.findViewById(R.id.velsavio_main_navigation);
        tabs.setSelectedItemId(R.id.velsavio_main_tab_projects);
        // Waiting until the inbox is gone ensures that reselecting the tab builds a new fragment,
        // which fetches both messages.
        TestBackend.await(() -> inbox(main) == null);
        tabs.setSelectedItemId(R.id.velsavio_main_tab_inbox);
        TestBackend.await(() -> inbox(main) != null && inbox(main).isResumed());
        RecyclerView threads = inbox(main).getView().findViewById(R.id.velsavio_recyclerview);
        TestBackend.await(() -> threads.getAdapter().getItemCount() == 2);
        layout(threads);
        // Newest first: the message posted second is row 0.
        assertEquals("Second news", ((TextView) threads.getChildAt(0).findViewById(R.id.velsavio_item_subheader_2)).getText().toString());
        assertEquals("First news", ((TextView) threads.getChildAt(1).findViewById(R.id.velsavio_item_subheader_2)).getText().toString());
        // The empty-state view is looked up again because the one read earlier belongs to the
        // removed fragment.
        assertEquals(View.GONE, inbox(main).getView().findViewById(R.id.velsavio_empty_state_inbox).getVisibility());
    }
}
