package io.velsavio.capture.feature.quickshot;

import io.velsavio.capture.feature.base.FeatureView;

/**
 * This interface is used for communication between
 * <code>QuickShotActivityPresenter</code> and
 * <code>QuickShotActivity</code>.
 *
 */
public interface QuickShotActivityView extends FeatureView<QuickShotActivityPresenter> {
}
