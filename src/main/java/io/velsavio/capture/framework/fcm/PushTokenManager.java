package io.velsavio.capture.framework.fcm;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

/**
 * Reads and clears the Firebase push token that the backend uses to reach this device.
 */
public final class PushTokenManager {

    private static final String TAG = "PushTokenManager";

    public PushTokenManager() {
    }

    /**
     * The current token; Firebase makes one on first use.
     */
    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public static String getPushToken() {
        return getToken();
    }

    /**
     * Deletes the device's instance id, and with it the token, so pushes stop after logout.
     */
    public static final class ClearTokenAction implements Action {
        public static final ClearTokenAction INSTANCE = new ClearTokenAction();

        private ClearTokenAction() {
        }

        @Override
        public void run() throws Exception {
            Logger.debug(TAG, () -> "-->invalidateToken()");
            FirebaseInstanceId.getInstance().deleteInstanceId();
        }
    }

    /**
     * Logs the failure of a token clear, with its cause.
     */
    public static final class ClearTokenErrorHandler implements Consumer<Throwable> {
        public static final ClearTokenErrorHandler INSTANCE = new ClearTokenErrorHandler();

        private ClearTokenErrorHandler() {
        }

        @Override
        public void accept(Throwable throwable) {
            Logger.error(TAG, throwable, () -> "Could not clear the push token");
        }
    }

    /**
     * Marks the end of a failed invalidation in the log.
     */
    public static final class ClearTokenLogger implements Consumer<Throwable> {
        public static final ClearTokenLogger INSTANCE = new ClearTokenLogger();

        private ClearTokenLogger() {
        }

        @Override
        public void accept(Throwable throwable) {
            Logger.debug(TAG, () -> "<--invalidateToken() failed");
        }
    }

    /**
     * Marks the end of a completed invalidation in the log.
     */
    public static final class InvalidateTokenAction implements Action {
        public static final InvalidateTokenAction INSTANCE = new InvalidateTokenAction();

        private InvalidateTokenAction() {
        }

        @Override
        public void run() {
            Logger.debug(TAG, () -> "<--invalidateToken()");
        }
    }
}
