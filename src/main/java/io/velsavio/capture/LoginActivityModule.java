/*
 * Declares the dagger-android injector interface for LoginActivity and its abstract builder, which
 * adds no members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.login.LoginActivity;

public abstract class LoginActivityModule {
    public interface Subcomponent extends AndroidInjector<LoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
    }
}
