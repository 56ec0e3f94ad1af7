/*
 * View contract for the sign-up form. It exposes the field values as getters and as Observable
 * streams of text changes, and it exposes sign-up and existing-user clicks. It has show and clear
 * methods for errors on each field, plus form-level and duplicate-email errors. It can navigate to
 * login, two-step login or code input. showResult receives AccountAuthData.
 */
package io.velsavio.capture.feature.authentication.signup;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.base.FeatureView;

public interface SignUpFragmentView extends FeatureView<SignUpFragmentPresenter> {

    void showPasswordsDoNotMatchError();

    void showNameRequiredError();

    void clearNameError();

    void showDuplicateEmailError();

    void showNameInvalidError();

    String getConfirmPassword();

    String getEmail();

    String getName();

    String getPassword();

    void navigateToTwoStepsLogin();

    void navigateToCodeInput();

    void clearPasswordError();

    void showPasswordInvalidError();

    Observable<CharSequence> emailChanges();

    Observable<CharSequence> nameChanges();

    Observable<CharSequence> passwordChanges();

    Observable<Object> existingUserClicks();

    void clearEmailError();

    void navigateToLogin();

    Observable<CharSequence> confirmPasswordChanges();

    void showEmailInvalidError();

    void showEmailRequiredError();

    void hidePasswordInputs();

    void showResult(AccountAuthData accountAuthData);

    void clearConfirmPasswordError();

    void showPasswordRequiredError();

    void showRegistrationFormError();

    Observable<Object> signupClicks();
}
