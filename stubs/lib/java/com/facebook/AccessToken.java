// Stand-in for com.facebook.AccessToken (Facebook login, a sign-in service that cannot be reached
// here). A test makes one for the account it wants a login to return (see
// LoginManager.setTestAccount); the email is what the "me" GraphRequest answers for it, and a null
// email makes that answer carry no email.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String email;

    public AccessToken(String token, String email) {
        this.token = token;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    String getEmail() {
        return email;
    }
}
