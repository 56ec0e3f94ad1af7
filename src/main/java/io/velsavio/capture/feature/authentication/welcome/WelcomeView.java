/*
 * View contract for WelcomeActivity, typed to WelcomePresenter and adding no methods.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.feature.base.FeatureView;

public interface WelcomeView extends FeatureView<WelcomePresenter> {
}
