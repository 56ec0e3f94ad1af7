package io.velsavio.capture.framework.image;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import java.io.FileInputStream;
import java.io.InputStream;

import io.velsavio.capture.support.camera.CameraFileStorage;

/**
 * Opens capture uris as local files. The stream is kept in a field so the two close methods can
 * reach it.
 */
public final class CaptureImageFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    private final String uri;
    private FileInputStream stream;

    public CaptureImageFetcher(@NotNull String uri) {
        this.uri = uri;
    }

    /**
     * If resolving the path or opening the file fails, the error is reported to the callback
     * through onLoadFailed.
     */
    @Override
    public final void loadData(@NotNull com.bumptech.glide.Priority priority, @NotNull final com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            String path = CameraFileStorage.toFilePath(Uri.parse(uri));
            // Stored before the callback runs, so the stream can still be closed if the callback
            // throws.
            stream = new FileInputStream(path);
        } catch (Exception e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(stream);
    }

    @Override
    public final void cleanup() {
        try {
            // Null when loadData() never ran or failed before opening.
            if(stream != null) {
                stream.close();
            }
        } catch (Throwable e) { throw rethrow(e); }
    }

    @Override
    public final void cancel() {
        try {
            // Repeats the close in cleanup(). Closing a stream that is already closed has no effect, so
            // both may run.
            if(stream != null) {
                stream.close();
            }
        } catch (Throwable e) { throw rethrow(e); }
    }

    @NotNull
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NotNull
    @Override
    public final com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
