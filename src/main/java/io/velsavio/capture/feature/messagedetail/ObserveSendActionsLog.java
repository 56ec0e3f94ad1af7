/*
 * Supplies the log line written as onStart begins subscribing to the view's send actions.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObserveSendActionsLog extends Lambda implements Function0 {
    /**
     * Single shared instance, since invoke returns a constant.
     */
    public static final ObserveSendActionsLog INSTANCE = new ObserveSendActionsLog();

    ObserveSendActionsLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "observeSendActions()";
    }
}
