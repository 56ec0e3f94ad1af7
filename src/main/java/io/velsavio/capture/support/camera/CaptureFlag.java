/*
 * Wraps one AtomicBoolean, initially false, that holders share and update atomically.
 */
package io.velsavio.capture.support.camera;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CaptureFlag {
    public final AtomicBoolean flag = new AtomicBoolean();
}
