/*
 * Dagger factory that pairs a view provider with a scheduler provider to build the message detail
 * activity presenter; it holds only the providers and keeps no presenter between calls.
 */
package io.velsavio.capture.feature.messagedetail;

import dagger.internal.Factory;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class MessageDetailPresenterImpl_Factory implements Factory {
  /**
   * Queried on every get call, so each presenter receives whatever view this provider currently
   * supplies.
   */
  private final Provider<MessageDetailView> viewProvider;
  private final Provider<SchedulerProvider> schedulersProvider;

  public MessageDetailPresenterImpl_Factory(Provider<MessageDetailView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.viewProvider = viewProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new presenter and hands it the scheduler provider through
    // setSchedulerProvider before returning it.
    BasePresenter<MessageDetailView> presenter = new MessageDetailPresenterImpl(viewProvider.get());
    presenter.setSchedulerProvider(schedulersProvider.get());
    return presenter;
  }
}
