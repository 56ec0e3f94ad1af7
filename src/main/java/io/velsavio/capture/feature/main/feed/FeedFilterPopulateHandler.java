/*
 * Adapts FeedPresenterImpl.handlePopulateFeedFilterSuccess into a one-argument Kotlin function
 * bound to a presenter. onStart hands it, through FunctionConsumer, the indexed project list
 * emitted by the projects Single.
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Reflection;

final class FeedFilterPopulateHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    FeedFilterPopulateHandler(io.velsavio.capture.feature.main.feed.FeedPresenterImpl feedPresenter) {
        super(1, feedPresenter);
    }

    /**
     * Casts the emitted value to a List and forwards it together with the bound presenter stored
     * in receiver. It returns Unit because the target returns nothing.
     */
    public final Object invoke(Object obj) {
        java.util.List list = (java.util.List) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenterImpl.handlePopulateFeedFilterSuccess((io.velsavio.capture.feature.main.feed.FeedPresenterImpl) receiver, list);
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(io.velsavio.capture.feature.main.feed.FeedPresenterImpl.class);
    }

    public final java.lang.String getName() {
        return "handlePopulateFeedFilterSuccess";
    }

    public final java.lang.String getSignature() {
        return "handlePopulateFeedFilterSuccess(Ljava/util/List;)V";
    }
}
