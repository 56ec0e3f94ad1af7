package io.velsavio.capture.feature.splash.fragment;

import android.support.annotation.NonNull;

import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Default implementation for {@link SplashFragmentComponent}
 */
public final class SplashFragmentPresenter extends FeatureBasePresenter<SplashFragmentView> implements SplashFragmentComponent {

    public SplashFragmentPresenter(@NonNull final SplashFragmentView view) {
        // SplashFragmentView already extends FeatureView, so the view goes to the base as it is.
        super(view);
    }
}
