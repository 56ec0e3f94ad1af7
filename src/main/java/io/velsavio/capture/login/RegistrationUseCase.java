/*
 * Signs a new user up and then logs them in locally. signup sends the registration request through
 * the authentication repository, and the nested LoginFlow takes the returned User through a fixed
 * chain. That chain saves the device account, reads it back, stores the user, updates the session
 * credentials, sends the push token, and finally emits the account data built from the user. Each
 * step starts only after the previous one succeeds, and an error at any point ends the chain with
 * that error, skipping the steps after it.
 */
package io.velsavio.capture.login;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.auth.account.AccountInfo;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.User;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationUseCase {
    public final AuthenticationRepository authenticationRepository;
    final AccountRepository accountManagerWrapper;
    final AppConfig metadataRepository;
    private final PushTokenManager pushTokenManager;
    final UserRepository userRepository;
    final UserSession userSession;

    public RegistrationUseCase(AuthenticationRepository authenticationRepository, AccountRepository accountManagerWrapper, AppConfig metadataRepository, PushTokenManager pushTokenManager, UserRepository userRepository, UserSession userSession) {
        Intrinsics.checkParameterIsNotNull(authenticationRepository, "authenticationRepository");
        Intrinsics.checkParameterIsNotNull(accountManagerWrapper, "accountManagerWrapper");
        Intrinsics.checkParameterIsNotNull(metadataRepository, "metadataRepository");
        Intrinsics.checkParameterIsNotNull(pushTokenManager, "pushTokenManager");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.authenticationRepository = authenticationRepository;
        this.accountManagerWrapper = accountManagerWrapper;
        this.metadataRepository = metadataRepository;
        this.pushTokenManager = pushTokenManager;
        this.userRepository = userRepository;
        this.userSession = userSession;
    }

    /**
     * Registers the user, then runs the login steps for the user the server returns.
     */
    public final Single<AccountAuthData> signup(RegistrationRequest request) {
        // A null request throws before any repository call is made.
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The User returned by login is handed to LoginFlow, which supplies the Single for all
        // remaining steps.
        return authenticationRepository.login(request).flatMap((Function) new LoginFlow(this));
    }

    /**
     * Holds the use case so its repositories are read when the flow runs, not when the mapper is
     * built.
     */
    public static final class LoginFlow<T, R> implements Function<User, Object> {
        final RegistrationUseCase manager;

        @Override
        public final Object apply(User user) {
            Intrinsics.checkParameterIsNotNull(user, "user");

            // The account type comes from app config, not from the user, so every account saved
            // here gets the default project name as its type.
            String defaultProjectName = manager.metadataRepository.getDefaultProjectName();

            AccountAuthData authData = new AccountAuthData.Builder()
                    .setAccountType(defaultProjectName)
                    .setAuthAccount(user.email)
                    .setAuthToken(user.accessToken)
                    .setAccountId(user.userId).build();
            Intrinsics.checkExpressionValueIsNotNull(authData, "AuthenticatorResult.Buil\u2026thUserId(user.id).build()");
            // saveAccount's own result is discarded; the account is read back with getAccountInfo
            // so later steps use the stored values.
            return manager.accountManagerWrapper.saveAccount(authData).flatMap((Function) new Function<AccountAuthData, Object>() {
                @Override
                public final Object apply(AccountAuthData it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return manager.accountManagerWrapper.getAccountInfo();
                }
            }).flatMap((Function) new Function<AccountInfo, Object>() {
                @Override
                public final Object apply(AccountInfo it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    Intrinsics.checkExpressionValueIsNotNull(user, "user");
                    // Stores the server's User, then passes the AccountInfo through unchanged; if
                    // saving fails, the session is never updated.
                    return manager.userRepository.saveUser(user).toSingleDefault(it);
                }
            }).doOnSuccess((Consumer) new Consumer<AccountInfo>() {
                @Override
                public final void accept(AccountInfo accountInfo) {
                    Intrinsics.checkExpressionValueIsNotNull(user, "user");
                    // Session credentials come from the stored AccountInfo, while the full User
                    // object comes from the server response captured by this closure.
                    manager.userSession.updateCredentials(accountInfo.accountName, accountInfo.userId, accountInfo.accessToken, user);
                }
            }).flatMapCompletable((Function) new Function<AccountInfo, Object>() {
                @Override
                public final Object apply(AccountInfo it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // The token comes from the static PushTokenManager.getToken(), not from the
                    // pushTokenManager field. Completing this step turns the chain into a
                    // Completable, dropping the AccountInfo.
                    return manager.userRepository.updatePushToken(PushTokenManager.getToken());
                }
            }).toSingleDefault(authData).map((Function) new Function<AccountAuthData, AccountAuthData>() {
                @Override
                public final AccountAuthData apply(AccountAuthData it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Ignores its input and returns the captured authData, which toSingleDefault
                    // already emits. The result is therefore the same object built at the start of
                    // the flow.
                    return authData;
                }
            });
        }

        public LoginFlow(RegistrationUseCase manager) {
            this.manager = manager;
        }
    }
}
