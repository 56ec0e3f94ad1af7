/*
 * Acts as the AccountManager authenticator for the app's account type. Adding an account and
 * fetching a token both answer with a Bundle holding an Intent for AuthenticationActivity; that
 * Intent carries the caller's AccountAuthenticatorResponse so the activity can report back to the
 * caller. getAuthToken skips the Intent when AccountManager already holds a cached token. The key
 * constants are shared with AccountAuthData and SystemAccountRepository, which store the account
 * id as user data under ACCOUNT_ID. Credential updates and property edits throw
 * UnsupportedOperationException.
 */
package io.velsavio.capture.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.velsavio.capture.Application;
import io.velsavio.capture.ExtraKeys;
import io.velsavio.capture.feature.authentication.AuthenticationActivity;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.util.Preconditions;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;

public class VelsavioAuthenticator extends AbstractAccountAuthenticator {

    private static final String TAG = "b";

    /**
     * Key for the account-id user data and for the id in returned bundles; changing it would leave
     * ids already stored on existing accounts unreadable.
     */
    public static final String ACCOUNT_ID = ExtraKeys.withExtraPrefix("account_id");
    public static final String CREATION_DATE = ExtraKeys.withExtraPrefix("creation_date");
    public static final String TOKEN_TYPE = ExtraKeys.withExtraPrefix("token_type");

    /**
     * Set by the component's inject call in the constructor; getAuthToken dereferences
     * accountManager, so injection must finish before AccountManager calls in.
     */
    public AuthenticationRepository authRepository;
    public AccountManager accountManager;

    private final Context context;

    public VelsavioAuthenticator(final Context context) {
        super(context);
        this.context = context;

        Preconditions.checkNotNull(context, "context cannot be null");
        ((Application) context.getApplicationContext()).component.inject(this);
    }

    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse,
        String accountType,
        String authTokenType,
        String[] features,
        Bundle bundle) throws NetworkErrorException {

        final Logger logger = Logger.INSTANCE;

        Logger.debug(TAG, VelsavioAuthenticator::describeAddAccount);

        // The returned Bundle holds only KEY_INTENT, which tells AccountManager to start the
        // sign-in screen instead of receiving an account directly; the features and options
        // arguments are not read.
        final Intent intent = new Intent(this.context, AuthenticationActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        // Without a requested token type, full access is asked for
        if (authTokenType == null) {
            intent.putExtra(TOKEN_TYPE, "velsavio_auth_token_full_access");
        } else {
            intent.putExtra(TOKEN_TYPE, authTokenType);
        }
        // Lets the activity deliver its result to the original AccountManager caller.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);

        final Bundle accountCreate = new Bundle();

        accountCreate.putParcelable(AccountManager.KEY_INTENT, intent);

        return accountCreate;
    }

    @Override
    public Bundle confirmCredentials(
        AccountAuthenticatorResponse accountAuthenticatorResponse,
        Account account, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    public Bundle getAuthToken(
        AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        final Logger logger = Logger.INSTANCE;

        Logger.debug(TAG, VelsavioAuthenticator::describeGetAccessToken);

        // peekAuthToken returns only a cached token; when none is cached, or it was invalidated,
        // the result is null and control falls through to the sign-in Intent.
        String accessToken = this.accountManager.peekAuthToken(account, authTokenType);

        String accountId = this.accountManager.getUserData(account, ACCOUNT_ID);

        if (!TextUtils.isEmpty(accessToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
            // Read from user data, so this is null for an account that was added without an id.
            result.putString(ACCOUNT_ID, accountId);

            return result;
        }

        // With no cached token, the account name and type prefill the sign-in screen, and the
        // token type is passed as given, even when null, unlike in addAccount.
        final Intent intent = new Intent(this.context, AuthenticationActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        intent.putExtra(TOKEN_TYPE, authTokenType);

        final Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);

        return result;
    }

    public String getAuthTokenLabel(final String s) {
        return null;
    }

    public Bundle updateCredentials(
        AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        final Logger logger = Logger.INSTANCE;

        Logger.debug(TAG, VelsavioAuthenticator::describeHasFeatures);

        final Bundle result = new Bundle();
        // Always false, so every feature query reports that the account lacks the requested
        // features.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    private static String describeHasFeatures() {
        return ".hasFeatures()";
    }

    private static String describeGetAccessToken() {
        return ".getAccessToken() - entered";
    }

    private static String describeAddAccount() {
        return ".addAccount() - entered";
    }
}
