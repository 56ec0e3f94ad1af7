// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer, not served
// on Maven Central). MediaPlayer picks its own tracks, so nothing is selected here.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
