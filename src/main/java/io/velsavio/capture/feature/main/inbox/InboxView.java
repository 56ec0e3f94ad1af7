/*
 * Inbox view contract: the presenter pushes either a list of thread rows or the empty state.
 */
package io.velsavio.capture.feature.main.inbox;

import io.velsavio.capture.feature.base.FeatureView;

import java.util.List;

/**
 * The inbox view.
 */
public interface InboxView extends FeatureView<InboxScreen> {
    void showThreads(List<ThreadItemModel> items);

    void showEmptyState();
}
