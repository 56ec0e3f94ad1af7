/*
 * Inbox presenter contract: a FeaturePresenter typed to InboxView, with no members of its own.
 */
package io.velsavio.capture.feature.main.inbox;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface InboxScreen extends FeaturePresenter<InboxView> {
}
