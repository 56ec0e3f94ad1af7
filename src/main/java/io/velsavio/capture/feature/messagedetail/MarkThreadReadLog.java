package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged before the thread is marked read.
 */
final class MarkThreadReadLog extends j implements a_2 {
    public static final MarkThreadReadLog INSTANCE = new MarkThreadReadLog();

    MarkThreadReadLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "--> markThreadAsRead()";
    }
}
