// Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (ExoPlayer, not served on
// Maven Central): a local file.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * open checks existence and returns the whole length; no bytes are read.
 */
public final class FileDataSource implements DataSource {
    private Uri uri;

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        File file = new File(dataSpec.uri.getPath());
        if (!file.exists()) {
            throw new FileNotFoundException(dataSpec.uri.toString());
        }
        uri = dataSpec.uri;
        return file.length();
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
