/*
 * Wraps the injector interface for the instance ID service and its abstract builder; the enclosing
 * class itself declares nothing else.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.framework.fcm.VelsaVioInstanceIdService;

public abstract class InstanceIdServiceModule {
    /**
     * Subcomponent through which dagger-android injects VelsaVioInstanceIdService.
     */
    public interface Subcomponent extends AndroidInjector<VelsaVioInstanceIdService> {
        abstract class Builder extends
                AndroidInjector.Builder<VelsaVioInstanceIdService> {}
    }
}
