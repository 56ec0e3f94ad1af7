package io.velsavio.capture.domain.usecase;

import io.reactivex.functions.Function;
import io.velsavio.capture.login.LoginUseCase2;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

/**
 * Resets the password with the e-mailed code; the user the reset returns is then logged in with
 * the login steps of LoginUseCase2.
 */
public final class ResetPasswordUseCase {
    public final AuthenticationRepository authenticationRepository;
    public final PreferenceStore preferenceRepository;
    final LoginUseCase2 loginUseCase;

    public ResetPasswordUseCase(LoginUseCase2 loginUseCase) {
        this.loginUseCase = loginUseCase;
        this.authenticationRepository = loginUseCase.authenticationRepository;
        this.preferenceRepository = loginUseCase.preferenceRepository;
    }

    /**
     * Saves the account, the user and the session for the reset user, as login.UserLogin does.
     */
    public static final class UserLogin<T, R> implements Function {
        private final io.velsavio.capture.login.UserLogin login;

        public UserLogin(ResetPasswordUseCase resetPasswordUseCase) {
            this.login = new io.velsavio.capture.login.UserLogin(resetPasswordUseCase.loginUseCase);
        }

        @Override
        public final Object apply(Object user) {
            return login.apply(user);
        }
    }
}
