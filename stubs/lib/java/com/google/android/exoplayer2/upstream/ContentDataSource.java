// Stand-in for com.google.android.exoplayer2.upstream.ContentDataSource (ExoPlayer, not served on
// Maven Central): a content:// Uri read through the ContentResolver.
package com.google.android.exoplayer2.upstream;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * open only measures the length and closes the descriptor again; unlike ExoPlayer's, this source
 * has no read.
 */
public final class ContentDataSource implements DataSource {
    private final ContentResolver resolver;
    private Uri uri;

    public ContentDataSource(Context context) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(dataSpec.uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("Could not open file descriptor for: " + dataSpec.uri);
        }
        long length = descriptor.getLength();
        descriptor.close();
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
