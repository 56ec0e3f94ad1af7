/*
 * Value holder for one shot row: id, title, description, hint, and the preformatted duration and
 * uploads strings. Equality and hashing cover all six fields and accept nulls, so a change in any
 * of the texts makes two models differ.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ShotDetailModel {
    public final String id;
    public final String title;
    public final String description;
    public final String hint;
    public final String duration;
    public final String uploads;

    public ShotDetailModel(String id, String title, String description, String hint, String duration,
            String uploads) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.hint = hint;
        this.duration = duration;
        this.uploads = uploads;
    }

    /**
     * The same reference returns true at once. Otherwise o must be a ShotDetailModel whose six
     * fields all match, with null equal only to null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShotDetailModel) {
                ShotDetailModel other = (ShotDetailModel) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(description, other.description)
                        && Intrinsics.areEqual(hint, other.hint) && Intrinsics.areEqual(duration, other.duration)
                        && Intrinsics.areEqual(uploads, other.uploads)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, or 0 for null, is added to the running result and then multiplied by
        // 31 before the next field, so the field order matters. With every field null the result
        // is 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (hint != null ? hint.hashCode() : 0)) * 31;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        return result + (uploads != null ? uploads.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ShotDetailModel(id=" + id + ", title=" + title + ", description=" + description + ", hint=" + hint
                + ", duration=" + duration + ", uploads=" + uploads + ")";
    }
}
