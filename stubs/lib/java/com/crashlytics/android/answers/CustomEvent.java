// Stand-in for com.crashlytics.android.answers.CustomEvent (Fabric Answers, not served on Maven
// Central): a named event.
package com.crashlytics.android.answers;

public class CustomEvent {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "CustomEvent(" + eventName + ")";
    }
}
