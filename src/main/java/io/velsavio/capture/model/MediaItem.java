package io.velsavio.capture.model;

import android.os.Parcelable;

public abstract class MediaItem implements Parcelable {

    public abstract String getThumbnailUrl();

    /**
     * the no-argument constructor stays private;
     * subclasses go through the byte constructor
     */
    private MediaItem() {}

    /**
     * The marker value is ignored; it only makes this constructor reachable for subclasses.
     */
    public MediaItem(byte marker) {
        this();
    }
}
