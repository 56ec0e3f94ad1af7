/*
 * Turns upload records from the network into stored entities, and stored entities into domain
 * items. The network record carries most values as strings, so the mapper parses the feed flag,
 * shot number, upload time and coordinates from text, substitutes "" for null text, and picks the
 * preview URL by media type. The entity-to-model step copies all twenty fields unchanged.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.network.model.UserUploadItemRemote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class UserUploadMapper {
   public static final UserUploadMapper INSTANCE = new UserUploadMapper();

   private UserUploadMapper() {
   }
   
   /**
    * A null list maps to null rather than to an empty list, while an empty list gives an empty
    * ArrayList.
    */
   public static List<UserUploadItemEntity> remoteListToEntities(List<UserUploadItemRemote> list) {
      if (list != null) {
         List<UserUploadItemEntity> entities = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
         for (UserUploadItemRemote remote : list) {
            entities.add(remoteToEntity(remote));
         }
         return entities;
      }
      return null;
   }
   
   public static UserUploadItemEntity remoteToEntity(UserUploadItemRemote item) {
      String hiddenInFeed = item.getHiddenInFeed();
      // The remote field is an inverted text flag, and null means visible. Boolean.parseBoolean is
      // true only for "true" in any letter case, so "TRUE" hides the item while "false", "yes" or
      // "" leave it visible.
      boolean visibleInFeed = hiddenInFeed != null ? !Boolean.parseBoolean(hiddenInFeed) : true;
      
      String userId = item.getUserId();
      if(userId == null) {
         userId = "";
      }
      String projectId = item.getProjectId();
      if(projectId == null) {
         projectId = "";
      }
      String shotId = item.getShotId();
      if(shotId == null) {
         shotId = "";
      }
      String shotNumber = item.getShotNumber();
      int shotIndex;
      // Only null falls back to 0. Integer.parseInt throws NumberFormatException for non-numeric
      // text such as "" or "3a".
      if(shotNumber != null) {
         shotIndex = Integer.parseInt(shotNumber);
      } else {
         shotIndex = 0;
      }
      String uploadId = item.getUploadId();
      if(uploadId == null) {
         uploadId = "";
      }
      String mediaType = item.getMediaType();
      if(mediaType == null) {
         mediaType = "";
      }
      String uploadDate = item.getUploadDate();
      Long uploadMillis;
      // The date string is read as epoch milliseconds, so "1000" gives 1000L. Null gives 0L, and
      // non-numeric text throws NumberFormatException.
      if(uploadDate != null) {
         uploadMillis = Long.valueOf(Long.parseLong(uploadDate));
      } else {
         uploadMillis = Long.valueOf(0L);
      }
      org.joda.time.DateTime uploadDateTime = DateTimeUtils.toDateTime(uploadMillis, TimeUnit.MILLISECONDS);
      String status = item.getStatus();
      if(status == null) {
         status = "";
      }
      String title = item.getTitle();
      if(title == null) {
         title = "";
      }
      String shotListTitle = item.getShotListTitle();
      if(shotListTitle == null) {
         shotListTitle = "";
      }
      String caption = item.getCaption();
      if(caption == null) {
         caption = "";
      }
      float latitude = parseCoordinate(item.getLatitude());
      float longitude = parseCoordinate(item.getLongitude());
      String thumbnailUrl = item.getThumbnailUrl();
      if(thumbnailUrl == null) {
         thumbnailUrl = "";
      }
      String previewUrl;
      // The test uses the raw media type and is case-sensitive. Only exactly "photo" takes
      // photoUrl, while "Photo", null or "video" take previewUrl.
      if("photo".equals(item.getMediaType())) {
         previewUrl = item.getPhotoUrl();
         if(previewUrl == null) {
            previewUrl = "";
         }
      } else {
         previewUrl = item.getPreviewUrl();
         if(previewUrl == null) {
            previewUrl = "";
         }
      }
      String shareableUrl = item.getShareableUrl();
      if(shareableUrl == null) {
         shareableUrl = "";
      }
      String streamUrl = item.getStreamUrl();
      if(streamUrl == null) {
         streamUrl = "";
      }
      String videoUrl = item.getVideoUrl();
      if(videoUrl == null) {
         videoUrl = "";
      }
      String editableUrl = item.getEditableUrl();
      if(editableUrl == null) {
         editableUrl = "";
      }
      return new UserUploadItemEntity(
         userId,
         projectId,
         shotId,
         shotIndex,
         uploadId,
         mediaType,
         uploadDateTime,
         status,
         title,
         shotListTitle,
         caption,
         latitude,
         longitude,
         visibleInFeed,
         thumbnailUrl,
         previewUrl,
         shareableUrl,
         streamUrl,
         videoUrl,
         editableUrl
      );
   }
   
   /**
    * Expects a non-null list and converts each entity with entityToModel, keeping the order.
    */
   public static List<UserUploadItem> entitiesToModels(List<UserUploadItemEntity> uploads) {
      List<UserUploadItem> models = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(uploads, 10));
      for (UserUploadItemEntity entity : uploads) {
         models.add(entityToModel(entity));
      }
      return models;
   }
   
   public static UserUploadItem entityToModel(UserUploadItemEntity item) {
      return new UserUploadItem(
         item.getUserId(),
         item.getProjectId(),
         item.getShotId(),
         item.getShotNumber(),
         item.getUploadId(),
         item.getMediaType(),
         item.getUploadDate(),
         item.getStatus(),
         item.getTitle(),
         item.getShotListTitle(),
         item.getCaption(),
         item.getLatitude(),
         item.getLongitude(),
         item.getVisibleInFeed(),
         item.getThumbnailUrl(),
         item.getPreviewUrl(),
         item.getShareableUrl(),
         item.getStreamUrl(),
         item.getVideoUrl(),
         item.getEditableUrl()
      );
   }
   
   // Empty or missing values count as 0
   private static float parseCoordinate(String value) {
      if(value != null) {
         // Clearing an empty string sends it down the null path, so "" and null both return 0.0F.
         // "12.5" returns 12.5F, and non-numeric text throws NumberFormatException.
         if(!(value.length() > 0)) {
            value = null;
         }

         if(value != null) {
            return Float.parseFloat(value);
         }
      }

      return 0.0F;
   }
}
