/*
 * View-side MVP contract for showing and hiding loading and the keyboard.
 */
package io.velsavio.capture.framework;

public interface MvpView<P extends Presenter<? extends MvpView<? extends P>>> {
    void hideLoading();

    void hideKeyboard();

    void showLoading();
}
