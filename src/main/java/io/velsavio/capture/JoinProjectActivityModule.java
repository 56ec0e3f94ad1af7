/*
 * Declares the AndroidInjector interface for JoinProjectActivity and an empty abstract builder for
 * it, from dagger-android.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.main.join.JoinProjectActivity;

public abstract class JoinProjectActivityModule {

    public interface Subcomponent extends AndroidInjector<JoinProjectActivity> {
        abstract class Builder extends AndroidInjector.Builder<JoinProjectActivity> {}
    }
}
