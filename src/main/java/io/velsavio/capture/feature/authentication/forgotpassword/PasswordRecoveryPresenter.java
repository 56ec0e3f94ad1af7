/*
 * Presenter for the recovery host screen; it adds nothing to the base presenter.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class PasswordRecoveryPresenter extends FeatureBasePresenter<PasswordRecoveryView> {

  public PasswordRecoveryPresenter(PasswordRecoveryView view) {
    super(view);
  }
}
