package io.velsavio.capture.feature.base;

import io.velsavio.capture.framework.Presenter;

/**
 * The recursive bounds pair each presenter with a view typed to that presenter.
 */
public interface FeaturePresenter<V extends FeatureView<? extends FeaturePresenter<? extends V>>>
        extends Presenter<V> {
}
