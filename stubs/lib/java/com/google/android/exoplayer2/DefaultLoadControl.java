// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer, not served on Maven
// Central).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
