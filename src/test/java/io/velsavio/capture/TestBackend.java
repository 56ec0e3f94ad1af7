package io.velsavio.capture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.velsavio.capture.backend.Backend;

/**
 * The backend stand-in of this Robolectric sandbox (AppTestRunner starts it anew for each test),
 * and the wait that work on the app's background threads needs.
 */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    /** Called by AppTestRunner before each test, inside the sandbox: a fresh backend, its URL. */
    public static String restart() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(0);
        return backend.url();
    }

    public static Backend backend() {
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
