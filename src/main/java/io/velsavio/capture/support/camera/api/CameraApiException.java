package io.velsavio.capture.support.camera.api;

/**
 * A camera operation that the device refused, e.g. an aspect ratio it cannot deliver.
 */
public final class CameraApiException extends Exception {

    public CameraApiException(String message) {
        super(message);
    }

    public CameraApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
