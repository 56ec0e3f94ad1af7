/*
 * Moves upload records between three forms: the app model, the stored entity, and the network
 * payload. toUploadMetadataEntity and toUploadMetadataRemote each require a fixed set of model
 * fields to be non-null and throw as soon as one is missing. Other fields pass through unchecked.
 * toUploadMetadataModels maps a list of entities back into models, copying every field without
 * null checks. The upload payload also stamps the current time and fills a run of fixed leading
 * values.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.UploadMetadataEntity;
import io.velsavio.capture.model.UploadMetadata;
import io.velsavio.capture.network.model.UploadMetadataRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class UploadMetadataMapper {

    /**
     * Stateless holder; every method is static.
     */
    public static final UploadMetadataMapper instance = new UploadMetadataMapper();

    private UploadMetadataMapper () {}

    /**
     * Each required field is checked in declaration order, so the exception points at the first
     * missing one. Project id, shot id, upload URL, shot list title, caption, app version and push
     * token may be null.
     */
    public static UploadMetadataEntity toUploadMetadataEntity(UploadMetadata metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");

        // Record id, creation time, user id, media type, local URI, upload id, MIME type, file
        // name, file key, coordinates and device fields must all be present.
        final String recordId = metadata.recordId;
        if (recordId == null) {
            Intrinsics.throwNpe();
        }

        // Status and shot number are primitive ints on the model, so they need no null check.
        final int status = metadata.status;

        final DateTime createdAt = metadata.createdAt;
        if (createdAt == null) {
            Intrinsics.throwNpe();
        }

        //metadata
        final String projectId = metadata.projectId;
        // Project and shot ids are copied without checks and may reach the entity as null.
        final String shotId = metadata.shotId;
        final String userId = metadata.userId;
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        final int shotNumber = metadata.shotNumber;
        final String shotListTitle = metadata.shotListTitle;
        final String caption = metadata.caption;

        final String mediaType = metadata.mediaType;
        if (mediaType == null) {
            Intrinsics.throwNpe();
        }

        final String localUri = metadata.localUri;
        if (localUri == null) {
            Intrinsics.throwNpe();
        }

        final String uploadId = metadata.uploadId;
        if (uploadId == null) {
            Intrinsics.throwNpe();
        }

        final String uploadUrl = metadata.uploadUrl;
        final Long uploadSize = metadata.uploadSize;
        if (uploadSize == null) {
            Intrinsics.throwNpe();
        }
        // Unboxed only after the null check; unboxing a null Long would throw anyway, but without
        // the explicit check.
        final long uploadSizeValue = uploadSize;

        final String uploadMimeType = metadata.uploadMimeType;
        if (uploadMimeType == null) {
            Intrinsics.throwNpe();
        }
        final String fileName = metadata.fileName;
        if (fileName == null) {
            Intrinsics.throwNpe();
        }
        final String fileKey = metadata.fileKey;
        if (fileKey == null) {
            Intrinsics.throwNpe();
        }

        final Double latitude = metadata.latitude;
        if (latitude == null) {
            Intrinsics.throwNpe();
        }
        // Latitude and longitude are required here and unboxed to doubles, so a missing location
        // rejects the whole record.
        final double latitudeValue = latitude;

        final Double longitude = metadata.longitude;
        if (longitude == null) {
            Intrinsics.throwNpe();
        }
        final double longitudeValue = longitude;

        final String device = metadata.device;
        if (device == null) {
            Intrinsics.throwNpe();
        }
        final String deviceModel = metadata.deviceModel;
        if (deviceModel == null) {
            Intrinsics.throwNpe();
        }
        final String deviceVersion = metadata.deviceVersion;
        if (deviceVersion == null) {
            Intrinsics.throwNpe();
        }
        // App version and push token are optional here, whereas toUploadMetadataRemote turns a
        // null app version into "".
        final String appVersion = metadata.appVersion;
        final String pushToken = metadata.pushToken;

        return new UploadMetadataEntity(recordId,
                status,
                createdAt,
                projectId,
                shotId,
                userId,
                shotNumber,
                shotListTitle,
                caption,
                mediaType,
                localUri,
                uploadId,
                uploadUrl,
                uploadSizeValue,
                uploadMimeType,
                fileName,
                fileKey,
                latitudeValue,
                longitudeValue,
                device,
                deviceModel,
                deviceVersion,
                appVersion,
                pushToken
        );
    }

    /**
     * Entity fields are copied into models without any null checks, in input order; an empty list
     * gives an empty list.
     */
    public static List<UploadMetadata> toUploadMetadataModels(List<UploadMetadataEntity> metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        Iterable iterable = metadata;
        Collection destination = new ArrayList(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));

        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            UploadMetadataEntity entity = (UploadMetadataEntity) iterator.next();
            // This checks each element, so a null entry in the list throws.
            Intrinsics.checkParameterIsNotNull(entity, "metadata");
            java.lang.String id = entity.getId();
            int status = entity.getStatus();
            DateTime createdAt = entity.getCreatedAt();
            java.lang.String projectId = entity.getProjectId();
            java.lang.String shotId = entity.getShotId();
            java.lang.String userId = entity.getUserId();
            int shotNumber = entity.getShotNumber();
            java.lang.String shotListTitle = entity.getShotListTitle();
            java.lang.String caption = entity.getCaption();
            java.lang.String mediaType = entity.getMediaType();
            java.lang.String localPath = entity.getLocalPath();
            java.lang.String uploadId = entity.getUploadId();
            java.lang.String uploadUrl = entity.getUploadUrl();
            java.lang.Long uploadSize = entity.getUploadSize();
            java.lang.String uploadMimeType = entity.getUploadMimeType();
            java.lang.String fileName = entity.getFileName();
            java.lang.String fileKey = entity.getFileKey();
            java.lang.Double latitude = entity.getLatitude();
            java.lang.Double longitude = entity.getLongitude();
            java.lang.String device = entity.getDevice();
            java.lang.String deviceModel = entity.getDeviceModel();
            java.lang.String deviceVersion = entity.getDeviceVersion();
            java.lang.String appVersion = entity.getAppVersion();
            java.lang.String pushToken = entity.getPushToken();

            // The UploadMetadata constructor takes fields in a different order from the entity:
            // project and shot data first, then the local path before the media type, and only
            // then the id, status and creation time.
            destination.add(new UploadMetadata(
                    projectId, shotId, shotNumber, shotListTitle, caption, localPath, mediaType, id, status, createdAt,
                    uploadId, uploadUrl, uploadSize,
                    uploadMimeType,
                    fileName,
                    fileKey,
                    latitude, longitude, userId, device, deviceModel, deviceVersion, appVersion, pushToken));
        }
        return (List) destination;
    }

    /*
    Remote from Model
     */

    public static final UploadMetadataRemote toUploadMetadataRemote(final UploadMetadata metadata) {
        // Requires the user id, device fields, media type, local URI, upload id, upload URL, file
        // name, file key and both coordinates; each missing one throws. The upload URL is required
        // here, though toUploadMetadataEntity allows it to be null.
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");

        final String userId = metadata.userId;
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        final String projectId = metadata.projectId;
        // The same model project id is read twice and fills two separate payload slots.
        final String webProjectId = metadata.projectId;
        final String shotId = metadata.shotId;
        final int shotNumber = metadata.shotNumber;
        final String shotListTitle = metadata.shotListTitle;
        final String shotListCaption = metadata.caption;
        final String device = metadata.device;
        if (device == null) {
            Intrinsics.throwNpe();
        }
        final String deviceModel = metadata.deviceModel;
        if (deviceModel == null) {
            Intrinsics.throwNpe();
        }
        final String deviceVersion = metadata.deviceVersion;
        if (deviceVersion == null) {
            Intrinsics.throwNpe();
        }
        // The only field given a default instead of a null check: a missing app version becomes
        // "".
        final String appVersion = metadata.appVersion != null ? metadata.appVersion : "";
        final String mediaType = metadata.mediaType;
        if (mediaType == null) {
            Intrinsics.throwNpe();
        }
        final String fileLocalPath = metadata.localUri;
        if (fileLocalPath == null) {
            Intrinsics.throwNpe();
        }
        final String uploadId = metadata.uploadId;
        if (uploadId == null) {
            Intrinsics.throwNpe();
        }
        final String videoUrl = metadata.uploadUrl;
        if (videoUrl == null) {
            Intrinsics.throwNpe();
        }
        final String fileName = metadata.fileName;
        if (fileName == null) {
            Intrinsics.throwNpe();
        }
        final String fileKey = metadata.fileKey;
        if (fileKey == null) {
            Intrinsics.throwNpe();
        }
        // The file key is read and checked a second time, and it fills two payload slots.
        final String fileKey2 = metadata.fileKey;
        if (fileKey2 == null) {
            Intrinsics.throwNpe();
        }
        final String pushToken = metadata.pushToken;
        // Completion time is taken when this method runs, in epoch milliseconds, not from the
        // model; mapping the same model twice gives different timestamps.
        final long uploadCompletionTime = System.currentTimeMillis();
        final Double latitude = metadata.latitude;
        if (latitude == null) {
            Intrinsics.throwNpe();
        }

        final double latitudeValue = latitude;
        final Double longitude = metadata.longitude;
        if (longitude == null) {
            Intrinsics.throwNpe();
        }
        // Coordinates are unboxed only after their null checks, so the payload always carries
        // concrete doubles.
        final double longitudeValue = longitude;

        // The leading defaults are the same for every upload. Only the values after them come from
        // the model.
        return new UploadMetadataRemote(
                new java.util.ArrayList<String>(),
                "none",
                0,
                0,
                null,
                null,
                null,
                false,
                webProjectId,
                shotId,
                shotNumber,
                userId,
                projectId,
                shotListTitle,
                shotListCaption,
                device,
                deviceModel,
                deviceVersion,
                appVersion,
                mediaType,
                fileLocalPath,
                uploadId,
                videoUrl,
                fileName,
                fileKey,
                fileKey2,
                pushToken,
                uploadCompletionTime,
                latitudeValue,
                longitudeValue);
    }


}
