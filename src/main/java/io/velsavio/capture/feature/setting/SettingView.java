/*
 * View contract for the settings screen, with the one callback the presenter invokes.
 */
package io.velsavio.capture.feature.setting;

import io.velsavio.capture.feature.base.FeatureView;

public interface SettingView extends FeatureView<SettingPresenter> {


    void deleteCancelledCaptures();
}
