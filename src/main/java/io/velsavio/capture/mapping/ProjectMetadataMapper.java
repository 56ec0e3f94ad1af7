/*
 * Maps a project listing between its network form, its stored entity, and the app model.
 * metadataFromAccountProject fills in defaults for missing remote values, and toProjectMetadata
 * copies entity fields across unchanged.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.ProjectMetadataEntity;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.network.model.AccountProjectRemote;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectMetadataMapper {

    public static final ProjectMetadataMapper INSTANCE = new ProjectMetadataMapper();
    private ProjectMetadataMapper () {}

    /**
     * A missing name or thumbnail becomes "", and a missing open flag becomes false. The project
     * id is passed through as is, without a default.
     */
    public static ProjectMetadataEntity metadataFromAccountProject(final AccountProjectRemote item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return new ProjectMetadataEntity(
                item.getProjectId(),
                item.getName() != null ? item.getName() : "",
                item.getThumbnailURL() != null ? item.getThumbnailURL() : "",
                item.getOpen() != null ? item.getOpen() : false
        );
    }

    /**
     * Straight field copy, in the same order used when building the entity.
     */
    public static ProjectMetadata toProjectMetadata(ProjectMetadataEntity item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return new ProjectMetadata(
                item.getProjectId(),
                item.getName(),
                item.getThumbnailURL(),
                item.getOpen()
        );
    }
}
