/*
 * Holds two CompositeDisposable containers addressed by index 0 and 1, so callers can clear one
 * group of subscriptions without touching the other; any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package io.velsavio.capture.framework.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableManager {

    private final CompositeDisposable[] slots = new CompositeDisposable[2];

    private DisposableManager() {
        slots[0] = new CompositeDisposable();
        slots[1] = new CompositeDisposable();
    }

    public static DisposableManager create() {
        return new DisposableManager();
    }

    public final void add(int index, Disposable disposable) {
        CompositeDisposable container = slots[index];
        if (!container.isDisposed()) {
            container.add(disposable);
        }
    }

    public final void clear(int index) {
        CompositeDisposable container = slots[index];
        if (!container.isDisposed()) {
            // clear disposes the held items but leaves the container usable, so later add calls
            // still take effect.
            container.clear();
        }
    }

    public final void clearAll() {
        clear(0);
        clear(1);
    }
}
