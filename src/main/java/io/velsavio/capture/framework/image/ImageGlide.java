/*
 * Casts Glide's request manager for a Context to ImageRequestManager, so callers get its
 * ImageRequestBuilder-typed methods.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

public final class ImageGlide {
    @NotNull
    public static ImageRequestManager getGlide(@NotNull Context context) {
        return (ImageRequestManager)Glide.with(context);
    }
}
