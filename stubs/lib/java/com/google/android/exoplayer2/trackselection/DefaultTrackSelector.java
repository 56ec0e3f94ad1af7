// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer, not
// served on Maven Central).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
