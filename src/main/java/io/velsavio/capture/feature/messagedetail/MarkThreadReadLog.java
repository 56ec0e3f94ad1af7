/*
 * Supplies the opening log line that onStart writes just before subscribing to markThreadAsRead.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MarkThreadReadLog extends Lambda implements Function0 {
    /**
     * Singleton, because the returned text never changes.
     */
    public static final MarkThreadReadLog INSTANCE = new MarkThreadReadLog();

    MarkThreadReadLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> markThreadAsRead()";
    }
}
