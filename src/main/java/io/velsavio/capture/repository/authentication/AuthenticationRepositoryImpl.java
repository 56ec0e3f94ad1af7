/*
 * Implements authentication by delegating to the remote API client inherited from ApiClientHolder
 * and turning its UserRemote results into domain Users through the mapper singletons in this
 * package. initialize restores a session: it reads the stored account, loads that account's user
 * from the user repository or, failing that, from the API by token, and writes both into the
 * shared UserSession. logout reads the same UserSession for its id and token and clears it after
 * the server call and account removal succeed. The remaining methods each wrap one API call.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.velsavio.capture.auth.account.AccountInfo;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.mapping.RegistrationMapper;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.RegistrationWithEmailRequest;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import java.security.SecureRandom;

import kotlin.Pair;

public final class AuthenticationRepositoryImpl extends ApiClientHolder implements AuthenticationRepository {

    private final AccountRepository accountManager;
    private final RegistrationMapper registrationMapper;
    private final SchedulerProvider schedulerProvider;
    /**
     * Package-visible so CacheFallbackFunction can fetch the user by access token.
     */
    final UserRepository userRepository;
    /**
     * Package-visible so SessionUpdater can write restored credentials; logout also reads and
     * clears it.
     */
    final UserSession userSession;

    public AuthenticationRepositoryImpl(
            VelsavioService velsavioApiClient,
            AccountRepository accountManager,
            RegistrationMapper registrationMapper,
            SchedulerProvider schedulerProvider,
            UserRepository userRepository,
            UserSession userSession
    ) {
        super(velsavioApiClient);

        this.accountManager = accountManager;
        this.registrationMapper = registrationMapper;
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
        this.userSession = userSession;
    }

    @Override
    public final void initialize() {
        Logger.INSTANCE.trace(InitializeMessage.INSTANCE);
            // The chain is subscribed here and its Disposable is not kept, so it runs in the
            // background on the provider's scheduler. Every error, including one from reading the
            // account info, is logged and then swallowed by onErrorComplete, so the caller never
            // sees a failure.
            accountManager.getAccountInfo()
                    .subscribeOn(schedulerProvider.getScheduler())
                    .flatMap(it -> {
                        Logger.INSTANCE.debug(AccountDetailsMessage.INSTANCE);
                        Single<AccountInfo> accountSource = Single.just(it);
                        // If the lookup by id fails, the cache-miss message is logged and the API
                        // is tried with the account's access token. FetchErrorLogger sits after
                        // that fallback, so it only sees a failure of the API fetch. Whichever
                        // source succeeds, the user is logged before zipping.
                        Single<User> userSource = userRepository.getUserById(it.userId)
                                .doOnError(CacheMissLogger.INSTANCE)
                                .onErrorResumeNext(new CacheFallbackFunction<>(this, it.accessToken))
                                .doOnError(FetchErrorLogger.INSTANCE)
                                .map(GotUserLogger.INSTANCE);
                        return Single.zip(accountSource, userSource, AccountUserZipper.INSTANCE);
                    })
                    .flatMap(result -> {
                        Pair<AccountInfo, User> pair = (Pair<AccountInfo, User>) result;
                        Logger.INSTANCE.debug(RestoreSessionMessage.INSTANCE);
                        // The session is written only inside Single.create when this inner Single
                        // is subscribed, which flatMap does at once.
                        Single<User> sessionSource = Single.create(new SessionUpdater(this, pair.getFirst(), pair.getSecond()));
                        return sessionSource;
                    })
                    .toMaybe()
                    .doOnError(NotAuthenticatedLogger.INSTANCE)
                    .onErrorComplete()
                    .subscribe()
            ;
    }

    /**
     * nextInt(Integer.MAX_VALUE) yields 0..2147483646, so adding 1 gives 1..2147483647 without
     * overflow, for example "42@anonymous-user.example". A fresh value is produced on every call.
     */
    @Override
    public final String getAnonymousAccountName() {
        return String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE)+1) + "@anonymous-user.example";
    }

    @Override
    public final Single<User> refreshSession() {
        // Anonymous login result mapped to a domain User; nothing is written to UserSession here.
        Single<User> user = getApiClient().loginAnonymous()
                .map(LoginAnonymousMapper.INSTANCE);
        return user;
    }

    @Override
    public final Single<User> loginWithEmail(String email, String password) {
        Single<User> user = getApiClient().loginWithEmail(email, password)
                .map(LoginEmailMapper.INSTANCE);
        return user;
    }

    @Override
    public final Completable resetPassword(String email) {
        // Sends the two-step auth code for the email; the Completable completes or errors with the
        // API call.
        return getApiClient().sendTwoStepsAuthCode(email);
    }

    @Override
    public final Completable loginWithSocial(RegistrationWithEmailRequest request) {
        // The request must also be a RegistrationRequest for the mapper; otherwise the cast throws
        // ClassCastException at call time, before any Completable is returned.
        return getApiClient().register(registrationMapper.toRegistrationRemote((RegistrationRequest) request));
    }

    @Override
    public final Single<User> updateCredentials(String email, String code) {
        Single<User> user = getApiClient().loginWithTwoStepsCode(email, code)
                .map(TwoStepLoginMapper.INSTANCE);
        return user;
    }

    @Override
    public final Single<User> login(RegistrationRequest request) {
        Single<User> user = getApiClient().registerUser(registrationMapper.toRegistrationRemote(request))
                .map(RegisterUserMapper.INSTANCE);
        return user;
    }

    @Override
    public final Single<Boolean> logout() {
        VelsavioService apiClient = getApiClient();
        // Both checks run when logout is called, so a missing id or token throws
        // NullPointerException synchronously instead of producing a failing Single.
        String userId = userSession.getUserId();
        if (userId == null) {
            throw new NullPointerException();
        }
        String accessToken = userSession.getAccessToken();
        if (accessToken == null) {
            throw new NullPointerException();
        }
        // andThen removes the system account only after logout completes; if logout errors,
        // the account stays.
        Single<Boolean> result = apiClient
                .logout(userId, accessToken)
                .andThen(accountManager.removeSystemAccount())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean t) {
                        // Credentials are cleared only after the system account removal emits; on
                        // any earlier error the session is left as it was.
                        userSession.clearCredentials();
                    }
                });

        return result;
    }

    @Override
    public final Completable verifyAccount(String email) {
        return getApiClient().requestPasswordReset(email);
    }

    @Override
    public final Single<User> resetPassword(String email, String code, String newPassword) {
        // Sets the new password using the emailed code and maps the returned user to a domain
        // User.
        Single<User> user = getApiClient().resetPassword(email, code, newPassword)
                .map(ResetPasswordMapper.INSTANCE);
        return user;
    }
}
