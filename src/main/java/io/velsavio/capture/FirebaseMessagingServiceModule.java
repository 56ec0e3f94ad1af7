/*
 * Holds only the nested injector type for the Firebase messaging service and its builder; the
 * enclosing abstract class has no members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.framework.fcm.VelsaVioFirebaseMessagingService;

public abstract class FirebaseMessagingServiceModule {
    /**
     * Subcomponent through which dagger-android injects VelsaVioFirebaseMessagingService.
     */
    public interface Subcomponent extends AndroidInjector<VelsaVioFirebaseMessagingService> {
        abstract class Builder extends AndroidInjector.Builder<VelsaVioFirebaseMessagingService> {}
    }
}
