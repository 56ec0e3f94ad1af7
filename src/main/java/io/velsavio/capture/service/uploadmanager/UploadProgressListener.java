/*
 * Turns byte-count callbacks from a request body into UploadState.Running values and pushes them
 * onto a channel. Each value is tagged with the fixed upload index and total given at
 * construction, so one listener serves exactly one file of a batch.
 */
package io.velsavio.capture.service.uploadmanager;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.network.body.ProgressListener;
import kotlinx.coroutines.experimental.channels.SendChannel;

/**
 * Implementation of ProgressListener that dispatches events as UploadState.Running events
 */
public final class UploadProgressListener implements ProgressListener {
    private final int uploadIndex;
    private final int uploadTotal;
    private final SendChannel<UploadState> channel;

    @SuppressWarnings("unchecked")
    public UploadProgressListener(int uploadIndex, int uploadTotal, SendChannel<? super UploadState> channel) {
        this.uploadIndex = uploadIndex;
        this.uploadTotal = uploadTotal;
        // The cast only narrows the declared type. The listener only ever sends UploadState
        // values, which any SendChannel<? super UploadState> accepts.
        this.channel = (SendChannel<UploadState>) channel;
    }

    @Override
    public final void onProgress(long bytesRead, long length) {
        UploadState.Running running = new UploadState.Running(
                uploadIndex,
                uploadTotal,
                bytesRead,
                length);
        // offer never suspends. If the channel cannot take the element at once, it returns false
        // and this progress update is dropped.
        channel.offer(running);
        Logger.debug((kotlin.jvm.functions.Function0<String>) () -> "update " + running);
    }
}
