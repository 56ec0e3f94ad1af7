package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged when handleSendAction drops an empty message.
 */
final class EmptySendMessageLog extends j implements a_2 {
    public static final EmptySendMessageLog INSTANCE = new EmptySendMessageLog();

    EmptySendMessageLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<--handleSendAction() empty message";
    }
}
