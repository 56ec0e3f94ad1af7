package io.velsavio.capture.repository.session;

import com.facebook.login.LoginManager;

import io.velsavio.capture.repository.config.AppConfig;

public final class UserSessionImpl_Factory implements dagger.a.b_2<UserSessionImpl> {
    private final javax.a.a_2<AppConfig> metadataRepositoryProvider;
    private final javax.a.a_2<LoginManager> facebookManagerProvider;

    public UserSessionImpl_Factory(javax.a.a_2<AppConfig> metadataRepositoryProvider, javax.a.a_2<LoginManager> facebookManagerProvider) {
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.facebookManagerProvider = facebookManagerProvider;
    }

    /**
     * Provides a new instance of dagger-instantiable object
     * {@link UserSessionImpl}.
     *
     * @see dagger.a.b_2
     */
    @Override
    public UserSessionImpl a() {
        // The providers are read on every call, so each new session gets whatever config and login
        // manager they supply at that moment.
        return new UserSessionImpl(metadataRepositoryProvider.a(),
                                   facebookManagerProvider.a());
    }
}
