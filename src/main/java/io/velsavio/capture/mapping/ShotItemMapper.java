/*
 * Maps shot items from their network form to stored entities, and from entities to app models.
 * shotItemFromRemote resolves text fields for the given Locale and defaults missing values.
 * toShotItems maps a whole list and treats null as empty, using toShotItem for each element.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.network.model.ProjectShotItemRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ShotItemMapper {

    /**
     * Stateless holder; all mapping methods are static.
     */
    public static final ShotItemMapper INSTANCE = new ShotItemMapper();
    private ShotItemMapper(){}

    /**
     * The duration argument is stored on each entity as is; ProjectMapper passes in the
     * project-level duration.
     */
    public static ProjectShotItemEntity shotItemFromRemote(String projectId, ProjectShotItemRemote item, Locale locale, long duration) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        String id = item.getId();
        if (id == null) {
            id = "";
        }

        // Title, description and sample are each resolved for the locale, and a null result
        // becomes "".
        String title = item.getTitle(locale);
        if (title == null) {
            title = "";
        }

        String description = item.getDescription(locale);
        if (description == null) {
            description = "";
        }

        String shotSample = item.getSample(locale);
        if (shotSample == null) {
            shotSample = "";
        }

        // A null caption flag counts as false.
        Boolean caption = item.getCaption();
        boolean hasCaption = caption != null ? caption : false;
        int contributions = 0;
        if ( item.getContributions() != null ) {
            // The contribution count arrives as text and is parsed here. A non-numeric string
            // makes Integer.parseInt throw NumberFormatException, while a null string leaves the
            // count at 0.
            contributions = Integer.parseInt(item.getContributions());
        }

        // Argument order differs from the local declaration order: contributions comes before the
        // sample here.
        return new ProjectShotItemEntity(id, projectId, title, description, contributions, shotSample, hasCaption, duration);
    }


    public static List<ProjectShotItem> toShotItems(List<ProjectShotItemEntity> shotItems) {
        // Unlike most mappers here, a null list is accepted and mapped to an empty list instead of
        // being rejected.
        if (shotItems != null) {
            Iterable iterable = shotItems;
            Collection destination = (new ArrayList(
                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10)));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ProjectShotItemEntity item = (ProjectShotItemEntity)iterator.next();
                destination.add(toShotItem(item));
            }
            return (List) destination;
        } else {
            return (List) EmptyList.INSTANCE;
        }
    }

    /*
    Model from Entity
     */

    public static ProjectShotItem toShotItem(ProjectShotItemEntity item) {
        // Copies fields across; the entity's duration and total contributions fill the last two
        // model slots.
        Intrinsics.checkParameterIsNotNull(item, "item");
        return new ProjectShotItem(
                item.getId(),
                item.getProjectId(),
                item.getTitle(),
                item.getDescription(),
                item.getSample(),
                item.getCaption(),
                item.getDurationInSecond(),
                item.getTotalContributions()
        );
    }

}
