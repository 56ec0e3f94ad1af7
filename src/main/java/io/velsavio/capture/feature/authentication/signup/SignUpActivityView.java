/*
 * Marker view contract that binds the sign-up activity to SignUpPresenter and adds no methods.
 */
package io.velsavio.capture.feature.authentication.signup;

import io.velsavio.capture.feature.base.FeatureView;

public interface SignUpActivityView extends FeatureView<SignUpPresenter> {
}
