/*
 * Immutable value holding a system account's name, type, user id and access token, as assembled by
 * SystemAccountRepository.getAccountInfo. The constructor rejects a null for any of the four
 * arguments.
 */
package io.velsavio.capture.auth.account;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfo {

    public final String accountName, userId, accessToken;
    /**
     * Has no getter; it is read only by equals, hashCode and toString.
     */
    private final String accountType;

    public AccountInfo(final String accountName, final String accountType, final String userId, final String accessToken) {
        Intrinsics.checkParameterIsNotNull(accountName, "accountName");
        Intrinsics.checkParameterIsNotNull(accountType, "accountType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
        this.accountName = accountName;
        this.accountType = accountType;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    /**
     * Compares all four fields, the token included, so the same account with a refreshed token is
     * not equal to its earlier value.
     */
    public final boolean equals(final Object obj) {
        return this == obj || obj instanceof AccountInfo && Intrinsics.areEqual(this.accountName, ((AccountInfo) obj).accountName) &&
            Intrinsics.areEqual(this.accountType, ((AccountInfo) obj).accountType) &&
            Intrinsics.areEqual(this.userId, ((AccountInfo) obj).userId) &&
            Intrinsics.areEqual(this.accessToken, ((AccountInfo) obj).accessToken);
    }

    /**
     * Folds the fields in declaration order with multiplier 31: ((name*31 + type)*31 + userId)*31
     * + token. The zero branches cannot be reached, because the constructor rejects nulls.
     */
    public final int hashCode() {
        String value = this.accountName;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.accountType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.userId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accessToken;
        return result + (value != null ? value.hashCode() : 0);
    }

    public final String toString() {
        return "AccountInfo(accountName=" + this.accountName + ", accountType=" + this.accountType + ", userId=" + this.userId + ", accessToken=" + this.accessToken + ")";
    }
}
