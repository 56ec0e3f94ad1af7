/*
 * Pins three pure helpers: CaptureUris telling a source apart by scheme or by HLS extension, the
 * path-to-Uri round trip in CameraFileStorage, and the host rewrite in StorageUrlRewriter.
 */
package io.velsavio.capture.framework.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.ui.StorageUrlRewriter;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The uri rules the gallery's image loading and the video player pick their source by. */
@RunWith(AppTestRunner.class)
public class MediaUrisTest {

    @Test
    public void sourceKindIsToldBySchemeAndHlsByTheLastSegmentsExtension() {
        // A path turned into a Uri by CameraFileStorage must count as a capture uri and not as a
        // content uri.
        Uri capture = CameraFileStorage.toUri("/data/files/capture/clip.mp4");
        assertTrue(CaptureUris.isCaptureUri(capture));
        assertFalse(CaptureUris.isContentUri(capture));
        assertTrue(CaptureUris.isContentUri(Uri.parse("content://media/external/video/7")));
        assertTrue(CaptureUris.isRawResourceUri(Uri.parse("rawresource:///2131689472")));
        // The scheme decides, not the path: an https URL with capture in its path is not a capture
        // uri.
        assertFalse(CaptureUris.isCaptureUri(Uri.parse("https://media.example/capture/clip.mp4")));

        // The query string is ignored and the last path segment decides, so master.m3u8 counts
        // while an m3u8 folder before clip.mp4 does not.
        assertTrue(CaptureUris.isHlsUri(Uri.parse("https://media.example/v/master.m3u8?token=abc")));
        assertFalse(CaptureUris.isHlsUri(Uri.parse("https://media.example/m3u8/clip.mp4")));
    }

    @Test
    public void captureUriGivesTheFilePathBack() {
        // The space checks that the round trip keeps characters a Uri has to encode.
        String path = "/data/files/capture/shot 1.jpg";

        assertEquals(path, CameraFileStorage.getFilePath(CameraFileStorage.toUri(path)));
    }

    @Test
    public void onlyCloudStorageUrlsAreRewrittenToTheMediaHost() {
        // Only storage.googleapis.com URLs get the media host, with the bucket path kept; other
        // URLs come back unchanged, and null gives null.
        assertEquals("https://media.example/bucket/logo.png",
                StorageUrlRewriter.rewriteStorageUrl("https://storage.googleapis.com/bucket/logo.png"));
        assertEquals("https://cdn.example/logo.png", StorageUrlRewriter.rewriteStorageUrl("https://cdn.example/logo.png"));
        assertNull(StorageUrlRewriter.rewriteStorageUrl(null));
    }
}
