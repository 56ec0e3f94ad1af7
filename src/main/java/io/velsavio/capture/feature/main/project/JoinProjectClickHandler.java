/*
 * An Rx consumer for join-project button clicks: it ignores the emitted value and asks the
 * presenter's view to open the join-project screen.
 */
package io.velsavio.capture.feature.main.project;

import io.reactivex.functions.Consumer;

final class JoinProjectClickHandler<T> implements Consumer<Object> {
    final UserProjectListPresenter presenter;

    @Override
    public final void accept(Object t) {
        presenter.getView().openJoinProject();
    }

    JoinProjectClickHandler(UserProjectListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
