/*
 * Supplies the opening log line written at the start of every handleSendAction call.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SendActionLog extends Lambda implements Function0 {
    /**
     * Shared instance, because invoke returns a constant.
     */
    public static final SendActionLog INSTANCE = new SendActionLog();

    SendActionLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> handleSendAction()";
    }
}
