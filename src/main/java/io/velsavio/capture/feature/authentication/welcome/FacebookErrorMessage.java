package io.velsavio.capture.feature.authentication.welcome;

/**
 * Lazy log message for Facebook login failures. It holds no state, so the single INSTANCE is
 * shared.
 */
final class FacebookErrorMessage extends kotlin.f.b.j implements kotlin.f.a.a_2 {
    public static final FacebookErrorMessage INSTANCE = new FacebookErrorMessage();

    @Override
    public final Object invoke() {
        return "Registration error";
    }

    FacebookErrorMessage() {
        super(0);
    }
}
