/*
 * Declares a Dagger Android injector subcomponent for SplashFragment from the mvp package, with
 * its builder.
 */
package io.velsavio.capture.feature.splash;

import dagger.android.AndroidInjector;

import io.velsavio.capture.feature.splash.mvp.SplashFragment;

public abstract class SplashFragmentModule {

    public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

        abstract class Builder extends AndroidInjector.Builder<SplashFragment> { }
    }
}
