package io.velsavio.capture.feature.authentication.twosteps;

import io.reactivex.Observable;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * View contract presented by EmailPresenter; code edits arrive as a String stream.
 */
public interface TwoStepsPasswordView extends FeatureView<EmailPresenter> {
    void clearError();

    Observable<String> codeChanges();

    void hideLoading4();

    void navigateToSignUp();

    void showLoginError();

    void showPasswordRequiredError2();
}
