package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.framework.logging.Logger;

/**
 * Success consumer for the fetch in refreshFeed. It ignores the result and only logs.
 */
final class ItemsRefreshedConsumer<T> implements io.reactivex.c.g {
    public static final ItemsRefreshedConsumer INSTANCE = new ItemsRefreshedConsumer();

    ItemsRefreshedConsumer() {
    }

    public final void accept(Object obj) {
        Logger logger = Logger.INSTANCE;
        Logger.log((kotlin.f.a.a_2) RefreshedLogger.INSTANCE);
    }
}
