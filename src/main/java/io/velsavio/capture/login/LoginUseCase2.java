/*
 * Holds the collaborators the login steps need: authentication, account storage, app config,
 * users, push tokens, preferences and the session. UserLogin and the callbacks it builds,
 * UserLookup, SessionSaver and TokenRegistration, read these package-visible fields directly. The
 * object does no work itself.
 */
package io.velsavio.capture.login;

import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

public final class LoginUseCase2
{
    final UserSession userSession;
    final UserRepository userRepository;
    public final PreferenceStore preferenceRepository;
    final AppConfig metadataRepository;
    public final AuthenticationRepository authenticationRepository;
    final AccountRepository accountManagerWrapper;
    /**
     * Private, so the sibling login classes cannot read this field.
     */
    private final PushTokenManager pushTokenManager;

    /**
     * The parameter order here is the order LoginUseCaseFactory2.get passes its values in, so both
     * must change together.
     */
    public LoginUseCase2(AuthenticationRepository authenticationRepository, AccountRepository accountManagerWrapper, AppConfig metadataRepository, UserRepository userRepository, PushTokenManager pushTokenManager, PreferenceStore preferenceRepository, UserSession userSession)
    {
        this.authenticationRepository = authenticationRepository;
        this.accountManagerWrapper = accountManagerWrapper;
        this.metadataRepository = metadataRepository;
        this.userRepository = userRepository;
        this.pushTokenManager = pushTokenManager;
        this.preferenceRepository = preferenceRepository;
        this.userSession = userSession;
    }
}
