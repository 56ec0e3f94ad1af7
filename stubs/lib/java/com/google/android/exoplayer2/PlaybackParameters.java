// Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer, not served on Maven
// Central): only named by Player.EventListener.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
