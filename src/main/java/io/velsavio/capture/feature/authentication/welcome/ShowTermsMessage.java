/*
 * Zero-argument function returning the fixed log text for opening the terms; WelcomeFragment
 * passes its shared INSTANCE to Logger.info.
 */
package io.velsavio.capture.feature.authentication.welcome;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowTermsMessage extends Lambda implements Function0 {
    public static final ShowTermsMessage INSTANCE = new ShowTermsMessage();

    @Override
    public final String invoke() {
        return ".showTerms()";
    }

    ShowTermsMessage() {
        super(0);
    }
}
