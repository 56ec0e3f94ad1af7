/*
 * Builds the capture-ready log text when invoked, appending the stored Uri's string form, or
 * "null" if it is null.
 */
package io.velsavio.capture.feature.camera.capture;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

final class CaptureReadyLog implements Function0<String> {
    private final Uri uri;

    CaptureReadyLog(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final String invoke() {
        return "onCameraCaptureReady(): " + String.valueOf(uri);
    }
}
