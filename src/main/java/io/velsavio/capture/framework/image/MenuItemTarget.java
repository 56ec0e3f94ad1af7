/*
 * Glide target that shows a loaded image as a MenuItem icon. The placeholder (possibly null) is
 * set as the icon when the load starts, then replaced by the result.
 */
package io.velsavio.capture.framework.image;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItemTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final MenuItem item;

    @Override
    public void onResourceReady(@NotNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // The cast requires a Drawable result, so this target suits Drawable requests only.
        Drawable bitmap = (Drawable) resource;
        item.setIcon(bitmap);
    }

    public MenuItemTarget(@NotNull MenuItem item) {
        super();
        this.item = item;
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
        item.setIcon(placeholder);
    }
}
