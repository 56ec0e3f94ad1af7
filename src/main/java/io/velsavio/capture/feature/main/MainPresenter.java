package io.velsavio.capture.feature.main;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * Presenter of the tab host. The tabs have presenters of their own, so it adds nothing to
 * FeaturePresenter.
 */
public interface MainPresenter extends FeaturePresenter<MainView> {
}
