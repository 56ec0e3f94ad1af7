/*
 * Builds the capture-error log text when invoked, appending the stored Uri's string form, or
 * "null" if the Uri was null.
 */
package io.velsavio.capture.feature.camera.capture;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

final class CaptureErrorLog implements Function0<String> {
    private final Uri uri;

    CaptureErrorLog(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final String invoke() {
        return "onCameraCaptureError(): " + String.valueOf(uri);
    }
}
