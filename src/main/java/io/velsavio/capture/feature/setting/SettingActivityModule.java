/*
 * Declares a Dagger Android injector subcomponent for SettingsFragment, with a builder that
 * extends AndroidInjector.Builder for that fragment type.
 */
package io.velsavio.capture.feature.setting;

import dagger.android.AndroidInjector;

import io.velsavio.capture.feature.setting.general.SettingsFragment;

public abstract class SettingActivityModule {

  public interface SettingSubcomponent extends AndroidInjector<SettingsFragment> {
    abstract class SettingSubcomponentBuilder extends AndroidInjector.Builder<SettingsFragment> {
    }
  }
}
