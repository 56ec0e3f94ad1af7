/*
 * Holds one account: identity and contact fields, an access token, an avatar address, two social
 * handles, the user's project memberships and a creation date. The constructor rejects null for
 * every argument except creationDate. equals, hashCode and toString all cover all nine fields. The
 * project list is stored as passed in, so changing that list afterwards changes this object's
 * equality and hash.
 */
package io.velsavio.capture.model;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class User {
    public final String userId;
    public final String email;
    public final String name;
    public final String accessToken;
    public final String avatarUrl;
    public final String twitterHandle;
    public final String instagramHandle;
    public final List<UserProject> userProjects;
    public final Date creationDate;

    /**
     * The argument named id is stored in userId. Null checks run in parameter order, so the first
     * null argument found is the one reported.
     */
    public User(String id, String email, String name, String accessToken, String avatarUrl, String twitterHandle, String instagramHandle, List<UserProject> userProjects, Date creationDate) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
        Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
        Intrinsics.checkParameterIsNotNull(twitterHandle, "twitterHandle");
        Intrinsics.checkParameterIsNotNull(instagramHandle, "instagramHandle");
        // userProjects must be non-null, but it may be empty, and its elements are not checked.
        Intrinsics.checkParameterIsNotNull(userProjects, "userProjects");
        this.userId = id;
        this.email = email;
        this.name = name;
        this.accessToken = accessToken;
        this.avatarUrl = avatarUrl;
        this.twitterHandle = twitterHandle;
        this.instagramHandle = instagramHandle;
        this.userProjects = userProjects;
        // creationDate is the only argument left unchecked, so it may be null.
        this.creationDate = creationDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof User) {
                User user = (User) obj;
                // userProjects is compared with List.equals, which checks elements pair by pair in
                // order using UserProject.equals, so the same memberships in a different order
                // make two users unequal.
                return Intrinsics.areEqual(this.userId, user.userId) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.name, user.name) && Intrinsics.areEqual(this.accessToken, user.accessToken) && Intrinsics.areEqual(this.avatarUrl, user.avatarUrl) && Intrinsics.areEqual(this.twitterHandle, user.twitterHandle) && Intrinsics.areEqual(this.instagramHandle, user.instagramHandle) && Intrinsics.areEqual(this.userProjects, user.userProjects) && Intrinsics.areEqual(this.creationDate, user.creationDate);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.userId;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String email = this.email;
        int hashCode2 = (hashCode + (email != null ? email.hashCode() : 0)) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name != null ? name.hashCode() : 0)) * 31;
        String accessToken = this.accessToken;
        int hashCode4 = (hashCode3 + (accessToken != null ? accessToken.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        int hashCode5 = (hashCode4 + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        String twitterHandle = this.twitterHandle;
        int hashCode6 = (hashCode5 + (twitterHandle != null ? twitterHandle.hashCode() : 0)) * 31;
        String instagramHandle = this.instagramHandle;
        int hashCode7 = (hashCode6 + (instagramHandle != null ? instagramHandle.hashCode() : 0)) * 31;
        List<UserProject> list = this.userProjects;
        // List.hashCode depends on each element's hashCode, so the user's hash changes whenever a
        // membership in the list changes.
        hashCode7 = (hashCode7 + (list != null ? list.hashCode() : 0)) * 31;
        Date date = this.creationDate;
        // A null creationDate adds 0 to the hash.
        return hashCode7 + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "User(id=" + this.userId + ", email=" + this.email + ", name=" + this.name + ", accessToken=" + this.accessToken + ", avatarUrl=" + this.avatarUrl + ", twitterHandle=" + this.twitterHandle + ", instagramHandle=" + this.instagramHandle + ", userProjects=" + this.userProjects + ", creationDate=" + this.creationDate + ")";
    }
}
