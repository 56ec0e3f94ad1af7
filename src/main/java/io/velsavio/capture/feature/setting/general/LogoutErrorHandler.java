/*
 * Rx error consumer for the logout chain that casts the received value to Throwable and logs it
 * with a fixed message supplier.
 */
package io.velsavio.capture.feature.setting.general;

import io.velsavio.capture.framework.logging.Logger;

final class LogoutErrorHandler<T> implements io.reactivex.functions.Consumer {
  public static final LogoutErrorHandler INSTANCE = new LogoutErrorHandler<>();

  @Override public final void accept(Object o) {
    Throwable it = (Throwable) o;
    Logger.e(null, it, LogoutErrorMessage.INSTANCE, 1);
  }
}
