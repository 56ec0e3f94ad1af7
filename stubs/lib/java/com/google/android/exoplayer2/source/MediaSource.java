// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer, not served on Maven
// Central). For the stand-in player a source is the Uri MediaPlayer opens, and whether it loops.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();

    boolean isLooping();
}
