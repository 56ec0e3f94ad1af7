/*
 * Declares the AndroidInjector interface for SplashActivity alongside its empty abstract builder,
 * from dagger-android.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.splash.SplashActivity;

public abstract class SplashActivityModule {
    public interface Subcomponent extends AndroidInjector<SplashActivity> {
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }
}
