/*
 * Event naming the current user, whose userId trackers use to set the user identity in their
 * backends. properties can only be set by the private constructor. The public constructor always
 * passes it an empty map, so properties is empty for every instance.
 */
package io.velsavio.capture.events;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentifyEvent extends Event {
    public final String userId;
    private final Map<String, Object> properties;

    public IdentifyEvent(String userId) {
        this(userId, MapsKt.emptyMap());
    }

    private IdentifyEvent(String userId, Map<String, ? extends Object> properties) {
        super((byte) 0);
        this.userId = userId;
        this.properties = (Map<String, Object>) properties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IdentifyEvent) {
                IdentifyEvent identifyEvent = (IdentifyEvent) other;
                if (Intrinsics.areEqual((Object) userId, (Object) identifyEvent.userId) && Intrinsics.areEqual(properties, identifyEvent.properties)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String userId = this.userId;
        // For example, userId "a" hashes to 97, which times 31 gives 3007, plus 0 for the empty
        // map gives 3007; a null userId contributes 0 instead.
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        Map<String, Object> properties = this.properties;
        return result + (properties != null ? properties.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IdentifyEvent(userId=" + userId + ", properties=" + properties + ")";
    }
}
