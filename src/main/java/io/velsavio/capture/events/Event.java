/*
 * Base type for events passed to EventTracker; subclasses call the byte constructor, whose
 * argument is ignored.
 */
package io.velsavio.capture.events;

public abstract class Event {
    private Event() {
    }

    public Event(byte b) {
        this();
    }
}
