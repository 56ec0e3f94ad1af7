/*
 * View contract for the recovery host, with no methods of its own.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.velsavio.capture.feature.base.FeatureView;

public interface PasswordRecoveryView extends FeatureView<PasswordRecoveryPresenter> {

}
