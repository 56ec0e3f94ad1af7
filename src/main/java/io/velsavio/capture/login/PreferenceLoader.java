/*
 * Holds a preference store and a user repository. Its nested PreferenceResetter is an RxJava
 * Consumer that writes an empty string as the selected project id in the loader's preference store
 * each time it is called.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.user.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceLoader{
    public final UserRepository userRepository;
    final PreferenceStore preferenceRepository;

    /**
     * Arguments come in the order preference store, then user repository, which is the reverse of
     * the field order; both are null-checked.
     */
    public PreferenceLoader(PreferenceStore preferenceRepository, UserRepository userRepository) {
        Intrinsics.checkParameterIsNotNull(preferenceRepository, "preferenceRepository");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        this.preferenceRepository = preferenceRepository;
        this.userRepository = userRepository;
    }

    public static final class PreferenceResetter<T> implements Consumer {
        final PreferenceLoader preferenceLoader;

        public PreferenceResetter(PreferenceLoader preferenceLoader) {
            this.preferenceLoader = preferenceLoader;
        }

        /**
         * The received value is never read, so every call has the same effect whatever is emitted.
         */
        @Override
        public final void accept(Object t) {
            this.preferenceLoader.preferenceRepository.setSelectedProjectId("");
        }
    }
}
