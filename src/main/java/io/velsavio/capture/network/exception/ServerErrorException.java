/*
 * Signals an API failure with status 500, Internal Server Error, wrapping the given cause.
 */
package io.velsavio.capture.network.exception;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;

public final class ServerErrorException extends ApiException {
    public ServerErrorException(Throwable cause) {
        super(HTTP_INTERNAL_ERROR, cause, (byte) 0);
    }
}
