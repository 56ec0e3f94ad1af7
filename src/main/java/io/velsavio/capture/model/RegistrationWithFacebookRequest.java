/*
 * Immutable registration request carrying a token and an email, both required to be non-null. It
 * reaches RegistrationRequest through the byte constructor and has value equality over the pair.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationWithFacebookRequest extends RegistrationRequest {
    public final String token;

    public final String email;

    public RegistrationWithFacebookRequest(String token, String email) {
        super((byte) 0);
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.token = token;
        this.email = email;
    }

    /**
     * Matches only when both token and email are equal. A RegistrationWithEmailRequest never
     * equals one of these, because the instanceof test fails first.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof RegistrationWithFacebookRequest) {
                RegistrationWithFacebookRequest other2 = (RegistrationWithFacebookRequest) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.token, other2.token)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && Intrinsics.areEqual(this.email, other2.email))) {
                    z = false;
                }
                if (!z) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * For example, token "a" and email "b" give 97*31 + 98 = 3105.
     */
    @Override
    public final int hashCode() {
        String str = this.token;
        int i = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.email;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        return "RegistrationWithFacebookRequest(token=" + this.token + ", email=" + this.email + ")";
    }
}
