/*
 * Checks how the deep-link entry activity routes incoming links and how DeepLinks.parse reads
 * them. follow URI-encodes an inner link as the last path segment of an outer link, opens the
 * activity with it, asserts that it finishes, and returns the next activity the application
 * started. The routing tests check that activity's class and extras; the last test calls
 * DeepLinks.parse directly without an activity.
 */
package io.velsavio.capture.feature.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;
import io.velsavio.capture.feature.splash.SplashActivity;
import io.velsavio.capture.view.deeplink.DeepLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DeepLinkingActivityTest {

    /** Opens a link whose last segment is the encoded inner link; returns the activity started next. */
    private static Intent follow(String innerLink) {
        // Uri.encode escapes the inner link's slashes and colon, so the whole inner link stays one
        // path segment of the outer URL.
        Uri link = Uri.parse("https://capture.example/link/" + Uri.encode(innerLink));
        Activity activity = Robolectric.buildActivity(DeepLinkingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertTrue("hands off and closes", activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void projectLinkOpensThatProjectsIntro() {
        Intent next = follow("https://capture.example/projects/p42");

        assertEquals(ProjectIntroActivty.class.getName(), next.getComponent().getClassName());
        // The project id is taken from the path segment after projects and passed under the
        // projectId extra key.
        assertEquals("p42", next.getStringExtra("io.velsavio.extra.projectId"));
    }

    @Test
    public void linkWithoutProjectOpensTheAppStart() {
        Intent next = follow("https://capture.example");

        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void passwordResetCodeIsTheLinksLastSegmentAndNoLinkGivesNoData() {
        // Despite the trailing slash and the query string, the expected code is still the 123456
        // segment.
        Intent reset = new Intent(Intent.ACTION_VIEW, Uri.parse("https://capture.example/password-reset/123456/?utm_source=mail"));
        assertEquals("123456", DeepLinks.parse(reset).code);

        // An intent with no data and a null intent both give null rather than an exception.
        assertNull("launched without a link", DeepLinks.parse(new Intent(Intent.ACTION_MAIN)));
        assertNull(DeepLinks.parse(null));
    }
}
