/*
 * Message supplier logged at the start of refreshFeed. It reads the project's id only when
 * invoked, so a project with id p1 yields "Refreshing feed [projectId=p1]".
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;

import kotlin.jvm.internal.Lambda;

final class RefreshingFeedLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    final Project project;

    RefreshingFeedLogger(Project project) {
        super(0);
        this.project = project;
    }

    public final Object invoke() {
        StringBuilder b = new StringBuilder("Refreshing feed [projectId=");
        b.append(project.id);
        b.append(']');
        return b.toString();
    }
}
