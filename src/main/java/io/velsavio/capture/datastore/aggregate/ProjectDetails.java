/*
 * Groups a project with its shot item and attachment lists in public mutable fields that callers
 * fill in. Only the project is set at construction: the public char constructor delegates through
 * the byte one to the single-argument one, so both lists stay null until assigned.
 */
package io.velsavio.capture.datastore.aggregate;

import androidx.annotation.NonNull;

import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;

import java.util.List;

public final class ProjectDetails {

    public ProjectEntity project;

    public List<ProjectShotItemEntity> shotItems;

    public List<ProjectAttachmentEntity> attachments;

    private ProjectDetails(@NonNull ProjectEntity project) {
        this.project = project;
    }

    private ProjectDetails(@NonNull ProjectEntity project, byte marker) {
        this(project);
    }

    // The marker argument has no effect; shot items and attachments start as null.
    public ProjectDetails(@NonNull ProjectEntity project, char marker) {
        this(project, (byte) 0);
    }
}
