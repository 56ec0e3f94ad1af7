// Stand-in for com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer, not served on
// Maven Central).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
