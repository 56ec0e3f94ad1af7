/*
 * A singleton that supplies the fixed debug log text onLoginClicked writes each time the login
 * action fires.
 */
package io.velsavio.capture.feature.authentication.welcome;

final class ShowLoginName extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowLoginName INSTANCE = new ShowLoginName();

    @Override
    public final Object invoke() {
        return ".handleActionShowLogin()";
    }

    ShowLoginName() {
        super(0);
    }
}
