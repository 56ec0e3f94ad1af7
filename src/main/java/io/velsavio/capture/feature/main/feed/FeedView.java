/*
 * Contract the feed screen implements for its FeedPresenter. Two Observables emit the Project the
 * user selects or asks to refresh, and the remaining methods are commands to show items, post
 * details, options, empty and error states, progress, refresh availability and scroll position.
 */
package io.velsavio.capture.feature.main.feed;

import io.reactivex.Observable;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.share.model.ShareItemModel;

import java.util.List;

public interface FeedView extends FeatureView<FeedPresenter> {
    Observable<Project> projectSelections();

    Observable<Project> refreshRequests();

    void showReportConfirmation(FeedItem feedItem);

    void showPostDetails(MediaItem mediaItem);

    void showOptions(ShareItemModel shareItemModel);

    void showFeedItems(List<FeedItem> feedItems);

    void showFeedItemsAt(List<Project> projects, int selectedIndex);

    void setRefreshEnabled(boolean enabled);

    void removeItem(FeedItem feedItem);

    void openItem(FeedItem feedItem);

    void showEmptyState();

    void retry();

    void hideError();

    void showError();

    void showProgress();

    void hideProgress();

    void scrollToTop();
}
