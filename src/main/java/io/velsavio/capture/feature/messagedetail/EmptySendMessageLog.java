/*
 * Stateless zero-argument function that supplies the log text for when handleSendAction drops an
 * empty message.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptySendMessageLog extends Lambda implements Function0 {
    /**
     * One shared instance is enough because invoke reads no state.
     */
    public static final EmptySendMessageLog INSTANCE = new EmptySendMessageLog();

    EmptySendMessageLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<--handleSendAction() empty message";
    }
}
