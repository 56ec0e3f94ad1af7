package io.velsavio.capture.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.account.AccountActivity;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    /** Opens the settings and returns their list, laid out so every row has its view. */
    private static RecyclerView openSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.velsavio_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsTheUserAndTheDataToggleIsStored() throws Exception {
        TestUsers.signIn("anna@example.com", "Anna");
        RecyclerView list = openSettings();

        assertEquals(13, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.velsavio_item_title);
        assertEquals("Anna", name.getText().toString());
        Switch data = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.velsavio_item_toggle);
        assertTrue("mobile data is allowed by default", data.isChecked());

        clickRow(list, 5);

        assertFalse(data.isChecked());
        assertFalse(TestUsers.preferences().isMobileDataEnabled());
        clickRow(list, 1);
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void confirmedSignOutEndsTheSessionAndRestartsTheApp() throws Exception {
        String userId = TestUsers.signIn("ben@example.com", "Ben");
        int sessions = TestBackend.backend().sessionCount(userId);
        RecyclerView list = openSettings();

        clickRow(list, 12);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestBackend.await(() -> TestBackend.backend().sessionCount(userId) == sessions - 1
                && TestUsers.session().getUserId() == null);
        TestBackend.await(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    @Test
    public void cancelledSignOutKeepsTheSession() throws Exception {
        String userId = TestUsers.signIn("cleo@example.com", "Cleo");
        int sessions = TestBackend.backend().sessionCount(userId);
        RecyclerView list = openSettings();

        clickRow(list, 12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sessions, TestBackend.backend().sessionCount(userId));
        assertEquals(userId, TestUsers.session().getUserId());
        assertNull(nextStarted());
    }

    @Test
    public void anAnonymousUserHasNoProfileAndIsSentToSignInInsteadOfSigningOut() throws Exception {
        TestUsers.signInAnonymously();
        RecyclerView list = openSettings();

        clickRow(list, 1);
        assertNull("no profile to edit", nextStarted());
        clickRow(list, 12);

        assertNull("no sign-out dialog", ShadowDialog.getLatestDialog());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void supportAndAccountDeletionMailTheTeamWithTheUserId() throws Exception {
        String userId = TestUsers.signIn("kim@example.com", "Kim");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        RecyclerView list = openSettings();

        clickRow(list, 10);
        Intent support = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@capture.example", support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(support.getStringExtra(Intent.EXTRA_TEXT).endsWith("User: " + userId));

        clickRow(list, 11);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent deletion = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Delete my Capture account", deletion.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(deletion.getStringExtra(Intent.EXTRA_TEXT).endsWith("User: " + userId));
    }
}
