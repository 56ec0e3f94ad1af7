/*
 * Dagger factory that builds ProjectRepositoryImpl from the API client, local datastore, AppConfig
 * and user session providers.
 */
package io.velsavio.capture.repository.project;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class ProjectRepositoryFactory implements Factory<ProjectRepository> {
    private final Provider<VelsavioService> apiClientProvider;
    private final Provider<LocalDataStore> datastoreProvider;
    private final Provider<AppConfig> appConfigProvider;
    private final Provider<UserSession> userSessionProvider;

    public ProjectRepositoryFactory(Provider<VelsavioService> apiClientProvider, Provider<LocalDataStore> datastoreProvider,
                                            Provider<AppConfig> appConfigProvider, Provider<UserSession> userSessionProvider) {

        this.apiClientProvider = apiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.appConfigProvider = appConfigProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public ProjectRepository get() {
        // A new repository is constructed on each get(), pulling one value from every provider at
        // that moment. The repository keeps those references in final fields, so a later change in
        // what a provider returns affects only repositories built afterwards. A null from any
        // provider fails the constructor's parameter checks.
        return new ProjectRepositoryImpl(apiClientProvider.get(), datastoreProvider.get(),
                appConfigProvider.get(), userSessionProvider.get());
    }
}
