/*
 * Glide RequestOptions whose methods return this subclass, so chained calls keep it. transform()
 * and apply() override the parent versions and forward to transformBitmap() and applyOptions().
 * Those call the parent implementations and cast the result, which keeps the runtime class.
 */
package io.velsavio.capture.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @NotNull
    public final ImageRequestOptions disableTransition() {
        // dontAnimate() turns off Glide's transition animation for the load.
        return (ImageRequestOptions) super.dontAnimate();
    }

    @NotNull
    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @NotNull
    public final ImageRequestOptions transformBitmap(@NotNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Calls super.transform rather than this.transform, because the override forwards here and
        // would recurse forever.
        return(ImageRequestOptions)super.transform(transformation);
    }

    @NotNull
    @Override
    public final com.bumptech.glide.request.RequestOptions transform(@NotNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Forwards so any caller of the parent method still gets an ImageRequestOptions back.
        return transformBitmap(transformation);
    }

    @NotNull
    public final ImageRequestOptions applyOptions(@NotNull com.bumptech.glide.request.RequestOptions options) {
        // super.apply copies in the settings that the given options have set, overriding these
        // where both set them.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    @NotNull
    public final com.bumptech.glide.request.RequestOptions apply(@NotNull com.bumptech.glide.request.RequestOptions options) {
        // Forwards for the same reason as transform().
        return applyOptions(options);
    }

    @NotNull
    public final ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions)super.placeholder(drawable);
    }
}
