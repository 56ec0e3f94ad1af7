/*
 * Casts both arguments to Message and compares their createdDate values in reverse order. Because
 * compareValues treats null as smallest, messages with no date sort last.
 */
package io.velsavio.capture.feature.main.inbox;

import java.util.Comparator;

import io.velsavio.capture.model.Message;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders messages by creation date, newest first.
 */
public final class ThreadDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((Comparable) ((Message) second).createdDate, (Comparable) ((Message) first).createdDate);
    }
}
