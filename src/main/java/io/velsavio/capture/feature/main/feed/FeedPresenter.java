/*
 * Declares the callbacks a feed presenter receives for actions on a feed item, each taking the
 * item acted on. The adapter calls onItemClick, onMoreClick, onLikeClick and onShareClick.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.feature.base.FeaturePresenter;

public interface FeedPresenter extends FeaturePresenter<FeedView> {

    void onItemClick(FeedItem feedItem);

    void onMoreClick(FeedItem feedItem);

    void onLikeClick(FeedItem feedItem);

    void onShareClick(FeedItem feedItem);

    void onAvatarClick(FeedItem feedItem);

    void onUserClick(FeedItem feedItem);

    void onReportClick(FeedItem feedItem);

    void onHideClick(FeedItem feedItem);

    void onSaveClick(FeedItem feedItem);
}
