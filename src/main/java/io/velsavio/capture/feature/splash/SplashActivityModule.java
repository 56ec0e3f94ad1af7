/*
 * Declares a Dagger Android injector subcomponent for SplashFragment from the fragment package,
 * with a builder that creates it.
 */
package io.velsavio.capture.feature.splash;

import dagger.android.AndroidInjector;

import io.velsavio.capture.feature.splash.fragment.SplashFragment;

public abstract class SplashActivityModule {

    public interface SplashActivitySubcomponent extends AndroidInjector<SplashFragment> {

        public abstract class Builder extends AndroidInjector.Builder<SplashFragment> {
        }
    }
}
