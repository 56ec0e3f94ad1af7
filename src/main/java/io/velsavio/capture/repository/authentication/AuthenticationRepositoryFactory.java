/*
 * Builds AuthenticationRepositoryImpl instances for dependency injection from six providers
 * captured at construction. Each call to get asks every provider for a value at that moment and
 * passes the values to the constructor, so nothing is cached here. Whether repeated calls share
 * dependencies depends on what the providers return.
 */
package io.velsavio.capture.repository.authentication;

import dagger.internal.Factory;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.mapping.RegistrationMapper;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

public final class AuthenticationRepositoryFactory implements Factory {

    @Override
    public final Object get() {
        // Argument order must match the AuthenticationRepositoryImpl constructor: API client,
        // account repository, registration mapper, scheduler provider, user repository, user
        // session. All six types differ, so a swap fails to compile.
        return new AuthenticationRepositoryImpl(
            this.apiClientProvider.get(),
            this.accountManagerProvider.get(),
            this.registrationMapperProvider.get(),
            this.schedulerProvider.get(),
            this.userRepositoryProvider.get(),
            this.userSessionProvider.get()
        );
    }

    private final Provider<VelsavioService> apiClientProvider;
    private final Provider<AccountRepository> accountManagerProvider;
    private final Provider<RegistrationMapper> registrationMapperProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * Providers are stored unresolved, and none is called until get runs.
     */
    public AuthenticationRepositoryFactory(Provider<VelsavioService> apiClientProvider, Provider<AccountRepository> accountManagerProvider, Provider<RegistrationMapper> registrationMapperProvider, Provider<SchedulerProvider> schedulerProvider, Provider<UserRepository> userRepositoryProvider, Provider<UserSession> userSessionProvider) {
        this.apiClientProvider = apiClientProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.registrationMapperProvider = registrationMapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
    }
}
