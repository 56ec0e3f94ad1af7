package io.velsavio.capture.common;

/**
 * Shortcuts that wrap a value as a Right or an error as a Left.
 */
public final class EitherKt {
    public static final <T> Either.Right<T> right(T t) {
        Either.Factory factory = Either.factory;
        return new Either.Right<>(t);
    }

    public static final <T> Either.Left<T> left(T t) {
        Either.Factory factory = Either.factory;
        return Either.Factory.left(t);
    }
}
