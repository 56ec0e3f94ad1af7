package io.velsavio.capture.feature.splash.fragment;

import android.support.annotation.NonNull;

import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Default implementation for {@link SplashFragmentComponent}
 */
public final class SplashFragmentPresenter extends FeatureBasePresenter<SplashFragmentView> implements SplashFragmentComponent {

    public SplashFragmentPresenter(@NonNull final SplashFragmentView view) {
        // The cast hands the view to the base as a raw FeatureView; SplashFragmentView already
        // extends it.
        super((FeatureView) view);
    }
}
