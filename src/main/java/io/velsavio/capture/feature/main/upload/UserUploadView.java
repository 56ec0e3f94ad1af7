/*
 * Commands the upload presenter sends to its screen: show the items or the empty state, stop
 * refreshing, and open the gallery, share sheet or options for one item.
 */
package io.velsavio.capture.feature.main.upload;

import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.feature.base.FeatureView;

import java.util.List;

public interface UserUploadView extends FeatureView<UserUploadPresenter> {
    void hideRefreshing();

    void showItems(List<UserUploadItem> items);

    void showGallery(MediaItem item);

    void showShareSheet(UserUploadItem item);

    void showOptions(UserUploadItem item);

    void showEmptyState();
}
