/*
 * Sends events to Firebase Analytics, using a FirebaseAnalytics instance fetched once from the
 * context at construction. An IdentifyEvent sets the user id. An ActionEvent is logged under its
 * name, with every property converted to a string in a Bundle.
 */
package io.velsavio.capture.events.trackers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;
import io.velsavio.capture.events.IdentifyEvent;

import java.util.Map;

public final class FirebaseTracker implements EventTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseTracker(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void track(Event event) {
        if (event instanceof IdentifyEvent) {
                this.firebaseAnalytics.setUserId(((IdentifyEvent) event).userId);
        } else if (event instanceof ActionEvent) {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            ActionEvent actionEvent = (ActionEvent) event;
            String name = actionEvent.name;
            // The cast lets the entry set be iterated with typed entries.
            Iterable<Map.Entry<String, Object>> iterable = (Iterable) actionEvent.properties.entrySet();
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : iterable) {
                // Each value goes through toString, so a property value of 3 is sent as "3". A
                // null value throws NullPointerException before logEvent runs, so the event is not
                // logged.
                bundle.putString(entry.getKey(), entry.getValue().toString());
            }
            firebaseAnalytics.logEvent(name, bundle);
        }
    }
}
