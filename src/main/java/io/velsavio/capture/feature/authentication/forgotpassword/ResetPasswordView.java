/*
 * Contract between the reset presenter and its screen: error display and clearing for the code and
 * both password fields, String streams of the two password texts, and a success callback that
 * takes the account data.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.base.FeatureView;

public interface ResetPasswordView extends FeatureView<ResetPasswordPresenter> {

  void showPasswordMismatchError();

  void showPasswordRequiredError();

  void showInvalidPasswordError();

  Observable<String> observePassword();

  Observable<String> observeRepeatPassword();

  void clearPasswordError();

  void showInvalidCodeError();

  void clearRepeatPasswordError();

  void onAuthenticated(AccountAuthData authenticatorResult);

}
