/*
 * Immutable value for one attachment of a message: two ids, a media type, a title, three URLs and
 * a shareable flag. The constructor rejects null for all seven strings. equals, hashCode and
 * toString each cover all eight fields in declaration order.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageAttachment {

    /**
     * messageId, uploadId and shareable are private, and in this class only equals, hashCode and
     * toString read them.
     */
    private final String messageId;

    private final String uploadId;

    public final String mediaType;

    public final String shotListTitle;

    public final String downloadUrl;

    public final String thumbnailUrl;

    public final String streamUrl;

    private final boolean shareable;


    public MessageAttachment(String messageId,
                             String uploadId,
                             String mediaType,
                             String shotListTitle,
                             String downloadUrl,
                             String thumbnailUrl,
                             String streamUrl,
                             boolean shareable) {
        // Each string check throws on null before any field is set; shareable is a primitive and
        // needs no check.
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(shotListTitle, "shotListTitle");
        Intrinsics.checkParameterIsNotNull(downloadUrl, "downloadUrl");
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        this.messageId = messageId;
        this.uploadId = uploadId;
        this.mediaType = mediaType;
        this.shotListTitle = shotListTitle;
        this.downloadUrl = downloadUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.streamUrl = streamUrl;
        this.shareable = shareable;
    }

    @Override
    public final boolean equals(Object others) {
        // The same reference returns true at once; null or another type fails instanceof and
        // returns false.
        if (this != others) {
            if (others instanceof MessageAttachment) {
                MessageAttachment other = (MessageAttachment) others;
                // All seven strings must match by null-safe equals before shareable decides; any
                // mismatch reaches the false return below.
                if (Intrinsics.areEqual((Object) this.messageId, (Object) other.messageId) && Intrinsics.areEqual((Object) this.uploadId, (Object) other.uploadId) && Intrinsics.areEqual((Object) this.mediaType, (Object) other.mediaType) && Intrinsics.areEqual((Object) this.shotListTitle, (Object) other.shotListTitle) && Intrinsics.areEqual((Object) this.downloadUrl, (Object) other.downloadUrl) && Intrinsics.areEqual((Object) this.thumbnailUrl, (Object) other.thumbnailUrl) && Intrinsics.areEqual((Object) this.streamUrl, (Object) other.streamUrl)) {
                    boolean same;
                    if (this.shareable == other.shareable) {
                        same = true;
                    } else {
                        same = false;
                    }

                    // With every string equal, the result is just whether the two shareable flags
                    // match.
                    return same;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each string contributes as result = (result + hash) * 31, with a null counting as 0.
        String text = this.messageId;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.uploadId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.mediaType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.shotListTitle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.downloadUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.thumbnailUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.streamUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // shareable adds 1 or 0 with no final multiply, so two attachments that differ only in
        // this flag have hash codes one apart.
        return result + (this.shareable ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints all eight fields, including the private ones.
        return "MessageAttachment(messageId=" + this.messageId + ", uploadId=" + this.uploadId + ", mediaType=" + this.mediaType + ", shotListTitle=" + this.shotListTitle + ", downloadUrl=" + this.downloadUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", streamUrl=" + this.streamUrl + ", shareable=" + this.shareable + ")";
    }
}
