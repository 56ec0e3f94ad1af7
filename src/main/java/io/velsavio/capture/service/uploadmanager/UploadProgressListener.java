package io.velsavio.capture.service.uploadmanager;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.network.body.ProgressListener;
import kotlinx.coroutines.experimental.channels.u;

/**
 * Implementation of ProgressListener that dispatches events as UploadState.Running events
 */
public final class UploadProgressListener implements ProgressListener {
    private final int uploadIndex;
    private final int uploadTotal;
    private final u<UploadState> channel;

    /**
     * The cast lets a channel of any UploadState supertype be stored under one type; only
     * UploadState.Running values are ever passed to it.
     */
    @SuppressWarnings("unchecked")
    public UploadProgressListener(int uploadIndex, int uploadTotal, u<? super UploadState> channel) {
        this.uploadIndex = uploadIndex;
        this.uploadTotal = uploadTotal;
        this.channel = (u<UploadState>) channel;
    }

    @Override
    public final void onProgress(long bytesRead, long length) {
        // Index and total are fixed per listener; only the byte counts change between callbacks.
        UploadState.Running running = new UploadState.Running(
                uploadIndex,
                uploadTotal,
                bytesRead,
                length);
        channel.c(running);
        // A lambda, so the message string is built only when the logger evaluates it.
        Logger.debug((kotlin.f.a.a_2) () -> "update " + running);
    }
}
