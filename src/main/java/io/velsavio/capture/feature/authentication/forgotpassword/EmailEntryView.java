/*
 * Lists what the e-mail entry screen offers its ForgotPasswordPresenter: loading and result
 * display, three e-mail error messages and a way to clear them, and a stream of the typed e-mail
 * text.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.reactivex.Observable;
import io.velsavio.capture.feature.base.FeatureView;

public interface EmailEntryView extends FeatureView<ForgotPasswordPresenter> {

  void showLoading();

  void hideLoading();

  void showEmailSent(String email);

  void showEmailRequiredError();

  void showEmailInvalidError();

  void showAccountNotFoundError();

  void displayPasswordResetSuccess();

  void clearEmailError();

  Observable<String> observeEmail();

}
