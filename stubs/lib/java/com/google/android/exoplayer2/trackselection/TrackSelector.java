// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer, not served
// on Maven Central).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
