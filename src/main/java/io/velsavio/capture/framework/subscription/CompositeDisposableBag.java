package io.velsavio.capture.framework.subscription;

import io.velsavio.capture.framework.scheduler.RequestHeaderInterceptor;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

/**
 * The {@link SchedulerProvider} presenters and screens start with until the injected one is set:
 * the same schedulers as the application's {@link RequestHeaderInterceptor}.
 */
public final class CompositeDisposableBag extends RequestHeaderInterceptor {
}
