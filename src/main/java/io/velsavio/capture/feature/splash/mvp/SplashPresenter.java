/*
 * Splash-screen presenter that fills the SplashView role for a SplashContract view and adds
 * nothing beyond its base presenter.
 */
package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SplashPresenter extends FeatureBasePresenter<SplashContract> implements SplashView {
    public SplashPresenter(SplashContract splashContract) {
        super(splashContract);
        Intrinsics.checkParameterIsNotNull(splashContract, "view");
    }
}
