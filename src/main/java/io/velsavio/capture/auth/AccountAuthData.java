/*
 * Carries the result of a sign-in as one Bundle, keyed by AccountManager's account name, type and
 * token keys plus the authenticator's account-id and creation-date keys. The Builder fills the
 * Bundle, build() hands that same Bundle to the new object, and the getters read it back. The
 * whole Bundle is what is written to and read from a Parcel, so every key the builder sets travels
 * with the object. SystemAccountRepository calls isValid before saving and refuses data whose name
 * or type is empty.
 */
package io.velsavio.capture.auth;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.velsavio.capture.framework.util.StringUtils;

public final class AccountAuthData implements Parcelable {

    /**
     * Single store for every field; a getter returns null for a key that was never set.
     */
    private final Bundle bundle;

    public static final class Builder {
        /**
         * The built object receives this Bundle itself, not a copy, so setter calls made after
         * build() still change that object.
         */
        final Bundle bundle = new Bundle();
        public final Builder setAuthAccount(String authAccount) {
            this.bundle.putString(AccountManager.KEY_ACCOUNT_NAME, authAccount);
            return this;
        }

        public final Builder setAccountType(String accountType) {
            this.bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            return this;
        }

        public final Builder setAuthToken(String authToken) {
            this.bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return this;
        }

        public final Builder setAccountId(String accountId) {
            this.bundle.putString(VelsavioAuthenticator.ACCOUNT_ID, accountId);
            return this;
        }

        public final Builder setCreationDate(long creationDate) {
            this.bundle.putLong(VelsavioAuthenticator.CREATION_DATE, creationDate);
            return this;
        }

        public final AccountAuthData build() {
            return new AccountAuthData(this);
        }
    }

    public static final Parcelable.Creator<AccountAuthData> CREATOR = new Parcelable.Creator() {
        public final Object[] newArray(int size) {
            return new AccountAuthData[size];
        }

        public final Object createFromParcel(Parcel source) {
            return new AccountAuthData(source);
        }
    };

    private AccountAuthData(Builder builder) {
        bundle = builder.bundle;
    }

    protected AccountAuthData(Parcel in) {
        // Reads back the one Bundle that writeToParcel writes, so the two must stay in step.
        bundle = (Bundle) in.readParcelable(Intent.class.getClassLoader());
    }

    public final String getAuthAccount() {
        return bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
    }

    public final String getAccountType() {
        return bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);
    }

    public final String getAuthToken() {
        return bundle.getString(AccountManager.KEY_AUTHTOKEN);
    }

    /**
     * Holds only the account id; SystemAccountRepository passes it as the account's user data, so
     * the token and the other keys are not stored there.
     */
    public final Bundle createAccountIdBundle() {
        final Bundle accountIdBundle = new Bundle();
        accountIdBundle.putString(VelsavioAuthenticator.ACCOUNT_ID, getAccountId());
        return accountIdBundle;
    }

    public final Bundle getBundle() {
        return bundle;
    }

    public final String getAccountId() {
        return bundle.getString(VelsavioAuthenticator.ACCOUNT_ID);
    }

    /**
     * Example: a name of "a" with a null or empty type gives false, and so does an empty name with
     * any type.
     */
    public final boolean isValid() {
        return !StringUtils.isEmpty(getAuthAccount()) && !StringUtils.isEmpty(getAccountType());
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bundle, flags);
    }

    public final int describeContents() {
        return 0;
    }
}
