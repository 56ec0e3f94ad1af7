package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * Presenter contract for WelcomeFragment. onViewCreated comes after the video player is set up.
 */
public interface WelcomeScreen extends FeaturePresenter<WelcomeView2> {
    void onViewCreated();
}
