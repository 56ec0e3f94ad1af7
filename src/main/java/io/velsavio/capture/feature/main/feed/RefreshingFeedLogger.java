package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;

import kotlin.f.b.j;

/**
 * Supplies the refresh log text, e.g. "Refreshing feed [projectId=p1]" for project p1.
 */
final class RefreshingFeedLogger extends j implements kotlin.f.a.a_2 {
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
