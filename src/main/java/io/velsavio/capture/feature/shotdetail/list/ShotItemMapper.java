/*
 * Converts feed items into ShotItem rows, one for each input and in the same order. It formats the
 * creation timestamp as a string, trims the duration text and derives the MediaItem through
 * MediaMapper.toMedia. An empty input gives an empty list.
 */
package io.velsavio.capture.feature.shotdetail.list;

import android.support.annotation.NonNull;

import io.velsavio.capture.mapping.DateTimeUtils;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps from feed items
 */
public final class ShotItemMapper {

    @NonNull
    private final MediaMapper mediaItemMapper;


    public ShotItemMapper(@NonNull final MediaMapper mediaItemMapper) {
        this.mediaItemMapper = mediaItemMapper;
    }


    @NonNull
    public static List<ShotItem> toShotItems(@NonNull final List<FeedItem> items) {
        final Iterable<FeedItem> iterable = items;
        // A List is a Collection, so the capacity is its size; the 10 applies only to iterables
        // without a size. For 3 feed items, the list is sized 3.
        final List<ShotItem> shotItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final FeedItem item : iterable) {
            final DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
            // Leading and trailing whitespace is trimmed from the duration. For example, " 0:42 "
            // becomes "0:42".
            shotItems.add(new ShotItem(
                    item.feedItemId,
                    item.shotListTitle,
                    DateTimeUtils.formatTimestamp(item.createdDate),
                    kotlin.text.StringsKt.trim((CharSequence) item.duration).toString(),
                    item.authorName,
                    MediaMapper.toMedia(item)));
        }
        return shotItems;
    }
}
