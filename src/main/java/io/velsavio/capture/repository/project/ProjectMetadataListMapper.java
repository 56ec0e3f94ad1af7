/*
 * Rx map step for getProjectMetadata: converts the metadata entities built from the
 * account-project response into ProjectMetadata models, one per entity and in the same order.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectMetadataEntity;
import io.velsavio.capture.mapping.ProjectMetadataMapper;
import io.velsavio.capture.model.ProjectMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ProjectMetadataListMapper implements Function<List<ProjectMetadataEntity>, List<ProjectMetadata>> {
    public static final ProjectMetadataListMapper INSTANCE = new ProjectMetadataListMapper();

    @Override
    public final List<ProjectMetadata> apply(List<ProjectMetadataEntity> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        List<ProjectMetadataEntity> list = it;
        // The capacity starts at the input size, since a List is a Collection; an empty list maps
        // to an empty list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        for (ProjectMetadataEntity entity : list) {
            arrayList.add(ProjectMetadataMapper.INSTANCE.toProjectMetadata(entity));
        }
        return (List) arrayList;
    }
}
