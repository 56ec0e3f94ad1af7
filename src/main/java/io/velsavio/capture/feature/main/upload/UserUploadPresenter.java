/*
 * Receives events from the upload list view: refresh requests and, for each item, options, feed
 * info, feed visibility and share actions.
 */
package io.velsavio.capture.feature.main.upload;

import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.feature.base.FeaturePresenter;

public interface UserUploadPresenter extends FeaturePresenter<UserUploadView> {
    void onOptionsClicked(UserUploadItem item);

    void onRefresh();

    void onFeedInfoClicked(UserUploadItem item);

    void onToggleFeedVisibility(UserUploadItem item);

    void onShareClicked(UserUploadItem item);
}
