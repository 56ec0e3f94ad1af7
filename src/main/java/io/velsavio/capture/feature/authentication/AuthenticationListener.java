package io.velsavio.capture.feature.authentication;

import io.velsavio.capture.auth.AccountAuthData;

/**
 * Gets invoked when account auth succeeds / is cancelled.
 */
public interface AuthenticationListener {

    /**
     * Invoked on account auth success.
     */
    void onSuccess(AccountAuthData result);

    /**
     * Invoked if account auth was cancelled.
     */
    void onCancelled();
}
