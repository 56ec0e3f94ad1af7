/*
 * Records one user's membership in one project: when they registered and how many photos and
 * videos they contributed. userId and projectId must be non-null, and registrationDate may be
 * null. userId is private, so it appears only in equals, hashCode and toString.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserProject {
    private final String userId;
    public final String projectId;
    public final org.joda.time.DateTime registrationDate;
    /**
     * Plain long counts with no range check, so any value, including a negative one, is accepted.
     */
    public final long photosContributed;
    public final long videosContributed;

    public UserProject(String userId, String projectId, org.joda.time.DateTime registrationDate, long photosContributed, long videosContributed) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        this.userId = userId;
        this.projectId = projectId;
        this.registrationDate = registrationDate;
        this.photosContributed = photosContributed;
        this.videosContributed = videosContributed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserProject) {
                UserProject userProject = (UserProject) obj;
                // The two counts are compared by value with ==, and registrationDate with the
                // null-safe areEqual.
                return Intrinsics.areEqual(this.userId, userProject.userId) && Intrinsics.areEqual(this.projectId, userProject.projectId) && Intrinsics.areEqual(this.registrationDate, userProject.registrationDate) && this.photosContributed == userProject.photosContributed && this.videosContributed == userProject.videosContributed;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String userId = this.userId;
        int hashCode = (userId != null ? userId.hashCode() : 0) * 31;
        String projectId = this.projectId;
        hashCode = (hashCode + (projectId != null ? projectId.hashCode() : 0)) * 31;
        org.joda.time.DateTime registrationDate = this.registrationDate;
        int hashCode2 = registrationDate != null ? registrationDate.hashCode() : 0;
        long photos = this.photosContributed;
        // Each long is folded to an int by XOR-ing its high 32 bits into its low 32 bits. For
        // example, 5 gives 5, and 4294967297 (2^32 + 1) gives 1 ^ 1 = 0. The video term swaps the
        // XOR operands, which gives the same result.
        return ((((hashCode + hashCode2) * 31) + ((int) (photos ^ (photos >>> 32)))) * 31) + ((int) ((this.videosContributed >>> 32) ^ this.videosContributed));
    }

    @Override
    public final String toString() {
        return "UserProject(userId=" + this.userId + ", projectId=" + this.projectId + ", registrationDate=" + this.registrationDate + ", photosContributed=" + this.photosContributed + ", videosContributed=" + this.videosContributed + ")";
    }
}
