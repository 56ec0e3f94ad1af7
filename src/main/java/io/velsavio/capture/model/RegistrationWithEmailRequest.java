/*
 * Immutable sign-up values for registering with an email address: email, password, confirmation
 * and name, all required to be non-null. The class extends RegistrationRequest through its
 * byte-taking constructor. Value equality and hashing cover the four strings in declaration order.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationWithEmailRequest extends RegistrationRequest {
    public final String email;

    public final String password;

    public final String confirmedPassword;

    public final String name;

    public RegistrationWithEmailRequest(String email, String password, String confirmedPassword, String name) {
        // RegistrationRequest ignores the 0 passed here; only the call matters, and Java requires
        // it to come first.
        super((byte) 0);
        // Each argument is checked after super runs, and a null throws before any field is set.
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(confirmedPassword, "confirmedPassword");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.email = email;
        this.password = password;
        this.confirmedPassword = confirmedPassword;
        this.name = name;
    }

    /**
     * An instance matches only another RegistrationWithEmailRequest whose four strings are all
     * equal. password and confirmedPassword are each compared with the other object's field; this
     * class does not compare them with each other.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof RegistrationWithEmailRequest) {
                RegistrationWithEmailRequest other2 = (RegistrationWithEmailRequest) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.email, other2.email)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.password, other2.password)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.confirmedPassword, other2.confirmedPassword)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && Intrinsics.areEqual(this.name, other2.name))) {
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
     * Computes a four-term 31-polynomial in field order: ((h(email)*31 + h(password))*31 +
     * h(confirmedPassword))*31 + h(name), wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.email;
        int i = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.password;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.confirmedPassword;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Prints the four fields in declaration order, exactly as stored.
     */
    @Override
    public final String toString() {
        return "RegistrationWithEmailRequest(email=" + this.email + ", password=" + this.password + ", confirmedPassword=" + this.confirmedPassword + ", name=" + this.name + ")";
    }
}
