/*
 * Presenter-side contract for the splash screen, paired with SplashContract.
 */
package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface SplashView extends FeaturePresenter<SplashContract> {
}
