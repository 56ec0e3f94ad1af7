/*
 * Declares the AndroidInjector interface for TwoStepsLoginActivity and its abstract builder, used
 * to inject the activity's members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsLoginActivity;

public abstract class TwoStepsLoginActivityModule {

    public interface Subcomponent extends AndroidInjector<TwoStepsLoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<TwoStepsLoginActivity> {}
    }
}
