/*
 * Immutable description of one media attachment: identifiers, media type, caption, download,
 * stream and thumbnail links, a shareable flag, and a duration kept as text. Project holds these
 * in its introAttachments list, so the equals and hashCode here decide part of whether two
 * projects match. All three methods cover the nine fields in declaration order.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectAttachment {
    private final String id;

    private final String projectId;

    public final String mediaType;

    private final String caption;

    public final String downloadUrl;

    public final String streamUrl;

    public final String thumbnailUrl;

    private final boolean shareable;

    /**
     * Held as a String, unlike the long durations in Project and ProjectShotItem, so equality is
     * textual: "60" and "060" compare unequal.
     */
    private final String duration;

    /**
     * Rejects null for each String argument with an exception naming it. shareable is a primitive
     * and needs no check.
     */
    public ProjectAttachment(String id, String projectId, String mediaType, String caption, String downloadUrl, String streamUrl, String thumbnailUrl, boolean shareable, String duration) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(caption, "caption");
        Intrinsics.checkParameterIsNotNull(downloadUrl, "downloadUrl");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        this.id = id;
        this.projectId = projectId;
        this.mediaType = mediaType;
        this.caption = caption;
        this.downloadUrl = downloadUrl;
        this.streamUrl = streamUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.shareable = shareable;
        this.duration = duration;
    }

    /**
     * Uses the same running-flag scheme as Project.equals. z starts true and is cleared when the
     * chain fails at or before shareable; duration then decides the final answer.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof ProjectAttachment) {
                ProjectAttachment other2 = (ProjectAttachment) other;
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
                if (eitherEquals && Intrinsics.areEqual(this.mediaType, other2.mediaType)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.caption, other2.caption)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.downloadUrl, other2.downloadUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.streamUrl, other2.streamUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.thumbnailUrl, other2.thumbnailUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                // The shareable comparison ends the eitherEquals chain, and its outcome moves into
                // z.
                if (!(eitherEquals && this.shareable == other2.shareable)) {
                    z = false;
                }
                if (!z || !Intrinsics.areEqual(this.duration, other2.duration)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses a 31-polynomial over all nine fields in declaration order, wrapping on overflow.
     * shareable contributes 1 or 0 through i, and duration's String hash is added last without a
     * multiply after it.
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
        // hashCode2 and hashCode swap roles at each step below as the running total and the
        // current field's hash.
        hashCode2 *= 31;
        str = this.projectId;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.mediaType;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        str = this.caption;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.downloadUrl;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        str = this.streamUrl;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 31;
        str = this.thumbnailUrl;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        // i starts at 1 and drops to 0 here, so a false flag adds nothing.
        if (!this.shareable) {
            i = 0;
        }
        hashCode = (hashCode2 + i) * 31;
        str = this.duration;
        if (str != null) {
            i2 = str.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public final String toString() {
        return "ProjectAttachment(id=" + this.id + ", projectId=" + this.projectId + ", mediaType=" + this.mediaType + ", caption=" + this.caption + ", downloadUrl=" + this.downloadUrl + ", streamUrl=" + this.streamUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", shareable=" + this.shareable + ", duration=" + this.duration + ")";
    }
}
