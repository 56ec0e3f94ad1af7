/*
 * Singleton function that supplies the fixed log message used when handling a gallery upload
 * result fails.
 */
package io.velsavio.capture.feature.camera.capture;

import kotlin.jvm.functions.Function0;

final class GalleryUploadErrorLog implements Function0<String> {
    public static final GalleryUploadErrorLog INSTANCE = new GalleryUploadErrorLog();

    GalleryUploadErrorLog() {}

    @Override
    public final String invoke() {
        return "Error handling upload from gallery request";
    }
}
