/*
 * Carries a user name and two social account names, with value equality over all three fields. The
 * constructor checks nothing, so any field may be null, and the equals and hashCode null branches
 * handle that case.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateUser {
    public final String userName;

    public final String instagramUserName;

    public final String twitterUserName;

    public UpdateUser(String userName, String instagramUserName, String twitterUserName) {
        this.userName = userName;
        this.instagramUserName = instagramUserName;
        this.twitterUserName = twitterUserName;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so a null field matches only another null in
     * the same position.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof UpdateUser) {
                UpdateUser other2 = (UpdateUser) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.userName, other2.userName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.instagramUserName, other2.instagramUserName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && Intrinsics.areEqual(this.twitterUserName, other2.twitterUserName))) {
                    z = false;
                }
                if (!z) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A null field contributes 0, so an all-null instance hashes to 0. For example, userName "a"
     * with the other two null gives (97*31 + 0)*31 + 0 = 93217.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.userName;
        int i = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.instagramUserName;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.twitterUserName;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "UpdateUser(userName=" + this.userName + ", instagramUserName=" + this.instagramUserName + ", twitterUserName=" + this.twitterUserName + ")";
    }
}
