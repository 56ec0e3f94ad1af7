/*
 * Builds the info log line for each thread-list emission, such as "success getMessages: 5" for
 * five mapped threads. The size is read only when invoke runs.
 */
package io.velsavio.capture.feature.main.inbox;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessagesSuccessMessage extends Lambda implements Function0 {
    final List messages;

    @Override
    public final Object invoke() {
        return "success getMessages: " + this.messages.size();
    }

    MessagesSuccessMessage(List list) {
        super(0);
        this.messages = list;
    }
}
