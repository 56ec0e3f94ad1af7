package io.velsavio.capture.repository.upload;

import io.velsavio.capture.datastore.Datastore;
import io.velsavio.capture.network.ApiClient;
import io.velsavio.capture.repository.session.UserSession;

public final class UploadRepositoryImpl_Factory implements dagger.a.b_2<UploadRepositoryImpl> {
    private final javax.a.a_2<ApiClient> velsavioApiClientProvider;
    private final javax.a.a_2<Datastore> datastoreProvider;
    private final javax.a.a_2<UserSession> sessionProvider;

    public UploadRepositoryImpl_Factory(javax.a.a_2<ApiClient> velsavioApiClientProvider, javax.a.a_2<Datastore> datastoreProvider, javax.a.a_2<UserSession> sessionProvider) {
        this.velsavioApiClientProvider = velsavioApiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Provides a new instance of dagger-instantiable object
     * {@link UploadRepositoryImpl}.
     *
     * @see dagger.a.b_2
     */
    @Override
    public final UploadRepositoryImpl a() {
        // Each call builds a new repository from the providers' current values; whether the
        // datastore or session is shared depends on what the providers return.
        return new UploadRepositoryImpl(velsavioApiClientProvider.a(),
                                  datastoreProvider.a(),
                                  sessionProvider.a()
        );
    }
}
