package io.velsavio.capture.feature.main.feed;

/**
 * Adapts a one-argument function to the consumer type that subscribe expects. The function's
 * return value is discarded.
 */
final class FunctionConsumer implements io.reactivex.c.g {
    private final kotlin.f.a.b_2 function;

    FunctionConsumer(kotlin.f.a.b_2 function) {
        this.function = function;
    }

    public final void accept(Object obj) {
        this.function.a(obj);
    }
}
