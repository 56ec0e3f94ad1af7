/*
 * Dagger factory that builds a new InitialsColorProvider on every get() call, passing it whatever
 * Context the injected provider returns at that moment.
 */
package io.velsavio.capture.view;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitialsColorProviderFactory implements Factory<InitialsColorProvider> {
  private final Provider<Context> contextProvider;

  private InitialsColorProviderFactory(Provider<Context> provider) {
    contextProvider = provider;
  }

  public static InitialsColorProviderFactory create(Provider<Context> provider) {
    return new InitialsColorProviderFactory(provider);
  }

  @Override
  public final InitialsColorProvider get() {
    return new InitialsColorProvider(contextProvider.get());
  }
}
