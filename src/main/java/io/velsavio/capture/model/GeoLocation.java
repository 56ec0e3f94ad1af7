/*
 * Immutable latitude and longitude pair with value equality. equals compares both doubles with
 * Double.compare and hashCode folds their raw bit patterns, so the two stay consistent.
 */
package io.velsavio.capture.model;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String toString() {
        return "DeviceLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    public final int hashCode() {
        long bits = Double.doubleToLongBits(this.latitude);
        int result = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.longitude);
        return result * 31 + (int)(bits ^ bits >>> 32);
    }

    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof GeoLocation) {
                GeoLocation location = (GeoLocation)other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches the doubleToLongBits values hashCode uses.
                if(Double.compare(this.latitude, location.latitude) == 0 && Double.compare(this.longitude, location.longitude) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
