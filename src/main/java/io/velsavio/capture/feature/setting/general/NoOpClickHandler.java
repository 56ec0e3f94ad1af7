/*
 * Shared click callback for setting rows that do nothing when tapped: invoke casts its argument to
 * ClickItem, requires it non-null, and returns Unit with no other effect.
 */
package io.velsavio.capture.feature.setting.general;

import io.velsavio.capture.feature.setting.item.SettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpClickHandler extends Lambda implements Function1 {
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    @Override
    public final Object invoke(Object it) {
        // An argument that is not a ClickItem fails the cast with ClassCastException before the
        // null check runs.
        Intrinsics.checkParameterIsNotNull((SettingItem.ClickItem) it, "it");
        return Unit.INSTANCE;
    }

    NoOpClickHandler() {
        super(1);
    }
}
