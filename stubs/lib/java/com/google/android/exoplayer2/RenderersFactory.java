// Stand-in for com.google.android.exoplayer2.RenderersFactory (ExoPlayer, not served on Maven
// Central). The stand-in player renders through Android's MediaPlayer.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
