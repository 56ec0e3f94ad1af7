/*
 * Signals an API failure with status 409, Conflict, wrapping the given cause.
 */
package io.velsavio.capture.network.exception;

import static java.net.HttpURLConnection.HTTP_CONFLICT;

public final class ConflictException extends ApiException {
    public ConflictException(Throwable cause) {
        super(HTTP_CONFLICT, cause, (byte) 0);
    }
}
