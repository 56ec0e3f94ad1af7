package io.velsavio.capture.model;

/**
 * Base of both registration request types; it holds no fields.
 */
public abstract class RegistrationRequest {
    private RegistrationRequest() {
    }

    // Gives subclasses access to the private constructor.
    public RegistrationRequest(byte b) {
        this();
    }
}
