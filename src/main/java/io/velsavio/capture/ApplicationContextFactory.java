/*
 * Exposes the Application from its provider as a plain Context, reading the provider on every
 * get().
 */
package io.velsavio.capture;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final Provider<android.app.Application> applicationProvider;

  public ApplicationContextFactory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // An Application is a Context, so no conversion is needed; a null from the provider becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(applicationProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
