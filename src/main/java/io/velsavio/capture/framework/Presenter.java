/*
 * Presenter-side MVP contract with start and stop lifecycle callbacks.
 */
package io.velsavio.capture.framework;

public interface Presenter<V extends MvpView<? extends Presenter<? extends V>>> {
    void onStart();

    void onStop();
}
