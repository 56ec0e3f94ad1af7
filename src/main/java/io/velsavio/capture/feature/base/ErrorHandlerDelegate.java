package io.velsavio.capture.feature.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velsavio.capture.feature.error.ErrorMapper;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.framework.rx.DisposableManager;

import kotlin.jvm.functions.Function1;

/**
 * Holds the state feature presenters use to handle errors: the attached view, the client
 * handler that can consume an error before it reaches the view, and whether authentication
 * has already been started.
 */
public final class ErrorHandlerDelegate {

    final DisposableManager disposableManager;
    private final ErrorMapper errorMapper;
    final Function1<FeatureError, Boolean> clientErrorHandler;
    /**
     * Set in onStart and cleared in onStop. Errors that arrive while it is null are logged but not
     * shown.
     */
    @Nullable FeatureView<?> view;
    /**
     * Once true, later errors are dropped until the next onStart resets it.
     */
    boolean authRetried;

    @SuppressWarnings("unchecked")
    public ErrorHandlerDelegate(@NonNull DisposableManager disposableManager,
                                @NonNull ErrorMapper errorMapper,
                                @NonNull Function1<? super FeatureError, Boolean> clientErrorHandler) {

        this.disposableManager = disposableManager;
        this.errorMapper = errorMapper;
        // The cast only narrows the parameter type. A handler that accepts any supertype of
        // FeatureError also accepts a FeatureError.
        this.clientErrorHandler = (Function1<FeatureError, Boolean>) clientErrorHandler;
    }
}
