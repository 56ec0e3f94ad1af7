package io.velsavio.capture.repository.session;

import io.velsavio.capture.model.User;

/**
 * Holder for the current logged in user's credentials.
 */
public interface UserSession {
    String getMetadataKey();

    String getAccessToken();

    /**
     * Returns the id of the current user.
     */
    String getUserId();

    User getUser();

    String getDisplayName();

    boolean isLoggedIn();

    boolean isAnonymous();

    /**
     * Replaces the stored account name, token and user together, under one write lock in the
     * implementation.
     */
    void updateCredentials(String accountName, String userId, String accessToken, User user);

    void updateUser(User user);

    void clearCredentials();

}
