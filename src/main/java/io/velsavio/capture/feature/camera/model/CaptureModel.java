/*
 * Carries one shot's media item between Android components as a Parcelable. writeToParcel writes
 * the shot id, number, media Uri and caption, and CREATOR reads them back in that same order. Only
 * the caption can change after construction.
 */
package io.velsavio.capture.feature.camera.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One captured or picked media item of a shot, with the caption the user types in the preview.
 */
public final class CaptureModel implements Parcelable {

    public static final Parcelable.Creator<CaptureModel> CREATOR = new Parcelable.Creator<CaptureModel>() {
        @Override
        public CaptureModel createFromParcel(Parcel parcel) {
            // The reads must follow writeToParcel's order, or values would land in the wrong
            // fields. The Uri's class loader lets readParcelable rebuild it.
            return new CaptureModel(parcel.readString(), parcel.readInt(),
                    (Uri) parcel.readParcelable(Uri.class.getClassLoader()), parcel.readString());
        }

        @Override
        public CaptureModel[] newArray(int size) {
            return new CaptureModel[size];
        }
    };

    public final String shotId;
    public final int shotNumber;
    public final Uri mediaUri;
    /**
     * Not final, unlike the other fields, so the caption can be edited after the model is created.
     */
    public String caption;

    public CaptureModel(String shotId, int shotNumber, Uri mediaUri, String caption) {
        this.shotId = shotId;
        this.shotNumber = shotNumber;
        this.mediaUri = mediaUri;
        this.caption = caption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(shotId);
        parcel.writeInt(shotNumber);
        // The caller's flags are passed on to the Uri's own writeToParcel.
        parcel.writeParcelable(mediaUri, flags);
        parcel.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CaptureModel(shotId=" + shotId + ", shotNumber=" + shotNumber + ", mediaUri=" + mediaUri
                + ", caption=" + caption + ")";
    }
}
