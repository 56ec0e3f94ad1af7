// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer, not served on Maven
// Central). The stand-in player lets MediaPlayer read the media itself, so a source only
// resolves which Uri is read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    long open(DataSpec dataSpec) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
