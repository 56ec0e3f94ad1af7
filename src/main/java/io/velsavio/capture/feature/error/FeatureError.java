package io.velsavio.capture.feature.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list of errors that are to be shown to the user by the UI. 1-1 mapping with
 * API errors but not necessarily, since some are to be shown and some are to be eaten.
 */
public abstract class FeatureError {

    /**
     * This is null only for an UnknownError built from a null throwable. Every other subtype
     * requires a cause.
     */
    @Nullable
    public final Throwable cause;

    /**
     * The nested subtypes reach this private constructor through super. Code outside this class
     * must use the public constructor.
     */
    private FeatureError(@Nullable Throwable cause) {
        this.cause = cause;
    }

    // The marker argument has no effect.
    public FeatureError(@Nullable Throwable cause, byte marker) {
        this(cause);
    }

    public static final class NetworkError extends FeatureError {

        public NetworkError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    public static final class AuthenticationError extends FeatureError {

        public AuthenticationError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    public static final class NotFoundError extends FeatureError {

        public NotFoundError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    public static final class ServerError extends FeatureError {

        public ServerError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    public static final class ConflictError extends FeatureError {

        public ConflictError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    public static final class HttpError extends FeatureError {

        public HttpError(@NonNull Throwable cause) {
            super(cause);
        }
    }

    /**
     * This is the only subtype whose cause may be null, matching ErrorMapper.map(null).
     */
    public static final class UnknownError extends FeatureError {

        public UnknownError(@Nullable Throwable cause) {
            super(cause);
        }
    }
}
