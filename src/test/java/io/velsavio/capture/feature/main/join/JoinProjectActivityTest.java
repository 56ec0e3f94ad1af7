/*
 * Drives the join-project screen against the test backend. The first case checks three things: the
 * open projects are listed, an empty code is rejected on the input, and a code for a project
 * missing from that list still leads through the intro screen and its terms dialog until the
 * backend user holds the project. The second case checks that an unknown code is reported on the
 * input and starts nothing. Each case signs a user in before building the activity.
 */
package io.velsavio.capture.feature.main.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class JoinProjectActivityTest {

    /**
     * Removes the intent it returns from the application shadow's queue, so a later call sees only
     * later starts, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openProjectsAreListedAndACodeOpensTheProjectIntro() throws Exception {
        TestUsers.signIn("cara@example.com", "Cara");
        JoinProjectActivity activity = Robolectric.buildActivity(JoinProjectActivity.class).setup().get();

        RecyclerView open = activity.findViewById(R.id.velsavio_recyclerview);
        // The list is filled after a backend fetch, so the test waits for items before laying it
        // out.
        TestBackend.await(() -> open.getAdapter().getItemCount() > 0);
        // Measuring and laying out in a fixed 1080x2000 frame makes the RecyclerView create row
        // views; without it getChildAt(0) would return null.
        open.measure(0, 0);
        open.layout(0, 0, 1080, 2000);
        assertEquals("Harbour Festival", ((TextView) open.getChildAt(0).findViewById(R.id.velsavio_item_title)).getText().toString());
        // Only two projects are listed, and the message names the one expected to be left out.
        assertEquals("staff stories is not open", 2, open.getAdapter().getItemCount());

        EditText code = activity.findViewById(R.id.velsavio_input_text);
        // Joining with an empty field must set the empty-code error and start no screen.
        activity.findViewById(R.id.velsavio_action_join).performClick();
        assertEquals(activity.getString(R.string.join_project_error_empty_code), code.getError().toString());
        assertNull(nextStarted());

        // A project that is not open is still joined with its code.
        code.setText("STAFF24");
        // The code is looked up on the backend, so the intro starts some time after the click.
        activity.findViewById(R.id.velsavio_action_join).performClick();
        // Peeking leaves the intent queued, so nextStarted below still receives it.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intro = nextStarted();
        assertEquals(ProjectIntroActivty.class.getName(), intro.getComponent().getClassName());
        // The intro receives the typed code itself as its project id.
        assertEquals("STAFF24", intro.getStringExtra("io.velsavio.extra.projectId"));
        Activity introScreen = Robolectric.buildActivity(ProjectIntroActivty.class, intro).setup().get();
        View join = introScreen.findViewById(R.id.project_intro_action_join);
        TextView body = introScreen.findViewById(R.id.velsavio_body);
        // The join action and body appear only once the intro has loaded the project.
        TestBackend.await(() -> join.getVisibility() == View.VISIBLE && body.getText().length() > 0);
        // Join opens a terms dialog, and only its positive button makes the join. The await then
        // looks for the project's id in the backend user, not for the code.
        join.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> TestBackend.backend().user("cara@example.com").toString().contains("staff-stories"));
    }

    @Test
    public void unknownCodeIsReportedOnTheInput() throws Exception {
        TestUsers.signIn("dan@example.com", "Dan");
        JoinProjectActivity activity = Robolectric.buildActivity(JoinProjectActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.velsavio_input_text);

        code.setText("NOPE");
        activity.findViewById(R.id.velsavio_action_join).performClick();

        // The not-found error is set only after the backend replies, so the test waits for it.
        TestBackend.await(() -> code.getError() != null);
        assertEquals(activity.getString(R.string.join_project_error_not_found), code.getError().toString());
        assertNull(nextStarted());
    }
}
