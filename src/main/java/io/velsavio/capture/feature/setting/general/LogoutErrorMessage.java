/*
 * Singleton zero-argument Kotlin function that returns the fixed logout log message when the
 * logger invokes it.
 */
package io.velsavio.capture.feature.setting.general;

final class LogoutErrorMessage extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final LogoutErrorMessage INSTANCE = new LogoutErrorMessage();

  LogoutErrorMessage() {
    super(0);
  }

  @Override public final Object invoke() {
    return "Logging out the user";
  }
}
