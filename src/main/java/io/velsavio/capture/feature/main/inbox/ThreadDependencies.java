package io.velsavio.capture.feature.main.inbox;

import android.content.Context;

import io.velsavio.capture.view.InitialsColorProvider;

/**
 * What the inbox presenter needs to turn messages into thread rows: a context for sizes and the
 * colour provider for the initials avatars.
 */
public final class ThreadDependencies {
    public final Context context;
    public final InitialsColorProvider colorProvider;

    public ThreadDependencies(Context context, InitialsColorProvider colorProvider) {
        this.context = context;
        this.colorProvider = colorProvider;
    }
}
