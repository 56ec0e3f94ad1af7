/*
 * Declares the Dagger AndroidInjector subcomponent, with its builder, that injects LoginFragment.
 */
package io.velsavio.capture.feature.authentication.login;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {
    /**
     * Injector for the {@link LoginFragment}.
     */
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
    }
}
