// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (ExoPlayer, not
// served on Maven Central). MediaPlayer does the HTTP reading; the sources only name the Uri.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new UriDataSource();
    }

    /**
     * A remote or otherwise plain Uri, opened by MediaPlayer itself.
     */
    static final class UriDataSource implements DataSource {
        private Uri uri;

        @Override
        public long open(DataSpec dataSpec) {
            uri = dataSpec.uri;
            return -1;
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
}
