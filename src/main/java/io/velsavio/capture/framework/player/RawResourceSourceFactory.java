/*
 * DataSource factory that returns the one RawResourceDataSource it was built with, instead of
 * creating one per call. VideoPlayer builds it for rawresource uris.
 */
package io.velsavio.capture.framework.player;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

final class RawResourceSourceFactory implements DataSource.Factory {
    final RawResourceDataSource source;

    @Override
    public final DataSource createDataSource() {
        return this.source;
    }

    RawResourceSourceFactory(RawResourceDataSource source){
        this.source = source;
    }
}
