package io.velsavio.capture.feature.splash.fragment;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * The 'Presenter' component for {@link SplashFragmentView}.
 */
public interface SplashFragmentComponent extends FeaturePresenter<SplashFragmentView> {
}
