/*
 * Singleton function that supplies the fixed "Camera closed" message to Logger.log when invoked.
 */
package io.velsavio.capture.feature.camera.capture;

import kotlin.jvm.functions.Function0;

final class CameraClosedLog implements Function0<String> {
    public static final CameraClosedLog INSTANCE = new CameraClosedLog();

    CameraClosedLog() {}

    @Override
    public final String invoke() {
        return "Camera closed";
    }
}
