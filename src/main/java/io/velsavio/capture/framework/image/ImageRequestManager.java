package io.velsavio.capture.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;

import org.jetbrains.annotations.NotNull;

public final class ImageRequestManager extends com.bumptech.glide.k {

    // Hands out ImageRequestBuilder so requests use ImageRequestOptions.
    @NotNull
    @Override
    public final com.bumptech.glide.j a(@NotNull Class resourceClass) {
        // Every builder is an ImageRequestBuilder, which the casts in asBitmap and load rely on.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    public ImageRequestManager(@NotNull e_2 glide, @NotNull com.bumptech.glide.c.h lifecycle, m requestManagerTreeNode, @NotNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NotNull
    public final ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.d();
    }

    @NotNull
    public final ImageRequestBuilder<Drawable> load(@NotNull String urlString) {
        return (ImageRequestBuilder<Drawable>) super.a(urlString);
    }

    @NotNull
    @Override
    public final com.bumptech.glide.j a(@NotNull String urlString) {
        return load(urlString);
    }

    /**
     * Wraps plain options, so the options this manager keeps are always ImageRequestOptions.
     */
    @Override
    protected final void a(@NotNull final com.bumptech.glide.f.g options) {
        if(options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(new ImageRequestOptions().applyOptions(options));
        }
    }
}
