/*
 * Supplies the OkHttp cache that CacheProvider builds from the provided Context.
 */
package io.velsavio.capture;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class OkHttpCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public OkHttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // When CacheProvider finds no cache directory it returns null, which checkNotNull turns into a
    // NullPointerException.
    return Preconditions.checkNotNull(CacheProvider.createCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
