/*
 * Presenter contract for WelcomeFragment; the fragment calls onViewCreated after configuring its
 * video player.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface WelcomeFragmentPresenter extends FeaturePresenter<WelcomeFragmentView> {
    void onViewCreated();
}
