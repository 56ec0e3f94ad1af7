/*
 * Dagger factory that builds a new FragmentPresenterImpl on every get() from the view provider. It
 * then sets the scheduler provider through the setter before returning the presenter.
 */
package io.velsavio.capture.feature.camera.capture;

import dagger.internal.Factory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class FragmentPresenterFactory implements Factory<FragmentPresenterImpl> {
  private final Provider<CaptureFragmentContract> viewProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FragmentPresenterFactory(Provider<CaptureFragmentContract> viewProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public final FragmentPresenterImpl get() {
    FragmentPresenterImpl fragmentPresenterImpl = new FragmentPresenterImpl(viewProvider.get());
    fragmentPresenterImpl.setSchedulerProvider(schedulerProvider.get());
    return fragmentPresenterImpl;
  }
}
