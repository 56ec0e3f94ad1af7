/*
 * Represents a width:height ratio. obtain reduces its inputs by their greatest common divisor and
 * returns one shared instance per reduced pair, and unparceling also goes through obtain. With no
 * equals override, equality is identity, so ratios obtained with the same reduced terms are the
 * same object. A ratio made with the public constructor equals only itself. compareTo orders
 * ratios, and matches tests whether a Size2 has this ratio.
 */
package io.velsavio.capture.support.camera.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;

/**
 * Aspect ratio reduced to lowest terms; instances are cached
 */
public final class AspectRatio implements Parcelable, Comparable<AspectRatio> {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<AspectRatio> CREATOR = new Parcelable.Creator<AspectRatio>() {
        @Override
        public final AspectRatio createFromParcel(Parcel source) {
            int width = source.readInt();
            int height = source.readInt();
            // Going through obtain makes unparceled values the cached instances, which keeps
            // identity equality working. Reads follow writeToParcel's width-then-height order.
            return AspectRatio.Companion.obtain(width, height);
        }

        @Override
        public final AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
    /**
     * Two-level cache keyed by reduced width, then reduced height; entries are added and never
     * removed.
     */
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache = new SparseArrayCompat<>(16);
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(AspectRatio other) {
        // Cross-multiplying in long tests equality exactly and without int overflow. For 16:9
        // against 32:18, both products are 288, so they compare 0.
        if ((long) width * other.height == (long) height * other.width) {
            return 0;
        }
        // Unequal ratios order by width divided by height, e.g. 4:3 (1.33) before 16:9
        // (1.78).
        if (getRatio() - other.getRatio() > 0.0F) {
            return 1;
        }
        return -1;
    }

    public final boolean matches(Size2 size) {
        // Reduces the size before comparing: 1920x1080 has gcd 120 and becomes 16:9. This ratio's
        // own terms must already be reduced, as obtain ensures, or no size can match.
        int gcd = Companion.gcd(size.width, size.height);
        int ratioWidth = size.width / gcd;
        int ratioHeight = size.height / gcd;
        return width == ratioWidth && height == ratioHeight;
    }

    public final float getRatio() {
        return (float) width / height;
    }

    @Override
    public final String toString() {
        return width + ":" + height;
    }

    @Override
    public final int hashCode() {
        // Swaps width's 16-bit halves and XORs in height; 16:9 gives (16 << 16) ^ 9 = 1048585.
        return height ^ (width << 16 | width >>> 16);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Companion {
        private Companion() {}

        public static AspectRatio obtain(int width, int height) {
            // Both terms zero makes gcd 0, and the division throws ArithmeticException. A zero
            // height gives gcd = width, so 5x0 becomes 1:0.
            int gcd = gcd(width, height);
            int ratioWidth = width / gcd;
            int ratioHeight = height / gcd;
            SparseArrayCompat<AspectRatio> aspectRatios = cache.get(ratioWidth);
            AspectRatio aspectRatio;
            // A width not yet cached needs its own inner array before the height entry can be
            // stored.
            if (aspectRatios == null) {
                aspectRatio = new AspectRatio(ratioWidth, ratioHeight);
                SparseArrayCompat<AspectRatio> byHeight = new SparseArrayCompat<>();
                byHeight.put(ratioHeight, aspectRatio);
                cache.put(ratioWidth, byHeight);
            } else {
                aspectRatio = aspectRatios.get(ratioHeight);
                if (aspectRatio == null) {
                    aspectRatio = new AspectRatio(ratioWidth, ratioHeight);
                    aspectRatios.put(ratioHeight, aspectRatio);
                }
            }
            return aspectRatio;
        }

        static int gcd(int x, int y) {
            // Euclid's remainder loop: gcd(1920, 1080) steps through remainders 840, 240, 120, 0
            // and returns 120.
            while (y != 0) {
                int remainder = x % y;
                x = y;
                y = remainder;
            }
            return x;
        }
    }
}
