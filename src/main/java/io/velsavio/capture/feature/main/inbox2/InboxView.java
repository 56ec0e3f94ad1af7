package io.velsavio.capture.feature.main.inbox2;

import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.main.inbox.ThreadItemModel;

import java.util.List;

/**
 * The inbox view.
 */
public interface InboxView extends FeatureView<InboxScreen> {
    /**
     * Called only with a non-empty list; an empty list goes to showEmptyState.
     */
    void showThreads(List<ThreadItemModel> items);

    void showEmptyState();
}
