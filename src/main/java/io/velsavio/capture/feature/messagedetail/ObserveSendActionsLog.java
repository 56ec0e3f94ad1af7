package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged when the send actions start being observed.
 */
final class ObserveSendActionsLog extends j implements a_2 {
    public static final ObserveSendActionsLog INSTANCE = new ObserveSendActionsLog();

    ObserveSendActionsLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "observeSendActions()";
    }
}
