/*
 * Adapts FeedPresenterImpl.updateViewWithFeedItems into a one-argument Kotlin function bound to a
 * presenter. refreshFeed subscribes it, through FunctionConsumer, to the project's feed items
 * Flowable, so every emitted list updates the view.
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Reflection;

final class FeedItemsHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    FeedItemsHandler(io.velsavio.capture.feature.main.feed.FeedPresenterImpl feedPresenter) {
        super(1, feedPresenter);
    }

    /**
     * Each emission is cast to List and passed on together with the receiver presenter. Unit is
     * returned to satisfy Function1.
     */
    public final Object invoke(Object obj) {
        java.util.List list = (java.util.List) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenterImpl.updateViewWithFeedItems((io.velsavio.capture.feature.main.feed.FeedPresenterImpl) receiver, list);
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(io.velsavio.capture.feature.main.feed.FeedPresenterImpl.class);
    }

    public final java.lang.String getName() {
        return "updateViewWithFeedItems";
    }

    public final java.lang.String getSignature() {
        return "updateViewWithFeedItems(Ljava/util/List;)V";
    }
}
