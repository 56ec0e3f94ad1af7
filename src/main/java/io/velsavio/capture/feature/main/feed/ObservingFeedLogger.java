package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.j;

/**
 * Supplies the observe log text, e.g. "Observing feed items [projectId=p1]".
 */
final class ObservingFeedLogger extends j implements kotlin.f.a.a_2 {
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
