package io.velsavio.capture.feature.quickshot;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * The presenter for <code>QuickShotActivityView</code>.
 *
 */
public interface QuickShotActivityPresenter extends FeaturePresenter<QuickShotActivityView> {
}
