/*
 * Declares the AndroidInjector interface for MainActivity together with its empty abstract
 * builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.main.MainActivity;

public abstract class MainActivityModule {
    public interface Subcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
