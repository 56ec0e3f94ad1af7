/*
 * Wraps a Kotlin one-argument function as an RxJava Function, passing the argument straight
 * through, so Kotlin lambdas can drive flatMap and flatMapSingle.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ProjectFunctionAdapter implements Function {
    private final Function1 function;

    ProjectFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}
