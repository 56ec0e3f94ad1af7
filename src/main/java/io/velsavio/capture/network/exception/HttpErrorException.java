/*
 * Wraps a failure with whatever HTTP status code the caller passes.
 */
package io.velsavio.capture.network.exception;

public final class HttpErrorException extends ApiException {
    public HttpErrorException(int code,Throwable cause) {
        super(code, cause, (byte) 0);
    }
}
