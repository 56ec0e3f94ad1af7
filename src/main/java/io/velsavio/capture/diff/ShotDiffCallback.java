/*
 * DiffUtil callback for ProjectMetadata lists: two positions are the same item when their
 * projectId values are equal, with null matching only null. Sizes and full-content comparison come
 * from ListDiffCallback.
 */
package io.velsavio.capture.diff;

import io.velsavio.capture.model.ProjectMetadata;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShotDiffCallback extends ListDiffCallback<ProjectMetadata> {
    /**
     * Kept typed as ProjectMetadata so projectId can be read.
     */
    private final List<ProjectMetadata> oldShotItems;
    private final List<ProjectMetadata> newShotItems;

    public ShotDiffCallback(List<ProjectMetadata> oldItems, List<ProjectMetadata> newItems) {
        super(oldItems, newItems);
        this.oldShotItems = oldItems;
        this.newShotItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldShotItems.get(oldPosition).projectId, newShotItems.get(newPosition).projectId);
    }
}
