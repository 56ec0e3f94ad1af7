/*
 * Zero-argument function returning the fixed log text for opening the two-step login screen;
 * WelcomeFragment passes its shared INSTANCE to Logger.info.
 */
package io.velsavio.capture.feature.authentication.welcome;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowTwoStepsLoginMessage extends Lambda implements Function0 {
    public static final ShowTwoStepsLoginMessage INSTANCE = new ShowTwoStepsLoginMessage();

    @Override
    public final String invoke() {
        return ".showTwoStepsLogin()";
    }

    ShowTwoStepsLoginMessage() {
        super(0);
    }
}
