/*
 * Zero-argument Kotlin callback that the reset presenter passes to the validator as its
 * invalid-password action. Invoking it shows the invalid-password error on the captured view.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidPasswordCallback extends Lambda implements Function0 {
  final ResetPasswordView view;

  @Override
  public Object invoke() {
    this.view.showInvalidPasswordError();
    return Unit.INSTANCE;
  }

  InvalidPasswordCallback(ResetPasswordView view) {
    // Arity 0 for the Kotlin Lambda base, matching Function0.
    super(0);
    this.view = view;
  }

}
