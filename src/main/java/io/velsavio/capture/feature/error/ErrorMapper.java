/*
 * Turns any throwable into one FeatureError subtype, so the UI reacts to a small fixed set of
 * cases instead of raw exceptions. map first checks for null, then sorts a RetrofitException by
 * its kind code, then tests the network and repository exceptions in order, falling back to
 * UnknownError. Every result keeps the original throwable as its cause, except for null input.
 */
package io.velsavio.capture.feature.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velsavio.capture.feature.error.FeatureError.AuthenticationError;
import io.velsavio.capture.feature.error.FeatureError.ConflictError;
import io.velsavio.capture.feature.error.FeatureError.HttpError;
import io.velsavio.capture.feature.error.FeatureError.NetworkError;
import io.velsavio.capture.feature.error.FeatureError.NotFoundError;
import io.velsavio.capture.feature.error.FeatureError.ServerError;
import io.velsavio.capture.feature.error.FeatureError.UnknownError;
import io.velsavio.capture.framework.rx.RetrofitException;
import io.velsavio.capture.network.exception.AuthenticationException;
import io.velsavio.capture.network.exception.ConflictException;
import io.velsavio.capture.network.exception.ForbiddenException;
import io.velsavio.capture.network.exception.HttpErrorException;
import io.velsavio.capture.network.exception.NetworkErrorException;
import io.velsavio.capture.network.exception.NotFoundException;
import io.velsavio.capture.network.exception.ServerErrorException;
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException;

/**
 * Maps API exceptions to feature-level errors to be consumed by the UI layer.
 * Views can refer to error instances and act on them as needed.
 */
public final class ErrorMapper {

    /**
     * Shared instance handed to ErrorHandlerDelegate; map itself is static and needs no instance.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    @NonNull
    public static FeatureError map(@Nullable Throwable throwable) {
        if (throwable == null) {
            // Null yields an UnknownError with a null cause, so callers never receive null back.
            return new UnknownError(null);
        } else if (throwable instanceof RetrofitException) {
            // Failures of the Rx API calls arrive wrapped by RxErrorCallAdapterFactory; their kind
            // picks the same error the matching exception below would.
            switch (((RetrofitException) throwable).getKind()) {
                // Kinds 1 and 2 both fall through to AuthenticationError.
                case 1:
                case 2:
                    return new AuthenticationError(throwable);
                case 3:
                    return new ConflictError(throwable);
                case 4:
                    return new HttpError(throwable);
                case 5:
                    return new NetworkError(throwable);
                case 6:
                    return new NotFoundError(throwable);
                case 7:
                    return new ServerError(throwable);
                // Any other kind, including zero or a negative value, becomes UnknownError.
                default:
                    return new UnknownError(throwable);
            }
        } else if (throwable instanceof AuthenticationException) {
            // The checks run in order and the first match wins, so if one exception type extends
            // another, the earlier branch decides its error.
            return new AuthenticationError(throwable);
        } else if (throwable instanceof AuthenticationRequiredException) {
            // Raised by the repositories when no session is open: the user must sign in as well.
            return new AuthenticationError(throwable);
        } else if (throwable instanceof ForbiddenException) {
            // Forbidden responses count as authentication failures, so FeatureBasePresenter starts
            // the sign-in flow for them too.
            return new AuthenticationError(throwable);
        } else if (throwable instanceof ConflictException) {
            return new ConflictError(throwable);
        } else if (throwable instanceof HttpErrorException) {
            return new HttpError(throwable);
        } else if (throwable instanceof NetworkErrorException) {
            return new NetworkError(throwable);
        } else if (throwable instanceof NotFoundException) {
            return new NotFoundError(throwable);
        } else if (throwable instanceof ServerErrorException) {
            return new ServerError(throwable);
        } else {
            // Any throwable outside these types, including plain runtime failures, ends up here.
            return new UnknownError(throwable);
        }
    }
}
