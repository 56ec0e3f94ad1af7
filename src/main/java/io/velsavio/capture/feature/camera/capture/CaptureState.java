/*
 * Closed set of presenter states: the private constructor limits subclasses to the nested Idle and
 * ItemsReady. Both are Parcelable, so a state can be saved and restored. Idle carries no data,
 * while ItemsReady carries the CaptureModel list that is waiting to be shown.
 */
package io.velsavio.capture.feature.camera.capture;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.framework.ViewState;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public abstract class CaptureState implements ViewState {

    private CaptureState() {}

    public static final class Idle extends CaptureState {

        public static final Parcelable.Creator<Idle> CREATOR = new Parcelable.Creator<Idle>() {
            @Override
            public Idle createFromParcel(Parcel parcel) {
                // Idle is written as the int 1. Reading any other value returns null instead of an
                // Idle.
                if (parcel.readInt() != 0) {
                    return new Idle();
                }
                return null;
            }

            @Override
            public Idle[] newArray(int size) {
                return new Idle[size];
            }
        };

        public Idle() {}

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(1);
        }

        @Override
        public final int describeContents() {
            return 0;
        }
    }

    public static final class ItemsReady extends CaptureState {

        public static final Parcelable.Creator<ItemsReady> CREATOR = new Parcelable.Creator<ItemsReady>() {
            @Override
            public ItemsReady createFromParcel(Parcel parcel) {
                // The parcel holds a count followed by that many CaptureModel records, read in
                // write order; two items are written as 2 and then two records. A negative count
                // makes the ArrayList constructor throw.
                int size = parcel.readInt();
                ArrayList<CaptureModel> items = new ArrayList<>(size);
                for (; size != 0; size--) {
                    items.add((CaptureModel) CaptureModel.CREATOR.createFromParcel(parcel));
                }
                return new ItemsReady(items);
            }

            @Override
            public ItemsReady[] newArray(int size) {
                return new ItemsReady[size];
            }
        };

        /**
         * Package-private so CapturePresenter.startCapture can read the pending items directly.
         */
        final List<CaptureModel> items;

        public ItemsReady(List<CaptureModel> items) {
            this.items = items;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // The count is written first so that createFromParcel knows how many records to read
            // back.
            parcel.writeInt(items.size());
            for (CaptureModel item : items) {
                item.writeToParcel(parcel, 0);
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }
    }

}
