/*
 * Supplies the log line written each time ObserveThreadMessagesHandler receives a message list.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObserveThreadMessagesEndLog extends Lambda implements Function0 {
    /**
     * Shared singleton, because the text is fixed.
     */
    public static final ObserveThreadMessagesEndLog INSTANCE = new ObserveThreadMessagesEndLog();

    ObserveThreadMessagesEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- observeThreadMessages()";
    }
}
