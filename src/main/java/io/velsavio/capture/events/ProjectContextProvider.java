/*
 * Exposes the stored project context as a key/value pair.
 */
package io.velsavio.capture.events;

import io.velsavio.capture.repository.preferences.PreferenceStore;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ProjectContextProvider {
    private final PreferenceStore preferenceRepository;

    public ProjectContextProvider(PreferenceStore preferenceRepository) {
        this.preferenceRepository = preferenceRepository;
    }

    public final Pair<String, String> projectContext() {
        // Reads the store on every call, so a changed preference shows up in the next pair; the
        // key is always "project_context".
        return TuplesKt.to("project_context", preferenceRepository.getProjectContext());
    }
}
