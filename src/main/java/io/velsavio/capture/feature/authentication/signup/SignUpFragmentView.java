package io.velsavio.capture.feature.authentication.signup;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Contract for the sign-up form: field getters, Observable streams of field edits and taps, and
 * calls that show or hide errors, progress and navigation.
 */
public interface SignUpFragmentView extends FeatureView<SignUpFragmentPresenter> {

    void clearErrors();

    void clearFields();

    void disableSubmit();

    void dismiss();

    void enableSubmit();

    String getConfirmPassword();

    String getEmail();

    String getName();

    String getPassword();

    void hideKeyboard();

    void hideProgress();

    void navigateBack2();

    void navigateToLogin();

    Observable<CharSequence> confirmPasswordChanges();

    Observable<CharSequence> nameChanges();

    Observable<CharSequence> passwordChanges();

    Observable<Object> showCancel();

    void showConfirmError();

    void showEmailError();

    Observable<CharSequence> showPasswordRequiredError2();

    void showNameError();

    void showPasswordError();

    void showProgress();

    void showResult(AccountAuthData accountAuthData);

    void showSuccess();

    void showTermsError();

    void showTermsOfService();

    Observable<Object> showTos();
}
