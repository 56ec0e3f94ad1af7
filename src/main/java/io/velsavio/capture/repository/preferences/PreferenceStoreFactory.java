/*
 * Dagger factory that builds a new SharedPreferencesRepository on each get(), passing it the
 * SharedPreferences and UserSession resolved from their providers at that call.
 */
package io.velsavio.capture.repository.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<UserSession> userSessionProvider;

    public PreferenceStoreFactory(Provider<SharedPreferences> sharedPreferencesProvider,
                                         Provider<UserSession> userSessionProvider) {

        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public PreferenceStore get() {
        // No instance is cached here, so two calls give two repositories that share whatever the
        // providers hand out.
        return new SharedPreferencesRepository(sharedPreferencesProvider.get(), userSessionProvider.get());
    }
}
