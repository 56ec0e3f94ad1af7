/*
 * Exercises the uploads tab and the feed on a clip that really reaches the test backend.
 * userWithOneClip signs in, joins one project, writes a small video file and runs the enqueue
 * service's work itself, then starts the upload controller once a job is pending and waits until
 * the backend lists one upload for that user. list lays out a tab's RecyclerView so rows exist,
 * options opens the first row's more sheet, and hidden reads the backend's hidden flag for that
 * upload. The tests share and hide the user's own clip, hide it from the feed with no stored
 * uploads, and like and report another user's post, checking both the screen and the backend.
 */
package io.velsavio.capture.feature.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.datastore.VelsavioDatabase;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.main.feed.FeedFragment;
import io.velsavio.capture.feature.share.ShareSheetFragment;
import io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class UploadsAndFeedTest {

    /** Signs in, joins the harbour festival and uploads one clip through the app's upload flow. */
    private static String userWithOneClip(String email) throws Exception {
        // The returned user id is what hidden and the backend's upload list are queried with.
        String userId = TestUsers.signIn(email, "Gus");
        DaggerAppComponent c = TestUsers.component();
        c.userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        // The stored project list is refreshed so the project this clip is for is known before it
        // is enqueued.
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Context app = RuntimeEnvironment.getApplication();
        File file = CameraFileStorage.createOutputFile(app, "VID_1.mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<CaptureModel> captures = new ArrayList<>();
        captures.add(new CaptureModel("harbour-1", 0, CameraFileStorage.toUri(file.getAbsolutePath()), "At the quay"));
        // as the preview's upload action hands the captures over (onHandleWork is the service's own entry)
        Method handle = EnqueueUploadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // The enqueue work is called by reflection on a created service, since no job is run by
        // the scheduler here.
        handle.invoke(Robolectric.buildService(EnqueueUploadService.class).create().get(),
                new Intent().putParcelableArrayListExtra("io.velsavio.extra.capture_model", captures));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The upload controller is started only after a job with id 9 is pending.
        TestBackend.await(() -> shadowOf(jobs).getPendingJob(9) != null);
        c.uploadController.get().start();
        // Returning only once the backend holds exactly one upload lets every caller expect a
        // single row.
        TestBackend.await(() -> TestBackend.backend().uploads(userId).size() == 1);
        return userId;
    }

    /**
     * Unlike the open helper in the main screen test, this does not wait for the tab; each caller
     * awaits its own condition.
     */
    private static MainActivity open(MainScreen screen) {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static RecyclerView list(Fragment tab) {
        // Called again after each action, it re-measures and re-lays out the list so child rows
        // reflect the latest adapter data.
        RecyclerView list = tab.getView().findViewById(R.id.velsavio_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** Taps the first row's more button; the options sheet wires its actions once shown. */
    private static Dialog options(RecyclerView list) {
        // Only the first child row is used, since each test has a single post in the list.
        list.getChildAt(0).findViewById(R.id.velsavio_item_action_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is shown as a dialog, so its action views are found through the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String hidden(String userId) {
        // The backend's hidden field is read as a string, so callers compare it with "true".
        return TestBackend.backend().uploads(userId).get(0).get("hidden").getAsString();
    }

    @Test
    public void uploadOptionsShareTheClipAndHideItFromTheFeed() throws Exception {
        String userId = userWithOneClip("gus@example.com");
        MainActivity activity = open(MainScreen.CLIPS);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        // The tab's view is null until the fragment creates it, hence the null check inside the
        // wait.
        TestBackend.await(() -> tab.getView() != null && list(tab).getAdapter().getItemCount() == 1);

        Dialog options = options(list(tab));
        // Share should attach a ShareSheetFragment; the wait only checks that one is present among
        // the fragments.
        options.findViewById(R.id.velsavio_item_action_share).performClick();
        TestBackend.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareSheetFragment));

        // A fresh options sheet is opened for the second action rather than reusing the first
        // dialog.
        options(list(tab)).findViewById(R.id.velsavio_item_action_toggle_shareable).performClick();
        TestBackend.await(() -> "true".equals(hidden(userId)));
    }

    @Test
    public void ownFeedPostCanBeHiddenFromTheFeed() throws Exception {
        String userId = userWithOneClip("hal@example.com");
        // as on a new device: no uploads stored, and the uploads tab never opens; hiding fetches them itself
        TestBackend.await(() -> !TestUsers.component().userRepository.get().getUploadItems().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
        Object store = TestUsers.component().datastore.get();
        // The datastore keeps its database in a private field, so reflection is used to reach the
        // upload table.
        Field database = store.getClass().getDeclaredField("database");
        database.setAccessible(true);
        // Clearing the stored uploads runs on the io scheduler and is awaited before the activity
        // opens.
        Completable.fromAction(() -> ((VelsavioDatabase) database.get(store)).userUploadDao().deleteAllUploads())
                .subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity activity = open(MainScreen.DASHBOARD);
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content) instanceof FeedFragment);
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        // The single feed item is this user's own post.
        TestBackend.await(() -> feed.getView() != null && list(feed).getAdapter().getItemCount() == 1);

        options(list(feed)).findViewById(R.id.velsavio_item_action_toggle_shareable).performClick();

        TestBackend.await(() -> "true".equals(hidden(userId)));
        // the post is removed locally too, and the feed says it has nothing to show
        View empty = feed.getView().findViewById(R.id.velsavio_empty_state_feed_no_items);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        // Once the empty state shows, the list itself is gone from view.
        assertEquals(View.GONE, list(feed).getVisibility());
    }

    @Test
    public void anotherUsersPostCanBeLikedAndReported() throws Exception {
        // The clip belongs to the first user; signing in as a second user makes the post someone
        // else's.
        userWithOneClip("ivy@example.com");
        TestUsers.signIn("jon@example.com", "Jon");
        TestUsers.component().userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        MainActivity activity = open(MainScreen.DASHBOARD);
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content) instanceof FeedFragment);
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        TestBackend.await(() -> feed.getView() != null && list(feed).getAdapter().getItemCount() == 1);

        // the like goes to the server; the counter shows the server's count once the item is fetched again
        list(feed).getChildAt(0).findViewById(R.id.velsavio_item_action_like).performClick();
        // getQuantityString with quantity and argument 1 builds the one-like text, which is
        // matched against the counter on screen.
        String oneLike = activity.getResources().getQuantityString(R.plurals.feed_item_like_counter_template, 1, 1);
        TestBackend.await(() -> oneLike.equals(((TextView) list(feed).getChildAt(0).findViewById(R.id.velsavio_item_like_counter)).getText().toString()));
        // The like button is selected once the liked state is shown.
        assertEquals(true, list(feed).getChildAt(0).findViewById(R.id.velsavio_item_action_like).isSelected());

        // not the author: more offers "report", confirmed in a second dialog
        options(list(feed)).findViewById(R.id.velsavio_item_action_report).performClick();
        // Idling lets the report confirmation dialog appear, which then becomes the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report reaches the backend as a report_status field on the project's first feed
        // entry, after which the feed is expected to show its empty state.
        TestBackend.await(() -> TestBackend.backend().feed("harbour-festival").get(0).has("report_status"));
        View empty = feed.getView().findViewById(R.id.velsavio_empty_state_feed_no_items);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
    }
}
