/*
 * Produces the device's last known position as a single GeoLocation. getLocation builds a chain on
 * a fresh LastLocationObservable. LocationMapper turns each Location into latitude and longitude,
 * and the first item is taken. A SecurityException from the permission check is replaced by
 * defaultLocation (0.0, 0.0). Any other error, such as the main-thread check, still reaches the
 * subscriber.
 */
package io.velsavio.capture.repository.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import io.velsavio.capture.model.GeoLocation;

public final class FusedLocationRepository implements LocationRepository {
    private final Context context;
    private final FusedLocationProviderClient locationClient;

    final GeoLocation defaultLocation;

    public FusedLocationRepository(Context context) {
        this.context = context;
        this.locationClient = LocationServices.getFusedLocationProviderClient(this.context);
        defaultLocation = new GeoLocation(0.0, 0.0);
    }

    @Override
    public final Single<GeoLocation> getLocation() {
        Single result = new LastLocationObservable(context, locationClient)
                .map(LocationMapper.INSTANCE)
                .first(defaultLocation)
                .onErrorResumeNext(new Function() {
                    // Falls back to the default location when the permission is missing
                    @Override
                    public final Object apply(Object o) {
                        Throwable error = (Throwable) o;
                        if (error instanceof SecurityException) {
                            return Single.just(defaultLocation);
                        }
                        return Single.error(error);
                    }
                });
        return result;
    }
}
