/*
 * Presenter contract for the settings screen, adding onSignUpClicked, which the activity calls on
 * first creation.
 */
package io.velsavio.capture.feature.setting;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface SettingPresenter extends FeaturePresenter<SettingView> {

    void onSignUpClicked();
}
