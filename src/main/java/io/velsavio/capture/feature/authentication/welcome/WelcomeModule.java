/*
 * Dagger Android injector declaration for WelcomeFragment, with an abstract builder nested inside
 * the injector interface.
 */
package io.velsavio.capture.feature.authentication.welcome;

import dagger.android.AndroidInjector;

public abstract class WelcomeModule {

    public interface Injector extends AndroidInjector<WelcomeFragment> {
        abstract class InjectorBuilder extends AndroidInjector.Builder<WelcomeFragment> {
        }
    }
}
