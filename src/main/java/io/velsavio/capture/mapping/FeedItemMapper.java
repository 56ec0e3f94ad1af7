/*
 * Turns network feed items into storage entities for one user, and storage entities into domain
 * FeedItems. On the way in, missing strings become empty strings, missing flags false, a missing
 * star count 0, and second-based timestamps UTC DateTimes; on the way out, fields are copied as
 * stored. The list methods map element by element in order and delegate to the single-item
 * methods.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.network.model.FeedItemRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class FeedItemMapper {
    public static final FeedItemMapper INSTANCE = new FeedItemMapper();

    private FeedItemMapper() {}

    /**
     * A null list returns null, not an empty list; otherwise the result has one entity per remote
     * item, in the same order.
     */
    public static List<FeedItemEntity> toFeedItemEntities(String userId, List<FeedItemRemote> list) {
        List feedList;

        if (list != null) {
            Iterable remotes = (Iterable)list;
            // The list is presized to the input's size, with 10 used only when the input is not a
            // Collection.
            Collection entities = (Collection)(new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(remotes, 10)));

            for (Object element : remotes) {
                FeedItemRemote remote = (FeedItemRemote) element;
                // Every entity in the batch is tagged with the same userId passed in.
                entities.add(toFeedItemEntity(userId, remote));
            }

            feedList = (List)entities;

        } else {
            feedList = null;
        }

        return feedList;
    }

    /**
     * id, caption and mediaType are passed through without a fallback, so they can be null in the
     * entity; every other optional string is replaced by an empty string.
     */
    public static FeedItemEntity toFeedItemEntity(String userId, FeedItemRemote item) {
        String id = item.getId();

        String projectId = item.getProjectId();
        String projectIdOrEmpty = projectId != null ? projectId : "" ;

        String uploadId = item.getUploadId();
        String uploadIdOrEmpty = uploadId != null ? uploadId : "" ;

        String exportId = item.getExportId();
        String exportIdOrEmpty = exportId != null ? exportId : "" ;
        String finalCutId = item.getFinalCutId();

        String finalCutIdOrEmpty = finalCutId != null ? finalCutId : "" ;

        String locale = item.getLocale();
        String localeOrEmpty = locale != null ? locale : "" ;

        // Remote dates are in seconds; a null date stays null rather than becoming the epoch.
        DateTime createdDate = DateTimeUtils.instance.toDateTime(item.getCreatedDate(), TimeUnit.SECONDS);


        DateTime publishedDate = DateTimeUtils.instance.toDateTime(item.getPublishedDate(), TimeUnit.SECONDS);

        String authorUserId = item.getAuthorUserId();
        String authorUserIdOrEmpty = authorUserId != null ? authorUserId : "" ;

        String authorName = item.getAuthorName();
        String authorNameOrEmpty = authorName != null ? authorName : "" ;

        String authorAvatarUrl = item.getAuthorAvatarUrl();
        String authorAvatarUrlOrEmpty = authorAvatarUrl != null ? authorAvatarUrl : "" ;

        String shotListTitle = item.getShotListTitle();
        String shotListTitleOrEmpty = shotListTitle != null ? shotListTitle : "" ;

        // The shot number arrives as a primitive int, so it needs no null default.
        int itemNumber = item.getShotNumber();
        String itemCaption = item.getCaption();
        String itemBody = item.getBody();
        String itemBodyOrEmpty = itemBody != null ? itemBody : "" ;
        String itemType = item.getMediaType();
        String itemThumbnailUrl = item.getThumbnailUrl();
        String itemThumbnailUrlOrEmpty = itemThumbnailUrl != null ? itemThumbnailUrl : "" ;
        String itemPreview = item.getPreviewUrl();
        String itemPreviewOrEmpty = itemPreview != null ? itemPreview : "" ;
        String shareableUrl = item.getShareableUrl();
        String shareableUrlOrEmpty = shareableUrl != null ? shareableUrl : "" ;
        String streamUrl = item.getStreamUrl();
        String streamUrlOrEmpty = streamUrl != null ? streamUrl : "" ;
        String duration = item.getDuration();
        String durationOrEmpty = duration != null ? duration : "" ;
        Boolean starred = item.getStarred();

        // Missing starred and shareable flags default to false, and a missing star count to 0.
        boolean isStarred = starred != null ? starred.booleanValue() : false;
        Integer starredCount = item.getStarredCount();
        int starredCountOrZero = starredCount != null ? starredCount.intValue() : 0;
        Boolean share = item.getShareable();
        boolean shareable = share != null ? share.booleanValue() : false;
        return new FeedItemEntity(id, userId, projectIdOrEmpty, uploadIdOrEmpty, exportIdOrEmpty, finalCutIdOrEmpty, localeOrEmpty, createdDate, publishedDate, authorUserIdOrEmpty, authorNameOrEmpty, authorAvatarUrlOrEmpty, shotListTitleOrEmpty, itemNumber, itemCaption, itemBodyOrEmpty, itemType, itemThumbnailUrlOrEmpty, itemPreviewOrEmpty, shareableUrlOrEmpty, streamUrlOrEmpty, durationOrEmpty, isStarred, starredCountOrZero, shareable);
    }

    /**
     * Unlike toFeedItemEntities, this has no null check on the list it is given.
     */
    public static List<FeedItem> mapDomain(List<FeedItemEntity> items) {
        Iterable entities = items;
        Collection feedItems = (Collection)(new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10)));
        Iterator iterator = entities.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            FeedItemEntity entity = (FeedItemEntity)element;
            // Each element goes through the single-entity overload, so the output keeps the
            // input's order and size.
            FeedItem feedItem = mapDomain(entity);
            feedItems.add(feedItem);
        }

        return (List)feedItems;
    }

    /**
     * Copies every field one to one except the owning userId, which the domain FeedItem does not
     * carry.
     */
    public static FeedItem mapDomain(FeedItemEntity item) {
        String id = item.getId();
        String projectId = item.getProjectId();
        String uploadId = item.getUploadId();
        String exportId = item.getExportId();
        String finalCutId = item.getFinalCutId();
        String locale = item.getLocale();
        DateTime createdDate = item.getCreatedDate();
        DateTime publishedDate = item.getPublishedDate();
        String authorUserId = item.getAuthorUserId();
        String authorName = item.getAuthorName();
        String authorAvatarUrl = item.getAuthorAvatarUrl();
        String shotListTitle = item.getShotListTitle();
        int shotNumber = item.getShotNumber();
        String caption = item.getCaption();
        String body = item.getBody();
        String mediaType = item.getMediaType();
        String thumbnailUrl = item.getThumbnailUrl();
        String previewUrl = item.getPreviewUrl();
        String shareableUrl = item.getShareableUrl();
        String streamUrl = item.getStreamUrl();
        String duration = item.getDuration();
        Boolean starred = item.getStarred();
        Integer starredCount = item.getStarredCount();
        Boolean shareable = item.getShareable();

        return new FeedItem(id, projectId, uploadId, exportId, finalCutId, locale, createdDate, publishedDate, authorUserId, authorName, authorAvatarUrl, shotListTitle, shotNumber, caption, body, mediaType, thumbnailUrl, previewUrl, shareableUrl, streamUrl, duration, starred, starredCount, shareable);
    }
}
