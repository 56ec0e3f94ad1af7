/*
 * Loads one image for Glide by turning a Uri string into a Bitmap and returning it as an in-memory
 * PNG stream. loadData picks the decoder from the scheme. Content Uris go through
 * CameraFileStorage.loadContentBitmap. Capture Uris are split again by their CaptureResult into
 * still captures and recordings. Any other or missing scheme yields no bitmap. A null bitmap ends
 * in onLoadFailed; otherwise the callback receives the encoded bytes.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.support.camera.CaptureResult;
import kotlin.NoWhenBranchMatchedException;

public final class UriImageFetcher implements DataFetcher<InputStream> {

    private FileInputStream stream;
    private final Context context;
    private final String uri;

    public UriImageFetcher(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // The whole encoded image is held in this buffer, so memory use grows with the image size.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Uri sourceUri = StringUtils.toUri(uri);
        String scheme = sourceUri.getScheme();
        Bitmap bitmap = null;
        if (scheme != null) {
            switch (scheme) {
                case "content":
                    bitmap = CameraFileStorage.loadContentBitmap(context, sourceUri);
                    break;
                case "capture": {
                    String path = CameraFileStorage.toFilePath(sourceUri);
                    // Both branches decode the same file path; only the result kind decides
                    // between decodeCapture and decodeRecording.
                    CaptureResult captureResult = CameraFileStorage.resolveCaptureResult(context, sourceUri);
                    switch (captureResult) {
                        case CAPTURE:
                            bitmap = CameraFileStorage.decodeCapture(path);
                            break;
                        case RECORDING:
                            bitmap = CameraFileStorage.decodeRecording(path);
                            break;
                        default:
                            // Any other result ends the load with this unchecked exception, which
                            // leaves loadData instead of reaching onLoadFailed.
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                }
                default:
                    // Unknown schemes fall through with bitmap still null, and the check below
                    // reports that as a load failure.
                    break;
            }
        }
        if (bitmap == null) {
            callback.onLoadFailed(new IllegalArgumentException("No bitmap could be loaded for the given uri"));
            return;
        }
        // PNG is lossless, so the decoded pixels are kept exactly; the quality argument of 100
        // makes no difference for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        callback.onDataReady(new ByteArrayInputStream(output.toByteArray()));
    }

    @Override
    public void cleanup() {
        try {
            FileInputStream current = stream;
            if (current != null) {
                current.close();
            }
        } catch (Throwable e) {
            // rethrow never returns normally. The throw keyword here only satisfies the compiler,
            // and the original throwable propagates unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public void cancel() {
        try {
            FileInputStream current = stream;
            if (current != null) {
                current.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the data comes from the device rather than from a remote source.
        return DataSource.LOCAL;
    }

    // Rethrows the original exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
