/*
 * View-side contract for the splash screen, paired with SplashView.
 */
package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.feature.base.FeatureView;

public interface SplashContract extends FeatureView<SplashView> {
}
