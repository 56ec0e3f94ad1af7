// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer, not
// served on Maven Central): only named by Player.EventListener.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
