/*
 * Signals an API failure with status 404, Not Found, wrapping the given cause.
 */
package io.velsavio.capture.network.exception;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

public final class NotFoundException extends ApiException {
    public NotFoundException(Throwable cause) {
        super(HTTP_NOT_FOUND, cause, (byte) 0);
    }
}
