/*
 * Holds camera settings plus a nested superState Parcelable and moves them through a Parcel.
 * writeToParcel and Creator.createFromParcel must handle fields in exactly the same order, because
 * the Parcel stores no field names. equals and hashCode cover all six fields. aspectRatio is
 * compared with AspectRatio's identity equality, so two states match only when they hold the same
 * cached ratio instance.
 */
package io.velsavio.capture.support.camera.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Encapsulates camera state (settings) sharable via bundle
 */
@SuppressLint("ParcelCreator")
public final class CameraState implements Parcelable {
    public static final Parcelable.Creator<CameraState> CREATOR = new Creator();
    public int captureMode;
    public int facing;
    public AspectRatio aspectRatio;
    public boolean autoFocus;
    public int flashMode;
    public Parcelable superState;

    public CameraState(int captureMode, int facing, AspectRatio aspectRatio, boolean autoFocus, int flashMode,
            Parcelable superState) {
        this.captureMode = captureMode;
        this.facing = facing;
        this.aspectRatio = aspectRatio;
        this.autoFocus = autoFocus;
        this.flashMode = flashMode;
        this.superState = superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CameraState) {
            CameraState other = (CameraState) o;
            return captureMode == other.captureMode && facing == other.facing
                    && (aspectRatio == null ? other.aspectRatio == null : aspectRatio.equals(other.aspectRatio))
                    && autoFocus == other.autoFocus && flashMode == other.flashMode
                    && (superState == null ? other.superState == null : superState.equals(other.superState));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme over the same six fields as equals, so equal states hash
        // alike.
        int result = (captureMode * 31 + facing) * 31;
        result = (result + (aspectRatio != null ? aspectRatio.hashCode() : 0)) * 31;
        result = ((result + (autoFocus ? 1 : 0)) * 31 + flashMode) * 31;
        return result + (superState != null ? superState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CameraStateBundle(captureMode=" + captureMode + ", facing=" + facing + ", aspectRatio=" + aspectRatio
                + ", autoFocus=" + autoFocus + ", flashMode=" + flashMode + ", superState=" + superState + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(captureMode);
        parcel.writeInt(facing);
        // Written inline with no null marker. aspectRatio must therefore be non-null when
        // parceling and must be read back with AspectRatio.CREATOR, not readParcelable.
        aspectRatio.writeToParcel(parcel, 0);
        parcel.writeInt(autoFocus ? 1 : 0);
        parcel.writeInt(flashMode);
        // writeParcelable records the class, so readParcelable can rebuild any Parcelable type, or
        // null, here.
        parcel.writeParcelable(superState, flags);
    }

    public static final class Creator implements Parcelable.Creator<CameraState> {
        @Override
        public final CameraState createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so reads run in write order: captureMode,
            // facing, width and height, autoFocus, flashMode, superState. Any nonzero int reads
            // back as true for autoFocus.
            return new CameraState(in.readInt(), in.readInt(), AspectRatio.CREATOR.createFromParcel(in),
                    in.readInt() != 0, in.readInt(), in.readParcelable(CameraState.class.getClassLoader()));
        }

        @Override
        public final CameraState[] newArray(int size) {
            return new CameraState[size];
        }
    }
}
