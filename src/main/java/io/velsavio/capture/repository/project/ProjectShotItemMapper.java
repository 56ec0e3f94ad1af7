/*
 * Rx map step for getProjectShotItem: converts the ProjectShotItemEntity read from the datastore
 * into the ProjectShotItem model by delegating to ShotItemMapper, after rejecting a null input.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.mapping.ShotItemMapper;
import io.velsavio.capture.model.ProjectShotItem;

import kotlin.jvm.internal.Intrinsics;

final class ProjectShotItemMapper implements Function<ProjectShotItemEntity, ProjectShotItem> {
    public static final ProjectShotItemMapper INSTANCE = new ProjectShotItemMapper();

    @Override
    public final ProjectShotItem apply(ProjectShotItemEntity it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ShotItemMapper.INSTANCE.toShotItem(it);
    }
}
