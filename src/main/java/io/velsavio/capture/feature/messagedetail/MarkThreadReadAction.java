package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.framework.logging.Logger;

import kotlin.f.a.a_2;
import kotlin.f.b.j;
import kotlin.p;

/**
 * Completion callback for markThreadAsRead. It only logs the end text and makes no view changes.
 */
final class MarkThreadReadAction extends j implements a_2 {
    public static final MarkThreadReadAction INSTANCE = new MarkThreadReadAction();

    MarkThreadReadAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Logger.log(MarkThreadReadEndLog.INSTANCE);
        return p.a;
    }
}
