/*
 * Dagger Android subcomponent declaration that lets the injector build and inject SignupFragment
 * instances through its abstract Builder.
 */
package io.velsavio.capture.feature.authentication.signup;

import dagger.android.AndroidInjector;

public abstract class SignUpFragmentModule {

    public interface SignUpFragmentSubcomponent extends AndroidInjector<SignupFragment> {

        public static abstract class Builder extends AndroidInjector.Builder<SignupFragment> {
        }

    }
}
