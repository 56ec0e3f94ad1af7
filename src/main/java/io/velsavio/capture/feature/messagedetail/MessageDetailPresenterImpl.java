/*
 * Presenter for the message detail activity that only passes its view to the base presenter.
 */
package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class MessageDetailPresenterImpl extends FeatureBasePresenter<MessageDetailView>
    implements MessageDetailPresenter {

  public MessageDetailPresenterImpl(MessageDetailView view) {
    super(view);
  }
}
