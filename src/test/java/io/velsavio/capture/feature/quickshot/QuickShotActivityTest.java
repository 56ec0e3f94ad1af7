/*
 * Covers the quick-shot picker opened from the main toolbar menu, for a user with one joined
 * project. The picker is started for a result. The test builds it from the started intent, expands
 * the project row, picks its first shot, and hands the picker's result code and intent back to the
 * main activity. The main activity must then start the camera for that shot. A second pass leaves
 * the picker through the toolbar's navigation button and checks that main starts nothing from that
 * result and stays open.
 */
package io.velsavio.capture.feature.quickshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.capture.CameraCaptureActivity;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class QuickShotActivityTest {

    @Test
    public void theMainMenuPicksAShotOfAJoinedProjectAndOpensTheCameraForIt() throws Exception {
        TestUsers.signIn("jon@example.com", "Jon");
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainScreen.DASHBOARD)).setup().get();
        Toolbar mainBar = main.findViewById(R.id.velsavio_main_toolbar);
        // performIdentifierAction runs the menu item as a tap would, and it must start the picker.
        mainBar.getMenu().performIdentifierAction(R.id.velsavio_action_quick_shot, 0);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickShotActivity.class.getName(), pick.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(QuickShotActivity.class, pick).setup().get();
        RecyclerView projects = activity.findViewById(R.id.velsavio_recyclerview);
        // The joined project is the only row.
        TestBackend.await(() -> projects.getAdapter().getItemCount() == 1);
        projects.measure(0, 0);
        projects.layout(0, 0, 1080, 2000);
        View row = projects.findViewHolderForAdapterPosition(0).itemView;
        // Rows start collapsed, and a click reveals the project's shots.
        assertEquals(View.GONE, row.findViewById(R.id.velsavio_quick_shot_container).getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.velsavio_quick_shot_container).getVisibility());
        ((ViewGroup) row.findViewById(R.id.velsavio_shot_items)).getChildAt(0).performClick();
        // Draining the looper lets the shot click set the result and finish the picker.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Robolectric does not return results on its own, so receiveResult passes the picker's
        // result into the main activity's onActivityResult.
        shadowOf(main).receiveResult(pick, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraCaptureActivity.class.getName(), camera.getComponent().getClassName());
        // The camera receives the first shot of the project together with its position 0.
        assertEquals("staff-1", camera.getStringExtra("io.velsavio.extra.shot_item_id"));
        assertEquals(0, camera.getIntExtra("io.velsavio.extra.shot_item_position", -1));

        // The back arrow cancels: the picker closes without a shot and the main screen opens nothing.
        mainBar.getMenu().performIdentifierAction(R.id.velsavio_action_quick_shot, 0);
        pick = shadowOf(main).getNextStartedActivity();
        // A fresh picker instance is built for the cancel path.
        Activity cancelled = Robolectric.buildActivity(QuickShotActivity.class, pick).setup().get();
        Toolbar bar = cancelled.findViewById(R.id.velsavio_navigation_toolbar);
        // The navigation button has no id, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(cancelled.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        // A cancelled pick must start nothing and leave the main screen open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
