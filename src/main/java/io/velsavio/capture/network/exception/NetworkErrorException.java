/*
 * Wraps a failure, recording -1, outside the HTTP range, as status.
 */
package io.velsavio.capture.network.exception;

public final class NetworkErrorException extends ApiException {
    public NetworkErrorException(Throwable cause) {
        super(-1, cause, (byte) 0);
    }
}
