/*
 * Builds the Retrofit instance from the base URL, HTTP client and Gson its providers yield, adding
 * an Rx error call adapter factory and a Gson converter; each get() reads all three providers and
 * builds anew.
 */
package io.velsavio.capture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.velsavio.capture.framework.rx.RxErrorCallAdapterFactory;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public RetrofitFactory(
      Provider<String> baseUrlProvider,
      Provider<okhttp3.OkHttpClient> clientProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    String baseUrl = baseUrlProvider.get();
    okhttp3.OkHttpClient client = clientProvider.get();
    com.google.gson.Gson gson = gsonProvider.get();
    // Retrofit.Builder.baseUrl throws IllegalArgumentException for an unparseable URL or one whose
    // path does not end in a slash, and build() throws IllegalStateException if no base URL was
    // set.
    return Preconditions.checkNotNull(
        new Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
