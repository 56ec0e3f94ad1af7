/*
 * Holds the display values of one row in the shot list: its title, relative creation time, clip
 * length and author, already formatted as strings, plus the MediaItem behind it. ShotItemMapper
 * builds these from feed items, and ShotAdapter reads the package-private fields and the public
 * mediaItem when it binds a row. Equality covers all six fields.
 */
package io.velsavio.capture.feature.shotdetail.list;

import android.support.annotation.NonNull;

import io.velsavio.capture.model.MediaItem;

/**
 * Model for shot item in detail screen's list
 */
public final class ShotItem {

    /**
     * The id is never read outside this class. It only takes part in equals, hashCode and
     * toString.
     */
    @NonNull
    private final String id;

    @NonNull final String title;
    @NonNull final String timeSinceCreation;
    @NonNull final String clipLength;
    @NonNull final String author;
    @NonNull
    public final MediaItem mediaItem;


    public ShotItem(@NonNull final String id,
                    @NonNull final String title,
                    @NonNull final String timeSinceCreation,
                    @NonNull final String clipLength,
                    @NonNull final String author,
                    @NonNull final MediaItem mediaItem) {
        this.id = id;
        this.title = title;
        this.timeSinceCreation = timeSinceCreation;
        this.clipLength = clipLength;
        this.author = author;
        this.mediaItem = mediaItem;
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (!(o instanceof ShotItem)) return false;

        final ShotItem that = (ShotItem) o;

        // Every field must match, not just id. Two items with the same id but different titles are
        // therefore unequal.
        if (!id.equals(that.id)) return false;
        if (!title.equals(that.title)) return false;
        if (!timeSinceCreation.equals(that.timeSinceCreation)) return false;
        if (!clipLength.equals(that.clipLength)) return false;
        if (!author.equals(that.author)) return false;
        return mediaItem.equals(that.mediaItem);
    }

    @Override
    public int hashCode() {
        // hashCode folds the same six fields that equals compares, multiplying by 31 at each step.
        // Equal items therefore get equal hashes. A null field counts as 0, even though the fields
        // are marked @NonNull.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (timeSinceCreation != null ? timeSinceCreation.hashCode() : 0);
        result = 31 * result + (clipLength != null ? clipLength.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (mediaItem != null ? mediaItem.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "ExampleModel(id=" + id + ", title=" + title + ", timeSinceCreation=" + timeSinceCreation + ", clipLength=" + clipLength + ", author=" + author + ", mediaItem=" + mediaItem + ")";
    }
}
