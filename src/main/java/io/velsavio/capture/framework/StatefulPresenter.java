/*
 * Presenter that can hand out and accept a saveable view state.
 */
package io.velsavio.capture.framework;

public interface StatefulPresenter<T extends ViewState> {
    T getState();

    void setState(T t);
}
