/*
 * Lazily supplied debug log text that the presenter writes just before it subscribes to the
 * repository's project stream.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObservingMessage extends Lambda implements Function0 {
    public static final ObservingMessage INSTANCE = new ObservingMessage();

    @Override
    public final Object invoke() {
        return "Observing user projects";
    }

    ObservingMessage() {
        super(0);
    }
}
