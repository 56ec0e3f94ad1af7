/*
 * Turns any AuthRequest into a server login and then persists the resulting account. login chooses
 * one AuthenticationRepository call by the request's concrete class, each yielding a Single of
 * User, and flatMaps that user through LoginFlow. LoginFlow builds AccountAuthData with the
 * default project name, then saves the account, saves the user, updates the shared UserSession
 * credentials and uploads the current push token, in that order. The returned Single emits the
 * AccountAuthData only after every step succeeds; a failing step ends it with that error and skips
 * the steps after it.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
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
    /**
     * Stores the account built from the server user; the value its saveAccount emits is what the
     * later steps see.
     */
    final AccountRepository accountManagerWrapper;
    /**
     * Supplies the default project name placed into the AccountAuthData.
     */
    final AppConfig metadataRepository;
    final UserRepository userRepository;
    private final PushTokenManager pushTokenManager;
    /**
     * Read only in the two-step branch, which takes the last stored two-step email from it.
     */
    private final PreferenceStore preferenceRepository;
    /**
     * Shared session whose credentials are replaced once both the account and the user are saved.
     */
    final UserSession userSession;

    /**
     * All seven dependencies are null-checked, so a missing one throws here rather than during a
     * login.
     */
    public LoginUseCase(AuthenticationRepository authenticationRepository, AccountRepository accountManagerWrapper, AppConfig metadataRepository, UserRepository userRepository, PushTokenManager pushTokenManager, PreferenceStore preferenceRepository, UserSession userSession) {
        Intrinsics.checkParameterIsNotNull(authenticationRepository, "authenticationRepository");
        Intrinsics.checkParameterIsNotNull(accountManagerWrapper, "accountManagerWrapper");
        Intrinsics.checkParameterIsNotNull(metadataRepository, "metadataRepository");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        Intrinsics.checkParameterIsNotNull(pushTokenManager, "pushTokenManager");
        Intrinsics.checkParameterIsNotNull(preferenceRepository, "preferenceRepository");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.authenticationRepository = authenticationRepository;
        this.accountManagerWrapper = accountManagerWrapper;
        this.metadataRepository = metadataRepository;
        this.userRepository = userRepository;
        this.pushTokenManager = pushTokenManager;
        this.preferenceRepository = preferenceRepository;
        this.userSession = userSession;
    }

    /**
     * Branches are tested in the order email, Facebook, fetch-user, two-step; any other
     * AuthRequest subclass throws NoWhenBranchMatchedException at call time, before any Single
     * exists.
     */
    public final Single<AccountAuthData> login(AuthRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single serverLogin;
        if (request instanceof LoginWithEmailRequest) {
            serverLogin = this.authenticationRepository.loginWithEmail(((LoginWithEmailRequest)request).email, ((LoginWithEmailRequest)request).password);
        } else if (request instanceof LoginWithFacebookRequest) {
            // The request is built as (email, token), but RegistrationWithFacebookRequest receives
            // the token first and the email second.
            serverLogin = this.authenticationRepository.login((RegistrationRequest)(new RegistrationWithFacebookRequest(((LoginWithFacebookRequest)request).token, ((LoginWithFacebookRequest)request).email)));
        } else if (request instanceof FetchUserRequest) {
            serverLogin = this.authenticationRepository.refreshSession().map((Function)(new Function() {
                // Copy of the refreshed user carrying the email from the authentication repository
                public final Object apply(Object o) {
                    User it = (User)o;
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Read when the refreshed user arrives, not when login is called, and used in
                    // place of the server's email in the copy.
                    String email = authenticationRepository.getAnonymousAccountName();
                    String id = it.userId;
                    String name = it.name;
                    String accessToken = it.accessToken;
                    String avatarUrl = it.avatarUrl;
                    String twitterHandle = it.twitterHandle;
                    String instagramHandle = it.instagramHandle;
                    List<UserProject> userProjects = it.userProjects;
                    Date creationDate = it.creationDate;
                    // Every field except creationDate must be non-null; a failed check throws
                    // inside map, which RxJava turns into an error of the Single rather than a
                    // crash in the caller.
                    Intrinsics.checkParameterIsNotNull(id, "id");
                    Intrinsics.checkParameterIsNotNull(email, "email");
                    Intrinsics.checkParameterIsNotNull(name, "name");
                    Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
                    Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
                    Intrinsics.checkParameterIsNotNull(twitterHandle, "twitterHandle");
                    Intrinsics.checkParameterIsNotNull(instagramHandle, "instagramHandle");
                    Intrinsics.checkParameterIsNotNull(userProjects, "userProjects");
                    return new User(id, email, name, accessToken, avatarUrl, twitterHandle, instagramHandle, userProjects, creationDate);
                }
            }));
            Intrinsics.checkExpressionValueIsNotNull(serverLogin, "authenticationRepository\u2026ountName())\n            }");
        } else {
            if (!(request instanceof LoginTwoStepsRequest)) {
                throw new NoWhenBranchMatchedException();
            }

            // The stored email and the code are both read when login is called, so a later change
            // to the preference does not affect this request.
            serverLogin = this.authenticationRepository.updateCredentials(this.preferenceRepository.getLastTwoStepsEmail(), ((LoginTwoStepsRequest)request).code);
        }

        // All four branches meet here; LoginFlow runs only when the server call emits a User.
        Single result = serverLogin.flatMap((Function)(new LoginUseCase.LoginFlow(this)));
        Intrinsics.checkExpressionValueIsNotNull(result, "serverLogin\n            \u2026Result)\n                }");
        return result;
    }

    /**
     * One instance per login call; it keeps the use case so that its callbacks can reach the
     * repositories and the session.
     */
    static final class LoginFlow<T, R> implements Function {
        final LoginUseCase loginUseCase;

        @Override
        public final Object apply(Object o) {
            final User user = (User)o;
            Intrinsics.checkParameterIsNotNull(user, "user");
            // Built once, before anything is saved; this object, not the value saveAccount emits,
            // is what the final Single emits.
            final AccountAuthData accountAuthData = AuthenticatorMapper.toAuthenticatorResult(user, this.loginUseCase.metadataRepository.getDefaultProjectName());
            return this.loginUseCase.accountManagerWrapper.saveAccount(accountAuthData).flatMap((Function)(new Function() {
                public final Object apply(Object value) {
                    AccountAuthData it = (AccountAuthData)value;
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    UserRepository repository = LoginFlow.this.loginUseCase.userRepository;
                    User savedUser = user;
                    Intrinsics.checkExpressionValueIsNotNull(savedUser, "user");
                    // Converts the Completable from saveUser into a Single that re-emits the saved
                    // account data, so the session step reads the values saveAccount returned.
                    return repository.saveUser(savedUser).toSingleDefault(it);
                }
            })).doOnSuccess((Consumer)(new Consumer() {
                // Runs only after both saves succeed. The account name, id and token come from the
                // saved account data and the User object from the server; a null among the three
                // fails the chain.
                public final void accept(Object value) {
                    AccountAuthData it = (AccountAuthData)value;
                    UserSession session = LoginFlow.this.loginUseCase.userSession;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    String accountName = it.getAuthAccount();
                    Intrinsics.checkExpressionValueIsNotNull(accountName, "it.accountName");
                    String userId = it.getAccountId();
                    Intrinsics.checkExpressionValueIsNotNull(userId, "it.userId");
                    String authToken = it.getAuthToken();
                    Intrinsics.checkExpressionValueIsNotNull(authToken, "it.authToken");
                    User savedUser = user;
                    Intrinsics.checkExpressionValueIsNotNull(savedUser, "user");
                    session.updateCredentials(accountName, userId, authToken, savedUser);
                }
            })).flatMapCompletable((Function)(new Function() {
                // The push token is read at this point through the static
                // PushTokenManager.getPushToken. If updatePushToken fails, the returned Single
                // fails even though account, user and session are already updated.
                public final Object apply(Object value) {
                    Intrinsics.checkParameterIsNotNull((AccountAuthData)value, "it");
                    return LoginFlow.this.loginUseCase.userRepository.updatePushToken(PushTokenManager.getPushToken());
                }
            })).toSingleDefault(accountAuthData);
        }

        LoginFlow(LoginUseCase loginUseCase) {
            this.loginUseCase = loginUseCase;
        }
    }
}
