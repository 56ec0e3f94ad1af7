/*
 * Builds the log line for opening an upload item only when invoked, appending the item's string
 * form to the callback label; Logger.log receives it.
 */
package io.velsavio.capture.feature.main.upload;

import io.velsavio.capture.model.MediaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenUploadItemLogger extends Lambda<String> implements Function0<String> {

    final MediaItem item;

    @Override
    public final String invoke() {
        return ".onUserUploadListOpenUploadItem(): " + this.item;
    }

    OpenUploadItemLogger(MediaItem mediaItem) {
        super(0);
        this.item = mediaItem;
    }
}
