// Stand-in for com.facebook.FacebookException (Facebook login, a sign-in service that cannot be
// reached here): the error a login reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
