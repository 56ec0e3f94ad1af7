/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, forwarding both arguments
 * untouched and returning its result, so Kotlin lambdas can serve as flatMap combiners.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

final class ProjectCombinerAdapter implements BiFunction {
    private final Function2 function;

    ProjectCombinerAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t, Object u) {
        return this.function.invoke(t, u);
    }
}
