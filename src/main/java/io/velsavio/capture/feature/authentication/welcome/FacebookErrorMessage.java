/*
 * A singleton message supplier for FacebookErrorHandler's error log; each invoke returns the same
 * fixed registration error text.
 */
package io.velsavio.capture.feature.authentication.welcome;

final class FacebookErrorMessage extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FacebookErrorMessage INSTANCE = new FacebookErrorMessage();

    @Override
    public final Object invoke() {
        return "Registration error";
    }

    FacebookErrorMessage() {
        super(0);
    }
}
