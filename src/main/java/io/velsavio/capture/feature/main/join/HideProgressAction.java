/*
 * Rx Action that hides the loading indicator on the presenter's view. verifyUserCanJoinTheProject
 * attaches it with doFinally after it shows loading.
 */
package io.velsavio.capture.feature.main.join;

import io.reactivex.functions.Action;

final class HideProgressAction implements Action {

    @Override
    public final void run() {

        presenter.getView().hideLoading();
    }

    HideProgressAction(JoinProjectPresenterImpl presenter) {

        this.presenter = presenter;
    }

    final JoinProjectPresenterImpl presenter;

}
