/*
 * Holds an AuthenticationRepository and a PreferenceStore as public final fields for other code to
 * read. The constructor rejects null for either one before assigning them, so a holder never
 * carries a null dependency.
 */
package io.velsavio.capture.login;

import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class SessionHolder {
    public final AuthenticationRepository authenticationRepository;
    public final PreferenceStore preferenceRepository;

    public SessionHolder(AuthenticationRepository authenticationRepository, PreferenceStore preferenceRepository) {
        Intrinsics.checkParameterIsNotNull(authenticationRepository, "authenticationRepository");
        Intrinsics.checkParameterIsNotNull(preferenceRepository, "preferenceRepository");
        this.authenticationRepository = authenticationRepository;
        this.preferenceRepository = preferenceRepository;
    }
}
