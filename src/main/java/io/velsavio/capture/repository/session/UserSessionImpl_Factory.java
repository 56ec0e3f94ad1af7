/*
 * Dagger factory that builds a new UserSessionImpl on every get() call, fetching the AppConfig and
 * LoginManager from their providers at that moment rather than when the factory is built.
 */
package io.velsavio.capture.repository.session;

import com.facebook.login.LoginManager;

import io.velsavio.capture.repository.config.AppConfig;

public final class UserSessionImpl_Factory implements dagger.internal.Factory<UserSessionImpl> {
    private final javax.inject.Provider<AppConfig> metadataRepositoryProvider;
    private final javax.inject.Provider<LoginManager> facebookManagerProvider;

    public UserSessionImpl_Factory(javax.inject.Provider<AppConfig> metadataRepositoryProvider, javax.inject.Provider<LoginManager> facebookManagerProvider) {
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.facebookManagerProvider = facebookManagerProvider;
    }

    /**
     * Provides a new instance of dagger-instantiable object
     * {@link UserSessionImpl}.
     *
     * @see dagger.internal.Factory
     */
    @Override
    public UserSessionImpl get() {
        // Both providers are asked on each call; a null from either fails the constructor's
        // parameter checks.
        return new UserSessionImpl(metadataRepositoryProvider.get(),
                                   facebookManagerProvider.get());
    }
}
