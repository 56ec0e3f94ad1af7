/*
 * Signals an API failure with status 403, Forbidden, wrapping the given cause.
 */
package io.velsavio.capture.network.exception;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;

public final class ForbiddenException extends ApiException {
    public ForbiddenException(Throwable cause) {
        super(HTTP_FORBIDDEN, cause, (byte) 0);
    }
}
