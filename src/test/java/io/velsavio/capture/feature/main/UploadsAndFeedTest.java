package io.velsavio.capture.feature.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.main.feed.FeedFragment;
import io.velsavio.capture.feature.share.ShareSheetFragment;
import io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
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
        String userId = TestUsers.signIn(email, "Gus");
        DaggerAppComponent c = TestUsers.component();
        c.userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Context app = RuntimeEnvironment.getApplication();
        File file = CameraFileStorage.createOutputFile(app, "VID_1.mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<CaptureModel> captures = new ArrayList<>();
        captures.add(new CaptureModel("harbour-1", 0, CameraFileStorage.toUri(file.getAbsolutePath()), "At the quay"));
        // as the preview's upload action hands the captures over (onHandleWork is the service's own entry)
        Method handle = EnqueueUploadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(EnqueueUploadService.class).create().get(),
                new Intent().putParcelableArrayListExtra("io.velsavio.extra.capture_model", captures));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        TestBackend.await(() -> shadowOf(jobs).getPendingJob(9) != null);
        c.uploadController.get().start();
        TestBackend.await(() -> TestBackend.backend().uploads(userId).size() == 1);
        return userId;
    }

    private static MainActivity open(MainScreen screen) {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static RecyclerView list(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.velsavio_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** Taps the first row's more button; the options sheet wires its actions once shown. */
    private static Dialog options(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.velsavio_item_action_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String hidden(String userId) {
        return TestBackend.backend().uploads(userId).get(0).get("hidden").getAsString();
    }

    @Test
    public void uploadOptionsShareTheClipAndHideItFromTheFeed() throws Exception {
        String userId = userWithOneClip("gus@example.com");
        MainActivity activity = open(MainScreen.CLIPS);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        TestBackend.await(() -> tab.getView() != null && list(tab).getAdapter().getItemCount() == 1);

        Dialog options = options(list(tab));
        options.findViewById(R.id.velsavio_item_action_share).performClick();
        TestBackend.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareSheetFragment));

        options(list(tab)).findViewById(R.id.velsavio_item_action_toggle_shareable).performClick();
        TestBackend.await(() -> "true".equals(hidden(userId)));
    }

    @Test
    public void ownFeedPostCanBeHiddenFromTheFeed() throws Exception {
        String userId = userWithOneClip("hal@example.com");
        // hiding looks the post's upload up among the user's stored uploads, which the uploads tab loads
        MainActivity activity = open(MainScreen.CLIPS);
        Fragment uploads = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        TestBackend.await(() -> uploads.getView() != null && list(uploads).getAdapter().getItemCount() == 1);
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content) instanceof FeedFragment);
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.velsavio_main_content);
        TestBackend.await(() -> feed.getView() != null && list(feed).getAdapter().getItemCount() == 1);

        options(list(feed)).findViewById(R.id.velsavio_item_action_toggle_shareable).performClick();

        TestBackend.await(() -> "true".equals(hidden(userId)));
        // the post is removed locally too, and the feed says it has nothing to show
        View empty = feed.getView().findViewById(R.id.velsavio_empty_state_feed_no_items);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(feed).getVisibility());
    }
}
