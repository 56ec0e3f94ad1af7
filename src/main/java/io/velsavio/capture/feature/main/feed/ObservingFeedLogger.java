/*
 * Message supplier that refreshFeed logs when it starts observing a project's items. For project
 * id p1 it yields "Observing feed items [projectId=p1]".
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Lambda;

final class ObservingFeedLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    final java.lang.String projectId;

    ObservingFeedLogger(java.lang.String str) {
        super(0);
        this.projectId = str;
    }

    public final Object invoke() {
        StringBuilder b = new StringBuilder("Observing feed items [projectId=");
        b.append(projectId);
        b.append(']');
        return b.toString();
    }
}
