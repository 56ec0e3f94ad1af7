/*
 * Immutable value holding the token and email produced by a successful login and email lookup;
 * equality, hash and text form all use both fields.
 */
package io.velsavio.capture.feature.authentication.facebook;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookUserData {

    public final String token;

    public final String email;

    public FacebookUserData(String token, String email) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(email, "email");

        this.token = token;
        this.email = email;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FacebookUserData) {
                FacebookUserData other = (FacebookUserData) o;
                if (Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.email, other.email)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        String value = this.token;
        int emailHash = 0;
        // The hash is 31 times the token's hash plus the email's hash; for example, hashes 2 and 5
        // give 62 + 5 = 67. A null field would count as 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.email;
        if (value != null) {
            emailHash = value.hashCode();
        }

        result += emailHash;
        return result;
    }

    public final String toString() {
        // The text form contains the access token value as well as the email.
        return "FacebookUserData(token=" + this.token + ", email=" + this.email + ")";
    }
}
