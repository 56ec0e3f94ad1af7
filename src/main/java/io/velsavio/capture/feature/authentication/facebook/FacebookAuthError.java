package io.velsavio.capture.feature.authentication.facebook;

/**
 * States when user login via facebook fails.
 */
public abstract class FacebookAuthError {

    /**
     * The private constructor limits subclasses to the nested ones, so the set of errors is
     * closed.
     */
    private FacebookAuthError() {
        // Sealed class.
    }

    /**
     * The Facebook user data did not contain an email address.
     */
    public static final class MissingEmail extends FacebookAuthError {
        /**
         * Each case is a single instance, so identity comparison is enough.
         */
        public static final MissingEmail instance = new MissingEmail();

        private MissingEmail() {
        }
    }

    /**
     * Emitted when fetching the email fails with an error.
     */
    public static final class UnexpectedResponse extends FacebookAuthError {
        public static final UnexpectedResponse instance = new UnexpectedResponse();

        private UnexpectedResponse() {
        }
    }
    
    /**
     * Emitted when login reports an error or the user data comes back null.
     */
    public static final class Unknown extends FacebookAuthError {
        public static final Unknown instance = new Unknown();

        private Unknown() {
        }
    }
}
