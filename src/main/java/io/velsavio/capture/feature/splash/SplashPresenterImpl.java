/*
 * Drives the splash screen. It starts a timer for the duration that AppConfig provides, and when
 * the timer fires it tells the view to navigate to the main screen. The timer waits on the io
 * scheduler and delivers on the ui scheduler. Its disposable is kept in the inherited list. The
 * scheduler provider must be set before scheduleMainNavigation is called.
 */
package io.velsavio.capture.feature.splash;

import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.util.Preconditions;
import io.velsavio.capture.repository.config.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * Default implementation for {@link SplashPresenter}
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    private static final String TAG = "d";

    @NonNull
    private final AppConfig metadataRepository;


    public SplashPresenterImpl(@NonNull final SplashView view, @NonNull final AppConfig metadataRepository) {
        super(view);
        // A null config fails here, when the presenter is built, rather than later when the timer
        // is scheduled.
        this.metadataRepository = Preconditions.checkNotNull(metadataRepository, "metadataRepository repository cannot be null");
    }


    @Override
    public final void scheduleMainNavigation() {
        // Waits for the configured splash duration before navigating on
        Disposable schedule = Single.timer(metadataRepository.getSplashDurationSeconds(), TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(SplashPresenterImpl.this::onDelayElapsed, Functions.ON_ERROR_MISSING);

        // The subscription is inserted at index 0 of the inherited rxDisposables list, so the
        // pending timer stays reachable after this method returns. Errors go to RxJava's
        // missing-handler consumer, which reports them through RxJavaPlugins.
        rxDisposables.add(0, schedule);
    }


    /**
     * Called after the defined delay has passed to navigate into main screen
     */
    private void onDelayElapsed(final Long durationSeconds) throws Exception {
        // Single.timer emits 0L, so the parameter carries no duration and is ignored. This runs on
        // the ui scheduler because of the observeOn call above.
        getView().navigateToMain();
    }
}
