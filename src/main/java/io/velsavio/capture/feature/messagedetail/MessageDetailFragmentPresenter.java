/*
 * Presenter for the thread screen; loadThread starts loading the thread with the given id.
 */
package io.velsavio.capture.feature.messagedetail;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface MessageDetailFragmentPresenter extends FeaturePresenter<MessageDetailFragmentView> {
  void loadThread(String threadId);
}
