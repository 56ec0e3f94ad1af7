/*
 * Gives feature presenters a shared error path: createErrorHandler returns a function that logs a
 * throwable, maps it with ErrorMapper and, unless onError consumes it, turns it into a call on the
 * attached FeatureView. The state it reads lives in a lazily created ErrorHandlerDelegate whose
 * view is set in onStart and cleared in onStop, so errors arriving while stopped are only logged.
 * An authentication error clears the presenter's disposables, starts authentication once and mutes
 * later errors until the next onStart.
 */
package io.velsavio.capture.feature.base;

import androidx.annotation.NonNull;

import io.velsavio.capture.feature.error.ErrorMapper;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.logging.TagProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Common base class for presenters. Attaches a default error handler.
 */
public abstract class FeatureBasePresenter<V extends FeatureView<? extends FeaturePresenter<? extends V>>>
        extends BasePresenter<V>
        implements FeaturePresenter<V> {

    /**
     * Created on first use. It binds the presenter's rxDisposables, and onError becomes the
     * client error handler.
     */
    private final Lazy<ErrorHandlerDelegate> errorHandlerDelegate =
            LazyKt.lazy((Function0<ErrorHandlerDelegate>) () -> new ErrorHandlerDelegate(rxDisposables,
                    ErrorMapper.INSTANCE, this::onError));

    public FeatureBasePresenter(@NonNull V view) {
        super(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        ErrorHandlerDelegate delegate = getErrorHandlerDelegate();
        // Reset on every start, so a screen coming back from the authentication flow handles
        // errors again.
        delegate.view = (FeatureView<?>) getView();
        delegate.authRetried = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // With the view null, the handler skips mapping and display but still logs.
        getErrorHandlerDelegate().view = null;
    }

    /**
     * Override me if you want to know about all the errors
     */
    public boolean onError(@NonNull FeatureError error) {
        return false;
    }

    protected final Function1<Throwable, Unit> createErrorHandler() {
        // Fetches the delegate when invoked rather than when created, so a handler made before
        // onStart sees the view attached later.
        return throwable -> {
            Logger.logError(TagProvider.tagFor(this), throwable, AttachErrorLabel.INSTANCE);
            ErrorHandlerDelegate delegate = getErrorHandlerDelegate();
            if (!delegate.authRetried && delegate.view != null) {
                FeatureError error = ErrorMapper.map(throwable);
                // The client handler is onError, bound when the delegate was built; returning true
                // keeps the view from being told.
                if (delegate.clientErrorHandler.invoke(error)) {
                    // The client consumed the error.
                    error = null;
                }
                if (error != null) {
                    FeatureView<?> view = delegate.view;
                    if (view != null) {
                        if (error instanceof FeatureError.AuthenticationError) {
                            // Example: two requests fail with authentication errors; the first
                            // clears the disposables and starts authentication, the second finds
                            // authRetried true and is only logged.
                            delegate.disposableManager.clear(0);
                            view.startAuthentication();
                            delegate.authRetried = true;
                        } else if (error instanceof FeatureError.NotFoundError) {
                            view.showGenericError();
                        } else if (error instanceof FeatureError.HttpError) {
                            view.showGenericError();
                        } else if (error instanceof FeatureError.NetworkError) {
                            view.showNetworkError();
                        } else if (error instanceof FeatureError.ServerError) {
                            view.showGenericError();
                        } else if (error instanceof FeatureError.UnknownError) {
                            view.showGenericError();
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        };
    }

    private ErrorHandlerDelegate getErrorHandlerDelegate() {
        return errorHandlerDelegate.getValue();
    }
}
