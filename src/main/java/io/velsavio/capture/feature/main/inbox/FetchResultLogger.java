/*
 * Handles a successful one-off message fetch by logging how many messages came back. It wraps the
 * list in a FetchResultMessage for the logger and returns Unit, since nothing else uses the
 * result.
 */
package io.velsavio.capture.feature.main.inbox;

import java.util.List;

import io.velsavio.capture.framework.logging.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FetchResultLogger extends Lambda implements Function1 {
    public static final FetchResultLogger INSTANCE = new FetchResultLogger();

    FetchResultLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Logger.info(new FetchResultMessage(list));
        return Unit.INSTANCE;
    }
}
