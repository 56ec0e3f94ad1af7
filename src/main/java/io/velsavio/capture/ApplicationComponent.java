/*
 * Declares the component contract and its builder, which takes the five values
 * Application.createComponent supplies: the application, marker, base URL, local store and
 * scheduler provider.
 */
package io.velsavio.capture;

import io.velsavio.capture.auth.VelsavioAuthenticator;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.support.marker.Marker;

/**
 * Entry point for field injection into Application and VelsavioAuthenticator.
 */
public interface ApplicationComponent {
    void inject(io.velsavio.capture.Application application);

    void inject(VelsavioAuthenticator accountAuthenticator);

    /**
     * Each setter returns the builder so calls chain; build() yields the finished component.
     */
    interface Builder {
        Builder application(android.app.Application application);
        Builder datastore(LocalDataStore localStore);
        Builder schedulerProvider(SchedulerProvider schedulerProvider);
        Builder marker(Marker marker);
        Builder baseUrl(String bu);
        ApplicationComponent build();
    }
}
