/*
 * Declares the AndroidInjector interface for PasswordRecoveryActivity with an abstract builder, so
 * dagger-android can inject the activity's members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryActivity;

public abstract class PasswordRecoveryActivityModule {
    public interface Subcomponent extends AndroidInjector<PasswordRecoveryActivity> {
        abstract class Builder extends AndroidInjector.Builder<PasswordRecoveryActivity> {}
    }
}
