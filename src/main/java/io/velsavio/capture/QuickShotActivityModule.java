/*
 * Declares the dagger-android injector interface for QuickShotActivity together with its abstract
 * builder, which adds no members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.quickshot.QuickShotActivity;

public abstract class QuickShotActivityModule {
    public interface Subcomponent extends AndroidInjector<QuickShotActivity> {
        abstract class Builder extends AndroidInjector.Builder<QuickShotActivity> {}
    }
}
