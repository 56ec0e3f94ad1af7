/*
 * Kotlin one-argument callback that drops its argument and returns Unit; getShotListSizes passes
 * it as both the success and the error handler of its background fetch.
 */
package io.velsavio.capture.repository.user;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreResultFunction extends Lambda implements Function1 {

    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    IgnoreResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
