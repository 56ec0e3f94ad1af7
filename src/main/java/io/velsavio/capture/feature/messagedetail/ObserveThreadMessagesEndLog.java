package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged each time a list of thread messages arrives.
 */
final class ObserveThreadMessagesEndLog extends j implements a_2 {
    public static final ObserveThreadMessagesEndLog INSTANCE = new ObserveThreadMessagesEndLog();

    ObserveThreadMessagesEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- observeThreadMessages()";
    }
}
