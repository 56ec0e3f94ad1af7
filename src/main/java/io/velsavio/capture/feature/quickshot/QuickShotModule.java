/*
 * Declares the injector subcomponent, with its builder, through which QuickShotFragment receives
 * its dependencies.
 */
package io.velsavio.capture.feature.quickshot;

import dagger.android.AndroidInjector;

/**
 * Holds the injector for <code>QuickShotFragment</code>.
 *
 */
public abstract class QuickShotModule {

    public interface QuickShotFragmentSubcomponent extends AndroidInjector<QuickShotFragment> {

        abstract class Builder extends AndroidInjector.Builder<QuickShotFragment> {
        }
    }
}
