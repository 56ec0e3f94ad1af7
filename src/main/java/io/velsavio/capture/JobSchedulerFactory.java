/*
 * Supplies the system JobScheduler obtained from the provided Context on each get().
 */
package io.velsavio.capture;

import android.app.job.JobScheduler;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<JobScheduler> {
  private final Provider<Context> contextProvider;

  public JobSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    // getSystemService returns Object, hence the cast; a null result, as for a missing service,
    // makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        (JobScheduler) contextProvider.get().getSystemService(Context.JOB_SCHEDULER_SERVICE),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
