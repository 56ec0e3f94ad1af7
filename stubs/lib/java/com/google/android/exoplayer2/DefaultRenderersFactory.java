// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer, not served on
// Maven Central). It carries the context the stand-in player opens its media with.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
