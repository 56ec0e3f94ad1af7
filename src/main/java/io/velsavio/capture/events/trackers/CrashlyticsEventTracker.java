/*
 * Forwards each ActionEvent to Answers as a custom event carrying only its name; properties and
 * all other event types are dropped.
 */
package io.velsavio.capture.events.trackers;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;

public final class CrashlyticsEventTracker implements EventTracker {
    @Override
    public void track(Event event) {
        if (event instanceof ActionEvent) {
            Answers.getInstance().logCustom(new CustomEvent(((ActionEvent) event).name));
        }
    }
}
