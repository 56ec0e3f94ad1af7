// Stand-in for com.google.android.exoplayer2.upstream.RawResourceDataSource (ExoPlayer, not
// served on Maven Central): a raw resource named by a rawresource:///<id> Uri.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

/**
 * open parses the id from the last path segment, opens the resource only to return its full
 * length, and closes it; unlike ExoPlayer's source, it reads no bytes.
 */
public final class RawResourceDataSource implements DataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static final class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }
    }

    private final Resources resources;
    private Uri uri;

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        int resourceId;
        try {
            resourceId = Integer.parseInt(dataSpec.uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer.");
        }
        long length;
        try {
            AssetFileDescriptor descriptor = resources.openRawResourceFd(resourceId);
            length = descriptor.getLength();
            descriptor.close();
        } catch (Resources.NotFoundException | IOException e) {
            throw new RawResourceDataSourceException(e.toString());
        }
        uri = dataSpec.uri;
        return length;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
