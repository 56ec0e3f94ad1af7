/*
 * Accepts one event per call and forwards it to a backend; the trackers in the trackers package
 * skip subtypes they don't handle.
 */
package io.velsavio.capture.events;

public interface EventTracker {

    void track(Event event);
}
