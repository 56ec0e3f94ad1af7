package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged on entering handleSendAction.
 */
final class SendActionLog extends j implements a_2 {
    public static final SendActionLog INSTANCE = new SendActionLog();

    SendActionLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> handleSendAction()";
    }
}
