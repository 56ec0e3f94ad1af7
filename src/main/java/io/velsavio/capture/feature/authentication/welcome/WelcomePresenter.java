/*
 * Presenter for WelcomeActivity with no behaviour of its own; it only hands the view to the base
 * presenter.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;

public final class WelcomePresenter extends FeatureBasePresenter<WelcomeView> {

    public WelcomePresenter(WelcomeView view) {
        super(view);
    }

}
