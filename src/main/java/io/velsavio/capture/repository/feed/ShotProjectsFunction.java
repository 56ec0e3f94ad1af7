/*
 * Second step of getByShotId: for one shot entity, it looks up the shot's project in the
 * repository's store and hands the project and the shot to ProjectFeedFunction to build the feed.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;

import kotlin.jvm.internal.Intrinsics;

final class ShotProjectsFunction<T, R> implements Function<ProjectShotItemEntity, Object> {
    ShotProjectsFunction(FeedRepositoryImpl repository) {
        this.repository = repository;
    }

    final FeedRepositoryImpl repository;

    @Override
    public final Object apply(ProjectShotItemEntity shot) {
        Intrinsics.checkParameterIsNotNull(shot, "shot");
        // Passing this function along lets ProjectFeedFunction reach the repository for its stored
        // and fetched feed reads.
        return repository.datastore.findProject(shot.getProjectId())
                .flatMapSingle((Function) new ProjectFeedFunction(this, shot));
    }
}
