/*
 * Supplies the app's default SharedPreferences for the provided Context on each get().
 */
package io.velsavio.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // getDefaultSharedPreferences uses the file named after the package plus _preferences; the
    // framework caches instances by name, so every get() shares one object.
    return Preconditions.checkNotNull(
        PreferenceManager.getDefaultSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
