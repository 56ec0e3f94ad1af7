/*
 * Request carrying an email and a Facebook token for the Facebook branch of LoginUseCase; equality
 * and hashing use both fields.
 */
package io.velsavio.capture.login;

import kotlin.jvm.internal.Intrinsics;

public final class LoginWithFacebookRequest extends AuthRequest {
    final String email;
    final String token;

    /**
     * Parameters run email, then token; both are Strings, so swapping them at a call site still
     * compiles and quietly changes the request.
     */
    public LoginWithFacebookRequest(String email, String token) {
        super((byte) 0);
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.email = email;
        this.token = token;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginWithFacebookRequest) {
                LoginWithFacebookRequest that = (LoginWithFacebookRequest)other;
                if (Intrinsics.areEqual(email, that.email) && Intrinsics.areEqual(token, that.token)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String email = this.email;
        // Field order matters: an email hash of 1 and a token hash of 2 give 1*31+2 = 33, while
        // the swapped pair gives 2*31+1 = 63.
        int result = (email != null ? email.hashCode() : 0) * 31;
        String token = this.token;
        int tokenHash = token != null ? token.hashCode() : 0;
        return result + tokenHash;
    }

    public String toString() {
        return "LoginWithFacebook(email=" + this.email + ", token=" + this.token + ")";
    }
}
