/*
 * Zero-argument function returning the fixed log text for opening sign-up; WelcomeFragment passes
 * its shared INSTANCE to Logger.info.
 */
package io.velsavio.capture.feature.authentication.welcome;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowSignupMessage extends Lambda implements Function0 {
    public static final ShowSignupMessage INSTANCE = new ShowSignupMessage();

    @Override
    public final String invoke() {
        return ".showSignup()";
    }

    ShowSignupMessage() {
        super(0);
    }
}
