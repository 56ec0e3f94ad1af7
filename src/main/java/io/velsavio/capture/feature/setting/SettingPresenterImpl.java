/*
 * Implements the settings presenter by forwarding onSignUpClicked directly to the view's
 * deleteCancelledCaptures, which the activity uses to add the settings fragment.
 */
package io.velsavio.capture.feature.setting;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingPresenterImpl extends FeatureBasePresenter<SettingView> implements SettingPresenter {


    public SettingPresenterImpl(SettingView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }


    @Override
    public final void onSignUpClicked() {
        this.getView().deleteCancelledCaptures();
    }
}
