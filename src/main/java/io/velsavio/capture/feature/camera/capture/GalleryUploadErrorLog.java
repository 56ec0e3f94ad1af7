package io.velsavio.capture.feature.camera.capture;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the message that Logger.logError records when a gallery result cannot be handled.
 */
final class GalleryUploadErrorLog implements Function0<Object> {
    public static final GalleryUploadErrorLog INSTANCE = new GalleryUploadErrorLog();

    GalleryUploadErrorLog() {}

    @Override
    public final Object invoke() {
        return "Error handling upload from gallery request";
    }
}
