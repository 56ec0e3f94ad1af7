/*
 * Declares the AndroidInjector interface for SettingActivity and an abstract builder that only
 * inherits AndroidInjector.Builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.setting.SettingActivity;

public abstract class SettingActivityModule {
    public interface Subcomponent extends AndroidInjector<SettingActivity> {
        abstract class Builder extends AndroidInjector.Builder<SettingActivity> {}
    }
}
