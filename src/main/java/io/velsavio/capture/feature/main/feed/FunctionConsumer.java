/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, so the handlers in this package can be passed to
 * subscribe. The function's return value is discarded.
 */
package io.velsavio.capture.feature.main.feed;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final kotlin.jvm.functions.Function1 function;

    FunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
