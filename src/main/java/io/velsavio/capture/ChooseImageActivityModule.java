/*
 * Declares the AndroidInjector type for ChooseImageActivity and its empty abstract builder, used
 * to inject the activity's members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.account.profile.image.ChooseImageActivity;

public abstract class ChooseImageActivityModule {
    public interface Subcomponent extends AndroidInjector<ChooseImageActivity> {
        abstract class Builder extends AndroidInjector.Builder<ChooseImageActivity> {}
    }
}
