/*
 * Builds a new SettingPresenter on every get() by pulling each dependency from its injected
 * Provider. The constructor takes the view, preferences, logout manager and session, while the
 * scheduler provider is supplied afterwards through setSchedulerProvider, so the instance is fully
 * set up only once get() returns.
 */
package io.velsavio.capture.feature.setting.general;

import dagger.internal.Factory;
import io.velsavio.capture.login.LogoutManager;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final Provider<SettingView> viewProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<LogoutManager> logoutUseCaseProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SettingPresenterFactory(Provider<SettingView> viewProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<LogoutManager> logoutUseCaseProvider, Provider<UserSession> userSessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.userSessionProvider = userSessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Each provider is queried on every call, so repeated get() calls may receive different
    // dependency instances depending on each provider's scope.
    SettingPresenter instance = new SettingPresenter(viewProvider.get(),
        preferenceStoreProvider.get(), logoutUseCaseProvider.get(), userSessionProvider.get());
    instance.setSchedulerProvider(schedulerProvider.get());
    return instance;
  }
}
