/*
 * Describes one upload as listed for a user: owner, project and shot, media type, upload time,
 * status, titles, caption, coordinates, feed visibility and a set of media addresses. The
 * constructor rejects null for each of its fifteen String arguments; uploadDate is the only
 * reference field that may be null. Items sort by upload time alone through compareTo, while
 * equals and hashCode cover all twenty fields, so ordering and equality are independent.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Comparable type, so compareTo receives Object and must cast it itself.
 */
public final class UserUploadItem implements Comparable {
    private final String userId;
    private final String projectId;
    private final String shotId;
    private final int shotNumber;
    public final String uploadId;
    public final String mediaType;
    public final org.joda.time.DateTime uploadDate;
    private final String status;
    public final String title;
    public final String shotListTitle;
    public final String caption;
    /**
     * Primitive floats, so coordinates can never be null. Passing a non-number such as NaN is the
     * only way to mark a coordinate as missing.
     */
    private final float latitude;
    private final float longitude;
    public final boolean visibleInFeed;
    public final String thumbnailUrl;
    public final String previewUrl;
    public final String shareableUrl;
    public final String streamUrl;
    private final String videoUrl;
    /**
     * Every String field here is guaranteed non-null by the constructor checks.
     */
    private final String editableUrl;

    public UserUploadItem(String userId, String projectId, String shotId, int shotNumber, String uploadId, String mediaType, org.joda.time.DateTime uploadDate, String status, String title, String shotListTitle, String caption, float latitude, float longitude, boolean visibleInFeed, String thumbnailUrl, String previewUrl, String shareableUrl, String streamUrl, String videoUrl, String editableUrl) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(shotListTitle, "shotListTitle");
        Intrinsics.checkParameterIsNotNull(caption, "caption");
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkParameterIsNotNull(previewUrl, "previewUrl");
        Intrinsics.checkParameterIsNotNull(shareableUrl, "shareableUrl");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(videoUrl, "videoUrl");
        Intrinsics.checkParameterIsNotNull(editableUrl, "editableUrl");
        this.userId = userId;
        this.projectId = projectId;
        this.shotId = shotId;
        this.shotNumber = shotNumber;
        this.uploadId = uploadId;
        this.mediaType = mediaType;
        // uploadDate is not null-checked, and compareTo returns 0 for any item without one.
        this.uploadDate = uploadDate;
        this.status = status;
        this.title = title;
        this.shotListTitle = shotListTitle;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.visibleInFeed = visibleInFeed;
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
        this.shareableUrl = shareableUrl;
        this.streamUrl = streamUrl;
        this.videoUrl = videoUrl;
        this.editableUrl = editableUrl;
    }

    @Override
    public final int compareTo(Object obj) {
        // Any argument that is not a UserUploadItem fails this cast with ClassCastException. A
        // null argument passes the cast and is then rejected by the check that follows.
        UserUploadItem userUploadItem = (UserUploadItem) obj;
        Intrinsics.checkParameterIsNotNull(userUploadItem, "other");
        // Ordering looks only at uploadDate, calling the other item's date with this item's date
        // as the argument. When either item has no date the result is 0 whatever the other date is,
        // so two items that compare as 0 need not be equal.
        org.joda.time.DateTime otherDate = userUploadItem.uploadDate;
        // Example: if this item's upload time is later than the other's, the other date compared
        // to this one is negative, so this item sorts first. An ascending sort therefore lists the
        // newest uploads first.
        return (otherDate != null && this.uploadDate != null) ? otherDate.compareTo((org.joda.time.ReadableInstant) this.uploadDate) : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserUploadItem) {
                UserUploadItem userUploadItem = (UserUploadItem) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This
                // matches the floatToIntBits values used in hashCode, so equal items always hash
                // the same.
                return Intrinsics.areEqual(this.userId, userUploadItem.userId) && Intrinsics.areEqual(this.projectId, userUploadItem.projectId) && Intrinsics.areEqual(this.shotId, userUploadItem.shotId) && this.shotNumber == userUploadItem.shotNumber && Intrinsics.areEqual(this.uploadId, userUploadItem.uploadId) && Intrinsics.areEqual(this.mediaType, userUploadItem.mediaType) && Intrinsics.areEqual(this.uploadDate, userUploadItem.uploadDate) && Intrinsics.areEqual(this.status, userUploadItem.status) && Intrinsics.areEqual(this.title, userUploadItem.title) && Intrinsics.areEqual(this.shotListTitle, userUploadItem.shotListTitle) && Intrinsics.areEqual(this.caption, userUploadItem.caption) && Float.compare(this.latitude, userUploadItem.latitude) == 0 && Float.compare(this.longitude, userUploadItem.longitude) == 0 && this.visibleInFeed == userUploadItem.visibleInFeed && Intrinsics.areEqual(this.thumbnailUrl, userUploadItem.thumbnailUrl) && Intrinsics.areEqual(this.previewUrl, userUploadItem.previewUrl) && Intrinsics.areEqual(this.shareableUrl, userUploadItem.shareableUrl) && Intrinsics.areEqual(this.streamUrl, userUploadItem.streamUrl) && Intrinsics.areEqual(this.videoUrl, userUploadItem.videoUrl) && Intrinsics.areEqual(this.editableUrl, userUploadItem.editableUrl);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.userId != null ? this.userId.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.projectId != null ? this.projectId.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.shotId != null ? this.shotId.hashCode() : 0)) * 31;
        // shotNumber is added as its own int value before the next multiply.
        hashCode = (hashCode + this.shotNumber) * 31;
        hashCode = (hashCode + (this.uploadId != null ? this.uploadId.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.mediaType != null ? this.mediaType.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.uploadDate != null ? this.uploadDate.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.status != null ? this.status.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.title != null ? this.title.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.shotListTitle != null ? this.shotListTitle.hashCode() : 0)) * 31;
        // The caption hash, then the raw bits of latitude, then the raw bits of longitude are
        // folded in one expression, each separated by a multiply by 31.
        hashCode = ((((hashCode + (this.caption != null ? this.caption.hashCode() : 0)) * 31) + Float.floatToIntBits(this.latitude)) * 31 + Float.floatToIntBits(this.longitude)) * 31;
        // visibleInFeed adds 1 when true and 0 when false.
        hashCode = (hashCode + (this.visibleInFeed ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.previewUrl != null ? this.previewUrl.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.shareableUrl != null ? this.shareableUrl.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.streamUrl != null ? this.streamUrl.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.videoUrl != null ? this.videoUrl.hashCode() : 0)) * 31;
        // The last field, editableUrl, is added without a trailing multiply, like the final term
        // in the other hash methods.
        return hashCode + (this.editableUrl != null ? this.editableUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints the private fields as well, so the output shows userId, coordinates, status and
        // the video and editable addresses, which have no public accessor.
        return "UserUploadItem(userId=" + this.userId + ", projectId=" + this.projectId + ", shotId=" + this.shotId + ", shotNumber=" + this.shotNumber + ", uploadId=" + this.uploadId + ", mediaType=" + this.mediaType + ", uploadDate=" + this.uploadDate + ", status=" + this.status + ", title=" + this.title + ", shotListTitle=" + this.shotListTitle + ", caption=" + this.caption + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", visibleInFeed=" + this.visibleInFeed + ", thumbnailUrl=" + this.thumbnailUrl + ", previewUrl=" + this.previewUrl + ", shareableUrl=" + this.shareableUrl + ", streamUrl=" + this.streamUrl + ", videoUrl=" + this.videoUrl + ", editableUrl=" + this.editableUrl + ")";
    }
}
