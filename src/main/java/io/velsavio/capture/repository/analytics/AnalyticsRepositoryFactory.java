/*
 * Dagger factory that builds an AnalyticsRepositoryImpl from three providers, which supply the
 * local datastore, the service client and the SessionHolder used for mapping.
 */
package io.velsavio.capture.repository.analytics;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.mapping.SessionHolder;
import io.velsavio.capture.network.VelsavioService;
import javax.inject.Provider;

public final class AnalyticsRepositoryFactory implements Factory {

  private final Provider<VelsavioService> apiClientProvider;

  private final Provider<LocalDataStore> datastoreProvider;

  private final Provider<SessionHolder> eventMapperProvider;

  /**
   * The parameters run datastore, service client, then SessionHolder, which is not the order the
   * fields are declared in, so callers must follow this order.
   */
  public AnalyticsRepositoryFactory(Provider<LocalDataStore> datastoreProvider,
      Provider<VelsavioService> apiClientProvider,
      Provider<SessionHolder> eventMapperProvider) {
        super();
    this.datastoreProvider = datastoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public final Object get() {
    // Every call reads all three providers again and builds a new instance, so this factory keeps
    // no instance of its own.
    return new AnalyticsRepositoryImpl(datastoreProvider.get(), apiClientProvider.get(),
    eventMapperProvider.get());
  }
}
