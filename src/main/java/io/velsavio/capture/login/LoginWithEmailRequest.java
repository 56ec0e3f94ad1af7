/*
 * Request carrying an email and a password; LoginUseCase passes both straight to loginWithEmail.
 * Equality and hashing use both fields.
 */
package io.velsavio.capture.login;

import kotlin.jvm.internal.Intrinsics;

public final class LoginWithEmailRequest extends AuthRequest {
    final String email;
    final String password;

    public LoginWithEmailRequest(String email, String password) {
        super((byte) 0);
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        this.email = email;
        this.password = password;
    }

    /**
     * Returns true for the same object, or for another LoginWithEmailRequest with equal email and
     * equal password; null and other types give false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginWithEmailRequest) {
                LoginWithEmailRequest that = (LoginWithEmailRequest)other;
                if (Intrinsics.areEqual(email, that.email) && Intrinsics.areEqual(password, that.password)) {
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
        // Combines the two hashes as emailHash*31 + passwordHash. For example, hashes 5 and 2 give
        // 157; int overflow wraps silently.
        int result = (email != null ? email.hashCode() : 0) * 31;
        String password = this.password;
        int passwordHash = password != null ? password.hashCode() : 0;
        return result + passwordHash;
    }

    public String toString() {
        // The password is written as *** whatever its value, so printing the request never shows
        // it.
        return "LoginWithEmailRequest(email=" + this.email + ", password=***)";
    }
}
