/*
 * DataSource factory for local files, used by VideoPlayer for capture uris. Each call returns a
 * new FileDataSource, and the one INSTANCE serves every player.
 */
package io.velsavio.capture.framework.player;

import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

final class FileSourceFactory implements DataSource.Factory {

    public static final FileSourceFactory INSTANCE = new FileSourceFactory();

    @Override
    public final DataSource createDataSource() {
        return new FileDataSource();
    }
}
