/*
 * Dagger factory that creates a new ProjectIntroPresenter on each get. It builds the presenter
 * from the view provider's value and sets the scheduler provider before returning it.
 */
package io.velsavio.capture.feature.projectintro;

import dagger.internal.Factory;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ProjectIntroPresenterFactory implements Factory<BasePresenter<ProjectIntroView>> {
    private final Provider<ProjectIntroView> presenterProvider;
    private final Provider<SchedulerProvider> frameworkProvider;

    public ProjectIntroPresenterFactory(Provider<ProjectIntroView> presenterProvider,
            Provider<SchedulerProvider> frameworkProvider) {
        this.presenterProvider = presenterProvider;
        this.frameworkProvider = frameworkProvider;
    }

    @Override
    public final BasePresenter<ProjectIntroView> get() {
        BasePresenter<ProjectIntroView> presenter = new ProjectIntroPresenter(presenterProvider.get());
        // The scheduler provider is set only after construction, so the constructor must not rely
        // on it.
        presenter.setSchedulerProvider(frameworkProvider.get());
        return presenter;
    }
}
