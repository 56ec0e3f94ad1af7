/*
 * Converts an Android Location into a GeoLocation holding only its latitude and longitude; the
 * stateless shared INSTANCE is reused.
 */
package io.velsavio.capture.repository.location;

import android.location.Location;

import io.reactivex.functions.Function;

import io.velsavio.capture.model.GeoLocation;

final class LocationMapper implements Function {
    public static final LocationMapper INSTANCE = new LocationMapper();

    @Override
    public final Object apply(Object o) {
        Location location = (Location) o;
        return new GeoLocation(location.getLatitude(), location.getLongitude());
    }
}
