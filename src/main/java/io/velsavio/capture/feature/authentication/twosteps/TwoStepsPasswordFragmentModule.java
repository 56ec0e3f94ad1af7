/*
 * Dagger Android subcomponent declaration through which EmailStepFragment, the email step of
 * two-step login, is injected via its abstract Builder.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import dagger.android.AndroidInjector;

public abstract class TwoStepsPasswordFragmentModule {

    public interface TwoStepsPasswordFragmentSubcomponent extends AndroidInjector<EmailStepFragment> {

        public static abstract class Builder extends AndroidInjector.Builder<EmailStepFragment> {
        }
    }
}
