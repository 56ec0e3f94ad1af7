/*
 * Small immutable summary of a project: its id, a name, a thumbnail link and an open flag. equals,
 * hashCode and toString cover all four fields in that order, and the three strings must be
 * non-null at construction.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectMetadata {
    public final String projectId;

    public final String name;

    public final String thumbnailUrl;

    private final boolean open;

    /**
     * The parameter is spelled thumbnailURL but stored in thumbnailUrl. The null-check message and
     * toString both use the parameter's spelling.
     */
    public ProjectMetadata(String projectId, String name, String thumbnailURL, boolean open) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(thumbnailURL, "thumbnailURL");
        this.projectId = projectId;
        this.name = name;
        this.thumbnailUrl = thumbnailURL;
        this.open = open;
    }

    /**
     * Two instances match only when all three strings and the open flag are equal. z collects the
     * string results before open is compared.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof ProjectMetadata) {
                ProjectMetadata other2 = (ProjectMetadata) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.projectId, other2.projectId)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.name, other2.name)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && Intrinsics.areEqual(this.thumbnailUrl, other2.thumbnailUrl))) {
                    z = false;
                }
                if (!z || this.open != other2.open) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * For example, with projectId "a", name "b", thumbnailUrl "c" and open true: ((97*31 + 98)*31
     * + 99)*31 + 1 = 2986975.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        String str = this.projectId;
        int i2 = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.name;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.thumbnailUrl;
        if (str != null) {
            i2 = str.hashCode();
        }
        // i2 is reused here: it held the thumbnail hash and now becomes the running total before
        // open's 1 or 0 is added.
        i2 = (hashCode + i2) * 31;
        if (this.open) {
            i = 1;
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "ProjectMetadata(projectId=" + this.projectId + ", name=" + this.name + ", thumbnailURL=" + this.thumbnailUrl + ", open=" + this.open + ")";
    }
}
