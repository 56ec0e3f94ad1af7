/*
 * Wraps the Play Services last-location request as an Observable of at most one Location. Each
 * subscription must run on the main looper and needs fine or coarse location permission; otherwise
 * it fails with IllegalStateException or SecurityException. After both checks it hands a
 * LastLocationObserver to the observer and registers it on the getLastLocation task.
 */
package io.velsavio.capture.repository.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class LastLocationObservable extends Observable<Location> {
    private final Context context;
    private final FusedLocationProviderClient locationClient;

    public LastLocationObservable(Context context, FusedLocationProviderClient locationClient) {
        this.context = context;
        this.locationClient = locationClient;
    }

    @Override
    protected final void subscribeActual(Observer<? super Location> observer) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!onMainThread) {
            Thread thread = Thread.currentThread();
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + thread.getName()));
            return;
        }

        if (PermissionUtils.noneGranted(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            observer.onError(new SecurityException("Not permission to access the device's location"));
            return;
        }

        LastLocationObserver listener = new LastLocationObserver(observer);
        // The disposable is handed over before the listener is registered, so a dispose that comes
        // before the task result makes onSuccess ignore that result.
        observer.onSubscribe(listener);
        locationClient.getLastLocation().addOnSuccessListener(listener);
    }
}
