/*
 * Holds one captured media item and its upload state: the project and shot it belongs to, the
 * local file, server-side identifiers, file details, location, and the user and device that
 * produced it. Only projectId, shotId and shotListTitle are checked for null; every other field
 * accepts null. The six-argument constructor fills the rest with defaults, and copy$default builds
 * a changed copy from an existing instance. equals, hashCode and toString all cover the same
 * twenty-four fields, so two instances match only when every field matches.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class UploadMetadata {
    /**
     * projectId, shotId and shotListTitle are the only fields the constructors and copy$default
     * reject when null.
     */
    public final String projectId;
    public final String shotId;
    public final int shotNumber;
    public final String shotListTitle;
    public final String caption;
    /**
     * From here on the fields are not final and can be reassigned after construction. hashCode
     * reads them, so an instance changed while it sits in a HashSet or as a HashMap key can no
     * longer be found there.
     */
    public String localUri;
    public String mediaType;
    public String recordId;
    /**
     * Plain int, so it can never be null; the short constructor starts it at 0.
     */
    public int status;
    public org.joda.time.DateTime createdAt;
    public String uploadId;
    public String uploadUrl;
    /**
     * Boxed, so the full constructor can set it to null, but the short constructor starts it at
     * 0L.
     */
    public Long uploadSize;
    public String uploadMimeType;
    public String fileName;
    public String fileKey;
    /**
     * Boxed and nullable. equals compares latitude and longitude with Double.equals, so NaN
     * matches NaN and 0.0 does not match -0.0.
     */
    public Double latitude;
    public Double longitude;
    public String userId;
    public String device;
    public String deviceModel;
    public String deviceVersion;
    public String appVersion;
    public String pushToken;

    /**
     * Stores every argument as passed, with no copying or range checks. The three null checks run
     * in declaration order, so when both projectId and shotId are null the failure names
     * projectId.
     */
    public UploadMetadata(String projectId, String shotId, int shotNumber, String shotListTitle, String caption, String localUri, String mediaType, String recordId, int status, org.joda.time.DateTime createdAt, String uploadId, String uploadUrl, Long uploadSize, String uploadMimeType, String fileName, String fileKey, Double latitude, Double longitude, String userId, String device, String deviceModel, String deviceVersion, String appVersion, String pushToken) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        Intrinsics.checkParameterIsNotNull(shotListTitle, "shotListTitle");
        this.projectId = projectId;
        this.shotId = shotId;
        this.shotNumber = shotNumber;
        this.shotListTitle = shotListTitle;
        this.caption = caption;
        this.localUri = localUri;
        this.mediaType = mediaType;
        this.recordId = recordId;
        this.status = status;
        this.createdAt = createdAt;
        this.uploadId = uploadId;
        this.uploadUrl = uploadUrl;
        this.uploadSize = uploadSize;
        this.uploadMimeType = uploadMimeType;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.device = device;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.appVersion = appVersion;
        this.pushToken = pushToken;
    }

    /**
     * Leaves mediaType, recordId, createdAt, the upload and file fields, location, user and device
     * fields null, sets status to 0 and sets uploadSize to 0L rather than null.
     */
    public UploadMetadata(String projectId, String shotId, int shotNumber, String shotListTitle, String caption, String localUri) {
        this(projectId, shotId, shotNumber, shotListTitle, caption, localUri, null, null, 0, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Copies {@code source}; every field whose bit is set in {@code mask} is taken from {@code source}
     * instead of the matching argument.
     */
    public static UploadMetadata copy$default(UploadMetadata source, String projectId, String shotId, int shotNumber, String shotListTitle, String caption, String localUri, String mediaType, String recordId, int status, org.joda.time.DateTime createdAt, String uploadId, String uploadUrl, Long uploadSize, String uploadMimeType, String fileName, String fileKey, Double latitude, Double longitude, String userId, String device, String deviceModel, String deviceVersion, String appVersion, String pushToken, int mask) {
        // Bit i of mask selects field i in declaration order, counting from 0. For example, mask 3
        // (bits 0 and 1) keeps projectId and shotId from source, and mask 256 (bit 8) keeps
        // status. Every clear bit takes the argument as given.
        projectId = (mask & 1) != 0 ? source.projectId : projectId;
        shotId = (mask & 2) != 0 ? source.shotId : shotId;
        shotNumber = (mask & 4) != 0 ? source.shotNumber : shotNumber;
        shotListTitle = (mask & 8) != 0 ? source.shotListTitle : shotListTitle;
        caption = (mask & 16) != 0 ? source.caption : caption;
        localUri = (mask & 32) != 0 ? source.localUri : localUri;
        mediaType = (mask & 64) != 0 ? source.mediaType : mediaType;
        recordId = (mask & 128) != 0 ? source.recordId : recordId;
        status = (mask & 256) != 0 ? source.status : status;
        createdAt = (mask & 512) != 0 ? source.createdAt : createdAt;
        uploadId = (mask & 1024) != 0 ? source.uploadId : uploadId;
        uploadUrl = (mask & 2048) != 0 ? source.uploadUrl : uploadUrl;
        uploadSize = (mask & 4096) != 0 ? source.uploadSize : uploadSize;
        uploadMimeType = (mask & 8192) != 0 ? source.uploadMimeType : uploadMimeType;
        fileName = (mask & 16384) != 0 ? source.fileName : fileName;
        fileKey = (32768 & mask) != 0 ? source.fileKey : fileKey;
        latitude = (65536 & mask) != 0 ? source.latitude : latitude;
        longitude = (131072 & mask) != 0 ? source.longitude : longitude;
        userId = (262144 & mask) != 0 ? source.userId : userId;
        device = (524288 & mask) != 0 ? source.device : device;
        deviceModel = (1048576 & mask) != 0 ? source.deviceModel : deviceModel;
        deviceVersion = (2097152 & mask) != 0 ? source.deviceVersion : deviceVersion;
        appVersion = (4194304 & mask) != 0 ? source.appVersion : appVersion;
        pushToken = (mask & 8388608) != 0 ? source.pushToken : pushToken;
        // The null checks run after the mask is applied, so a null projectId argument is accepted
        // whenever bit 0 takes the value from source.
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        Intrinsics.checkParameterIsNotNull(shotListTitle, "shotListTitle");
        // Builds a new instance and leaves source unchanged. Fields taken from source share the
        // same object references with it.
        return new UploadMetadata(projectId, shotId, shotNumber, shotListTitle, caption, localUri, mediaType, recordId, status, createdAt, uploadId, uploadUrl, uploadSize, uploadMimeType, fileName, fileKey, latitude, longitude, userId, device, deviceModel, deviceVersion, appVersion, pushToken);
    }

    @Override
    public final boolean equals(Object obj) {
        // A same-reference shortcut that avoids comparing all twenty-four fields.
        if (this != obj) {
            if (obj instanceof UploadMetadata) {
                UploadMetadata uploadMetadata = (UploadMetadata) obj;
                // Intrinsics.areEqual is null-safe: two nulls count as equal, and a null never
                // equals a non-null value. The && chain stops at the first field that differs.
                return Intrinsics.areEqual(this.projectId, uploadMetadata.projectId) && Intrinsics.areEqual(this.shotId, uploadMetadata.shotId) && this.shotNumber == uploadMetadata.shotNumber && Intrinsics.areEqual(this.shotListTitle, uploadMetadata.shotListTitle) && Intrinsics.areEqual(this.caption, uploadMetadata.caption) && Intrinsics.areEqual(this.localUri, uploadMetadata.localUri) && Intrinsics.areEqual(this.mediaType, uploadMetadata.mediaType) && Intrinsics.areEqual(this.recordId, uploadMetadata.recordId) && this.status == uploadMetadata.status && Intrinsics.areEqual(this.createdAt, uploadMetadata.createdAt) && Intrinsics.areEqual(this.uploadId, uploadMetadata.uploadId) && Intrinsics.areEqual(this.uploadUrl, uploadMetadata.uploadUrl) && Intrinsics.areEqual(this.uploadSize, uploadMetadata.uploadSize) && Intrinsics.areEqual(this.uploadMimeType, uploadMetadata.uploadMimeType) && Intrinsics.areEqual(this.fileName, uploadMetadata.fileName) && Intrinsics.areEqual(this.fileKey, uploadMetadata.fileKey) && Intrinsics.areEqual(this.latitude, uploadMetadata.latitude) && Intrinsics.areEqual(this.longitude, uploadMetadata.longitude) && Intrinsics.areEqual(this.userId, uploadMetadata.userId) && Intrinsics.areEqual(this.device, uploadMetadata.device) && Intrinsics.areEqual(this.deviceModel, uploadMetadata.deviceModel) && Intrinsics.areEqual(this.deviceVersion, uploadMetadata.deviceVersion) && Intrinsics.areEqual(this.appVersion, uploadMetadata.appVersion) && Intrinsics.areEqual(this.pushToken, uploadMetadata.pushToken);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order, where a null field adds 0 and overflow wraps
        // silently. The int fields shotNumber and status are added directly inside the following
        // steps.
        int hashCode = (this.projectId != null ? this.projectId.hashCode() : 0) * 31;
        // Adds the shotId hash, multiplies by 31, adds shotNumber, then multiplies by 31 again
        // before shotListTitle is added.
        hashCode = ((hashCode + (this.shotId != null ? this.shotId.hashCode() : 0)) * 31 + this.shotNumber) * 31;
        hashCode = (hashCode + (this.shotListTitle != null ? this.shotListTitle.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.caption != null ? this.caption.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.localUri != null ? this.localUri.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.mediaType != null ? this.mediaType.hashCode() : 0)) * 31;
        hashCode = ((hashCode + (this.recordId != null ? this.recordId.hashCode() : 0)) * 31 + this.status) * 31;
        hashCode = (hashCode + (this.createdAt != null ? this.createdAt.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.uploadId != null ? this.uploadId.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.uploadUrl != null ? this.uploadUrl.hashCode() : 0)) * 31;
        // Long.hashCode of 0L is 0, the same value a null uploadSize adds, so the hash cannot tell
        // these two apart even though equals can.
        hashCode = (hashCode + (this.uploadSize != null ? this.uploadSize.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.uploadMimeType != null ? this.uploadMimeType.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.fileName != null ? this.fileName.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.fileKey != null ? this.fileKey.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.latitude != null ? this.latitude.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.longitude != null ? this.longitude.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.device != null ? this.device.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.deviceModel != null ? this.deviceModel.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.deviceVersion != null ? this.deviceVersion.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.appVersion != null ? this.appVersion.hashCode() : 0)) * 31;
        return hashCode + (this.pushToken != null ? this.pushToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // recordId is printed under the label "id", so logs show it as id=.
        return "UploadMetadata(projectId=" + this.projectId + ", shotId=" + this.shotId + ", shotNumber=" + this.shotNumber + ", shotListTitle=" + this.shotListTitle + ", caption=" + this.caption + ", localUri=" + this.localUri + ", mediaType=" + this.mediaType + ", id=" + this.recordId + ", status=" + this.status + ", createdAt=" + this.createdAt + ", uploadId=" + this.uploadId + ", uploadUrl=" + this.uploadUrl + ", uploadSize=" + this.uploadSize + ", uploadMimeType=" + this.uploadMimeType + ", fileName=" + this.fileName + ", fileKey=" + this.fileKey + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", userId=" + this.userId + ", device=" + this.device + ", deviceModel=" + this.deviceModel + ", deviceVersion=" + this.deviceVersion + ", appVersion=" + this.appVersion + ", pushToken=" + this.pushToken + ")";
    }
}
