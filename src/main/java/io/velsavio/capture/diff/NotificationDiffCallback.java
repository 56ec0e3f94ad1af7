/*
 * DiffUtil callback for Project lists: two positions are the same item when their id fields are
 * equal, with null matching only null. Sizes, and content comparison through Project.equals, come
 * from ListDiffCallback.
 */
package io.velsavio.capture.diff;

import io.velsavio.capture.model.Project;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDiffCallback extends ListDiffCallback<Project> {
    private final List<Project> oldNotificationItems;
    private final List<Project> newNotificationItems;

    public NotificationDiffCallback(List<Project> oldItems, List<Project> newItems) {
        super(oldItems, newItems);
        this.oldNotificationItems = oldItems;
        this.newNotificationItems = newItems;
    }

    /**
     * Identity only: a changed Project with the same id still matches here.
     */
    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldNotificationItems.get(oldPosition).id, newNotificationItems.get(newPosition).id);
    }
}
