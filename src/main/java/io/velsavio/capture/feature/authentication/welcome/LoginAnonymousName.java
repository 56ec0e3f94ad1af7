/*
 * A singleton that supplies the debug log text for the anonymous login action; invoke returns the
 * handler's name as a constant string.
 */
package io.velsavio.capture.feature.authentication.welcome;

final class LoginAnonymousName extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LoginAnonymousName INSTANCE = new LoginAnonymousName();

    @Override
    public final Object invoke() {
        return ".handleActionLoginAnonymous()";
    }

    LoginAnonymousName() {
        super(0);
    }
}
