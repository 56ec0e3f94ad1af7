package io.velsavio.capture.repository.analytics;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.VelsavioDao;
import io.velsavio.capture.domain.mapping.AnalyticEventMapper;
import io.velsavio.capture.network.VelsavioService;
import javax.inject.Provider;

/**
 * Each get() builds a new AnalyticsRepositoryImpl from fresh provider values.
 */
public final class AnalyticsRepositoryFactory implements Factory {

  private final Provider<VelsavioService> apiClientProvider;

  private final Provider<VelsavioDao> datastoreProvider;

  private final Provider<AnalyticEventMapper> eventMapperProvider;

  public AnalyticsRepositoryFactory(Provider<VelsavioDao> datastoreProvider,
      Provider<VelsavioService> apiClientProvider,
      Provider<AnalyticEventMapper> eventMapperProvider) {
        super();
    this.datastoreProvider = datastoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the AnalyticsRepositoryImpl constructor: datastore, API client,
    // mapper.
    return new AnalyticsRepositoryImpl(datastoreProvider.get(), apiClientProvider.get(),
    eventMapperProvider.get());
  }
}
