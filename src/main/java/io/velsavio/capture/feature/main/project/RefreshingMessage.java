/*
 * Lazily supplied debug log text written at the start of every refreshProjectList call, before the
 * login check.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshingMessage extends Lambda implements Function0 {
    public static final RefreshingMessage INSTANCE = new RefreshingMessage();

    @Override
    public final Object invoke() {
        return "Refreshing user projects";
    }

    RefreshingMessage() {
        super(0);
    }
}
