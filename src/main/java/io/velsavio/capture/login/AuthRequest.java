package io.velsavio.capture.login;

/**
 * The request object expressing the inputs to every login flow variant in the application
 * This is useful to abstract the LoginUseCase input away
 */

public abstract class AuthRequest {

    /**
     * Subclasses can only come through the byte-marker constructor, whose value is ignored.
     */
    private AuthRequest() {
    }

    public AuthRequest(byte constructorMarker) {
        this();
    }
}
