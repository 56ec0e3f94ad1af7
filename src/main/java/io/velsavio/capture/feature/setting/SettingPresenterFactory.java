/*
 * Builds a SettingPresenterImpl from the view the provider supplies, then sets its scheduler
 * provider. Each get creates a new presenter and queries both providers again.
 */
package io.velsavio.capture.feature.setting;

import dagger.internal.Factory;

import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenterImpl> {

  private final Provider<SettingView> viewProvider;
  private final Provider<SchedulerProvider> frameworkProvider;

  public SettingPresenterFactory(Provider<SettingView> viewProvider, Provider<SchedulerProvider> frameworkProvider) {

    this.viewProvider = viewProvider;
    this.frameworkProvider = frameworkProvider;
  }


  @Override public SettingPresenterImpl get() {
    SettingPresenterImpl presenter = new SettingPresenterImpl(viewProvider.get());
    // Set only after construction, so the constructor cannot use the scheduler provider.
    presenter.setSchedulerProvider(frameworkProvider.get());
    return presenter;
  }
}
