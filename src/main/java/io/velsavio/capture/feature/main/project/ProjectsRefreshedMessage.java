/*
 * Lazily supplied debug log text written after a refresh request succeeds; the presenter's success
 * handler writes it through logProjectsRefreshed.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProjectsRefreshedMessage extends Lambda implements Function0 {
    public static final ProjectsRefreshedMessage INSTANCE = new ProjectsRefreshedMessage();

    @Override
    public final Object invoke() {
        return "Projects refreshed successfully";
    }

    ProjectsRefreshedMessage() {
        super(0);
    }
}
