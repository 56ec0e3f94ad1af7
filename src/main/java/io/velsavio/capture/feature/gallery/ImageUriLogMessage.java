/*
 * Debug message supplier naming the URI the fullscreen view is about to load; string concatenation
 * prints a null URI as "null".
 */
package io.velsavio.capture.feature.gallery;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImageUriLogMessage extends Lambda implements Function0 {
    final Uri uri;

    @Override
    public final Object invoke() {
        return "Trying to load image for uri: " + this.uri;
    }

    ImageUriLogMessage(Uri uri) {
        super(0);
        this.uri = uri;
    }
}
