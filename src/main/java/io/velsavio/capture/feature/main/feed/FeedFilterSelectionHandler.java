/*
 * Adapts FeedPresenterImpl.handleFeedFilterSelectionSuccess into a one-argument Kotlin function
 * bound to a presenter. Each Project emitted by the view's projectSelections stream in onStart
 * reaches that handler through FunctionConsumer.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;

import kotlin.jvm.internal.Reflection;

final class FeedFilterSelectionHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    FeedFilterSelectionHandler(io.velsavio.capture.feature.main.feed.FeedPresenterImpl feedPresenter) {
        super(1, feedPresenter);
    }

    /**
     * Casts the emission to Project and calls the static handler, passing the bound presenter
     * taken from receiver. Unit is returned because Function1 needs a value.
     */
    public final Object invoke(Object obj) {
        Project project = (Project) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenterImpl.handleFeedFilterSelectionSuccess((io.velsavio.capture.feature.main.feed.FeedPresenterImpl) receiver, project);
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedPresenterImpl.class);
    }

    public final java.lang.String getName() {
        return "handleFeedFilterSelectionSuccess";
    }

    public final java.lang.String getSignature() {
        return "handleFeedFilterSelectionSuccess(Lio/velsavio/capture/business/domain/Project;)V";
    }
}
