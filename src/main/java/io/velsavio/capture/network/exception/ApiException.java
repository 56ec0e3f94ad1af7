package io.velsavio.capture.network.exception;

/**
 * Unchecked base for API failures. Each subclass decides which status code is stored.
 */
@SuppressWarnings("WeakerAccess")
public abstract class ApiException extends RuntimeException {
    private int statusCode;

    private ApiException(final int statusCode, final Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
    }

    // Constructor for the subclasses; the marker only sets it apart from the private one
    public ApiException(final int statusCode, final Throwable cause, final byte marker) {
        this(statusCode, cause);
    }
}
