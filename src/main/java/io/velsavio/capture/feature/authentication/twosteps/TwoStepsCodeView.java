/*
 * Callbacks TwoStepsCodePresenter uses to report a two-step login: account data on success, or an
 * invalid-code error.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.base.FeatureView;

public interface TwoStepsCodeView extends FeatureView<TwoStepsCodePresenter> {
    void showLoginResult(AccountAuthData result);

    void showInvalidCodeError();
}
