/*
 * Builds a new HTTP client on each get(), combining the cache and user session from its providers
 * with 30-second connect and read timeouts, redirect following and retry on connection failure.
 */
package io.velsavio.capture;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.velsavio.capture.network.interceptor.AuthInterceptor;
import io.velsavio.capture.repository.session.UserSession;
import javax.inject.Provider;
import okhttp3.Cache;

public final class OkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<UserSession> repositoryProvider;

  public OkHttpClientFactory(
      Provider<Cache> cacheProvider,
      Provider<UserSession> repositoryProvider) {
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    Cache cache = cacheProvider.get();
    UserSession repository = repositoryProvider.get();
    okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.followRedirects(true);
    // followSslRedirects covers redirects that switch between HTTP and HTTPS.
    builder.followSslRedirects(true);
    builder.retryOnConnectionFailure(true);
    // A null cache leaves the client without a response cache.
    if (cache != null) {
      builder.cache(cache);
    }
    AuthInterceptor authInterceptor = new AuthInterceptor(repository);
    // As an application interceptor, AuthInterceptor runs once per call, even when the response
    // comes from the cache.
    builder.addInterceptor(authInterceptor);
    return Preconditions.checkNotNull(builder.build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
