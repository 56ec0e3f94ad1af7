/*
 * Immutable width and height pair with value equality, ordered by pixel area.
 */
package io.velsavio.capture.support.camera.model;

public final class Size2 implements Comparable<Size2> {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(Size2 other) {
        // Compares by area only. 4x1 and 2x2 both have area 4 and compare 0 though they are not
        // equal. Within one aspect ratio, equal area does mean equal size.
        return width * height - other.width * other.height;
    }

    @Override
    public final int hashCode() {
        // Same scheme as AspectRatio; 1920x1080 gives (1920 << 16) ^ 1080 = 125830200.
        return height ^ (width << 16 | width >>> 16);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 other = (Size2) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
