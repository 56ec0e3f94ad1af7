/*
 * Static helpers for wiring RxJava streams. They file Disposables into slot 0 or 1 of a
 * DisposableManager. They put work on an IO scheduler and deliver results on the UI thread. They
 * emit to Single or Completable emitters only while the subscriber is still attached.
 */
package io.velsavio.capture.framework.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

public final class RxExtensionsKt {

    public static void addToPrimary(Disposable disposable, DisposableManager disposableManager) {
        // Slot 0 is the primary group; clearing it through DisposableManager.clear(0) leaves slot
        // 1 alive.
        disposableManager.add(0, disposable);
    }

    public static void addToSecondary(Disposable disposable, DisposableManager disposableManager) {
        disposableManager.add(1, disposable);
    }

    /**
     * Same slot as addToPrimary.
     */
    public static void addTo(Disposable disposable, DisposableManager disposableManager) {
        addToPrimary(disposable, disposableManager);
    }

    /**
     * subscribeOn runs the subscription on the IO scheduler, and observeOn delivers results on the
     * UI one. A null provider falls back to Schedulers.io and the Android main thread; a non-null
     * provider supplies both schedulers instead.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable, SchedulerProvider schedulerProvider) {
        if (schedulerProvider == null) {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }

    /**
     * Same pairing as the Observable overload; the remaining overloads differ only in stream type.
     */
    public static <T> Flowable<T> applySchedulers(Flowable<T> flowable, SchedulerProvider schedulerProvider) {
        if (schedulerProvider == null) {
            return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return flowable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }

    public static <T> Maybe<T> applySchedulers(Maybe<T> maybe, SchedulerProvider schedulerProvider) {
        if (schedulerProvider == null) {
            return maybe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return maybe.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }

    public static <T> Single<T> applySchedulers(Single<T> single, SchedulerProvider schedulerProvider) {
        if (schedulerProvider == null) {
            return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return single.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }

    public static Completable applySchedulers(Completable completable, SchedulerProvider schedulerProvider) {
        if (schedulerProvider == null) {
            return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }

    public static <T> void emitNext(SingleEmitter<T> emitter, T data) {
        // Emitting after disposal is skipped, so a result that arrives after the subscriber has
        // gone is dropped rather than delivered.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onSuccess(data);
    }

    public static <T> void emitError(SingleEmitter<T> emitter, Throwable error) {
        // Skipping onError once disposed keeps the error from reaching RxJavaPlugins' global error
        // handler as an undeliverable exception.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(error);
    }

    public static void emitError(CompletableEmitter emitter, Throwable error) {
        // The same guard applies to Completable emitters.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(error);
    }
}
