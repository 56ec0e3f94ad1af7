/*
 * Dependency-injection factory that assembles a LogoutManager from seven providers, one per
 * constructor argument. Each get() asks every provider for an instance at call time and passes
 * them in constructor order. The manager therefore receives whatever those providers hand out at
 * that moment. A null from any provider makes the LogoutManager constructor throw.
 */
package io.velsavio.capture.login;

import android.content.Context;

import dagger.internal.Factory;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.user.UserRepository;
import io.velsavio.capture.service.sync.SyncScheduler;
import io.velsavio.capture.service.uploadmanager.UploadController;

import javax.inject.Provider;

public final class LogoutManagerFactory implements Factory {
    /**
     * Providers are stored unresolved; nothing is fetched until get() runs, so creating the
     * factory touches none of the dependencies.
     */
    private final Provider<PushTokenManager> pushTokenManagerProvider;
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UploadController> uploadManagerProvider;
    private final Provider<SyncScheduler> syncDataManagerProvider;
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<Context> contextProvider;

    public LogoutManagerFactory(Provider<PushTokenManager> pushTokenManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<UploadController> uploadManagerProvider, Provider<SyncScheduler> syncDataManagerProvider, Provider<PreferenceStore> preferenceRepositoryProvider, Provider<Context> contextProvider) {
        this.pushTokenManagerProvider = pushTokenManagerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.syncDataManagerProvider = syncDataManagerProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A fresh LogoutManager is built on every call; this factory caches no instance.
        return new LogoutManager(pushTokenManagerProvider.get(), authenticationRepositoryProvider.get(), userRepositoryProvider.get(), uploadManagerProvider.get(), syncDataManagerProvider.get(), preferenceRepositoryProvider.get(), contextProvider.get());
    }
}
