/*
 * Supplies the fixed debug text logged just before the presenter hands a non-empty thread list to
 * the view.
 */
package io.velsavio.capture.feature.main.inbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemsListMessage extends Lambda implements Function0 {
    public static final ItemsListMessage INSTANCE = new ItemsListMessage();

    ItemsListMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Showing the items list";
    }
}
