// Stand-in for com.google.android.exoplayer2.LoadControl (ExoPlayer, not served on Maven Central).
// MediaPlayer does its own buffering.
package com.google.android.exoplayer2;

public interface LoadControl {
}
