/*
 * Dagger factory for UserModelMapper. create wraps the two providers, and each get call asks both
 * for their current values and builds a new mapper from them, with no caching.
 */
package io.velsavio.capture.feature.account.profile.model;

import android.content.Context;

import dagger.internal.Factory;
import io.velsavio.capture.view.InitialsColorProvider;
import javax.inject.Provider;

public final class UserModelMapperFactory implements Factory {
  private final Provider<InitialsColorProvider> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances are obtained only through create.
   */
  private UserModelMapperFactory(
      Provider<InitialsColorProvider> viewProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The first provider supplies the mapper's color provider and the second its context.
    return new UserModelMapper(viewProvider.get(), contextProvider.get());
  }

  public static UserModelMapperFactory create(
      Provider<InitialsColorProvider> viewProvider,
      Provider<Context> contextProvider) {
    return new UserModelMapperFactory(viewProvider, contextProvider);
  }
}
