/*
 * Bridges a Play Services success callback to an Rx observer and also serves as that
 * subscription's disposable. onSuccess forwards a non-null Location and then completes. A null
 * result completes with no item, and nothing is sent once disposed.
 */
package io.velsavio.capture.repository.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class LastLocationObserver extends MainThreadDisposable implements OnSuccessListener {
    private final Observer<? super Location> observer;

    public LastLocationObserver(Observer<? super Location> observer) {
        this.observer = observer;
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (!isDisposed()) {
            if (location != null) {
                observer.onNext(location);
            }
            observer.onComplete();
        }
    }

    @Override
    protected final void onDispose() {
        // nothing to do
    }
}
