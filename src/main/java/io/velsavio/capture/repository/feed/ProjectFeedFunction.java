/*
 * Given a shot's project, produces a Single of that project's feed items whose shot-list title
 * matches the shot. When the project's feed is enabled, it uses the locally stored items and falls
 * back to a network fetch, then narrows the chosen list with TitleFilter. It reaches the
 * repository through the ShotProjectsFunction that created it, and it keeps the shot for the title
 * match.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.plugins.RxJavaPlugins;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.model.FeedItem;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

final class ProjectFeedFunction<T, R> implements Function<ProjectEntity, Object> {
    ProjectFeedFunction(ShotProjectsFunction shotProjects, ProjectShotItemEntity shot) {
        this.shotProjects = shotProjects;
        this.shot = shot;
    }

    final ShotProjectsFunction shotProjects;
    final ProjectShotItemEntity shot;

    @Override
    public final Object apply(ProjectEntity project) {
        Intrinsics.checkParameterIsNotNull(project, "project");
        if (project.getFeedEnabled()) {
            // Building this runs fetchSessionUserItems' login check at once, but Maybe.concat
            // subscribes to it only if the stored source completes empty.
            Maybe remoteItems = shotProjects.repository.fetchSessionUserItems(project.getId())
                    .toMaybe();
            // firstElement takes the first list the store emits and then stops listening, so later
            // store updates do not reach this result.
            Maybe storedItems = shotProjects.repository.getProjectFeedItems(project.getId())
                    .firstElement();
            Predicate predicate = NonEmptyPredicate.INSTANCE;
            ObjectHelper.requireNonNull(predicate, "predicate is null");
            // MaybeFilter completes empty for an empty list, so an empty stored feed falls through
            // to the fetch just as a missing one does.
            Maybe nonEmptyStoredItems = RxJavaPlugins.onAssembly((Maybe<List<FeedItem>>) new MaybeFilter(storedItems, predicate));
            // Stored items come first; the fetched ones are used when none are stored
            Object items = Maybe.concat((MaybeSource<? extends List<FeedItem>>) nonEmptyStoredItems, (MaybeSource<? extends List<FeedItem>>) remoteItems)
                    .firstOrError().map((Function) new TitleFilter(this));
            // Example: if the store holds two items, concat emits them and firstOrError ends
            // before the fetch is subscribed. If the store list is empty, the fetched list is
            // stored, mapped and then filtered by title.
            return items;
        } else {
            // A project with its feed disabled yields an empty list without any store or network
            // access.
            Object empty = Single.just(EmptyList.INSTANCE);
            return empty;
        }
    }
}
