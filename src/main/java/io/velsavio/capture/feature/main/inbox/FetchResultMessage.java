/*
 * Builds the info log line for a successful fetch, such as "success fetchMessages(): 3" for three
 * messages. The list size is read only when invoke runs.
 */
package io.velsavio.capture.feature.main.inbox;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FetchResultMessage extends Lambda implements Function0 {
    final List threads;

    @Override
    public final Object invoke() {
        return "success fetchMessages(): " + this.threads.size();
    }

    FetchResultMessage(List list) {
        super(0);
        this.threads = list;
    }
}
