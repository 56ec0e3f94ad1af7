/*
 * Signals an API failure with status 401, Unauthorized, wrapping the given cause.
 */
package io.velsavio.capture.network.exception;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public final class AuthenticationException extends ApiException {
    public AuthenticationException(Throwable cause) {
        super(HTTP_UNAUTHORIZED, cause, (byte) 0);
    }
}
