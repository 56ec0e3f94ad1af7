/*
 * View contract for LoginActivity, typed to LoginPresenter; declares no methods.
 */
package io.velsavio.capture.feature.authentication.login;

import io.velsavio.capture.feature.base.FeatureView;

public interface LoginView extends FeatureView<LoginPresenter> {

}
