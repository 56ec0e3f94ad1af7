package io.velsavio.capture.feature.splash.fragment;

import io.velsavio.capture.feature.base.FeatureView;

/**
 * Base view definition for {@link SplashFragment}
 */
public interface SplashFragmentView extends FeatureView<SplashFragmentComponent> {
}
