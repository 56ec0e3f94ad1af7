package io.velsavio.capture.login;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.y;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.mapping.AuthenticatorMapper;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.RegistrationWithFacebookRequest;
import io.velsavio.capture.model.User;
import io.velsavio.capture.model.UserProject;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Performs the login flows of the application, from logging in to refreshing the session
 */

public final class LoginUseCase {

    final AuthenticationRepository authenticationRepository;
    final AccountRepository accountManagerWrapper;
    final AppConfig metadataRepository;
    final UserRepository userRepository;
    private final PushTokenManager pushTokenManager;
    private final PreferenceStore preferenceRepository;
    final UserSession userSession;

    public LoginUseCase(AuthenticationRepository authenticationRepository, AccountRepository accountManagerWrapper, AppConfig metadataRepository, UserRepository userRepository, PushTokenManager pushTokenManager, PreferenceStore preferenceRepository, UserSession userSession) {
        Intrinsics.b(authenticationRepository, "authenticationRepository");
        Intrinsics.b(accountManagerWrapper, "accountManagerWrapper");
        Intrinsics.b(metadataRepository, "metadataRepository");
        Intrinsics.b(userRepository, "userRepository");
        Intrinsics.b(pushTokenManager, "pushTokenManager");
        Intrinsics.b(preferenceRepository, "preferenceRepository");
        Intrinsics.b(userSession, "userSession");
        this.authenticationRepository = authenticationRepository;
        this.accountManagerWrapper = accountManagerWrapper;
        this.metadataRepository = metadataRepository;
        this.userRepository = userRepository;
        this.pushTokenManager = pushTokenManager;
        this.preferenceRepository = preferenceRepository;
        this.userSession = userSession;
    }

    /**
     * Chooses the server call from the request's concrete type. Any AuthRequest subclass besides
     * the four handled here throws NoWhenBranchMatchedException. Every branch must produce a User,
     * because LoginFlow casts its input to User.
     */
    public final y<AccountAuthData> login(AuthRequest request) {
        Intrinsics.b(request, "request");
        y serverLogin;
        if (request instanceof LoginWithEmailRequest) {
            serverLogin = this.authenticationRepository.loginWithEmail(((LoginWithEmailRequest)request).email, ((LoginWithEmailRequest)request).password);
        } else if (request instanceof LoginWithFacebookRequest) {
            // RegistrationWithFacebookRequest takes the token first and the email second, the
            // reverse of the request's constructor.
            serverLogin = this.authenticationRepository.login((RegistrationRequest)(new RegistrationWithFacebookRequest(((LoginWithFacebookRequest)request).token, ((LoginWithFacebookRequest)request).email)));
        } else if (request instanceof FetchUserRequest) {
            serverLogin = this.authenticationRepository.refreshSession().c((Function)(new Function() {
                // Copy of the refreshed user carrying the email from the authentication repository
                public final Object apply(Object o) {
                    User it = (User)o;
                    Intrinsics.b(it, "it");
                    String email = authenticationRepository.getAccessToken();
                    String id = it.id;
                    String name = it.name;
                    String accessToken = it.accessToken;
                    String avatarUrl = it.avatarUrl;
                    String twitterHandle = it.twitterHandle;
                    String instagramHandle = it.instagramHandle;
                    List<UserProject> userProjects = it.userProjects;
                    Date creationDate = it.creationDate;
                    Intrinsics.b(id, "id");
                    Intrinsics.b(email, "email");
                    Intrinsics.b(name, "name");
                    Intrinsics.b(accessToken, "accessToken");
                    Intrinsics.b(avatarUrl, "avatarUrl");
                    Intrinsics.b(twitterHandle, "twitterHandle");
                    Intrinsics.b(instagramHandle, "instagramHandle");
                    Intrinsics.b(userProjects, "userProjects");
                    // The date is passed without a check; every other field goes through the same
                    // check as the input.
                    return new User(id, email, name, accessToken, avatarUrl, twitterHandle, instagramHandle, userProjects, creationDate);
                }
            }));
            Intrinsics.a(serverLogin, "authenticationRepository\u2026ountName())\n            }");
        } else {
            if (!(request instanceof LoginTwoStepsRequest)) {
                throw new NoWhenBranchMatchedException();
            }

            // The two-step code is paired with the email read from the preference store, not from
            // the request. That email must have been stored earlier.
            serverLogin = this.authenticationRepository.updateCredentials(this.preferenceRepository.getStoredEmail(), ((LoginTwoStepsRequest)request).code);
        }

        // All four variants share the same follow-up in LoginFlow.
        y result = serverLogin.a((Function)(new LoginUseCase.LoginFlow(this)));
        Intrinsics.a(result, "serverLogin\n            \u2026Result)\n                }");
        return result;
    }

    /**
     * Turns the server User into AccountAuthData, using the configured default project name. The
     * steps then run in this order: save the account, save the user, update the session, then
     * update the push token. The AccountAuthData built here is handed to the last call of the
     * chain.
     */
    static final class LoginFlow<T, R> implements Function {
        final LoginUseCase loginUseCase;

        @Override
        public final Object apply(Object o) {
            final User user = (User)o;
            Intrinsics.b(user, "user");
            final AccountAuthData accountAuthData = AuthenticatorMapper.toAuthenticatorResult(user, this.loginUseCase.metadataRepository.getDefaultProjectName());
            return this.loginUseCase.accountManagerWrapper.saveAccount(accountAuthData).a((Function)(new Function() {
                public final Object apply(Object value) {
                    AccountAuthData it = (AccountAuthData)value;
                    Intrinsics.b(it, "it");
                    UserRepository repository = LoginFlow.this.loginUseCase.userRepository;
                    User savedUser = user;
                    Intrinsics.a(savedUser, "user");
                    // The user saved is the User from the server, captured from the outer apply.
                    return repository.saveUser(savedUser).a(it);
                }
            })).b((Consumer)(new Consumer() {
                public final void accept(Object value) {
                    AccountAuthData it = (AccountAuthData)value;
                    // Session credentials come from the AccountAuthData reaching this step, paired
                    // with the server User.
                    UserSession session = LoginFlow.this.loginUseCase.userSession;
                    Intrinsics.a(it, "it");
                    String accountName = it.getAccountName();
                    Intrinsics.a(accountName, "it.accountName");
                    String userId = it.getUserId();
                    Intrinsics.a(userId, "it.userId");
                    String authToken = it.getAuthToken();
                    Intrinsics.a(authToken, "it.authToken");
                    User savedUser = user;
                    Intrinsics.a(savedUser, "user");
                    session.updateCredentials(accountName, userId, authToken, savedUser);
                }
            })).b((Function)(new Function() {
                public final Object apply(Object value) {
                    Intrinsics.b((AccountAuthData)value, "it");
                    // The push token is read statically at the moment this step runs; the incoming
                    // value is only checked.
                    return LoginFlow.this.loginUseCase.userRepository.updatePushToken(PushTokenManager.getPushToken());
                }
            })).a(accountAuthData);
        }

        LoginFlow(LoginUseCase loginUseCase) {
            this.loginUseCase = loginUseCase;
        }
    }
}
