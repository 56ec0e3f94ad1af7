package io.velsavio.capture.mapping;

import io.velsavio.capture.support.camera.CaptureResult;

/**
 * Switch mapping from CaptureResult values to branch indices.
 */
public final class CameraModeIndex {

    /**
     * Sized to the number of CaptureResult values. Entries not set below stay 0. Each index is the
     * constant minus one.
     */
    public static final int[] cameraModeMap = new int[CaptureResult.values().length];

    static {
        cameraModeMap[CaptureResult.SECOND - 1] = 1;
        cameraModeMap[CaptureResult.FIRST - 1] = 2;

    }
}
