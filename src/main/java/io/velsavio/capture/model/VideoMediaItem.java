/*
 * Video variant of MediaItem holding thumbnail, preview and stream URLs, with value equality over
 * all three and Parcel support. The three strings are written in field order. The nested creator
 * passes three readString results to the constructor, and Java evaluates arguments left to right,
 * so the order round-trips.
 */
package io.velsavio.capture.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class VideoMediaItem extends MediaItem {
    public final String thumbnailUrl;
    private final String previewUrl;
    public final String streamUrl;

    @Override
    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public VideoMediaItem(String thumbnailUrl, String previewUrl, String streamUrl) {
        // Goes through MediaItem's byte constructor because the no-argument one is private; the
        // marker value is unused.
        super((byte) 0);
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
        this.streamUrl = streamUrl;
    }

    @Override
    public String toString() {
        return "VideoMediaItem(thumbnailUrl=" + this.thumbnailUrl + ", previewUrl=" + this.previewUrl + ", streamUrl=" + this.streamUrl + ")";
    }

    /**
     * Folds the three URLs with 31 in field order, null counting as 0, which matches the fields
     * equals compares.
     */
    @Override
    public int hashCode() {
        int result = (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0) * 31;
        result = (result + (this.previewUrl != null ? this.previewUrl.hashCode() : 0)) * 31;
        return result + (this.streamUrl != null ? this.streamUrl.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoMediaItem) {
                VideoMediaItem item = (VideoMediaItem) other;
                if (Intrinsics.areEqual(this.thumbnailUrl, item.thumbnailUrl) && Intrinsics.areEqual(this.previewUrl, item.previewUrl)
                        && Intrinsics.areEqual(this.streamUrl, item.streamUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes must stay in the order createFromParcel reads them: thumbnail, preview, stream. Null
     * values survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.previewUrl);
        parcel.writeString(this.streamUrl);
    }

    public static final Parcelable.Creator CREATOR = new VideoMediaItemCreator();

    public static final class VideoMediaItemCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            return new VideoMediaItem(in.readString(), in.readString(), in.readString());
        }

        /**
         * Typed array so Parcel can fill arrays of this class.
         */
        @Override
        public Object[] newArray(int size) {
            return new VideoMediaItem[size];
        }
    }
}
