/*
 * Zero-argument Kotlin function giving the message SyncMessagesJobService logs before it stops
 * because no user is logged in.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

final class NoUserLog extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoUserLog INSTANCE = new NoUserLog();

    NoUserLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "There is no authenticated user, I'll not go further";
    }
}
