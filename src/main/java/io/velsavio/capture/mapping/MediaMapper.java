/*
 * Builds a media item from a feed item by its media type: "video" gives a VideoMediaItem and
 * "photo" an ImageMediaItem, while any other type throws IllegalStateException. The nested lambda
 * produces an error text naming a URI.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaMapper {

    public final Context context;

    public MediaMapper(Context context) {
        this.context = context;
    }

    public static MediaItem toMedia(FeedItem item) {

        String mediaType = item.mediaType;
        // A null mediaType fails here with NullPointerException; the hash comparison only narrows
        // the choice, and equals confirms the exact string before a branch is taken.
        int hashCode = mediaType.hashCode();
        MediaItem media;
        if(hashCode != 106642994) {
            if(hashCode == 112202875 && mediaType.equals("video")) {
                // Videos without a stream URL fall back to the preview URL.
                media = (MediaItem)(new VideoMediaItem(item.thumbnailUrl, item.previewUrl, ((CharSequence) item.streamUrl).length() == 0 ? item.previewUrl : item.streamUrl));
                return media;
            }
        } else if(mediaType.equals("photo")) {
            media = (MediaItem)(new ImageMediaItem(item.thumbnailUrl, item.previewUrl));
            return media;
        }

        throw new IllegalStateException("Invalid Media Type");

    }


    public static final class InvalidMediaMessage extends Lambda implements Function0 {
        final String uri;

        @Override
        public final Object invoke() {
            return "Invalid Media Type for uri: " + this.uri;
        }

        /**
         * The message text is built only when invoke is called, not when the lambda is created.
         */
        public InvalidMediaMessage(String uri) {
            super(0);
            this.uri = uri;
        }
    }
}
