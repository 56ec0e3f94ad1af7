package io.velsavio.capture.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

/**
 * Dagger factory that builds a LoginUseCase2 from seven injected providers. Each dependency is
 * kept as a Provider rather than as a value, so nothing is resolved when the factory is built.
 * Every call to get asks each provider for a value again and returns a new LoginUseCase2, so
 * whether the dependencies are shared depends on how each provider is scoped.
 */
public final class LoginUseCaseFactory2
        implements Factory<LoginUseCase2>
{
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<AccountRepository> accountManagerWrapperProvider;
    private final Provider<AppConfig> metadataRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PushTokenManager> pushTokenManagerProvider;
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * Stores each provider without calling it; the parameters arrive in the same order as the
     * LoginUseCase2 constructor expects them.
     */
    public LoginUseCaseFactory2(Provider<AuthenticationRepository> providerAuthenticationRepository,
                                Provider<AccountRepository> providerAccountManagerWrapper,
                                Provider<AppConfig> providerMetadataRepository,
                                Provider<UserRepository> providerUserRepository,
                                Provider<PushTokenManager> providerPushTokenManager,
                                Provider<PreferenceStore> providerPreferenceRepository,
                                Provider<UserSession> providerUserSession) {
        this.authenticationRepositoryProvider = providerAuthenticationRepository;
        this.accountManagerWrapperProvider = providerAccountManagerWrapper;
        this.metadataRepositoryProvider = providerMetadataRepository;
        this.userRepositoryProvider = providerUserRepository;
        this.pushTokenManagerProvider = providerPushTokenManager;
        this.preferenceRepositoryProvider = providerPreferenceRepository;
        this.userSessionProvider = providerUserSession;
    }

    @Override
    public final LoginUseCase2 get() {
        // The fields are read into raw Provider locals, so each get below returns Object and needs
        // a cast. A provider bound to the wrong type fails there with a ClassCastException.
        Provider localProvider1 = this.authenticationRepositoryProvider;
        Provider localProvider2 = this.accountManagerWrapperProvider;
        Provider localProvider3 = this.metadataRepositoryProvider;
        Provider localProvider4 = this.userRepositoryProvider;
        Provider localProvider5 = this.pushTokenManagerProvider;
        Provider localProvider6 = this.preferenceRepositoryProvider;
        Provider localProvider7 = this.userSessionProvider;

        // The providers are asked in a fixed order, from authentication to session. Any provider
        // that throws stops the build before the use case exists.
        AuthenticationRepository authenticationRepository = (AuthenticationRepository) localProvider1.get();
        AccountRepository  accountManager= (AccountRepository) localProvider2.get();
        AppConfig appConfig = (AppConfig) localProvider3.get();
        UserRepository userRepository = (UserRepository) localProvider4.get();
        PushTokenManager pushTokenManager = (PushTokenManager) localProvider5.get();
        PreferenceStore preferenceStore = (PreferenceStore) localProvider6.get();
        UserSession userSession = (UserSession)localProvider7.get();

        // The arguments must keep the constructor's order, from authenticationRepository to
        // userSession. Swapping two of the same type would still compile but wire the wrong
        // object.
        return new LoginUseCase2(authenticationRepository, accountManager, appConfig, userRepository, pushTokenManager, preferenceStore,userSession);
    }
}
