/*
 * Success consumer for the one-shot fetch in refreshFeed. It ignores the fetched value and logs
 * the fixed RefreshedLogger message. Being stateless, it is shared through INSTANCE.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.framework.logging.Logger;

final class ItemsRefreshedConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ItemsRefreshedConsumer INSTANCE = new ItemsRefreshedConsumer();

    ItemsRefreshedConsumer() {
    }

    public final void accept(Object obj) {
        Logger.log((kotlin.jvm.functions.Function0) RefreshedLogger.INSTANCE);
    }
}
