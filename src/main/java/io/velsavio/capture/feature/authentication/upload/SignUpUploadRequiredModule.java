/*
 * Declares the Dagger Android subcomponent, with its builder, that injects
 * SignUpUploadRequiredFragment.
 */
package io.velsavio.capture.feature.authentication.upload;

import dagger.android.AndroidInjector;

public abstract class SignUpUploadRequiredModule {

    // Injector for SignUpUploadRequiredFragment
    public interface SignUpUploadRequiredSubcomponent extends AndroidInjector<SignUpUploadRequiredFragment> {

        /**
         * Abstract so Dagger can supply the concrete builder.
         */
        abstract class Builder extends AndroidInjector.Builder<SignUpUploadRequiredFragment> {
        }
    }
}
