/*
 * Two-case result type where Left carries an error and Right carries a value. Each case is
 * immutable, and its equality, hash and text all come from its one field. Callers build instances
 * through EitherKt or Factory and tell the cases apart by type.
 */
package io.velsavio.capture.common;

import kotlin.jvm.internal.Intrinsics;

public abstract class Either<E, V> {
    public static final Factory factory = new Factory();
    private Either() {
    }

    /**
     * Constructor that Left and Right call; the byte argument is ignored.
     */
    public Either(byte b) {

    }

    public static final class Left<E, V> extends Either<E, V> {
        public final E error;

        public Left(E e) {
            super((byte) 0);
            this.error = e;
        }

        /**
         * Equal only to another Left whose error matches under Intrinsics.areEqual, which treats
         * two nulls as equal; a Right with the same payload is never equal.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if ((other instanceof Left) && Intrinsics.areEqual(this.error, ((Left) other).error)) {
                return true;
            }
            return false;
        }

        /**
         * A null error hashes to 0, which keeps this consistent with equals treating two null
         * errors as equal.
         */
        public final int hashCode() {
            E errorValue = this.error;
            if (errorValue != null) {
                return errorValue.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Left(error=" + this.error + ")";
        }
    }

    public static final class Right<E, V> extends Either<E, V> {
        public final V value;

        public Right(V v) {
            super((byte) 0);
            this.value = v;
        }

        /**
         * Same rule as Left.equals, applied to value; a Left is never equal to a Right.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if ((other instanceof Right) && Intrinsics.areEqual(this.value, ((Right) other).value)) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            V vV = this.value;
            if (vV != null) {
                return vV.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Right(value=" + this.value + ")";
        }
    }

    /**
     * Holds the static left builder and is reached through the shared factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte b) {

        }

        public static <L, V> Either<L, V> left(L l) {
            return new Left<>(l);
        }
    }
}
