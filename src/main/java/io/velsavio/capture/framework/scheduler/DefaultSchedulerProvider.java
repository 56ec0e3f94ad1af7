package io.velsavio.capture.framework.scheduler;

/**
 * The {@link SchedulerProvider} presenters and screens start with until the injected one is set:
 * the same schedulers as the application's {@link AppSchedulerProvider}.
 */
public final class DefaultSchedulerProvider extends AppSchedulerProvider {
}
