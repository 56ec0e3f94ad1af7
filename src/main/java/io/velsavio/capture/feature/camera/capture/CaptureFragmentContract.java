/*
 * View side paired with FragmentPresenterContract; it adds nothing to FeatureView.
 */
package io.velsavio.capture.feature.camera.capture;

import io.velsavio.capture.feature.base.FeatureView;

public interface CaptureFragmentContract extends FeatureView<FragmentPresenterContract> {}
