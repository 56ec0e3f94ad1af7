/*
 * Contract for the host activity's view; it declares nothing beyond FeatureView.
 */
package io.velsavio.capture.feature.authentication.upload;

import io.velsavio.capture.feature.base.FeatureView;

public interface SignUpUploadRequiredView extends FeatureView<SignUpUploadRequiredActivityPresenter> {

}
