/*
 * Tests the settings list row by row through adapter positions, with a signed-in or anonymous
 * user. Helpers build the screen and lay out its list, click a row and drain the main looper,
 * schedule two background jobs, and ask the local datastore whether it still holds the user. The
 * sign-out cases compare the backend session count, the session's user id, pending jobs, the push
 * token, the store and shared preferences across a confirmed, a failing and a cancelled sign-out.
 * The remaining cases cover the profile row, the mobile-data toggle, and the rows that open the
 * terms page or compose mails.
 */
package io.velsavio.capture.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.account.AccountActivity;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.service.sync.SyncMessagesJobService;

import io.reactivex.schedulers.Schedulers;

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
        // Draining the looper lets the list be filled before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.velsavio_recyclerview);
        list.measure(0, 0);
        // A frame shorter than the list could leave lower rows unbound, and
        // findViewHolderForAdapterPosition would then return null for them.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The looper is drained after the click so that dialogs, started screens and stored values it
     * causes can be checked right away.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Schedules the upload (9) and message sync (10) jobs; returns the scheduler. */
    private static JobScheduler scheduleUploadAndSync() {
        // Both jobs target the same service class; only their ids are checked afterwards.
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (int id : new int[]{9, 10}) {
            jobs.schedule(new JobInfo.Builder(id, new ComponentName(RuntimeEnvironment.getApplication(), SyncMessagesJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        }
        return jobs;
    }

    private static boolean userStored(String userId) throws InterruptedException {
        // test() subscribes and await() blocks until the lookup ends. An error is read as the user
        // being absent, and no error as the user being present.
        return TestUsers.component().datastore.get().findUser(userId).subscribeOn(Schedulers.io()).test().await().errorCount() == 0;
    }

    private static void confirmSignOut(RecyclerView list) {
        // Row 12, the last row, is sign-out, and its positive button confirms.
        clickRow(list, 12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listShowsTheUserAndTheDataToggleIsStored() throws Exception {
        TestUsers.signIn("anna@example.com", "Anna");
        RecyclerView list = openSettings();

        // The list has 13 rows. Row 1 shows the user's name and row 5 holds the mobile-data
        // switch.
        assertEquals(13, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.velsavio_item_title);
        assertEquals("Anna", name.getText().toString());
        Switch data = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.velsavio_item_toggle);
        assertTrue("mobile data is allowed by default", data.isChecked());

        // Clicking the row, not the switch, both unchecks it and stores the preference.
        clickRow(list, 5);

        assertFalse(data.isChecked());
        assertFalse(TestUsers.preferences().isMobileDataEnabled());
        clickRow(list, 1);
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void confirmedSignOutEndsTheSessionClearsTheDeviceAndRestartsTheApp() throws Exception {
        String userId = TestUsers.signIn("ben@example.com", "Ben");
        // The count is taken before sign-out so the test can expect exactly one session fewer.
        int sessions = TestBackend.backend().sessionCount(userId);
        JobScheduler jobs = scheduleUploadAndSync();
        // The token is captured now so its replacement can be detected after sign-out.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(userStored(userId));
        RecyclerView list = openSettings();

        confirmSignOut(list);

        // Sign-out must end one server session and clear the local user id.
        TestBackend.await(() -> TestBackend.backend().sessionCount(userId) == sessions - 1
                && TestUsers.session().getUserId() == null);
        TestBackend.await(() -> {
            // Each poll removes one started intent, so any earlier starts are passed over until
            // the main activity is found.
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue("upload and sync jobs cancelled", jobs.getPendingJob(9) == null && jobs.getPendingJob(10) == null);
        assertNotEquals("push token cleared", token, FirebaseInstanceId.getInstance().getToken());
        assertFalse("store cleared", userStored(userId));
        assertTrue("preferences cleared", TestUsers.component().sharedPreferences.get().getAll().isEmpty());
    }

    @Test
    public void signOutThatTheServerDoesNotReachKeepsEverythingAndSaysSo() throws Exception {
        String userId = TestUsers.signIn("lou@example.com", "Lou");
        JobScheduler jobs = scheduleUploadAndSync();
        String token = FirebaseInstanceId.getInstance().getToken();
        RecyclerView list = openSettings();
        // The backend is stopped after the screen is open, so the list loads normally and only the
        // sign-out request fails.
        TestBackend.backend().stop();

        confirmSignOut(list);

        // The snackbar is attached to the window's root view, not the list, so the search starts
        // from the root.
        TestBackend.await(() -> list.getRootView().findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.velsavio_error_network),
                ((TextView) list.getRootView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // A failed sign-out keeps the session, the jobs, the token, the stored user, and the
        // current screen.
        assertEquals(userId, TestUsers.session().getUserId());
        assertTrue(jobs.getPendingJob(9) != null && jobs.getPendingJob(10) != null);
        assertEquals(token, FirebaseInstanceId.getInstance().getToken());
        assertTrue(userStored(userId));
        assertNull(nextStarted());
    }

    @Test
    public void cancelledSignOutKeepsTheSession() throws Exception {
        String userId = TestUsers.signIn("cleo@example.com", "Cleo");
        int sessions = TestBackend.backend().sessionCount(userId);
        RecyclerView list = openSettings();

        clickRow(list, 12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Draining the looper lets any cancel handling run before the test checks that nothing
        // changed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sessions, TestBackend.backend().sessionCount(userId));
        assertEquals(userId, TestUsers.session().getUserId());
        assertNull(nextStarted());
    }

    @Test
    public void anAnonymousUserHasNoProfileAndIsSentToSignInInsteadOfSigningOut() throws Exception {
        TestUsers.signInAnonymously();
        RecyclerView list = openSettings();

        // For an anonymous user, row 1 opens no profile screen.
        clickRow(list, 1);
        assertNull("no profile to edit", nextStarted());
        // For an anonymous user, row 12 skips the confirmation dialog and starts the welcome
        // screen.
        clickRow(list, 12);

        assertNull("no sign-out dialog", ShadowDialog.getLatestDialog());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void termsOpenTheirPageAndSupportAndAccountDeletionMailTheTeamWithTheUserId() throws Exception {
        String userId = TestUsers.signIn("kim@example.com", "Kim");
        // A resolver is registered for mailto SENDTO so the package manager reports a mail app.
        // The started intent then carries the mail under EXTRA_INTENT, as read below.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        RecyclerView list = openSettings();

        // Row 8 views the terms URL from string resources.
        clickRow(list, 8);
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.velsavio_terms_of_service_url), terms.getDataString());
        clickRow(list, 10);
        // Row 10 is support; its mail goes to the support address.
        Intent support = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@capture.example", support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body must end with the user id line.
        assertTrue(support.getStringExtra(Intent.EXTRA_TEXT).endsWith("User: " + userId));

        // Row 11 asks for confirmation first, and the deletion mail starts only after the positive
        // button.
        clickRow(list, 11);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent deletion = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Delete my Capture account", deletion.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(deletion.getStringExtra(Intent.EXTRA_TEXT).endsWith("User: " + userId));
    }
}
