package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged before thread messages start being observed.
 */
final class ObserveThreadMessagesLog extends j implements a_2 {
    public static final ObserveThreadMessagesLog INSTANCE = new ObserveThreadMessagesLog();

    ObserveThreadMessagesLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> observeThreadMessages()";
    }
}
