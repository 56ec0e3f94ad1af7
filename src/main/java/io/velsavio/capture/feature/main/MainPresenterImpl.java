package io.velsavio.capture.feature.main;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

/**
 * Adds nothing to the base presenter beyond binding it to MainView.
 */
public final class MainPresenterImpl extends FeatureBasePresenter<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView view) {
        super(view);
    }
}
