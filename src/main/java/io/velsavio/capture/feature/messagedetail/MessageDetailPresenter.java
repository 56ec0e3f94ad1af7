/*
 * Presenter contract for the message detail activity; it adds no methods.
 */
package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface MessageDetailPresenter extends FeaturePresenter<MessageDetailView> {
}
