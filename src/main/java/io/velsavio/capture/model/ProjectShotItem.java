/*
 * Immutable-looking description of one shot item in a project: id, owning project id, title,
 * description, sample text, a caption flag, a duration, and a contribution count. Project keeps
 * these in its shotItems list and relies on the equals and hashCode here when comparing projects.
 * All eight fields take part in equals, hashCode and toString, in declaration order.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectShotItem {
    public final String id;

    /**
     * This is the one non-final field. It can be reassigned after construction, which bypasses the
     * constructor's null check. Because equals and hashCode read it, changing it while the item
     * sits in a hash-based set or map leaves the item filed under its old hash.
     */
    public String projectId;

    public final String title;

    public final String description;

    public final String sample;

    private final boolean caption;

    public final long duration;

    public final int totalContributions;

    /**
     * Rejects null for the five String arguments. The flag, duration and count are taken as given,
     * including zero or negative values.
     */
    public ProjectShotItem(String id, String projectId, String title, String description, String sample, boolean caption, long duration, int totalContributions) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(sample, "sample");
        this.id = id;
        this.projectId = projectId;
        this.title = title;
        this.description = description;
        this.sample = sample;
        this.caption = caption;
        this.duration = duration;
        this.totalContributions = totalContributions;
    }

    /**
     * Compares the eight fields in order through the eitherEquals chain; the totalContributions
     * comparison ends the chain and sets z.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof ProjectShotItem) {
                ProjectShotItem other2 = (ProjectShotItem) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.id, other2.id)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.projectId, other2.projectId)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.title, other2.title)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.description, other2.description)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.sample, other2.sample)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.caption == other2.caption) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.duration == other2.duration) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && this.totalContributions == other2.totalContributions)) {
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
     * Follows the same 31-polynomial as the other models. id, projectId, title and description
     * alternate between hashCode2 and hashCode, and the sample hash lands in i2.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        int i = 1;
        String str = this.id;
        int i2 = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.projectId;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.title;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        str = this.description;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.sample;
        if (str != null) {
            i2 = str.hashCode();
        }
        i2 = (hashCode + i2) * 31;
        if (!this.caption) {
            i = 0;
        }
        // Folds in caption as 1 or 0, then duration reduced to 32 bits by xoring its halves, then
        // totalContributions, each after a multiply by 31. With X as the total after sample,
        // caption false, duration 10 and count 3, the result is (X*31 + 10)*31 + 3 = 961X + 313.
        return (((i2 + i) * 31) + ((int) (this.duration ^ (this.duration >>> 32)))) * 31 + this.totalContributions;
    }

    @Override
    public final String toString() {
        return "ProjectShotItem(id=" + this.id + ", projectId=" + this.projectId + ", title=" + this.title + ", description=" + this.description + ", sample=" + this.sample + ", caption=" + this.caption + ", duration=" + this.duration + ", totalContributions=" + this.totalContributions + ")";
    }
}
