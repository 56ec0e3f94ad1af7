/*
 * Checks the main screen's tabs under Robolectric with a signed-in user and projects joined on the
 * test backend. open builds the activity from an intent naming the starting tab and waits until
 * the fragment in the main content container is resumed. join joins a project and refreshes the
 * stored project list. title, current and nextStarted read the toolbar title, the shown tab and
 * the next activity the application started. The tests cover the dashboard's project list and its
 * actions, the uploads tab and settings menu, and the feed's project filter: its empty and
 * disabled states and its fallback when the stored selection is not a joined project.
 */
package io.velsavio.capture.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.main.feed.FeedFragment;
import io.velsavio.capture.feature.main.join.JoinProjectActivity;
import io.velsavio.capture.feature.main.upload.UserUploadFragment;
import io.velsavio.capture.feature.projectdetail.ProjectDetailActivity;
import io.velsavio.capture.feature.setting.SettingActivity;
import io.velsavio.capture.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * Waiting for a resumed fragment, not just a present one, means the tab's transaction has
     * finished before titles and views are read.
     */
    private static MainActivity open(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestBackend.await(() -> current(activity) != null && current(activity).isResumed());
        return activity;
    }

    private static void join(String projectId) {
        // Each call is subscribed on the io scheduler and blocked on, so the membership exists
        // before the next step runs.
        TestUsers.component().userRepository.get().joinProject(projectId).subscribeOn(Schedulers.io()).blockingGet();
        // The feed filter takes the stored project list once, so it is stored before a tab opens.
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Each tab is the fragment held in the main content container, so this returns whichever tab
     * is showing.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
    }

    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.velsavio_main_toolbar)).getTitle().toString();
    }

    private static Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so successive calls
        // give intents in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardListsJoinedProjectsAndFeedTabFiltersByThem() throws Exception {
        TestUsers.signIn("anna@example.com", "Anna");
        join("harbour-festival");
        MainActivity activity = open(MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.DASHBOARD));

        assertEquals("Projects", title(activity));
        RecyclerView projects = activity.findViewById(R.id.velsavio_recyclerview);
        // The adapter fills asynchronously, so the item count is awaited before rows are laid out.
        TestBackend.await(() -> projects.getAdapter().getItemCount() == 1);
        // Measure and layout create the child row views that getChildAt(0) reads.
        projects.measure(0, 0);
        projects.layout(0, 0, 1080, 2000);
        TextView headline = projects.getChildAt(0).findViewById(R.id.velsavio_card_headline);
        assertEquals("Harbour Festival", headline.getText().toString());

        projects.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the id under the project_id extra key, which differs from the
        // projectId key checked for deep links.
        assertEquals("harbour-festival", detail.getStringExtra("io.velsavio.extra.project_id"));

        activity.findViewById(R.id.velsavio_project_list_action_join_project).performClick();
        assertEquals(JoinProjectActivity.class.getName(), nextStarted().getComponent().getClassName());

        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);
        // Selecting the feed item swaps the content fragment, so the wait checks both its type and
        // that it is resumed.
        TestBackend.await(() -> current(activity) instanceof FeedFragment && current(activity).isResumed());
        assertEquals("Feed", title(activity));
        Spinner filter = activity.findViewById(R.id.velsavio_navigation_toolbar_spinner);
        // the project has no posts yet: the filter shows it and the empty feed says so
        TestBackend.await(() -> activity.findViewById(R.id.velsavio_empty_state_feed_no_items).getVisibility() == View.VISIBLE);
        // With one joined project the filter spinner is still shown, and that project is selected.
        assertEquals(View.VISIBLE, filter.getVisibility());
        assertEquals("harbour-festival", ((Project) filter.getSelectedItem()).id);
    }

    @Test
    public void uploadNotificationOpensTheUploadsTabAndMenuOpensSettings() throws Exception {
        TestUsers.signIn("ben@example.com", "Ben");
        MainActivity activity = open(MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.CLIPS));

        assertTrue(current(activity) instanceof UserUploadFragment);
        assertEquals("My uploads", title(activity));
        TestBackend.await(() -> activity.findViewById(R.id.velsavio_empty_state).getVisibility() == View.VISIBLE);

        Toolbar toolbar = activity.findViewById(R.id.velsavio_main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.velsavio_action_settings, 0);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void projectWithoutFeedShowsTheDisabledStateAndIsRemembered() throws Exception {
        TestUsers.signIn("fay@example.com", "Fay");
        join("harbour-festival");
        join("staff-stories");
        MainActivity activity = open(MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.DASHBOARD));
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);
        Spinner filter = activity.findViewById(R.id.velsavio_navigation_toolbar_spinner);
        // Two adapter items mean both joined projects reached the filter; their order is not
        // assumed.
        TestBackend.await(() -> filter.getAdapter() != null && filter.getAdapter().getCount() == 2);

        // The staff project's index is looked up: 0 if it comes first, otherwise 1.
        int staff = "staff-stories".equals(((Project) filter.getAdapter().getItem(0)).id) ? 0 : 1;
        // Choosing the staff project should show the disabled state, hide the no-items state and
        // pull-to-refresh, and store the choice in the preference store.
        filter.setSelection(staff);

        View disabled = activity.findViewById(R.id.velsavio_empty_state_feed_disabled);
        TestBackend.await(() -> disabled.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.velsavio_empty_state_feed_no_items).getVisibility());
        assertTrue("no pull-to-refresh on a disabled feed", !activity.findViewById(R.id.velsavio_swipe_refresh).isEnabled());
        assertEquals("staff-stories", TestUsers.component().preferenceStore.get().getSelectedProjectId());
    }

    @Test
    public void feedFallsBackToTheFirstProjectWhenTheStoredOneIsNoLongerJoined() throws Exception {
        TestUsers.signIn("gil@example.com", "Gil");
        join("harbour-festival");
        // The stored selection names a project this user never joined, which the feed is expected
        // to replace.
        TestUsers.component().preferenceStore.get().setSelectedProjectId("staff-stories");
        MainActivity activity = open(MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.DASHBOARD));
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);

        Spinner filter = activity.findViewById(R.id.velsavio_navigation_toolbar_spinner);
        // Waits for both the spinner and the stored id, since the replacement is written back to
        // the preference store as well as shown.
        TestBackend.await(() -> filter.getSelectedItem() != null
                && "harbour-festival".equals(TestUsers.component().preferenceStore.get().getSelectedProjectId()));
        assertEquals("harbour-festival", ((Project) filter.getSelectedItem()).id);
    }
}
