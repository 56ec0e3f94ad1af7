/*
 * Singleton no-argument Kotlin function returning a fixed label string; FeatureActivity passes
 * INSTANCE to Logger.log when the authentication flow reports cancellation.
 */
package io.velsavio.capture.feature.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthenticationFailedLabel extends Lambda implements Function0 {

    public static final AuthenticationFailedLabel INSTANCE = new AuthenticationFailedLabel();

    AuthenticationFailedLabel() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onAuthenticationFailed";
    }
}
