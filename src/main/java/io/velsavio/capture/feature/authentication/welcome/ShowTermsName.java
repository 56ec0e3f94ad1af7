/*
 * A singleton that supplies the fixed debug log text onTermsClicked writes whenever the terms
 * action fires.
 */
package io.velsavio.capture.feature.authentication.welcome;

final class ShowTermsName extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowTermsName INSTANCE = new ShowTermsName();

    @Override
    public final Object invoke() {
        return ".handleActionShowTerms()";
    }

    ShowTermsName() {
        super(0);
    }
}
