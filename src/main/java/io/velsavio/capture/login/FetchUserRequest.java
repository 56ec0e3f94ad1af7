package io.velsavio.capture.login;

/**
 * Login request that refreshes the current session
 */

public final class FetchUserRequest extends AuthRequest {

    public FetchUserRequest() {
        // This subclass carries no fields; login() refreshes the session for it.
        super((byte) 0);
    }
}
