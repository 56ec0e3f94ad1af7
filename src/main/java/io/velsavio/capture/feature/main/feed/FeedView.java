package io.velsavio.capture.feature.main.feed;

import io.reactivex.p;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.share.model.ShareItemModel;

import java.util.List;

/**
 * Contract the feed screen implements for its presenter.
 */
public interface FeedView extends FeatureView<FeedPresenter> {
    p<Project> projectSelections();

    p<Project> projectClicks();

    void showReportConfirmation();

    void playMedia(MediaItem mediaItem);

    void showShareSheet(ShareItemModel shareItemModel);

    void showFeedItems(List<FeedItem> feedItems);

    /**
     * selectedIndex is a position in projects, so it is only meaningful for that same list.
     */
    void showProjects(List<Project> projects, int selectedIndex);

    void setRefreshing(boolean refreshing);

    void showItemOptions(FeedItem feedItem);

    void showOwnedItemOptions(FeedItem feedItem);

    void showEmptyFeed();

    void updateItem(FeedItem feedItem);

    void hideEmptyFeed();

    void showError();

    void showProgress();

    void hideProgress();

    void scrollToTop();
}
