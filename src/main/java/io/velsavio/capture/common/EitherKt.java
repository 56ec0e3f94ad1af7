/*
 * Top-level builders. right constructs a Right directly, while left delegates to
 * Either.Factory.left and narrows the result to Left, which that method always returns.
 */
package io.velsavio.capture.common;

public final class EitherKt {
    public static final <E, T> Either.Right<E, T> right(T t) {
        Either.Factory factory = Either.factory;
        return new Either.Right<>(t);
    }

    public static final <T, V> Either.Left<T, V> left(T t) {
        Either.Factory factory = Either.factory;
        return (Either.Left<T, V>) Either.Factory.<T, V>left(t);
    }
}
