package io.velsavio.capture.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method returns ImageRequestOptions, so chained calls keep the subtype. The base overrides
 * route to the typed methods, which call super.
 */
public final class ImageRequestOptions extends com.bumptech.glide.f.g implements Cloneable {

    @NotNull
    public final ImageRequestOptions disableTransition() {
        // The casts here hold only while the base methods return an ImageRequestOptions.
        return (ImageRequestOptions) super.c();
    }

    @NotNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ImageRequestOptions) super.a();
    }

    @NotNull
    public final ImageRequestOptions transformBitmap(@NotNull com.bumptech.glide.load.k<Bitmap> transformation) {
        return(ImageRequestOptions)super.a(transformation);
    }

    /**
     * Calls made through the base type also pass through transformBitmap.
     */
    @NotNull
    @Override
    public final com.bumptech.glide.f.g a(@NotNull com.bumptech.glide.load.k transformation) {
        return transformBitmap(transformation);
    }

    @NotNull
    public final ImageRequestOptions applyOptions(@NotNull com.bumptech.glide.f.g options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NotNull
    public final com.bumptech.glide.f.g a(@NotNull com.bumptech.glide.f.g options) {
        return applyOptions(options);
    }

    @NotNull
    public final ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions)super.a(drawable);
    }

    @NotNull
    @Override
    public final com.bumptech.glide.f.g a(@Nullable Drawable drawable) {
        return placeholder(drawable);
    }
}
