/*
 * Dagger factory that creates a new ProjectLoader from three providers on each get; its private
 * constructor leaves the static create method as the only way to build it.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class ProjectLoaderFactory implements Factory {
    private final Provider<ProjectRepository> projectRepositoryProvider;
    private final Provider<AppConfig> metadataRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;


    /**
     * Providers are kept as given, without checks; a null provider fails only when get calls it.
     */
    private ProjectLoaderFactory(Provider<ProjectRepository> projectRepositoryProvider, Provider<AppConfig> metadataRepositoryProvider, Provider<UserSession> userSessionProvider) {
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final Object get() {
        // A null repository or config from the providers makes the ProjectLoader constructor
        // throw, while a null session is accepted and stored.
        return new ProjectLoader(projectRepositoryProvider.get(), metadataRepositoryProvider.get(), userSessionProvider.get());
    }

    /**
     * The provider order must match the ProjectLoader constructor: repository, config, then session.
     */
    public static ProjectLoaderFactory create(Provider<ProjectRepository> projectRepositoryProvider, Provider<AppConfig> metadataRepositoryProvider, Provider<UserSession> userSessionProvider) {
        return new ProjectLoaderFactory(projectRepositoryProvider, metadataRepositoryProvider, userSessionProvider);
    }
}
