/*
 * Supplies the fixed debug text logged when the presenter gets an empty thread list. It is one
 * shared, stateless Kotlin function object that takes no arguments.
 */
package io.velsavio.capture.feature.main.inbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStateMessage extends Lambda implements Function0 {
    public static final EmptyStateMessage INSTANCE = new EmptyStateMessage();

    EmptyStateMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Showing empty state";
    }
}
