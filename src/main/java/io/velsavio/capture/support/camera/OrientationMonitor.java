/*
 * Filters raw device tilt readings from an OrientationEventListener and forwards them to two
 * subclass hooks. Every new degree value goes to onOrientationDelta, and each change of the
 * display's rotation, converted to degrees, goes to onDisplayRotated. Readings are ignored until
 * display is set, and none arrive unless the owner enables orientationListener. lastOrientation
 * and lastRotation hold the last values reported, so repeats are suppressed.
 */
package io.velsavio.capture.support.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Tracks device orientation and reports display rotation changes
 */
public abstract class OrientationMonitor {
    /**
     * Converts Surface rotation constants to degrees for onDisplayRotated; for example,
     * ROTATION_90 becomes 90.
     */
    private static final SparseIntArray rotationMap = new SparseIntArray();

    static {
        rotationMap.put(Surface.ROTATION_0, 0);
        rotationMap.put(Surface.ROTATION_90, 90);
        rotationMap.put(Surface.ROTATION_180, 180);
        rotationMap.put(Surface.ROTATION_270, 270);
    }

    public Display display;
    private int lastOrientation;
    public int lastRotation;
    public final OrientationEventListener orientationListener;

    public OrientationMonitor(Context context) {
        // -1 matches no real reading or rotation constant, so the first accepted event fires both
        // hooks.
        lastOrientation = -1;
        lastRotation = -1;
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public final void onOrientationChanged(int orientation) {
                // Both checks must pass before onOrientation runs, because it calls
                // display.getRotation unconditionally.
                if (orientation != ORIENTATION_UNKNOWN && display != null) {
                    OrientationMonitor.this.onOrientation(orientation);
                }
            }
        };
    }

    public final void onOrientation(int orientation) {
        if (lastOrientation != orientation) {
            lastOrientation = orientation;
            // Receives the new absolute reading in degrees, not a difference from the previous
            // one.
            onOrientationDelta(orientation);

            // Rotation is checked only after a reading changes. Moving from 85 to 88 degrees with
            // the display still at ROTATION_90 calls onOrientationDelta(88) but not
            // onDisplayRotated.
            int rotation = display.getRotation();
            if (lastRotation != rotation) {
                lastRotation = rotation;
                onDisplayRotated(rotationMap.get(rotation));
            }
        }
    }

    public abstract void onOrientationDelta(int delta);

    public abstract void onDisplayRotated(int rotation);
}
