package io.velsavio.capture;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app as the tests install it. Android grants the permissions the manifest asks for when the
 * app is installed; Robolectric does not, so INTERNET (which the Segment client checks at start)
 * is granted here before the app starts. Segment also keeps its clients in statics for the whole
 * process, as does the app's own event dispatcher (events.Analytics) with its trackers; each test
 * starts a new app in the same process, so the last test's clients and trackers are forgotten
 * first.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        forgetSegmentClients();
        forgetEventTrackers();
        super.onCreate();
    }

    private static void forgetEventTrackers() {
        try {
            Field listeners = io.velsavio.capture.events.Analytics.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetSegmentClients() {
        try {
            Field instances = com.segment.analytics.Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            synchronized (instances.get(null)) {
                ((List<?>) instances.get(null)).clear();
            }
            Field singleton = com.segment.analytics.Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
