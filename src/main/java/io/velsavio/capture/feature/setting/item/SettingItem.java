package io.velsavio.capture.feature.setting.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the settings list. The three kinds below are the only subclasses, and the adapter
 * gives each its own view type.
 */
public abstract class SettingItem {
    public final String title;

    private SettingItem(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    /**
     * A row with a title, an optional subtitle ("" hides it) and an action run on click.
     */
    public static final class ClickItem extends SettingItem {
        public final String subtitle;
        public final Function1<ClickItem, Unit> clickHandler;

        public ClickItem(String title, String subtitle, Function1<ClickItem, Unit> clickHandler) {
            super(title);
            Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
            Intrinsics.checkParameterIsNotNull(clickHandler, "clickHandler");
            this.subtitle = subtitle;
            this.clickHandler = clickHandler;
        }

        public ClickItem(String title, Function1<ClickItem, Unit> clickHandler) {
            this(title, "", clickHandler);
        }
    }

    /**
     * A section title.
     */
    public static final class HeaderItem extends SettingItem {
        public HeaderItem(String title) {
            super(title);
        }
    }

    /**
     * A row with a switch. checked follows the switch, and clickHandler runs after each change.
     */
    public static final class ToggleItem extends SettingItem {
        public final String subtitle;
        public boolean checked;
        public final Function1<ToggleItem, Unit> clickHandler;

        public ToggleItem(String title, String subtitle, boolean checked, Function1<ToggleItem, Unit> clickHandler) {
            super(title);
            Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
            Intrinsics.checkParameterIsNotNull(clickHandler, "clickHandler");
            this.subtitle = subtitle;
            this.checked = checked;
            this.clickHandler = clickHandler;
        }
    }
}
