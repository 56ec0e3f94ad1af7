package io.velsavio.capture.support.camera;

import android.content.Context;
import android.net.Uri;

import kotlin.f.a.m;

public final class MediaTypeKt {
    private static final m<Context, Uri, String> typeResolver =
            (context, uri) -> context.getContentResolver().getType(uri);

    public static final int mediaType(Context context, Uri uri) {
        // Uses the type the content resolver records for the Uri. An unknown Uri can yield null.
        String type = typeResolver.a(context, uri);
        if (kotlin.k.f.a(type, "image")) {
            return CaptureResult.IMAGE;
        }
        // Any type matching neither the image nor the video check throws, with the type in the
        // message.
        if (!kotlin.k.f.a(type, "video")) {
            throw new RuntimeException("unknown media type: " + type);
        }
        return CaptureResult.VIDEO;
    }
}
