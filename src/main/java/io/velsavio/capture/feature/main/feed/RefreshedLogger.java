/*
 * Stateless message supplier shared through INSTANCE. ItemsRefreshedConsumer logs it after
 * refreshFeed's one-shot fetch succeeds.
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Lambda;

final class RefreshedLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final RefreshedLogger INSTANCE = new RefreshedLogger();

    RefreshedLogger() {
        super(0);
    }

    public final Object invoke() {
        return "Feed items refreshed successfully";
    }
}
