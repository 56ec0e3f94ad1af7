/*
 * Copies a signed-in user's email, access token, id and creation time into an account auth record
 * for the given account type, using the record's builder.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.model.User;

public final class AuthenticatorMapper {
    public static final AuthenticatorMapper instance = new AuthenticatorMapper();

    private AuthenticatorMapper() {}

    public static AccountAuthData toAuthenticatorResult(User user, String accountType) {
        // A missing creation date becomes 0 instead of failing the mapping.
        AccountAuthData result = new AccountAuthData.Builder()
                .setAccountType(accountType)
                .setAuthAccount(user.email)
                .setCreationDate(user.creationDate != null ? user.creationDate.getTime() : 0L)
                .setAuthToken(user.accessToken)
                .setAccountId(user.userId)
                .build();

        return result;
    }
}
