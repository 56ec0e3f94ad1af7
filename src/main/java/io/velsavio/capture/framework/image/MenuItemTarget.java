package io.velsavio.capture.framework.image;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a loaded image as a menu item's icon.
 */
public final class MenuItemTarget extends com.bumptech.glide.f.a.f {

    final MenuItem item;

    @Override
    public void a(@NotNull Object resource) {
        // The cast assumes Drawable resources; any other type throws ClassCastException.
        Drawable bitmap = (Drawable) resource;
        item.setIcon(bitmap);
    }

    public MenuItemTarget(@NotNull MenuItem item) {
        super();
        this.item = item;
    }

    @Override
    public final void c(@Nullable Drawable placeholder) {
        item.setIcon(placeholder);
    }
}
