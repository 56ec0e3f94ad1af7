/*
 * Supplies the log line written just before onStart subscribes to the thread's message stream.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObserveThreadMessagesLog extends Lambda implements Function0 {
    /**
     * Single shared instance, as the text never varies.
     */
    public static final ObserveThreadMessagesLog INSTANCE = new ObserveThreadMessagesLog();

    ObserveThreadMessagesLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> observeThreadMessages()";
    }
}
