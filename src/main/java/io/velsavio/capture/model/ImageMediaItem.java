/*
 * Image variant of MediaItem holding a thumbnail URL and a preview URL, with value equality over
 * both and Parcel support. writeToParcel writes the two strings in field order, and the nested
 * creator reads them back in that same order through the constructor. That is how an item is
 * rebuilt from a Parcel.
 */
package io.velsavio.capture.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class ImageMediaItem extends MediaItem {
    private final String thumbnailUrl;
    public final String previewUrl;

    @Override
    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public ImageMediaItem(String thumbnailUrl, String previewUrl) {
        // MediaItem's no-argument constructor is private, so subclasses pass a byte marker, whose
        // value MediaItem ignores.
        super((byte) 0);
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
    }

    @Override
    public String toString() {
        return "ImageMediaItem(thumbnailUrl=" + this.thumbnailUrl + ", previewUrl=" + this.previewUrl + ")";
    }

    @Override
    public int hashCode() {
        int result = (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0) * 31;
        return result + (this.previewUrl != null ? this.previewUrl.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageMediaItem) {
                ImageMediaItem item = (ImageMediaItem) other;
                if (Intrinsics.areEqual(this.thumbnailUrl, item.thumbnailUrl) && Intrinsics.areEqual(this.previewUrl, item.previewUrl)) {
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
     * The write order is the wire format: swapping these two writes would swap thumbnail and
     * preview on read. Null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.previewUrl);
    }

    /**
     * Android looks up this static CREATOR field to unmarshal the class.
     */
    public static final Parcelable.Creator CREATOR = new ImageMediaItemCreator();

    public static final class ImageMediaItemCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            return new ImageMediaItem(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ImageMediaItem[size];
        }
    }
}
