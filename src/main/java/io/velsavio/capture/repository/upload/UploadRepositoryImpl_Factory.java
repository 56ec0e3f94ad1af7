/*
 * Dagger factory that constructs a new UploadRepositoryImpl on every get() call, fetching the
 * service, datastore, session and sync scheduler from their providers at that moment. A null from
 * the first three providers fails the repository's own parameter checks, while a null sync
 * scheduler is accepted and only surfaces when uploadFile's action runs.
 */
package io.velsavio.capture.repository.upload;

import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.service.sync.SyncScheduler;

public final class UploadRepositoryImpl_Factory implements dagger.internal.Factory<UploadRepositoryImpl> {
    private final javax.inject.Provider<VelsavioService> velsavioApiClientProvider;
    private final javax.inject.Provider<LocalDataStore> datastoreProvider;
    private final javax.inject.Provider<UserSession> sessionProvider;
    private final javax.inject.Provider<SyncScheduler> syncDataManagerProvider;

    public UploadRepositoryImpl_Factory(javax.inject.Provider<VelsavioService> velsavioApiClientProvider, javax.inject.Provider<LocalDataStore> datastoreProvider, javax.inject.Provider<UserSession> sessionProvider,
            javax.inject.Provider<SyncScheduler> syncDataManagerProvider) {
        this.velsavioApiClientProvider = velsavioApiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.sessionProvider = sessionProvider;
        this.syncDataManagerProvider = syncDataManagerProvider;
    }

    /**
     * Provides a new instance of dagger-instantiable object
     * {@link UploadRepositoryImpl}.
     *
     * @see dagger.internal.Factory
     */
    @Override
    public final UploadRepositoryImpl get() {
        // Every provider is asked again on each call, and a fresh repository is built each time.
        return new UploadRepositoryImpl(velsavioApiClientProvider.get(),
                                  datastoreProvider.get(),
                                  sessionProvider.get(),
                                  syncDataManagerProvider.get()
        );
    }
}
