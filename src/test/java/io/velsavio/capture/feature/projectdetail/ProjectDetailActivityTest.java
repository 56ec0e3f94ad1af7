/*
 * Checks the ways out of a project's detail screen. Before the screen is built, the user joins a
 * project and fetches projects through the app's repositories, blocking on an io thread, so the
 * shot list has its one item. The intro action must start the intro with the project id. The first
 * shot row must start shot detail with its position. Shot detail's capture action must start the
 * camera with the same shot id that detail received.
 */
package io.velsavio.capture.feature.projectdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.capture.CameraCaptureActivity;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;
import io.velsavio.capture.feature.shotdetail.ShotDetailActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ProjectDetailActivityTest {

    @Test
    public void aShotOfTheProjectOpensItsDetailAndTheCameraForIt() throws Exception {
        TestUsers.signIn("erik@example.com", "Erik");
        // blockingGet waits for each call to finish, so the join is done before the fetch and both
        // are done before the activity loads.
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        // The detail screen reads the id under the project_id key, while the intro reads it under
        // projectId, as asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("io.velsavio.extra.project_id", "staff-stories");
        Activity activity = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        RecyclerView shots = activity.findViewById(R.id.velsavio_recyclerview);
        TestBackend.await(() -> shots.getAdapter().getItemCount() == 1);
        // A laid-out list is needed for findViewHolderForAdapterPosition(0) to return a holder.
        shots.measure(0, 0);
        shots.layout(0, 0, 1080, 2000);
        activity.findViewById(R.id.velsavio_action_read_intro).performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectIntroActivty.class.getName(), intro.getComponent().getClassName());
        assertEquals("staff-stories", intro.getStringExtra("io.velsavio.extra.projectId"));

        shots.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing position extra fail the check instead of passing as 0.
        assertEquals(0, detail.getIntExtra("io.velsavio.extra.shot_item_position", -1));

        Activity shot = Robolectric.buildActivity(ShotDetailActivity.class, detail).setup().get();
        TextView title = shot.findViewById(R.id.velsavio_item_title);
        // The title is set once the shot has loaded, and capture is pressed only after that.
        TestBackend.await(() -> title.getText().length() > 0);
        shot.findViewById(R.id.velsavio_action_capture).performClick();
        // Running queued main-looper work lets the camera start that follows the click happen
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(shot).getNextStartedActivity();
        assertEquals(CameraCaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(detail.getStringExtra("io.velsavio.extra.shot_item_id"),
                capture.getStringExtra("io.velsavio.extra.shot_item_id"));
    }
}
