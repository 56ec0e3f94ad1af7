/*
 * Immutable named event with a property map. Trackers read name and properties directly and
 * forward them to their analytics backends, and equality compares both fields.
 */
package io.velsavio.capture.events;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionEvent extends Event {
    public final String name;
    public final Map<String, Object> properties;

    public ActionEvent(String name) {
        // Uses Kotlin's shared empty map, so properties is never null on this path.
        this(name, MapsKt.emptyMap());
    }

    public ActionEvent(String name, Map<String, ? extends Object> properties) {
        super((byte) 0);
        this.name = name;
        // The caller's map is stored without copying, so later changes the caller makes to it show
        // through this event.
        this.properties = (Map<String, Object>) properties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionEvent) {
                ActionEvent actionEvent = (ActionEvent) other;
                if (Intrinsics.areEqual((Object) name, (Object) actionEvent.name) && Intrinsics.areEqual(properties, actionEvent.properties)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // For example, name "a" hashes to 97, giving 97 * 31 = 3007; an empty properties map adds
        // 0, so the result is 3007.
        int result = (name != null ? name.hashCode() : 0) * 31;
        Map<String, Object> properties = this.properties;
        return result + (properties != null ? properties.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActionEvent(name=" + name + ", properties=" + properties + ")";
    }
}
