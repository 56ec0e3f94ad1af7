/*
 * Dagger Android subcomponent declaration through which TwoStepsCodeFragment is injected, built by
 * its abstract AndroidInjector Builder.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import dagger.android.AndroidInjector;

public abstract class TwoStepsCodeFragmentModule {

    public interface TwoStepsCodeFragmentSubcomponent extends AndroidInjector<TwoStepsCodeFragment> {

        public static abstract class Builder extends AndroidInjector.Builder<TwoStepsCodeFragment> {
        }

    }
}
