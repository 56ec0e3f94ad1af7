// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer, not served on Maven Central):
// only named by Player.EventListener; the stand-in player reports no timelines.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
