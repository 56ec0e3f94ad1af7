/*
 * Immutable holder of two long values, set once by the constructor.
 */
package io.velsavio.capture.model;

public final class LongPair {

    public final long first;

    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
