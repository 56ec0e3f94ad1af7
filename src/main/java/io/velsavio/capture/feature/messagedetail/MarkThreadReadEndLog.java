package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged once marking the thread read completes.
 */
final class MarkThreadReadEndLog extends j implements a_2 {
    public static final MarkThreadReadEndLog INSTANCE = new MarkThreadReadEndLog();

    MarkThreadReadEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- markThreadAsRead()";
    }
}
