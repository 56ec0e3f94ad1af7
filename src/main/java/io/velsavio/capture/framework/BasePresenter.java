/*
 * Base presenter that holds its view weakly and collects Rx subscriptions while the screen is
 * active. Subclasses register work through addDisposable; onStop clears everything collected, and
 * onStart only logs. Scheduling goes through a replaceable scheduler provider.
 */
package io.velsavio.capture.framework;

import io.velsavio.capture.framework.logging.LifecycleAware;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.logging.TagProvider;
import io.velsavio.capture.framework.rx.DisposableManager;
import io.velsavio.capture.framework.scheduler.DefaultSchedulerProvider;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter<V extends MvpView<? extends Presenter<? extends V>>> implements LifecycleAware, Presenter<V> {
    /**
     * Used until setSchedulerProvider supplies another provider.
     */
    protected SchedulerProvider schedulerProvider = new DefaultSchedulerProvider();
    public final DisposableManager rxDisposables = DisposableManager.create();
    /**
     * Weak so the presenter does not keep a destroyed view alive.
     */
    private final WeakReference<V> viewRef;

    protected final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        this.rxDisposables.add(1, disposable);
    }

    protected BasePresenter(V v) {
        Intrinsics.checkParameterIsNotNull(v, "view");
        this.viewRef = new WeakReference<>(v);
    }

    public final void setSchedulerProvider(SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "<set-?>");
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Throws NullPointerException once the view has been garbage-collected, so it only works while
     * something else still references the view.
     */
    public final V getView() {
        Object obj = this.viewRef.get();
        if (obj == null) {
            Intrinsics.throwNpe();
        }
        return (V) obj;
    }

    @Override
    public void onStart() {
        Logger.logCall(TagProvider.tagOf(this), () -> ".subscribe()");
    }

    @Override
    public void onStop() {
        Logger.logCall(TagProvider.tagOf(this), () -> ".unsubscribe()");
        // Subscriptions added after this point stay until the next onStop clears them.
        this.rxDisposables.clearAll();
    }
}
