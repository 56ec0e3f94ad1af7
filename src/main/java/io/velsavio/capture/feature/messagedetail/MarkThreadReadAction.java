/*
 * Completion callback for the markThreadAsRead subscription in onStart; it only logs the end
 * marker and returns Unit.
 */
package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.framework.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MarkThreadReadAction extends Lambda implements Function0 {
    public static final MarkThreadReadAction INSTANCE = new MarkThreadReadAction();

    MarkThreadReadAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Logger is given the supplier object, so MarkThreadReadEndLog produces the text.
        Logger.log(MarkThreadReadEndLog.INSTANCE);
        return Unit.INSTANCE;
    }
}
