package io.velsavio.capture.feature.quickshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class QuickShotActivityTest {

    @Test
    public void pickingAShotOfAJoinedProjectReturnsItsIdAndPosition() throws Exception {
        TestUsers.signIn("jon@example.com", "Jon");
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Activity activity = Robolectric.buildActivity(QuickShotActivity.class).setup().get();
        RecyclerView projects = activity.findViewById(R.id.velsavio_recyclerview);
        TestBackend.await(() -> projects.getAdapter().getItemCount() == 1);
        projects.measure(0, 0);
        projects.layout(0, 0, 1080, 2000);
        View row = projects.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.velsavio_quick_shot_container).getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.velsavio_quick_shot_container).getVisibility());
        ((ViewGroup) row.findViewById(R.id.velsavio_shot_items)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("staff-1", shadowOf(activity).getResultIntent().getStringExtra("io.velsavio.extra.shot_item_id"));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("io.velsavio.extra.shot_item_position", -1));

        // The back arrow cancels: the screen closes without a shot.
        Activity cancelled = Robolectric.buildActivity(QuickShotActivity.class).setup().get();
        Toolbar bar = cancelled.findViewById(R.id.velsavio_navigation_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
