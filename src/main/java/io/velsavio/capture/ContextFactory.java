/*
 * Passes through the Context its wrapped provider yields, asking it again on each get().
 */
package io.velsavio.capture;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // A null Context from the provider becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(contextProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
