package io.velsavio.capture.feature.authentication.login;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Defines an abstraction of the View used by the {@link LoginFragmentPresenter}.
 */
public interface LoginFragmentView extends FeatureView<LoginFragmentPresenter> {

    /**
     * Emits the text changes of the email input.
     */
    Observable<CharSequence> getEmailTextChanges();

    /**
     * Emits the text changes of the password input.
     */
    Observable<CharSequence> getPasswordTextChanges();

    /**
     * Emits one item per tap on the login-with-email button. The item carries no data, so only the
     * event matters.
     */
    Observable<Object> getLoginClicks();

    /**
     * Emits one item per tap on the forgot-password button.
     */
    Observable<Object> getForgotPasswordClicks();

    /**
     * Opens the dialog destination; the interface passes no content, so what the dialog shows is
     * left to that destination.
     */
    void showDialog();

    /**
     * Show an empty email error on the UI.
     */
    void showEmailRequiredError();

    /**
     * Clear all email errors from the UI.
     */
    void clearEmailError();

    /**
     * Show an empty password error on the UI.
     */
    void showPasswordRequiredError();

    /**
     * Clear all password errors from the UI.
     */
    void clearPasswordError();

    /**
     * Show an authentication error on the UI.
     */
    void showAuthenticationError();

    /**
     * Delivers the result of the authentication flow to
     * {@link io.velsavio.capture.feature.authentication.AuthenticationFlow}.
     */
    void showAuthenticatorResult(AccountAuthData authenticatorResult);
}
