/*
 * Static helpers that read lens facing, sensor orientation and hardware level from Camera2
 * CameraCharacteristics. The first two throw when their key is absent; the last passes null
 * through.
 */
package io.velsavio.capture.support.camera;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsKt {

    /**
     * Obtain camera lens facing from characteristics
     */
    public static final int getLensFacing(CameraCharacteristics characteristics) {
        Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Checking before unboxing replaces a bare unboxing failure with an exception carrying a
        // message.
        if (lensFacing == null) {
            throw new NullPointerException("Unexpected state: LENS_FACING null");
        }
        return lensFacing;
    }

    /**
     * Obtain camera device sensor orientation from characteristics
     */
    public static final int getSensorOrientation(CameraCharacteristics characteristics) {
        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (sensorOrientation == null) {
            throw new IllegalStateException("Failed to get configuration map");
        }
        return sensorOrientation;
    }

    /**
     * Obtain camera device hardware support level from characteristics
     */
    public static final Integer getHardwareLevel(CameraCharacteristics characteristics) {
        // Returned boxed, so callers get null when the device does not report this key and must
        // check before unboxing.
        return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    }
}
