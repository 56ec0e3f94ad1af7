/*
 * View contract for the email step, driven by EmailPresenter. It offers a stream of email input,
 * shows and clears errors for empty or invalid email, and navigates to code input or sign-up.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.reactivex.Observable;
import io.velsavio.capture.feature.base.FeatureView;

public interface TwoStepsPasswordView extends FeatureView<EmailPresenter> {
    void clearError();

    Observable<String> observableEmailInput();

    void showEmptyEmail();

    void navigateToSignUp();

    void showInvalidEmail();

    void showCodeInput();
}
