/*
 * Checks the share sheet end to end under Robolectric. A send target is registered with the shadow
 * package manager, and the sheet is shown in a bare FragmentActivity. A click on its only list row
 * must start that target with the link and title as extras, and must close the sheet.
 */
package io.velsavio.capture.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.feature.share.model.ShareItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ShareSheetFragmentTest {

    @Test
    public void pickedAppReceivesTheLinkAndTheSheetCloses() {
        // The ResolveInfo needs an ActivityInfo with package and class name, because the started
        // intent's component is checked against that class name below.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        mail.nonLocalizedLabel = "Mail";
        // The shadow package manager hands this target back only for queries matching this
        // ACTION_SEND text/plain intent.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, mail);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareSheetFragment sheet = ShareSheetFragment.newInstance(new ShareItemModel("https://capture.example/v/1", "Boats"));
        sheet.show(host.getSupportFragmentManager(), null);
        // show() commits its fragment transaction asynchronously, so the main looper is drained
        // before the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Boats", ((TextView) sheet.getView().findViewById(R.id.velsavio_share_title)).getText().toString());
        ListView targets = sheet.getView().findViewById(R.id.velsavio_share_targets);
        assertEquals(1, targets.getAdapter().getCount());
        // No row view is passed, so the sheet has to pick the target from the position alone;
        // position 0 is the only registered target.
        targets.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent shared = shadowOf(host).getNextStartedActivity();
        assertEquals("com.example.mail.Compose", shared.getComponent().getClassName());
        assertEquals("https://capture.example/v/1", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Boats", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // After dismissal the fragment may still be mid-removal or already detached, so either
        // state passes.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
