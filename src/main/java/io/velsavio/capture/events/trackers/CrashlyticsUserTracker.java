/*
 * Mirrors events into Crashlytics. An ActionEvent's name becomes a log line, and an
 * IdentifyEvent's userId becomes the user identifier. Nothing is sent until Fabric has been
 * initialized.
 */
package io.velsavio.capture.events.trackers;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;
import io.velsavio.capture.events.IdentifyEvent;

public final class CrashlyticsUserTracker implements EventTracker {
    @Override
    public void track(Event event) {
        // Only forward while Fabric is set up
        if (!io.fabric.sdk.android.Fabric.isInitialized()) {
            // Clearing the reference makes the null check below skip both branches, so the event
            // is dropped rather than held for later.
            event = null;
        }
        if (event != null) {
            if (event instanceof ActionEvent) {
                com.crashlytics.android.Crashlytics.log(((ActionEvent) event).name);
            } else if (event instanceof IdentifyEvent) {
                com.crashlytics.android.Crashlytics.setUserIdentifier(((IdentifyEvent) event).userId);
            }
        }
    }
}
