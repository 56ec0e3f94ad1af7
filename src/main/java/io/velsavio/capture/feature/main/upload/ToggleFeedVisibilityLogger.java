/*
 * Builds the log line for an upload item's feed-visibility option on demand; the item is captured
 * at construction and only its uploadId appears in the message.
 */
package io.velsavio.capture.feature.main.upload;

import io.velsavio.capture.model.UserUploadItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToggleFeedVisibilityLogger extends Lambda<String> implements Function0<String> {

    final UserUploadItem item;

    @Override
    public final String invoke() {
        return ".onUploadItemOptionToggleFeedVisibilityClicked(): " + this.item.uploadId;
    }

    ToggleFeedVisibilityLogger(UserUploadItem userUploadItem) {
        super(0);
        this.item = userUploadItem;
    }
}
