/*
 * Singleton function that supplies the fixed "Camera opened" message to Logger.log when invoked.
 */
package io.velsavio.capture.feature.camera.capture;

import kotlin.jvm.functions.Function0;

final class CameraOpenedLog implements Function0<String> {
    public static final CameraOpenedLog INSTANCE = new CameraOpenedLog();

    CameraOpenedLog() {}

    @Override
    public final String invoke() {
        return "Camera opened";
    }
}
