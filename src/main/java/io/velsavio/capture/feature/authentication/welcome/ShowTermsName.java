package io.velsavio.capture.feature.authentication.welcome;

/**
 * Lazy debug message for the terms action. It holds no state, so the single INSTANCE is shared.
 */
final class ShowTermsName extends kotlin.f.b.j implements kotlin.f.a.a_2 {
    public static final ShowTermsName INSTANCE = new ShowTermsName();

    @Override
    public final Object invoke() {
        return ".handleActionShowTerms()";
    }

    ShowTermsName() {
        super(0);
    }
}
