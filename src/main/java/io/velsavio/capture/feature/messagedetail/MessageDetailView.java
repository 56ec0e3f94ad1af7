/*
 * View contract for the message detail activity; it declares no methods of its own.
 */
package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.feature.base.FeatureView;

public interface MessageDetailView extends FeatureView<MessageDetailPresenter> {
}
