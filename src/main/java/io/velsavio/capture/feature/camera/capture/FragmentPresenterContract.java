/*
 * Presenter side paired with CaptureFragmentContract; it adds nothing to FeaturePresenter.
 */
package io.velsavio.capture.feature.camera.capture;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface FragmentPresenterContract extends FeaturePresenter<CaptureFragmentContract> {}
