/*
 * Single shared Rx mapper that turns each CharSequence from the password field's text stream into
 * a String.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.reactivex.functions.Function;

final class PasswordTextMapper implements Function<CharSequence, String> {
  public static final PasswordTextMapper INSTANCE = new PasswordTextMapper();

  @Override
  public final String apply(CharSequence it) {
    return it.toString();
  }

  /**
   * Private, so INSTANCE is the only instance.
   */
  private PasswordTextMapper() {
  }

}
