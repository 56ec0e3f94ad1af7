/*
 * Slots are indexed by a CaptureResult constant minus one: IMAGE maps to 1, VIDEO to 2, and every
 * other slot stays 0.
 */
package io.velsavio.capture.support.camera;

/**
 * Maps CaptureResult values to switch indices
 */
public final class FacingMap {
    public static final int[] captureResultIndex = new int[CaptureResult.values().length];

    static {
        captureResultIndex[CaptureResult.IMAGE - 1] = 1;
        captureResultIndex[CaptureResult.VIDEO - 1] = 2;
    }
}
