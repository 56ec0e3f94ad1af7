/*
 * Abstracts fetching the device position as one GeoLocation result.
 */
package io.velsavio.capture.repository.location;

import io.reactivex.Single;

import io.velsavio.capture.model.GeoLocation;

public interface LocationRepository {
    Single<GeoLocation> getLocation();
}
