package io.velsavio.capture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.velsavio.capture.network.VelsavioApi;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteApiFactory implements Factory<VelsavioApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelsavioApi get() {
    // Retrofit.create returns a proxy implementing VelsavioApi and throws IllegalArgumentException
    // if VelsavioApi is not an interface.
    return Preconditions.checkNotNull(retrofitProvider.get().create(VelsavioApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
