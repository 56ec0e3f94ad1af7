/*
 * Builds QuickShotActivityPresenterImpl for dagger. Each get() constructs a new presenter from the
 * provided view and then sets the scheduler provider through the base-class setter, because the
 * constructor does not take it.
 */
package io.velsavio.capture.feature.quickshot;

import dagger.internal.Factory;

import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class QuickShotActivityPresenter_Factory implements Factory<QuickShotActivityPresenterImpl> {
    private final Provider<QuickShotActivityView> viewProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public QuickShotActivityPresenter_Factory(Provider<QuickShotActivityView> viewProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public QuickShotActivityPresenterImpl get() {
        QuickShotActivityPresenterImpl instance =
                new QuickShotActivityPresenterImpl(viewProvider.get());
        instance.setSchedulerProvider(schedulerProvider.get());
        return instance;
    }
}
