/*
 * Zero-argument function returning the fixed log text for opening the login screen;
 * WelcomeFragment passes its shared INSTANCE to Logger.info.
 */
package io.velsavio.capture.feature.authentication.welcome;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowLoginMessage extends Lambda implements Function0 {
    public static final ShowLoginMessage INSTANCE = new ShowLoginMessage();

    @Override
    public final String invoke() {
        return ".showLogin()";
    }

    ShowLoginMessage() {
        super(0);
    }
}
