/*
 * Classifies a content URI as CaptureResult.IMAGE or VIDEO from the MIME type the ContentResolver
 * reports for it.
 */
package io.velsavio.capture.support.camera;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function2;

public final class MediaTypeKt {
    private static final Function2<Context, Uri, String> typeResolver =
            (context, uri) -> context.getContentResolver().getType(uri);

    public static final int mediaType(Context context, Uri uri) {
        String type = typeResolver.invoke(context, uri);
        // Prefix checks are case-sensitive. "video/mp4" yields VIDEO, while "Image/png" or
        // "audio/aac" reaches the throw below.
        if (kotlin.text.StringsKt.startsWith(type, "image", false)) {
            return CaptureResult.IMAGE;
        }
        if (!kotlin.text.StringsKt.startsWith(type, "video", false)) {
            throw new RuntimeException("unknown media type: " + type);
        }
        return CaptureResult.VIDEO;
    }
}
