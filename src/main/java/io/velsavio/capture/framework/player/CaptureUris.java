/*
 * Classifies player uris by scheme (capture, content, rawresource) or, for HLS, by the extension
 * of the last path segment. VideoPlayer tests them in that order to choose a media source. All
 * comparisons are exact and case-sensitive.
 */
package io.velsavio.capture.framework.player;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CaptureUris {
    // Tell apart the kinds of uri the player handles.


    /**
     * Checks whether the given Uri uses the capture scheme.
     */
    final static boolean isCaptureUri(@NotNull Uri uri) {
        // getScheme() is null for a uri without a scheme; areEqual then returns false rather than
        // throwing.
        return Intrinsics.areEqual((Object) uri.getScheme(), (Object) "capture");
    }

    final static boolean isContentUri(@NotNull Uri uri) {
        return Intrinsics.areEqual((Object) uri.getScheme(), (Object) "content");
    }

    final static boolean isRawResourceUri(@NotNull Uri uri) {
        return Intrinsics.areEqual((Object) uri.getScheme(), (Object) "rawresource");
    }

    final static boolean isHlsUri(@NotNull Uri uri) {
        String lastSegment = uri.getLastPathSegment();
        // Takes the text after the last dot, or the whole segment when there is none. For example,
        // "index.m3u8" gives "m3u8" and "stream" gives "stream", which does not match.
        String extension = StringsKt.substringAfterLast(lastSegment, ".", lastSegment);
        return Intrinsics.areEqual((Object) extension, (Object) "m3u8");
    }

}
