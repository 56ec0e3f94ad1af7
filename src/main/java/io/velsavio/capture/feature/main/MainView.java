package io.velsavio.capture.feature.main;

import io.velsavio.capture.feature.base.FeatureView;

/**
 * View contract of the tab host, with no methods of its own.
 */
public interface MainView extends FeatureView<MainPresenter> {
}
