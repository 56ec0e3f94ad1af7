/*
 * Opens the full-screen gallery for one media item and checks which fragment and view take it.
 * open puts the item in the intent extra, runs setup and idles the main looper so the fragment is
 * attached before any assertion. Images are expected in a zoomable SubsamplingScaleImageView,
 * loaded either from a URL on the test backend or from a content URI. Videos are expected in
 * VideoFragment, with ShadowMediaPlayer told beforehand what the stream yields: ten seconds of
 * media after a one-second preparation delay, or an IOException.
 */
package io.velsavio.capture.feature.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class GalleryActivityTest {

    private static GalleryActivity open(MediaItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("io.velsavio.extra.media_item", item);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Idling here runs pending fragment transactions and posted work, so callers can look up
        // views straight away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void remoteImageIsLoadedIntoTheZoomableView() throws Exception {
        // The image is a real URL on the test backend, so loading finishes later and the test
        // waits for hasImage instead of asserting it at once.
        String url = TestBackend.backend().url() + "/storage/seed/harbour.png";
        GalleryActivity activity = open(new ImageMediaItem(url, url));

        SubsamplingScaleImageView image = activity.findViewById(R.id.imageView);
        TestBackend.await(image::hasImage);
    }

    @Test
    public void contentImageIsHandedToTheViewDirectly() {
        // Both URIs are content URIs, so no network is involved and hasImage is expected to be
        // true right after open.
        GalleryActivity activity = open(new ImageMediaItem("content://media/thumb/1", "content://media/external/images/1"));

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof FullscreenImageFragment);
        SubsamplingScaleImageView image = activity.findViewById(R.id.imageView);
        assertTrue("content uri handed to the zoomable view", image.hasImage());
    }

    @Test
    public void videoItemPlaysItsStreamWithSpinnerWhileBuffering() {
        String stream = "https://media.capture.example/clip.mp4";
        // Duration 10,000 ms and preparation delay 1,000 ms: right after open the player is still
        // preparing, so the spinner shows; idling two seconds passes the delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10_000, 1_000);
        // The info is keyed by the same DataSource the player will get for this URI, so it must be
        // registered before the activity opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(stream)), info);

        GalleryActivity activity = open(new VideoMediaItem("content://media/thumb/2", "content://media/preview/2", stream));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VideoFragment);
        View spinner = activity.findViewById(R.id.velsavio_loading_state);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("ready: spinner hidden", View.GONE, spinner.getVisibility());
    }

    @Test
    public void videoThatCannotBeLoadedIsReportedAndTheSpinnerHidden() {
        String stream = "https://media.capture.example/missing.mp4";
        // Registering an exception makes setting this data source fail, which the screen is
        // expected to report with a toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(stream)), new IOException("404"));

        GalleryActivity activity = open(new VideoMediaItem("content://media/thumb/3", "content://media/preview/3", stream));

        // The error text comes from the same string resource the screen uses, so the check does
        // not depend on its wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gallery_video_error), ShadowToast.getTextOfLatestToast());
        // The spinner ends hidden on failure as well as on success.
        assertEquals(View.GONE, activity.findViewById(R.id.velsavio_loading_state).getVisibility());
    }
}
