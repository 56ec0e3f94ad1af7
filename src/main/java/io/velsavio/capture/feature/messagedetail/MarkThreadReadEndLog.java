/*
 * Supplies the closing log line once the thread has been marked read, through
 * MarkThreadReadAction's completion callback.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MarkThreadReadEndLog extends Lambda implements Function0 {
    /**
     * Shared singleton, since invoke returns a fixed string.
     */
    public static final MarkThreadReadEndLog INSTANCE = new MarkThreadReadEndLog();

    MarkThreadReadEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- markThreadAsRead()";
    }
}
