/*
 * Singleton no-argument Kotlin function returning a fixed label string; FeatureActivity passes
 * INSTANCE to Logger.log when the authentication flow reports success.
 */
package io.velsavio.capture.feature.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthenticationSuccessLabel extends Lambda implements Function0 {

    public static final AuthenticationSuccessLabel INSTANCE = new AuthenticationSuccessLabel();

    AuthenticationSuccessLabel() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onAuthenticationSuccess";
    }
}
