/*
 * Declares the AndroidInjector interface for SignUpActivity plus an abstract builder with no
 * members of its own.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;

public abstract class SignUpActivityModule {
    public interface Subcomponent extends AndroidInjector<SignUpActivity> {
        abstract class Builder extends AndroidInjector.Builder<SignUpActivity> {}
    }
}
