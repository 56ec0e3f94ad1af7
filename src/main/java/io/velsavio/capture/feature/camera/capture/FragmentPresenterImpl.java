/*
 * Presenter for the capture fragment that adds no behaviour of its own beyond FeatureBasePresenter
 * bound to the fragment contract.
 */
package io.velsavio.capture.feature.camera.capture;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class FragmentPresenterImpl extends FeatureBasePresenter<CaptureFragmentContract>
        implements FragmentPresenterContract {

    public FragmentPresenterImpl(CaptureFragmentContract view) {
        super(view);
    }
}
