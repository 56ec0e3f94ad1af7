/*
 * Dagger factory that assembles an InboxPresenter: get() pulls the view, repository, thread
 * dependencies and notification relay from their providers into the constructor, then sets the
 * scheduler provider. Nothing is cached, so each call to get() also calls every provider's get()
 * once.
 */
package io.velsavio.capture.feature.main.inbox;

import dagger.internal.Factory;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.message.ShotRepository;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter from the current provider values.
 */
public final class InboxPresenterFactory implements Factory {
    private final Provider<InboxView> viewProvider;
    private final Provider<ShotRepository> repositoryProvider;
    private final Provider<ThreadDependencies> mapperProvider;
    private final Provider<NotificationRelay> channelProvider;
    /**
     * The only dependency not passed to the InboxPresenter constructor.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Stores providers rather than values, so each dependency is resolved only when get() runs.
     */
    public InboxPresenterFactory(Provider<InboxView> viewProvider,
                                 Provider<ShotRepository> repositoryProvider,
                                 Provider<ThreadDependencies> mapperProvider,
                                 Provider<NotificationRelay> channelProvider,
                                 Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.channelProvider = channelProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Typed as BasePresenter, where setSchedulerProvider is reachable.
        BasePresenter<InboxView> inboxPresenter = new InboxPresenter(
                this.viewProvider.get(),
                this.repositoryProvider.get(),
                this.mapperProvider.get(),
                this.channelProvider.get()
        );
        // The scheduler provider is set through a setter, not the constructor, before the
        // presenter is returned.
        inboxPresenter.setSchedulerProvider(this.schedulerProvider.get());
        // onStart hands schedulerProvider to applySchedulers, so the presenter must have it before
        // anyone starts it.
        return inboxPresenter;
    }
}
