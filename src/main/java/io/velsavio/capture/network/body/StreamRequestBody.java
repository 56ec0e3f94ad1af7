/*
 * Sends one byte range of an InputStream as an OkHttp request body. writeTo first skips the source
 * up to status.first, then copies 8K blocks until the position reaches status.second or the stream
 * ends. It reports to the optional ProgressListener before, during and after copying. The position
 * is kept in bytesWritten, counted from the stream start, so skipped bytes count as progress and a
 * later range starts above zero. The source is closed when writeTo ends.
 */
package io.velsavio.capture.network.body;

import io.velsavio.capture.model.LongPair;
import io.velsavio.capture.framework.logging.Logger;

import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Streams the bytes of source from status.first up to status.second. For example, 1000
 * and 5000 send 4000 bytes.
 */
@SuppressWarnings("WeakerAccess")
public final class StreamRequestBody extends RequestBody {
    @NotNull
    private static final String logTag = "a";

    @NotNull
    public static final Companion Companion = new Companion();

    private final String mediaType;
    private final InputStream source;
    private final LongPair status;
    private final ProgressListener listener;
    private long bytesWritten;

    public StreamRequestBody(@Nullable final String mediaType,
                             @NotNull final InputStream source,
                             @NotNull final LongPair status,
                             @Nullable final ProgressListener listener) {
        super();

        this.mediaType = mediaType;
        this.source = source;
        this.status = status;
        this.listener = listener;
    }

    @Nullable
    @Override
    public final MediaType contentType() {
        // A null media type falls back to generic binary; MediaType.parse returns null for a
        // malformed string.
        return MediaType.parse(mediaType != null ? mediaType : "application/octet-stream");
    }

    @Override
    public final long contentLength() {
        return status.second - status.first;
    }

    @Override
    public final void writeTo(@NotNull BufferedSink sink) throws IOException {
        final long skip = status.first;
        final long length = status.second;

        // Skip only on the first pass, while nothing has been counted, and seed bytesWritten with
        // the skipped count.
        if (bytesWritten == 0 && skip > 0) {
            final Logger logger = Logger.INSTANCE;
            logger.trace(new SkipChunkLog(skip));

            long skipped = 0;
            while (skipped < skip) {
                long n = source.skip(skip - skipped);
                // skip may return 0 before the end, so one read tells a stall from end of stream;
                // e.g. first=1000, skips of 600 then 0, then a byte read, leave skipped=601 and
                // looping.
                if (n <= 0) {
                    if (source.read() == -1) {
                        break;
                    }
                    n = 1;
                }
                skipped += n;
            }
            bytesWritten = skipped;
        }

        final Logger logger = Logger.INSTANCE;
        logger.trace(new StartUploadLog(skip));

        if (listener != null) {
            listener.onProgress(bytesWritten, length);
        }

        InputStream it = source;
        Throwable cause = null;
        int len;
        byte[] buffer = new byte[8 * 1024 /* 8K */];

        // Each read is capped at the bytes left in the range: end 5000 with 4500 written reads at
        // most 500, so nothing past status.second is sent.
        try {
            // Stops at the end of the range or of the stream
            while (bytesWritten < length
                    && ((len = it.read(buffer, 0,
                            (int) Math.min(buffer.length, length - bytesWritten))) > 0)) {

                sink.write(buffer, 0, len);
                bytesWritten += len;

                if (listener != null) {
                    listener.onProgress(bytesWritten, length);
                }
            }
        } catch (Throwable e) {
            cause = e;
            throw e;
        } finally {
            // Closes the source on success or failure; an error from close is added as suppressed
            // to a pending failure instead of replacing it.
            CloseableKt.closeFinally(it, cause);
        }

        if (listener != null) {
            listener.onProgress(bytesWritten, length);
        }
    }

    public static final class Companion {
        private Companion() { }
    }
}
