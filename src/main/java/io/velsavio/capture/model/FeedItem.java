/*
 * Immutable record of one feed entry, built once through its constructor and compared by value.
 * The constructor rejects nulls in most string arguments, copies every argument into a field, then
 * derives uploadKey from uploadId by stripping a leading "upload_". toString, hashCode and equals
 * each walk the same 24 stored fields in declaration order and leave uploadKey out. Because
 * uploadKey is computed purely from uploadId, leaving it out cannot make equal items disagree.
 * FeedItemDiffCallback matches entries by feedItemId and, through ListDiffCallback, detects
 * content changes with this equals.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FeedItem {
    /**
     * Identity of the entry: FeedItemDiffCallback treats an old and a new entry as the same row
     * when these strings are equal, even if every other field changed.
     */
    public final String feedItemId;
    public final String projectId;
    /**
     * Private fields such as this one are read only by toString, hashCode, equals and, for
     * uploadId, the uploadKey derivation, yet they still decide value equality.
     */
    private final String uploadId;
    private final String exportId;
    private final String finalCutId;
    private final String locale;
    /**
     * The two timestamps are not null-checked in the constructor and may be null; hashCode counts
     * null as 0 and equals lets null match only null.
     */
    public final org.joda.time.DateTime createdDate;
    public final org.joda.time.DateTime publishedDate;
    public final String authorUserId;
    public final String authorName;
    public final String authorAvatarUrl;
    public final String shotListTitle;
    private final int shotNumber;
    private final String caption;
    private final String body;
    public final String mediaType;
    public final String thumbnailUrl;
    public final String previewUrl;
    public final String shareableUrl;
    public final String streamUrl;
    public final String duration;
    public final boolean starred;
    public final int starredCount;
    public final boolean shareable;
    /**
     * Derived from uploadId in the constructor rather than passed in, so it always agrees with
     * uploadId and needs no equality handling of its own.
     */
    public final String uploadKey;

    /**
     * Arguments are positional and most are String, so the compiler cannot catch two swapped
     * values; keep call sites in field order. createdDate, publishedDate and caption are the only
     * reference arguments left unchecked.
     */
    public FeedItem(String feedItemId, String projectId, String uploadId, String exportId, String finalCutId, String locale, org.joda.time.DateTime createdDate, org.joda.time.DateTime publishedDate, String authorUserId, String authorName, String authorAvatarUrl, String shotListTitle, int shotNumber, String caption, String body, String mediaType, String thumbnailUrl, String previewUrl, String shareableUrl, String streamUrl, String duration, boolean starred, int starredCount, boolean shareable) {
        // Each check throws before any field is assigned, so a null in a checked argument yields
        // no object at all; the label given for feedItemId is "id".
        Intrinsics.checkParameterIsNotNull(feedItemId, "id");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
        Intrinsics.checkParameterIsNotNull(exportId, "exportId");
        Intrinsics.checkParameterIsNotNull(finalCutId, "finalCutId");
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        Intrinsics.checkParameterIsNotNull(authorUserId, "authorUserId");
        Intrinsics.checkParameterIsNotNull(authorName, "authorName");
        Intrinsics.checkParameterIsNotNull(authorAvatarUrl, "authorAvatarUrl");
        Intrinsics.checkParameterIsNotNull(shotListTitle, "shotListTitle");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkParameterIsNotNull(previewUrl, "previewUrl");
        Intrinsics.checkParameterIsNotNull(shareableUrl, "shareableUrl");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        this.feedItemId = feedItemId;
        this.projectId = projectId;
        this.uploadId = uploadId;
        this.exportId = exportId;
        this.finalCutId = finalCutId;
        this.locale = locale;
        this.createdDate = createdDate;
        this.publishedDate = publishedDate;
        this.authorUserId = authorUserId;
        this.authorName = authorName;
        this.authorAvatarUrl = authorAvatarUrl;
        this.shotListTitle = shotListTitle;
        this.shotNumber = shotNumber;
        this.caption = caption;
        this.body = body;
        this.mediaType = mediaType;
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
        this.shareableUrl = shareableUrl;
        this.streamUrl = streamUrl;
        this.duration = duration;
        this.starred = starred;
        this.starredCount = starredCount;
        this.shareable = shareable;
        // The upload key is the upload id without its "upload_" prefix
        String key = this.uploadId;
        // Worked cases: "upload_42" becomes "42", and "video_42" stays as it is. "Upload_42" is
        // unchanged because the match is case-sensitive. "upload_upload_7" becomes "upload_7"
        // because only one prefix is removed, and "upload" alone is unchanged because it is
        // shorter than the prefix.
        String str = "upload_";
        Intrinsics.checkParameterIsNotNull(key, "$receiver");
        Intrinsics.checkParameterIsNotNull(str, "prefix");
        CharSequence charSequence = key;
        Intrinsics.checkParameterIsNotNull(charSequence, "$receiver");
        Intrinsics.checkParameterIsNotNull(str, "prefix");
        // The false argument to startsWith and regionMatchesImpl turns ignoreCase off.
        // charSequence is always a String here, so the startsWith branch is the one evaluated.
        if (charSequence instanceof String ? StringsKt.startsWith((String) charSequence, str, false) : StringsKt.regionMatchesImpl(charSequence, 0, (CharSequence) str, 0, str.length(), false)) {
            // substring(7) drops exactly the prefix length; it runs only after the prefix matched,
            // so the index never passes the end.
            key = key.substring(str.length());
            Intrinsics.checkExpressionValueIsNotNull(key, "(this as java.lang.String).substring(startIndex)");
        }
        // Assigned last because it depends on this.uploadId already being set above.
        this.uploadKey = key;
    }

    /**
     * The label "id=" prints feedItemId, and uploadKey is omitted. Every stored field, including
     * author and URL strings, appears in the output, with null printed as "null".
     */
    public final String toString() {
        return "FeedItem(id=" + this.feedItemId + ", projectId=" + this.projectId + ", uploadId=" + this.uploadId + ", exportId=" + this.exportId + ", finalCutId=" + this.finalCutId + ", locale=" + this.locale + ", createdDate=" + this.createdDate + ", publishedDate=" + this.publishedDate + ", authorUserId=" + this.authorUserId + ", authorName=" + this.authorName + ", authorAvatarUrl=" + this.authorAvatarUrl + ", shotListTitle=" + this.shotListTitle + ", shotNumber=" + this.shotNumber + ", caption=" + this.caption + ", body=" + this.body + ", mediaType=" + this.mediaType + ", thumbnailUrl=" + this.thumbnailUrl + ", previewUrl=" + this.previewUrl + ", shareableUrl=" + this.shareableUrl + ", streamUrl=" + this.streamUrl + ", duration=" + this.duration + ", starred=" + this.starred + ", starredCount=" + this.starredCount + ", shareable=" + this.shareable + ")";
    }

    /**
     * A 31-multiplier fold over the same fields equals compares, in the same order, so equal items
     * always hash alike. Null references add 0, booleans add 1 or 0, and ints add their value; int
     * overflow simply wraps.
     */
    public final int hashCode() {
        String str = this.feedItemId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.projectId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.uploadId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.exportId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.finalCutId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Object obj = this.locale;
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 31;
        obj = this.createdDate;
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 31;
        obj = this.publishedDate;
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 31;
        str = this.authorUserId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.authorName;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.authorAvatarUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.shotListTitle;
        // shotNumber is an int, so it is added directly between two multiplications instead of
        // through a hashCode call.
        hashCode = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.shotNumber) * 31;
        str = this.caption;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.body;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.mediaType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.thumbnailUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.previewUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.shareableUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.streamUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.duration;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        // Worked tail: with starred true, starredCount 5 and shareable false, the running value h
        // becomes ((h + 1) * 31 + 5) * 31, and the return then adds 0.
        hashCode = (((hashCode + (this.starred ? 1 : 0)) * 31) + this.starredCount) * 31;
        return hashCode + (this.shareable ? 1 : 0);
    }

    /**
     * Compares all 24 stored fields one by one and returns true only if every test passes; the
     * first mismatch drops out of the nesting to the false below.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) obj;
                if (Intrinsics.areEqual(this.feedItemId, feedItem.feedItemId)) {
                    if (Intrinsics.areEqual(this.projectId, feedItem.projectId)) {
                        if (Intrinsics.areEqual(this.uploadId, feedItem.uploadId)) {
                            if (Intrinsics.areEqual(this.exportId, feedItem.exportId)) {
                                if (Intrinsics.areEqual(this.finalCutId, feedItem.finalCutId)) {
                                    if (Intrinsics.areEqual(this.locale, feedItem.locale)) {
                                        // Joda DateTime equality compares both the instant and the
                                        // chronology, so the same moment in two time zones counts
                                        // as a content change.
                                        if (Intrinsics.areEqual(this.createdDate, feedItem.createdDate)) {
                                            if (Intrinsics.areEqual(this.publishedDate, feedItem.publishedDate)) {
                                                if (Intrinsics.areEqual(this.authorUserId, feedItem.authorUserId)) {
                                                    if (Intrinsics.areEqual(this.authorName, feedItem.authorName)) {
                                                        if (Intrinsics.areEqual(this.authorAvatarUrl, feedItem.authorAvatarUrl)) {
                                                            if (Intrinsics.areEqual(this.shotListTitle, feedItem.shotListTitle)) {
                                                                if (this.shotNumber == feedItem.shotNumber) {
                                                                    if (Intrinsics.areEqual(this.caption, feedItem.caption)) {
                                                                        if (Intrinsics.areEqual(this.body, feedItem.body)) {
                                                                            if (Intrinsics.areEqual(this.mediaType, feedItem.mediaType)) {
                                                                                if (Intrinsics.areEqual(this.thumbnailUrl, feedItem.thumbnailUrl)) {
                                                                                    if (Intrinsics.areEqual(this.previewUrl, feedItem.previewUrl)) {
                                                                                        if (Intrinsics.areEqual(this.shareableUrl, feedItem.shareableUrl)) {
                                                                                            if (Intrinsics.areEqual(this.streamUrl, feedItem.streamUrl)) {
                                                                                                if (Intrinsics.areEqual(this.duration, feedItem.duration)) {
                                                                                                    if (this.starred == feedItem.starred) {
                                                                                                        if (this.starredCount == feedItem.starredCount) {
                                                                                                            if (this.shareable == feedItem.shareable) {
                                                                                                                return true;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the other object is a FeedItem but some field differs.
                return false;
            }
            // Reached for null or for any object that is not a FeedItem.
            return false;
        }
        // Same reference: equal without comparing fields.
        return true;
    }
}
