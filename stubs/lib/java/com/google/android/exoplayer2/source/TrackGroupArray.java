// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer, not served on
// Maven Central): only named by Player.EventListener.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
