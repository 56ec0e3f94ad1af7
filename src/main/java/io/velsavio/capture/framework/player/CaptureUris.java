package io.velsavio.capture.framework.player;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import kotlin.f.b.i;
import kotlin.k.f;

public final class CaptureUris {
    // Tell apart the kinds of uri the player handles.


    /**
     * Checks whether the given Uri uses the capture scheme.
     */
    final static boolean isCaptureUri(@NotNull Uri uri) {
        return i.a((Object) uri.getScheme(), (Object) "capture");
    }

    final static boolean isContentUri(@NotNull Uri uri) {
        return i.a((Object) uri.getScheme(), (Object) "content");
    }

    final static boolean isRawResourceUri(@NotNull Uri uri) {
        return i.a((Object) uri.getScheme(), (Object) "rawresource");
    }

    final static boolean isHlsUri(@NotNull Uri uri) {
        String lastSegment = uri.getLastPathSegment();
        String extension = f.b(lastSegment, ".");
        return i.a((Object) extension, (Object) "m3u8");
    }

}
