/*
 * Declares the dagger-android injector interface for WelcomeActivity and an abstract builder that
 * declares no members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;

public abstract class WelcomeActivityModule {
    public interface Subcomponent extends AndroidInjector<WelcomeActivity> {
        abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
    }
}
