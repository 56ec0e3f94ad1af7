/*
 * A singleton that supplies the fixed debug log text onSignupClicked writes whenever the view
 * emits a signup action.
 */
package io.velsavio.capture.feature.authentication.welcome;

final class ShowSignupName extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowSignupName INSTANCE = new ShowSignupName();

    @Override
    public final Object invoke() {
        return ".handleActionShowSignup()";
    }

    ShowSignupName() {
        super(0);
    }
}
