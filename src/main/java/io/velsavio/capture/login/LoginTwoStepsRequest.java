/*
 * Holds only the code for finishing a two-step login; LoginUseCase pairs it with the last two-step
 * email kept in preferences.
 */
package io.velsavio.capture.login;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login request completing a two-step login with its code
 */

public final class LoginTwoStepsRequest extends AuthRequest {
    final String code;

    public LoginTwoStepsRequest(String code) {
        super((byte) 0);
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.code = code;
    }

    /**
     * Returns true for the same object, or for another LoginTwoStepsRequest with an equal code;
     * null and other types give false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginTwoStepsRequest) {
                LoginTwoStepsRequest that = (LoginTwoStepsRequest)other;
                if (Intrinsics.areEqual(code, that.code)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String code = this.code;
        // The hash is just the code's hash, so requests that equals treats as equal always hash
        // alike.
        int result = code != null ? code.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "LoginTwoSteps(code=" + this.code + ")";
    }
}
