package io.velsavio.capture;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.velsavio.capture.network.interceptor.AuthInterceptor;
import io.velsavio.capture.repository.session.UserSession;
import javax.inject.Provider;
import okhttp3.c;

public final class OkHttpClientFactory implements Factory<okhttp3.w> {
  private final Provider<c> cacheProvider;

  private final Provider<UserSession> repositoryProvider;

  public OkHttpClientFactory(
      Provider<c> cacheProvider,
      Provider<UserSession> repositoryProvider) {
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public okhttp3.w get() {
    c cache = cacheProvider.get();
    UserSession repository = repositoryProvider.get();
    okhttp3.w.a_2 builder = new okhttp3.w.a_2();
    builder.x = okhttp3.internal.c_2.a("timeout", TimeUnit.SECONDS);
    builder.y = okhttp3.internal.c_2.a("timeout", TimeUnit.SECONDS);
    builder.v = true;
    builder.u = true;
    builder.w_2 = true;
    // The cache provider may yield null, so the cache fields are only set when a cache exists.
    if (cache != null) {
      builder.j = cache;
      builder.k = null;
    }
    // Each call builds a fresh client whose interceptor is bound to the UserSession obtained for
    // that call.
    AuthInterceptor authInterceptor = new AuthInterceptor(repository);
    builder.e.add(authInterceptor);
    return Preconditions.checkNotNull(new okhttp3.w(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
