/*
 * Tests the project intro screen both for a project the user has not joined and for one already
 * joined. For a new project, the test waits until the body and join action have loaded. It then
 * checks the attachment pager, the gallery and privacy-page starts, that cancelling the terms
 * dialog starts nothing, and that accepting it opens the main screen with the project recorded on
 * the backend user. For a joined project, only the go-back action is visible, and pressing it
 * finishes the screen.
 */
package io.velsavio.capture.feature.projectintro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ProjectIntroActivityTest {

    /**
     * Puts the project id under the extra key the intro reads and runs the activity through setup.
     */
    private static Activity openIntro(String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectIntroActivty.class)
                .putExtra("io.velsavio.extra.projectId", projectId);
        return Robolectric.buildActivity(ProjectIntroActivty.class, intent).setup().get();
    }

    @Test
    public void joiningAfterAcceptingTheTermsAddsTheProjectAndOpensTheMainScreen() throws Exception {
        TestUsers.signIn("carl@example.com", "Carl");
        Activity activity = openIntro("harbour-festival");
        TextView body = activity.findViewById(R.id.velsavio_body);
        View join = activity.findViewById(R.id.project_intro_action_join);
        // Body text and button visibility arrive after a backend load, so both are awaited
        // together.
        TestBackend.await(() -> join.getVisibility() == View.VISIBLE && body.getText().length() > 0);
        assertTrue(body.getText().toString().startsWith("Welcome to the Harbour Festival"));
        ViewPager attachments = activity.findViewById(R.id.velsavio_viewpager);
        // The pager creates its page views only after measure and layout, and the click below
        // needs them.
        attachments.measure(0, 0);
        attachments.layout(0, 0, 1080, 800);
        // Two attachments are expected, and tapping the first opens the gallery.
        assertEquals(2, attachments.getAdapter().getCount());
        attachments.getChildAt(0).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TextView privacy = activity.findViewById(R.id.velsavio_action_show_privacy);
        assertEquals("Privacy policy of Harbour Trust", privacy.getText().toString());
        privacy.performClick();
        // Only the path of the privacy page is checked, not its host.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/pages/privacy"));

        join.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Draining the looper lets any work from the negative button run before the test asserts
        // that nothing started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancelling the terms joins nothing", null, shadowOf(activity).peekNextStartedActivity());
        join.performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After confirming, the main screen starts only once the join completes, so the test waits
        // for it. The backend user is then checked without waiting, so the project must already be
        // recorded.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestBackend.backend().user("carl@example.com").toString().contains("harbour-festival"));
    }

    @Test
    public void aJoinedProjectOnlyOffersGoingBack() throws Exception {
        TestUsers.signIn("dora@example.com", "Dora");
        // Joining and fetching through the repositories first makes the intro see the project as
        // already joined.
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Activity activity = openIntro("staff-stories");
        View goBack = activity.findViewById(R.id.project_intro_action_go_back);
        TestBackend.await(() -> goBack.getVisibility() == View.VISIBLE);
        // A joined project hides the join action entirely rather than disabling it.
        assertEquals(View.GONE, activity.findViewById(R.id.project_intro_action_join).getVisibility());

        goBack.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Going back finishes the intro without starting another screen.
        assertTrue(activity.isFinishing());
    }
}
